/*
 * Retrofit declaration of the version endpoint, returning an RxJava Observable of BaseEntity
 * wrapping VersionEntity.
 */
package com.dorbevia.video.online.light.ui.setting.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.video.online.light.ui.setting.entity.VersionEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface SettingService {

    @GET("/api/vddk/consumer/verup")
    Observable<BaseEntity<VersionEntity>> version();

}
