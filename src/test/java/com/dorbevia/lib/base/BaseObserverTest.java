/*
 * Checks how BaseObserver sorts a decoded reply envelope into its success and error callbacks, and
 * that the shared Retrofit client gives up on stalled requests. Each reply JSON is parsed with
 * Gson into BaseEntity<UserEntity> and pushed through a one-item Observable. Every callback
 * appends a line to calls, so the order of results across several replies can be compared as one
 * string.
 */
package com.dorbevia.lib.base;

import static org.junit.Assert.assertEquals;

import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.lib.http.RetrofitUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class BaseObserverTest {

    /**
     * Filled in call order by the observer's callbacks; JUnit builds a new instance for each test,
     * so it starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    private void receive(String json) {
        // The anonymous TypeToken subclass keeps the generic argument, so data is decoded as a
        // UserEntity and not as a map.
        BaseEntity<UserEntity> entity = new Gson().fromJson(json, new TypeToken<BaseEntity<UserEntity>>() {}.getType());
        Observable.just(entity).subscribe(new BaseObserver<UserEntity>() {
            @Override
            public void onError(String message) {
                calls.add("error " + message);
            }

            @Override
            public void onError(int code, String message) {
                calls.add(code + " " + message);
            }

            @Override
            public void onSuccess(UserEntity data) {
                calls.add("success " + data.getId());
            }
        });
    }

    @Test
    public void onlyCode200WithDataIsASuccess() {
        // The id is larger than an int can hold, so the expected line also shows it comes through
        // decoding without truncation.
        receive("{\"code\":200,\"message\":\"ok\",\"data\":{\"id\":12345678901}}");
        // A 200 without data and a non-200 code both go to onError(int, String): the first with
        // the observer's own message, the second with the server's message.
        receive("{\"code\":200,\"message\":\"ok\"}");
        receive("{\"code\":500105,\"message\":\"not vip\",\"data\":{\"id\":1}}");
        assertEquals("[success 12345678901, 200 data为空, 500105 not vip]", calls.toString());
    }

    @Test
    public void aStalledRequestGivesUpAfter20Seconds() throws Exception {
        // RetrofitUtils has no getter for its Retrofit, so the private field is read by reflection
        // and its call factory is cast to the OkHttpClient behind it.
        Field retrofit = RetrofitUtils.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        OkHttpClient client = (OkHttpClient) ((Retrofit) retrofit.get(RetrofitUtils.getInstance())).callFactory();
        assertEquals(20_000, client.connectTimeoutMillis());
        assertEquals(20_000, client.readTimeoutMillis());
    }
}
