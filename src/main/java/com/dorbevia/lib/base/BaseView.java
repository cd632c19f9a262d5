/*
 * Calls a presenter can make on its screen: messages, the loading dialog, the context, Rx
 * lifecycle binding and runtime permission requests.
 */
package com.dorbevia.lib.base;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.dorbevia.lib.listener.IPermissionListener;

public interface BaseView {
    void showErrorMsg(String msg);

    void showLoading();

    void dismissLoading();

    Context getContext();

    <R> LifecycleTransformer<R> bindLifecycle();

    void requestRunPermissions(IPermissionListener listener, String... permission);
}
