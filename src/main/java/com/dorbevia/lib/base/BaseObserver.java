/*
 * RxJava observer that unwraps BaseEntity responses. A successful response with data goes to
 * onSuccess. A failed response, or a successful one whose data is null, goes to the coded onError.
 */
package com.dorbevia.lib.base;

import com.dorbevia.lib.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> value) {
        if (value.isSuccess()) {
            if (value.getData() != null) onSuccess(value.getData());
            else onError(value.getCode(), "data为空");
        } else onError(value.getCode(), value.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        // Stream failures carry no code, so only the message, which may be null, is passed on.
        onError(e.getMessage());
    }

    public abstract void onError(String message);

    public abstract void onError(int code, String message);

    public abstract void onSuccess(T data);
}
