/*
 * Turns an incoming chat message either into a dialog over the current screen or into a system
 * notification. setPushNotify first fills two static fields: the sender's display name and a
 * preview text chosen by message type. isPush then picks the path. The dialog path shows the
 * preview over the top activity unless that activity or the message type rules it out. The
 * notification path posts to the channel named by key, with a tap intent that opens the sender's
 * chat. createNotificationChannel creates channels by id, and clearNotification removes every
 * posted notification.
 */
package com.dorbevia.video.online.light.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.torletor.mall.pay.activity.PayCallBackActivity;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.lib.utils.GsonUtil;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.app.DorbeViaAppProxy;
import com.dorbevia.video.online.light.factory.ContactFactory;
import com.dorbevia.video.online.light.ui.dll.VideoDllActivity;
import com.dorbevia.video.online.light.ui.dll.VoiceDllActivity;
import com.dorbevia.video.online.light.ui.main.activity.MainActivity;
import com.dorbevia.video.online.light.ui.message.activity.MessageChatActivity;
import com.dorbevia.video.online.light.ui.message.entity.MessageGiftEntity;
import com.dorbevia.video.online.light.view.MessageDialog;

public class NotificationUtils {

    /**
     * These two fields are shared by all calls, and every setPushNotify call overwrites them
     * before reading them.
     */
    private static String pushName = "";
    private static String pushContent = "";

    public static void setPushNotify(Context context, Message message, String key, boolean isPush) {
        // A missing or empty nickname falls back to the app name as the title.
        if (message.getNickname() == null || message.getNickname().isEmpty()) {
            pushName = context.getResources().getString(R.string.app_name);
        } else {
            pushName = message.getNickname();
        }
        int msgType = message.getMsgType();
        // Type checks run before the face check, so only messages of none of the listed types are
        // tested for faces. Those that have one get a generic face label, and the rest show their
        // raw text.
        if (msgType == MessageType.PRIVATE_PHOTO.getCode() || msgType == MessageType.IMAGE.getCode()) {
            pushContent = context.getResources().getString(R.string.end_msg_img);
        } else if (msgType == MessageType.VOICE.getCode()) {
            pushContent = context.getResources().getString(R.string.end_msg_voice);
            //voice call
        } else if (msgType == MessageType.VOICE_DLL.getCode() || msgType == MessageType.VOICE_CALL.getCode()) {
            pushContent = context.getResources().getString(R.string.end_msg_voice_call);
            //video call
        } else if (msgType == MessageType.VIDEO_DLL.getCode() || msgType == MessageType.VIDEO_CALL.getCode()) {
            pushContent = context.getResources().getString(R.string.end_msg_video_call);
        } else if (msgType == MessageType.VOICE_HANGUP.getCode()) {
            pushContent = context.getResources().getString(R.string.end_msg_voice_hangup);
        } else if (msgType == MessageType.VIDEO_HANGUP.getCode()) {
            pushContent = context.getResources().getString(R.string.end_msg_video_hangup);
        } else if (msgType == MessageType.GIFT.getCode()) {
            try {
                // The gift name comes from the JSON in extra and is shown in brackets. Any parse
                // failure or null result falls back to the generic gift label.
                pushContent = "[" + GsonUtil.GsonToBean(message.getExtra(), MessageGiftEntity.class).getName() + "]";
            } catch (Exception e) {
                pushContent = context.getResources().getString(R.string.end_msg_gift);
                L.e(NotificationUtils.class, "解析礼物错误");
            }
        } else if (ChatFaceUtils.isHaveFace(message.getMsg())) {
            pushContent = context.getResources().getString(R.string.end_msg_face);
        } else {
            pushContent = message.getMsg();
        }
        if (isPush) {
            // The dialog is attached to the top activity, not to the passed context.
            Context topActivity = DorbeViaAppProxy.getInstance().getActivityTopOfTask();

            // No dialog when there is no top activity, on the chat screen, or on the main screen
            // with the dialog setting off. The same holds for call invitations and on payment or
            // call screens.
            if (topActivity == null) return;
            if (topActivity instanceof MessageChatActivity) {
                return;
            }
            if (topActivity instanceof MainActivity && !SpUtils.getIsShowNotificationDialog()) {
                return;
            }
            if (message.getMsgType() == MessageType.VOICE_DLL.getCode() ||
                    message.getMsgType() == MessageType.VIDEO_DLL.getCode() ||
                    message.getMsgType() == MessageType.VIDEO_CALL.getCode() ||
                    message.getMsgType() == MessageType.VOICE_CALL.getCode()) {
                return;
            }

            if (topActivity instanceof PayDialogActivity
                    || topActivity instanceof PayCallBackActivity) {
                return;
            }
            if (topActivity instanceof VideoDllActivity
                    || topActivity instanceof VoiceDllActivity) {
                return;
            }

            // On click the dialog is dismissed first, then the chat opens with a contact built
            // from the sender's id, nickname, icon, sex and extra.
            MessageDialog.createMessageDialog(topActivity, message, pushContent, () -> {
                MessageDialog.dismiss();
                MessageChatActivity.jumpMessageChatActivity(topActivity,
                        ContactFactory.createContact(message.getFrom(), message.getNickname(), message.getIcon(), message.getSex(),
                                message.getExtra()));


            });
        } else {
            // System notification path, used when isPush is false.
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            //检查通知栏是否被关闭
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //判断通知栏是否开启
                if (manager.areNotificationsEnabled()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = manager.getNotificationChannel(key);
                        if (notificationChannel != null) {
                            notificationChannel.getImportance();
                        }
                    }
                }
            }
            // key is the channel id. From Android O a notification posted to a channel that was
            // never created is not shown, so the channel must exist first.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, key)
                    .setContentTitle(pushName) //设置标题
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ic_launcher) //设置状态栏图标,也可以是Bitmap类型的
                    .setAutoCancel(true) //点击后是否清除通知
                    .setSound(null);
            //set通知内容
            if (msgType == MessageType.NOTIFY_LINE_MSG.getCode()) {
                // Only NOTIFY_LINE_MSG content is parsed as HTML. Every other type is shown as
                // plain text.
                builder.setContentText(Html.fromHtml(pushContent));
            } else {
                builder.setContentText(pushContent);
            }

            Intent intent = new Intent(context, MessageChatActivity.class);
            // The chat screen receives a clear flag and the sender's contact under the keys
            // "clear" and "data".
            intent.putExtra("clear", true);
            intent.putExtra("data",
                    ContactFactory.createContact(message.getFrom(), message.getNickname(), message.getIcon(), message.getSex(),
                            message.getExtra()));
            // The sender id is the request code, as it is the notification id below, so each
            // sender's notification keeps its own PendingIntent; FLAG_UPDATE_CURRENT replaces the
            // extras only for a later message from the same sender.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) message.getFrom(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(pendingIntent);


            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            // The sender id cast to int is the notification id, so a newer message from the same
            // sender replaces that sender's earlier notification. Ids are truncated to their low
            // 32 bits.
            manager.notify((int) message.getFrom(), notification);

        }

    }

    /**
     * NotificationChannel exists only from API 26, so this may only be called on Android O or
     * later. Its importance argument is not used.
     */
    public static void createNotificationChannel(Context context, String id, String name, int importance) {
        NotificationChannel notificationChannel;
        //根据传入的id和名称实例化渠道对象，重要性固定为高
        notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        //创建通知渠道
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * 清除系统栏所有通知
     */
    public static void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, including the chat notifications from
        // setPushNotify.
        manager.cancelAll();
    }


}
