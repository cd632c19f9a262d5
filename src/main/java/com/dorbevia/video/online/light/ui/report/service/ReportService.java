/*
 * Declares the two Retrofit calls of the report feature, both on the same tipoff path with JSON
 * headers: a GET returning the list of report entities wrapped in BaseEntity, and a POST that
 * sends a prepared request body.
 */
package com.dorbevia.video.online.light.ui.report.service;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.NoDataEntity;
import com.dorbevia.video.online.light.ui.report.entity.ReportEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ReportService {

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @GET("/api/vddk/consumer/tipoff")
    Observable<BaseEntity<List<ReportEntity>>> loadList();

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/api/vddk/consumer/tipoff")
    Observable<NoDataEntity>report(@Body RequestBody body);

}
