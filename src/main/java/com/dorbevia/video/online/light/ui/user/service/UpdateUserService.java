/*
 * Declares the Retrofit endpoints used to read and update a user's profile and upload media, each
 * returning an RxJava Observable that sends the request when subscribed. Profile reads and uploads
 * are wrapped in BaseEntity, while the profile PUT and the storage POST return NoDataEntity.
 */
package com.dorbevia.video.online.light.ui.user.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.NoDataEntity;
import com.dorbevia.lib.entity.UpdateEntity;
import com.dorbevia.lib.entity.UserEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface UpdateUserService {

    //获取用户信息
    @GET("/api/user/profile/tika/{userId}")
    Observable<BaseEntity<UserEntity>> getUserInfo(@Path("userId") String userId);

    //上传Photo
    @POST("/api/storage/uploadMedia/{mediaType}")
    @Multipart
    Observable<BaseEntity<UpdateEntity>> uploadImages(@Path("mediaType") int mediaType, @Part List<MultipartBody.Part> files);

    //上传录音文件
    @POST("/api/storage/uploadMedia/{mediaType}")
    @Multipart
    Observable<BaseEntity<UpdateEntity>> updateVoiceSign(@Path("mediaType") int mediaType, @Part MultipartBody.Part file);

    //更新存有的用户数据
    @PUT("/api/user/tika/{userId}")
    Observable<NoDataEntity> updateUserInfo(@Path("userId") String userId, @Body RequestBody jsonParams);

    /**
     * These headers declare a JSON body and a JSON reply. updateUserInfo sets no headers, so its
     * content type comes from the RequestBody the caller builds.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/storage/")
    Observable<NoDataEntity> updateSave(@Body RequestBody object);
}
