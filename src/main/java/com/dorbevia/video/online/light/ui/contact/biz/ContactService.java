/*
 * Declares the Retrofit GET endpoints for the contact screen: a paged call-record list and a
 * request that starts a voice or video call. Each returns an RxJava Observable that wraps the
 * payload in BaseEntity.
 */
package com.dorbevia.video.online.light.ui.contact.biz;

import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ContactService {
    /**
     * 加载通话记录
     */
    @GET("/api/vddk/deal/cvv/record")
    Observable<BaseEntity<List<Contact>>> loadRecords(@Query("page") int page, @Query("size") int size);

    /**
     * 发起语音或视频通话
     * @param otherId 通话对象id
     * @param source 来源
     */
    @GET("/api/vddk/deal/cvv/call")
    Observable<BaseEntity<CallVoiceVideoEntity>> callVideoVoice(@Query("to") long otherId, @Query("type") int type, @Query("source") int source);
}
