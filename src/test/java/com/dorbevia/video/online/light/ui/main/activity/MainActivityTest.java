/*
 * Runs the main screen against the AppTestSupport test server and checks its start-up, its
 * first-run dialogs, its tabs and its exit. Start-up must close an earlier message dialog, start
 * CallService, create the chat notification channel, send the saved push token and load prices.
 * Notifications must be cleared when the screen comes back to the front. The first-run dialogs
 * appear in a fixed order (permissions, report, recommend, auto-reply), and each stores a flag so
 * it is not shown again. The unread badge follows the contact store and caps its text, and back
 * must be pressed twice to exit.
 */
package com.dorbevia.video.online.light.ui.main.activity;

import static com.dorbevia.video.online.light.AppTestSupport.allow;
import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.app.DorbeViaApp;
import com.dorbevia.video.online.light.factory.ContactFactory;
import com.dorbevia.video.online.light.service.CallService;
import com.dorbevia.video.online.light.ui.contact.fragment.ContactFragment;
import com.dorbevia.video.online.light.ui.main.entity.PriceEntity;
import com.dorbevia.video.online.light.ui.match.fragment.MatchFragment;
import com.dorbevia.video.online.light.ui.me.fragment.MeFragment;
import com.dorbevia.video.online.light.ui.recommed.fragment.HomeRecommendFragment;
import com.dorbevia.video.online.light.ui.setting.MsgManagerActivity;
import com.dorbevia.video.online.light.ui.splash.acitivity.SplashActivity;
import com.dorbevia.video.online.light.view.MessageDialog;
import com.dorbevia.video.online.light.view.RecommendDialog;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Fragments are looked up by their simple class name, the tag they are found under; a missing
     * tag would throw a NullPointerException here.
     */
    private boolean visible(Class<?> fragment, MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag(fragment.getSimpleName()).isVisible();
    }

    @Test
    public void startUpWorkRunsAndNotificationsGoWhenTheAppComesBack() throws Exception {
        JsonObject me = signIn(1, 25);
        DorbeViaApp.spUtils.saveFcmToken("fcm-1");
        Message message = new Message();
        message.setIcon("a.jpg");
        ActivityController<Activity> before = Robolectric.buildActivity(Activity.class).setup();
        // A message dialog is shown over an earlier activity, which is then stopped; it must be
        // closed once the main screen starts.
        MessageDialog.createMessageDialog(before.get(), message, "Hi!", () -> { });
        Dialog banner = ShadowDialog.getLatestDialog();
        before.pause().stop();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(banner.isShowing());

        Object service = null;
        // Drains every queued started-service intent and keeps the class name of the last one with
        // a component, which must be CallService.
        for (android.content.Intent i; (i = shadowOf(context).getNextStartedService()) != null; ) {
            if (i.getComponent() != null) service = i.getComponent().getClassName();
        }
        assertEquals(CallService.class.getName(), service);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("chat_channelId"));
        // Token upload and price loading are asynchronous; the video price stored from the server
        // is 60.
        await(() -> "fcm-1".equals(app.server.user(me.get("id").getAsLong()).pushToken)
                && (int) SpUtils.getInstance(context).get(PriceEntity.PRICE_VIDEO, 0) == 60);

        // A notification posted while the screen is in front must be gone after the screen goes to
        // the background and back.
        notifications.notify(1, new Notification.Builder(context, "chat_channelId").setSmallIcon(R.mipmap.ic_launcher).build());
        controller.pause().stop();
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void firstRunDialogsFollowOneAnotherAndSayHiGoesToEveryShownUser() throws Exception {
        JsonObject me = signIn(1, 25);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog permissions = ShadowDialog.getLatestDialog();
        RecyclerView rows = permissions.findViewById(R.id.recycler);
        // The first row of the permissions dialog is the camera; tapping it and then granting
        // through allow turns its status icon to the selected drawable.
        View camera = rows.findViewHolderForAdapterPosition(0).itemView;
        camera.performClick();
        allow(main);
        assertEquals(R.drawable.icon_select_graident,
                shadowOf(((ImageView) camera.findViewById(R.id.status)).getDrawable()).getCreatedFromResId());
        // Sending closes the dialog and stores that permissions were handled, after which the
        // report dialog is the latest one shown.
        tap(permissions.findViewById(R.id.send_btn));
        assertTrue(DorbeViaApp.spUtils.getPermissions());
        assertFalse(permissions.isShowing());

        Dialog report = ShadowDialog.getLatestDialog();
        tap(report.findViewById(R.id.tv_confirm));
        assertFalse(SpUtils.getShowReportStatus());

        // The recommend dialog follows the report dialog only after its users load, hence the
        // wait.
        await(() -> ShadowDialog.getLatestDialog() instanceof RecommendDialog);
        Dialog recommend = ShadowDialog.getLatestDialog();
        int shown = ((RecyclerView) recommend.findViewById(R.id.recycler_recommend)).getAdapter().getItemCount();
        assertTrue(shown > 1);
        tap(recommend.findViewById(R.id.tv_recommend_submit));
        assertFalse(recommend.isShowing());
        // Submitting greets every listed user, so the server's greeted collection grows to the
        // number of rows shown.
        await(() -> app.server.user(me.get("id").getAsLong()).greeted.size() == shown);

        Dialog autoReply = ShadowDialog.getLatestDialog();
        // The auto-reply dialog's settings link opens message settings and clears its show flag.
        tap(autoReply.findViewById(R.id.dialog_msg_setting));
        assertEquals(MsgManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtils.getIsAutoReplyDialog());
    }

    @Test
    public void theRecommendationIsShownOnlyOnce() throws Exception {
        signIn(1, 25);
        // With the permissions, report and recommend flags already set, the screen goes straight
        // on to the auto-reply dialog, found by its settings link, and no recommend dialog is
        // shown on the way.
        DorbeViaApp.spUtils.savePermissions(true);
        DorbeViaApp.spUtils.saveShowReportStatus(false);
        DorbeViaApp.spUtils.setIsShowRecommendSayHiList(true);
        Robolectric.buildActivity(MainActivity.class).setup();

        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_setting) != null);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof RecommendDialog);
    }

    @Test
    public void tabsSwitchFragmentsAndTheBadgeFollowsTheContactStore() throws Exception {
        JsonObject me = signIn(1, 25);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visible(HomeRecommendFragment.class, main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_fate_btn).getVisibility());

        tap(main.findViewById(R.id.tab_chat_btn));
        assertTrue(visible(ContactFragment.class, main));
        assertFalse(visible(HomeRecommendFragment.class, main));
        // Opening the chat tab turns the notification-dialog flag off; it is on again after the me
        // tab.
        assertFalse(SpUtils.getIsShowNotificationDialog());
        tap(main.findViewById(R.id.tab_fate_btn));
        assertTrue(visible(MatchFragment.class, main));
        tap(main.findViewById(R.id.tab_me_btn));
        assertTrue(visible(MeFragment.class, main));
        assertTrue(SpUtils.getIsShowNotificationDialog());

        TextView badge = main.findViewById(R.id.main_message_count_tv);
        assertEquals(View.GONE, badge.getVisibility());
        // The badge follows the contact store: unread counts of 3, 120 and 0 show "3", the capped
        // "99+", and no badge.
        ContactManager.insert(ContactFactory.createContact(10001, "Anna", "", 0, null));
        ContactManager.updateUnreadNum(10001, me.get("id").getAsLong(), 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        ContactManager.updateUnreadNum(10001, me.get("id").getAsLong(), 120);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("99+", badge.getText().toString());
        ContactManager.updateUnreadNum(10001, me.get("id").getAsLong(), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void womenHaveNoFateTab() throws Exception {
        signIn(0, 25);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A user signed in with 0 as signIn's first argument gets no fate tab.
        assertEquals(View.GONE, main.findViewById(R.id.tab_fate_btn).getVisibility());
    }

    @Test
    public void backTwiceExitsAndASignedOutUserGoesToTheSplash() throws Exception {
        signIn(1, 25);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The first back only warns with a toast; a second back finishes the screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.exit_procedure_again), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        // Clearing preferences removes the sign-in, so resuming sends the screen to the splash and
        // finishes it.
        DorbeViaApp.spUtils.clear();
        again.pause().resume();
        assertEquals(SplashActivity.class.getName(), shadowOf(again.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.get().isFinishing());
    }
}
