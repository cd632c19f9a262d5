/*
 * Foreground service that listens on the default EventBus while it is alive, for incoming-call,
 * notification and Dll events. An incoming voice or video call no more than 30 seconds old opens a
 * download dialog over the top tracked activity. That happens unless ActivityUtils reports one of
 * four chat or Dll screens in front, and Dll messages launch VoiceDllActivity or VideoDllActivity
 * instead. Notification events go to NotificationUtils. Each start command also schedules a
 * one-shot alarm that broadcasts to CallBroadCastReceiver ten seconds later.
 */
package com.dorbevia.video.online.light.service;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.imlib.entity.event.CallCommingEvent;
import com.dorbevia.imlib.entity.event.CallDllEvent;
import com.dorbevia.imlib.entity.event.NotificationEvent;
import com.dorbevia.lib.utils.DownloadUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.LanguageUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.app.DorbeViaApp;
import com.dorbevia.video.online.light.app.DorbeViaAppProxy;
import com.dorbevia.video.online.light.ui.dll.VideoDllActivity;
import com.dorbevia.video.online.light.ui.dll.VoiceDllActivity;
import com.dorbevia.video.online.light.utils.ActivityUtils;
import com.dorbevia.video.online.light.utils.NotificationUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallService extends Service {

    private final static String TAG = "CallService";


    @Override
    public IBinder onBind(Intent intent) {
        // Started, not bound: no binder is offered.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        L.i(TAG, "onCreate");
        // Registering here, before any event can arrive, lets the subscribers below receive
        // events; their MAIN thread mode runs them on the UI thread.
        EventBus.getDefault().register(this);

        setForeground();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtils.setLocal(base));
    }

    /**
     * From Android O a notification needs an existing channel, so a high-importance one is created
     * first. Creating a channel that already exists does not add a second one. Older versions
     * build the same title, text and icon without a channel. Both paths pass id 8888 to
     * startForeground, so later calls replace the same ongoing notification instead of adding
     * another.
     */
    private void setForeground() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("DorbeVia", "system", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(this, channel.getId())
                    .setContentTitle(getResources().getString(R.string.vidtalk_notification_title))
                    .setContentText(getResources().getString(R.string.vidtalk_notification_content))
                    .setSmallIcon(R.mipmap.ic_launcher)

                    .build();

            startForeground(8888, notification);
        } else {

            Notification.Builder mBuilder = new Notification.Builder(this.getApplicationContext());
            mBuilder.setContentTitle(getResources().getString(R.string.vidtalk_notification_title))//设置通知栏标题
                    .setSmallIcon(R.mipmap.ic_launcher)//设置通知小Icon

                    .setContentText(getResources().getString(R.string.vidtalk_notification_content)); //设置通知内容

            startForeground(8888, mBuilder.build());
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                L.i(TAG, "background service running");
            }
        }).start();
        // The alarm is set once and does not repeat. ELAPSED_REALTIME_WAKEUP counts time since
        // boot, including sleep, and may wake the device. A later start command builds an equal
        // PendingIntent (same receiver, action and request code 0), so it replaces the pending
        // alarm rather than adding another.
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Ten seconds in milliseconds: elapsedRealtime 500000 gives a trigger at 510000.
        int time = 10 * 1000;
        long triggerTime = SystemClock.elapsedRealtime() + time;
        Intent i = new Intent(this, CallBroadCastReceiver.class);

        i.setAction("com.dorbevia.online.video.light.coming");
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pi);

        // The base implementation's return value decides whether the system restarts the service
        // after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(TAG, "onDestroy");
        // Matches the register call in onCreate, so the bus stops holding this destroyed service.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callComming(CallCommingEvent event) {
        if (event == null || event.message == null) {
            return;
        }

        // A call at now 100000 with createTime 60000 gives a gap of 40000, which is over 30000, so
        // it is ignored. Because of abs, a createTime more than 30 s in the future is dropped too.
        if ((Math.abs(System.currentTimeMillis() - event.message.getCreateTime()) > 30000)) {
            return;
        }
        // A dialog needs a screen to show on; without one the notification tells of the call.
        Activity activity = DorbeViaAppProxy.getInstance().getActivityTopOfTask();
        if (activity == null) {
            return;
        }

        // Both call types are guarded by the same four-screen check; only the title, slogan and
        // image differ.
        if (event.message.getMsgType() == MessageType.VOICE_CALL.getCode()) {
            if (!ActivityUtils.isForeground(getApplicationContext(), "VoiceChatActivity") && !ActivityUtils.isForeground(getApplicationContext(), "VideoChatActivity")
                    && !ActivityUtils.isForeground(getApplicationContext(), VoiceDllActivity.class.getSimpleName()) && !ActivityUtils.isForeground(getApplicationContext(), VideoDllActivity.class.getSimpleName())) {
                DownloadUtils.createDownloadDialog(activity, getResources().getString(R.string.voice_call), getResources().getString(R.string.voice_slogan), R.mipmap.voice_img);
            }
        } else if (event.message.getMsgType() == MessageType.VIDEO_CALL.getCode()) {
            if (!ActivityUtils.isForeground(getApplicationContext(), "VoiceChatActivity") && !ActivityUtils.isForeground(getApplicationContext(), "VideoChatActivity")
                    && !ActivityUtils.isForeground(getApplicationContext(), VoiceDllActivity.class.getSimpleName()) && !ActivityUtils.isForeground(getApplicationContext(), VideoDllActivity.class.getSimpleName())) {
                DownloadUtils.createDownloadDialog(activity, getResources().getString(R.string.video_call), getResources().getString(R.string.video_slogan), R.mipmap.video_img);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notification(NotificationEvent event) {
        // The foreground flag is passed along with the message. Chat pushes use "chat_channelId",
        // not the "DorbeVia" channel used by the ongoing notification.
        NotificationUtils.setPushNotify(getApplicationContext(), event.message, "chat_channelId", DorbeViaApp.isAppForeground);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callDll(CallDllEvent event) {
        L.i(CallService.class, "----------------");

        // Unlike callComming, a missing top activity does not stop the launch; the application
        // context is used instead.
        Context context = DorbeViaAppProxy.getInstance().getActivityTopOfTask();
        if (context == null) {
            context = getApplicationContext();
        }

        if (event.message.getMsgType() == MessageType.VOICE_DLL.getCode()) {
            if (!ActivityUtils.isForeground(getApplicationContext(), "VoiceChatActivity") && !ActivityUtils.isForeground(getApplicationContext(), "VideoChatActivity")
                    && !ActivityUtils.isForeground(getApplicationContext(), VoiceDllActivity.class.getSimpleName()) && !ActivityUtils.isForeground(getApplicationContext(), VideoDllActivity.class.getSimpleName())) {
                VoiceDllActivity.launch(context, event.message, 2);


            }
        } else if (event.message.getMsgType() == MessageType.VIDEO_DLL.getCode()) {
            if (!ActivityUtils.isForeground(getApplicationContext(), "VoiceChatActivity") && !ActivityUtils.isForeground(getApplicationContext(), "VideoChatActivity")
                    && !ActivityUtils.isForeground(getApplicationContext(), VideoDllActivity.class.getSimpleName()) && !ActivityUtils.isForeground(getApplicationContext(), VoiceDllActivity.class.getSimpleName())) {
                VideoDllActivity.launch(context, event.message, 2);


            }
        }

    }
}
