/*
 * Wraps RongIMClient setup and the session life cycle. initRong must run before connectRong. Only
 * a successful connect installs RongMessageListener, so no incoming messages reach MessageHandler
 * before then. The listener-taking connect reports the outcome through ConnectListener, while the
 * plain one ignores errors.
 */
package com.dorbevia.imlib.rongcloud;

import android.content.Context;
import android.util.Log;

import com.dorbevia.imlib.utils.IMUtil;

import io.rong.imlib.RongIMClient;

public class RongProxy {

    /**
     * Init runs only when the current process name equals the package name, so other processes of
     * the same app skip it.
     */
    public static void initRong(Context context) {
        if (IMUtil.isCurrentApp(context)) {
            RongIMClient.init(context, "YOUR_RONG_APP_KEY");
        }
    }

    /**
     * Same main-process check as above, but with a caller-supplied key that is also logged.
     */
    public static void initRong(Context context, String rongKey) {
        Log.i("RongProxy", "rongKey =" + rongKey);
        if (IMUtil.isCurrentApp(context)) {
            RongIMClient.init(context, rongKey);
        }
    }

    /**
     * Failures are silently ignored here; use the overload with ConnectListener to react to them.
     */
    public static void connectRong(String rongToken) {
        Log.i("RongProxy", "rongToken received");
        RongIMClient.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }

            @Override
            public void onSuccess(String s) {
                Log.i("RongProxy", "rong connect success!!");
                // The listener is registered after each successful connect, replacing any earlier
                // one.
                RongIMClient.setOnReceiveMessageListener(new RongMessageListener());
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {

            }
        });
    }

    /**
     * connectListener must be non-null, because every outcome except one error code calls into it.
     */
    public static void connectRong(String rongToken, final ConnectListener connectListener) {
        Log.i("RongProxy", "rongToken received");
        RongIMClient.connect(rongToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

            }

            @Override
            public void onSuccess(String s) {
                Log.i("RongProxy", "rong connect success!!");
                RongIMClient.setOnReceiveMessageListener(new RongMessageListener());
                connectListener.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                Log.i("RongProxy", "rong connect error::" + connectionErrorCode.getValue());
                // A wrong token goes to onTokenIncorrect. Error 34001 triggers no callback at all.
                // Any other code goes to onError.
                if (connectionErrorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                    Log.i("RongProxy", "rong connect error:: onTokenIncorrect!");
                    connectListener.onTokenIncorrect();
                } else if (connectionErrorCode.getValue() != 34001) {
                    Log.i("RongProxy", "rong connect error::" + connectionErrorCode.getValue());
                    connectListener.onError();
                }
            }
        });
    }

    public static void RongDisconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public static void RongLogout() {
        RongIMClient.getInstance().logout();
    }

    /**
     * Callbacks for the three connect outcomes that RongProxy reports.
     */
    public interface ConnectListener {
        void onSuccess();

        void onError();

        void onTokenIncorrect();
    }

}
