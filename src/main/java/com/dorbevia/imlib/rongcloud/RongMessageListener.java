/*
 * Bridges RongCloud's receive callback to MessageHandler: each incoming message's text extra is
 * passed on for app-level parsing.
 */
package com.dorbevia.imlib.rongcloud;

import android.util.Log;

import com.dorbevia.imlib.data.MessageHandler;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongMessageListener implements RongIMClient.OnReceiveMessageListener {

    @Override
    public boolean onReceived(Message message, int left) {

        // Content that is not a TextMessage throws ClassCastException here. It is printed and the
        // message is dropped, yet true is still returned.
        try {
            String extra = ((TextMessage)(message.getContent())).getExtra();
            Log.i("RongProxy", extra);
            MessageHandler.getInstance().handleMessage(extra);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
