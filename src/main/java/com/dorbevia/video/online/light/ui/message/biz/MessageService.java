/*
 * Retrofit declarations for the chat endpoints, each returning an RxJava Observable that performs
 * the request when subscribed. Text, voice and image sends all post multipart parts to the same
 * send path and differ only in the parts their callers build. The other calls answer a QA entry,
 * set follow state with a JSON body, and read follow status as a boolean.
 */
package com.dorbevia.video.online.light.ui.message.biz;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.NoDataEntity;
import com.dorbevia.video.online.light.ui.message.entity.SendMessageEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface MessageService {
    @Multipart
    @POST("/api/message/send")
    Observable<BaseEntity<SendMessageEntity>> sendMessage(@Part List<MultipartBody.Part> part);

    @Multipart
    @POST("/api/message/send")
    Observable<BaseEntity<SendMessageEntity>> sendVoice(@Part List<MultipartBody.Part> part);

    @Multipart
    @POST("/api/message/send")
    Observable<BaseEntity<SendMessageEntity>> sendImage(@Part List<MultipartBody.Part> part);

    /**
     * The path order is gid, then type, then answerIndex, so callers holding the values in another
     * order must map them by name.
     */
    @GET("/api/black-hole/{gid}/qa/{type}/{answerIndex}")
    Observable<NoDataEntity> answerQA(@Path("gid") long gid, @Path("type") int type, @Path("answerIndex") int answerIndex);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("/api/vddk/consumer/focus/{userId}")
    Observable<NoDataEntity> followAndUnFollow(@Path("userId") long userId,
                                               @Body RequestBody body);

    @GET("/api/user/follow/{followUserId}")
    Observable<BaseEntity<Boolean>> getFollowStatus(@Path("followUserId") long followUserId);
}
