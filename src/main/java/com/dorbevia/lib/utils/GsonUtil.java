/*
 * Keeps one Gson instance, built in the static initializer, that writes java.util.Date as its
 * millisecond number from getTime and reads such a number back into a Date. GsonString and
 * GsonToBean wrap toJson and fromJson on that instance.
 */
package com.dorbevia.lib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.Date;

/**
 * Json工具类
 */
public class GsonUtil {
    private static Gson gson = null;
    static {
        if (gson == null) {
            // Reads the JSON value as a long count of milliseconds, the same form the serializer
            // below writes.
            JsonDeserializer<Date> deser = (json, typeOfT, context) -> new Date(json.getAsJsonPrimitive().getAsLong());

            JsonSerializer<Date> ser = (src, typeOfSrc, context) -> new JsonPrimitive(src.getTime());

            gson = new GsonBuilder().registerTypeAdapter(Date.class, ser).registerTypeAdapter(Date.class, deser).create();
        }
    }

    private GsonUtil() {
    }

    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }
}
