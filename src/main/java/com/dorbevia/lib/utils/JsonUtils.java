/*
 * Turns a request object into an OkHttp JSON request body. A String is sent unchanged, and any
 * other object is serialized with a plain Gson instance.
 */
package com.dorbevia.lib.utils;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonUtils {

    private static Gson gson = new Gson();

    public static <T> RequestBody entity2Json(T params) {
        String json = params instanceof String ? (String) params : gson.toJson(params);
        L.e(JsonUtils.class, json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
