/*
 * Declares the single PUT call for updating user data: the caller supplies the full URL and a
 * prepared JSON body, and the response maps to NoDataEntity.
 */
package com.dorbevia.video.online.light.ui.pwd.service;

import com.dorbevia.lib.entity.NoDataEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface UpdatePwdService {
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @PUT
    Observable<NoDataEntity> sendChangeUserInfo(@Url String url, @Body RequestBody json);
}
