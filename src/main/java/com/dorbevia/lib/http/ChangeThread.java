/*
 * Provides a reusable transformer that subscribes on a new thread for each subscription and
 * delivers the results on the Android main thread.
 */
package com.dorbevia.lib.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeThread {
    public static <T> ObservableTransformer<T, T> changeThread() {
        return observable -> observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
