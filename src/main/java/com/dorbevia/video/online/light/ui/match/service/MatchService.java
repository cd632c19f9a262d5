/*
 * Declares the Retrofit GET endpoints for the match feature: one fetches random recommended users
 * and one places a call. Each returns an RxJava Observable of a BaseEntity-wrapped payload, and
 * the presenters obtain the implementation from RetrofitUtils.
 */
package com.dorbevia.video.online.light.ui.match.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MatchService {
    @GET("/api/vddk/consumer/randomU")
    Observable<BaseEntity<List<MatchEntity>>> getRecommendList(@Query("type") int type, @Query("count") int count);

    @GET("/api/vddk/deal/cvv/call")
    Observable<BaseEntity<CallVoiceVideoEntity>> callVideoVoice(@Query("to") long to, @Query("type") int type, @Query("source") int source);
}
