/*
 * Retrofit interface that sends a GET to a full URL supplied by the caller, with JSON headers. It
 * returns the payload wrapped in BaseEntity as an Observable.
 */
package com.torletor.mall.imitationdiamond.biz;

import com.torletor.mall.imitationdiamond.entity.VDImitationDiamondEntity;
import com.dorbevia.lib.entity.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface VDImitationDiamondService {
    @GET
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<VDImitationDiamondEntity>> loadList(@Url String url);
}
