/*
 * Declares a Retrofit endpoint that fetches a list of ImageEntity for a media type, wrapped in the
 * shared BaseEntity envelope and delivered as an RxJava Observable.
 */
package com.dorbevia.video.online.light.ui.image.biz;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.ImageEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * The int mediaType is substituted into the request path, so each value requests a different list.
 */
public interface VDShowImgService {

    /**
     * 列表
     */
    @GET("/api/storage/media/{mediaType}")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<BaseEntity<List<ImageEntity>>> loadList(@Path("mediaType") int mediaType);

}
