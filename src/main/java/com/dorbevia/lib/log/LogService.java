/*
 * Declares one Retrofit call that posts a prepared body to Urls.LOG_URL and parses the
 * code/message reply.
 */
package com.dorbevia.lib.log;

import com.dorbevia.lib.entity.NoDataEntity;
import com.dorbevia.lib.utils.Urls;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LogService {

    /**
     * The body must already be JSON, because the Content-Type header is fixed. The Observable
     * sends nothing until it is subscribed.
     */
    @POST(Urls.LOG_URL)
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<NoDataEntity> log(@Body RequestBody body); //埋点上报
}
