/*
 * Retrofit interface with one POST call whose JSON body is passed in already built.
 */
package com.dorbevia.video.online.light.ui.image.biz;

import com.dorbevia.lib.entity.NoDataEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VDShowBigImgService {

    /**
     * 购买私密照片
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/trade/photo/buy")
    Observable<NoDataEntity> payPrivateImg(@Body RequestBody body);
}
