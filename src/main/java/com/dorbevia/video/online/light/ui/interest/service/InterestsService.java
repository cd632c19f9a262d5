/*
 * Declares the HTTP GET call for the hobby list; the response body is a BaseEntity wrapping a list
 * of InterestsEntity.
 */
package com.dorbevia.video.online.light.ui.interest.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.video.online.light.ui.interest.entity.InterestsEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface InterestsService {

    @GET("/api/vddk/consumer/hobby")
    Observable<BaseEntity<List<InterestsEntity>>> interestList();
}
