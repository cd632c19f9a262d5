/*
 * Retrofit interface with one GET call; the language list arrives wrapped in a BaseEntity and is
 * delivered as an RxJava Observable.
 */
package com.dorbevia.video.online.light.ui.lang.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.video.online.light.ui.lang.entity.LanguagesEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface LanguageService {
    /**
     * 后台支持语言列表
     */
    @GET("/api/vddk/consumer/langue")
    Observable<BaseEntity<List<LanguagesEntity>>> getLanguagesList();
}
