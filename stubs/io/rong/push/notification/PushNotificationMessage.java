// Stand-in for the RongCloud IM client (io.rong.push.notification.PushNotificationMessage): the
// title, text and data of one push notification.
package io.rong.push.notification;

/**
 * Nothing here reads the fields back; the SDK's class offers getPushTitle, getPushContent and
 * getPushData.
 */
public class PushNotificationMessage {

    private final String pushTitle;
    private final String pushContent;
    private final String pushData;

    public PushNotificationMessage(String pushTitle, String pushContent, String pushData) {
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }
}
