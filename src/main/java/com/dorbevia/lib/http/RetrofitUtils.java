/*
 * Builds one shared Retrofit instance, lazily on the first getInstance call, and hands out service
 * proxies from it. The private constructor sets up an OkHttp client with 20-second connect and
 * read timeouts, a Gson converter with the yyyy-MM-dd HH:mm date pattern, RxJava2 call adapters
 * and the build-configured host as base URL. Every request passes a logging interceptor, then a
 * network interceptor that adds uid and token query parameters plus device and locale headers read
 * from SpUtils.
 */
package com.dorbevia.lib.http;

import android.os.Build;
import android.util.Log;

import com.google.gson.GsonBuilder;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {
    private Retrofit retrofit;
    /**
     * Volatile so that the double-checked lock in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile RetrofitUtils retrofitUtils;

    private RetrofitUtils() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Both timeouts are 20 seconds, given in milliseconds.
        builder.connectTimeout(20 * 1000, TimeUnit.MILLISECONDS).readTimeout(20 * 1000, TimeUnit.MILLISECONDS);
        // OkHttp runs application interceptors before network ones, so the logger sees the request
        // before uid, token and the headers are added; network interceptors also run again on each
        // redirect or retry.
        builder.addNetworkInterceptor(getHeaderInterceptor()).addInterceptor(getLogInterceptor());
        OkHttpClient client = builder.build();
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setDateFormat("yyyy-MM-dd HH:mm")
                        .create()))
                .client(client)
                .baseUrl(com.dorbevia.lib.BuildConfig.HOST)
                .build();
    }

    public static RetrofitUtils getInstance() {
        if (retrofitUtils == null) {
            synchronized (RetrofitUtils.class) {
                if (retrofitUtils == null) {
                    retrofitUtils = new RetrofitUtils();
                }
            }
        }
        return retrofitUtils;
    }

    /**
     * Each call makes a new proxy for the given interface, but every proxy shares the one client
     * and base URL.
     */
    public <T> T getService(Class<T> api) {
        return retrofit.create(api);
    }

    private Interceptor getLogInterceptor() {
        return new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BASIC)
                .log(Log.INFO)
                .request("Request")
                .response("Response")
                .build();
    }

    private Interceptor getHeaderInterceptor() {
        return chain -> {
            L.i(RetrofitUtils.class, "==================");
            Request request = chain.request();
            // addQueryParameter and addHeader append instead of replacing, so a request that
            // already has uid or token gets a second value; the + "" turns non-string values into
            // text.
            HttpUrl url = request.url().newBuilder().
                    addQueryParameter("uid", SpUtils.getUid() + "").
                    addQueryParameter("token", SpUtils.getToken()).build();
            Request.Builder requestBuilder = request.newBuilder().url(url);
            requestBuilder.addHeader("appId", SpUtils.getAppId() + "").
                    addHeader("fid", SpUtils.getFId() + "")
                    .addHeader("pid", SpUtils.getPId() + "")
                    .addHeader("version", SpUtils.getVersion())
                    .addHeader("os", "1")
                    .addHeader("model", Build.MODEL)
                    .addHeader("cc", SpUtils.getCc())
                    .addHeader("lang", SpUtils.getLang())
                    .addHeader("lat", SpUtils.getLat() + "").
                    addHeader("aaid", SpUtils.getGoogleAdsId() + "").
                    addHeader("lon", SpUtils.getLon() + "").addHeader("deviceId", SpUtils.getDeviceId());
            Request newRequest = requestBuilder.build();

            L.i(RetrofitUtils.class, SpUtils.getUid() + "........." + SpUtils.getDeviceId());
            return chain.proceed(newRequest);
        };
    }
}
