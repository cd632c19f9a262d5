/*
 * Firebase Cloud Messaging receiver. A new registration token is stored through
 * DorbeViaApp.spUtils. Each received message has its metadata logged. When the message has a data
 * payload, its "msg" entry goes to MessageHandler.handleMessage; a notification payload is only
 * logged.
 */
package com.dorbevia.video.online.light.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorbevia.imlib.data.MessageHandler;
import com.dorbevia.lib.utils.L;
import com.dorbevia.video.online.light.app.DorbeViaApp;

public class GooglePushService extends FirebaseMessagingService {


    @Override
    public void onNewToken(String token) {
        L.i(GooglePushService.class, "new token  =  " + token);
        // Relies on DorbeViaApp.spUtils already being set by onCreateInit.
        DorbeViaApp.spUtils.saveFcmToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        L.i(GooglePushService.class, "From   =   " + from);

        String to = remoteMessage.getTo();
        L.i(GooglePushService.class, "to   =   " + to);

        String collapseKey = remoteMessage.getCollapseKey();
        L.i(GooglePushService.class, "CollapseKey   =   " + collapseKey);

        String messageId = remoteMessage.getMessageId();
        L.i(GooglePushService.class, "MessageId   =   " + messageId);

        String messageType = remoteMessage.getMessageType();
        L.i(GooglePushService.class, "MessageType   =   " + messageType);

        long sentTime = remoteMessage.getSentTime();
        L.i(GooglePushService.class, "SentTime   =   " + sentTime);

        int ttl = remoteMessage.getTtl();
        L.i(GooglePushService.class, "Ttl   =   " + ttl);

        int originalPriority = remoteMessage.getOriginalPriority();
        L.i(GooglePushService.class, "OriginalPriority   =   " + originalPriority);

        int priority = remoteMessage.getPriority();
        L.i(GooglePushService.class, "Priority   =   " + priority);


        // Only the "msg" key is read, so a data map without that key passes null to handleNow.
        if (remoteMessage.getData().size() > 0) {
            String msg = remoteMessage.getData().get("msg");
            L.i(GooglePushService.class, "Message data payload: " + msg);
            handleNow(msg);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            String body = remoteMessage.getNotification().getBody();
            L.i(GooglePushService.class, "Message Notification Body: " + body);

        }
    }

    @Override
    public void onDeletedMessages() {
        L.i(GooglePushService.class, "---------onDeletedMessages---------");


    }

    /**
     * Runs on the thread that Firebase uses for onMessageReceived, which is not the main thread.
     */
    private void handleNow(String payload) {
        MessageHandler.getInstance().handleMessage(payload);
    }
}
