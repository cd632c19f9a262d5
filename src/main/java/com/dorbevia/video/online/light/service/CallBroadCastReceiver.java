/*
 * Restarts CallService whenever its broadcast arrives, choosing the start call by platform level.
 */
package com.dorbevia.video.online.light.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Target of the alarm that CallService sets at each start: starts CallService again, which sets the
 * next alarm, so the service keeps running.
 */
public class CallBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, CallService.class);
        // From Android O an app in the background may not start a plain service, so
        // startForegroundService is used. The service must then call startForeground soon, or the
        // system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
