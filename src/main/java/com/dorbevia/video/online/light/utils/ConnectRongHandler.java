/*
 * Connects through RongProxy with a token, on a Handler bound to the calling thread's Looper, and
 * posts the connect task again each time it reports an error.
 */
package com.dorbevia.video.online.light.utils;

import android.os.Handler;

import com.dorbevia.imlib.rongcloud.RongProxy;

public class ConnectRongHandler extends Handler {
    private String rcToken;

    private ConnectRongHandler(String rcToken) {
        super();
        this.rcToken = rcToken;
    }

    /**
     * Holding a single Runnable lets onSuccess remove the same instance that onError posts,
     * cancelling any retry still queued.
     */
    private Runnable taskRunnable = () -> task();

    private void task() {
        RongProxy.connectRong(rcToken, new RongProxy.ConnectListener() {
            @Override
            public void onSuccess() {
                removeCallbacks(taskRunnable);
            }

            @Override
            public void onError() {
                post(taskRunnable);
            }

            @Override
            public void onTokenIncorrect() {

            }
        });
    }

    private void postConnect() {
        post(taskRunnable);
    }

    /**
     * Each call creates its own handler, so repeated calls run separate retry loops.
     */
    public static void connect(String rcToken) {
        ConnectRongHandler handler = new ConnectRongHandler(rcToken);
        handler.postConnect();
    }
}
