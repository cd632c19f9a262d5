/*
 * RxJava observer for responses without a payload. It routes each NoDataEntity to onSuccess or to
 * the coded onError, and a stream failure to onError with the throwable's message.
 */
package com.dorbevia.lib.base;

import com.dorbevia.lib.entity.NoDataEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseNoDataObserver implements Observer<NoDataEntity> {

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(NoDataEntity value) {
        if (value.isSuccess()) {
            onSuccess();
        } else onError(value.getCode(), value.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        // The message passed on may be null for throwables created without one.
        onError(e.getMessage());
    }

    public abstract void onError(String message);

    public abstract void onError(int code, String message);

    public abstract void onSuccess();
}
