/*
 * Receives push notifications from the RongCloud push SDK.
 */
package com.dorbevia.imlib.rongcloud;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongIMReceiver extends PushMessageReceiver {

    /**
     * Only logs the notification, serialized to JSON with Gson, then returns false.
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        Log.i("RongIMReceiver", new Gson().toJson(pushNotificationMessage));
        return false;
    }

    /**
     * Takes no action on a click and returns false.
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
