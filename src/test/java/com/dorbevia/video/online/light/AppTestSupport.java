/*
 * A JUnit rule and static helpers that let Robolectric tests run the app against a local
 * BackendServer as if it were on a device. before starts the server on the port taken from
 * BuildConfig.HOST, points FileUtils at this test's external storage and wires the download
 * service and the advertising id binding. after stops the server, waits for the app's worker
 * threads and clears static singletons by reflection, so the next test starts from nothing. The
 * helpers act as a person (launch, allow, drag, pull, tap) or as another client over HTTP (call,
 * signUp, signIn). They wait for work on other threads by idling the main looper in await.
 */
package com.dorbevia.video.online.light;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.backend.BackendServer;
import com.dorbevia.imlib.data.GreenDaoUtil;
import com.dorbevia.lib.BuildConfig;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.lib.utils.AppUtils;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.LoadingDialogUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.app.DorbeViaApp;
import com.dorbevia.video.online.light.app.DorbeViaAppProxy;
import com.dorbevia.video.online.light.utils.ConnectRongHandler;
import com.dorbevia.video.online.light.utils.PlayVoiceUtils;
import com.dorbevia.video.online.light.utils.SoundPoolUtil;
import com.dorbevia.video.online.light.utils.ThirdLoginUtils;
import com.dorbevia.video.online.light.view.MessageDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torletor.mall.payment.googlepay.BillingManager;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What tests of the running app share, as a JUnit rule ({@code @Rule public final AppTestSupport app = new AppTestSupport();}):
 * the backend stand-in on the port of BuildConfig.HOST for each test, the host's part of the device,
 * users signed up through the backend, and waiting for replies that come on other threads. Every
 * Robolectric test of the app uses it, so that each test starts as a new process.
 */
public class AppTestSupport extends ExternalResource {
    /**
     * One OkHttp client shared by the helpers' direct calls to the backend, separate from the
     * app's own Retrofit client.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Made anew in before for every test; public so tests can change a user's server record
     * through server.user(...) or stop the server to cut the app off.
     */
    public BackendServer server;

    @Override
    protected void before() throws IOException {
        // Only the port of HOST is used, so the app's configured base URL reaches this server
        // unchanged.
        server = BackendServer.start(URI.create(BuildConfig.HOST).getPort());
        // Each test has its own external storage: FileUtils reads its place once, as a new process would.
        FileUtils.filePackagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        host(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        server.stop();
        // The app's threads end with its process on a device: here they finish before the next
        // test's process starts, or they would reach its store and prefs half made.
        try {
            // Waits at most 100 rounds of 20 ms, 2 s in all; if threads are still running after
            // that, the reset goes ahead anyway.
            for (int i = 0; i < 100 && appThreadsRunning(); i++) Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        newProcess();
    }

    /** Whether the app's own work is under way on other threads: plain ones (new Thread) or Rx's network requests. */
    public static boolean appThreadsRunning() {
        // Matches by name only: the default names of new Thread() and of RxJava's newThread
        // scheduler. Threads with any other name are not waited for.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(thread ->
                thread.getName().startsWith("Thread-") || thread.getName().startsWith("RxNewThreadScheduler-"));
    }

    /**
     * Robolectric keeps static fields from one test to the next, where Android starts a new process:
     * drop the singletons that hold the process's store, prefs, activity list, sign-in and billing
     * clients, cached product lists, event bus, banner, dialogs, ring tone and voice player, so the
     * next test's DorbeViaApp.onCreate makes them anew. The app offers no way to do this.
     */
    private static void newProcess() {
        try {
            clear(SpUtils.class, "spUtils", null);
            clear(AppUtils.class, "instance", null);
            clear(DorbeViaAppProxy.class, "instance", null);
            clear(ThirdLoginUtils.class, "thirdLoginUtils", null);
            // daoSession is an instance field, so it is cleared on the object
            // GreenDaoUtil.getInstance() returns and not as a static.
            clear(GreenDaoUtil.class, "daoSession", GreenDaoUtil.getInstance());
            clear(EventBus.class, "defaultInstance", null);
            clear(MessageDialog.class, "dialog", null);
            clear(DialogUtils.class, "dialog", null);
            clear(DialogUtils.class, "vipDialog", null);
            clear(LoadingDialogUtils.class, "mLoadingDialog", null);
            clear(SoundPoolUtil.class, "instance", null);
            clear(PlayVoiceUtils.class, "leesAudioPlayer", null);
            clear(BillingManager.class, "manager", null);
            FinalUtils.VIP_LIST = FinalUtils.DIAMOND_LIST = "";
            DorbeViaApp.isAppForeground = false;
            // ButterKnife's click debounce is lifted by a post, which the next test's main looper no longer holds
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            // Setting the static enabled flag to true lets the next test's first click through.
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * owner is null for a static field and the instance for an instance field. getDeclaredField
     * looks only in type itself, so a field that no longer exists fails newProcess with an
     * AssertionError.
     */
    private static void clear(Class<?> type, String name, Object owner) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    /**
     * The host's part: FileDownloader's service, in its own process on a device, is bound in this one;
     * the device has no Google Play services, so nothing answers the advertising id service.
     */
    private static void host(Application app) {
        // The shadow application is told which binder to hand back when the app binds this intent;
        // the binder comes from a service set up in this process.
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(intent));
        // The service's process has its own snapshot flow on a device; here both share one, and the
        // service just made took it over: the app's side, which the first download set, takes it back
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // After this, Robolectric makes bindService for this action report failure, so the app
        // gets no connection for the advertising id.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
    }

    /** Starts the launcher activity from the package manager's launch intent, as Android does. */
    public static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity; its class is loaded by that
        // name and built with the intent itself.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Runs what the activity's start-up posted to the main looper before the activity is
        // handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity that the given one started, past permission prompts (waits for it). */
    public static Intent started(Activity from) throws InterruptedException {
        // A one-slot array lets the lambda keep the intent it took across await's repeated calls.
        Intent[] next = new Intent[1];
        await(() -> {
            // A permission-request intent stays in the slot until a later intent replaces it, so
            // it is never returned. When the queue runs dry the lambda returns false and await
            // polls again.
            while (next[0] == null || PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction())) {
                if ((next[0] = shadowOf(from).getNextStartedActivity()) == null) return false;
            }
            return true;
        });
        return next[0];
    }

    /** A person's "Allow" at the permission prompt the activity showed last, if any. */
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // No prompt was shown, so there is nothing to answer.
        if (request == null) return;
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every permission asked for
        // is reported as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person's finger dragging over the view by dy pixels (down when positive) and letting go. */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Touches at the view's centre with 50 ms between events; for example dy = -300 moves the
        // finger 300 px up before it lifts.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A person's pull on a list: up at its end (load more) or down at its top (refresh), until it is over. */
    public static void pull(RecyclerView list, SmartRefreshLayout layout, boolean more) throws InterruptedException {
        // Scrolls to the last item for load more or to item 0 for refresh, then lets 100 ms of
        // main-looper time pass so the scroll settles before the drag.
        list.scrollToPosition(more ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A drag up (-300 px) at the end asks for more; a drag down (300 px) at the top refreshes.
        drag(layout, more ? -300 : 300);
        // RefreshState.None is the idle state the layout returns to once loading or refreshing is
        // over.
        await(() -> layout.getState() == RefreshState.None);
    }

    /** A person's tap: the click, then the frame after it (ButterKnife takes the next click only after that). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request of another client to the backend, as the given user when there is one; returns the reply's data object. */
    public static JsonObject call(String path, JsonObject as, String json) throws IOException {
        // For example, path "/x?a=1" as user 7 with token t gets "&uid=7&token=t"; a path with no
        // "?" gets "?uid=...". Without a user, nothing is added.
        String query = as == null ? "" : (path.contains("?") ? "&" : "?") + "uid=" + as.get("id").getAsLong() + "&token=" + as.get("accessToken").getAsString();
        // The path's first character, its leading slash, is dropped because HOST is joined
        // directly in front of it.
        Request.Builder request = new Request.Builder().url(BuildConfig.HOST + path.substring(1) + query);
        // A body makes the request a POST; null json leaves it a GET.
        if (json != null) request.post(RequestBody.create(MediaType.get("application/json"), json));
        String body = HTTP.newCall(request.build()).execute().body().string();
        JsonObject envelope = new Gson().fromJson(body, JsonObject.class);
        // Null when data is missing, JSON null or not an object, such as an array.
        return envelope.get("data") instanceof JsonObject ? envelope.getAsJsonObject("data") : null;
    }

    /** A new user through the backend's sign-up endpoint: id, accessToken, nickname... */
    public static JsonObject signUp(int sex, int age) throws IOException {
        // Posts sex and age as JSON with no user, so no uid or token is sent.
        return call("/api/vddk/consumer/signup", null, "{\"sex\":" + sex + ",\"age\":" + age + "}");
    }

    /** A new user, stored as the app stores the user after sign-in. */
    public static JsonObject signIn(int sex, int age) throws IOException {
        JsonObject me = signUp(sex, age);
        // Gson maps the reply's object tree straight onto UserEntity, so the entity's field names
        // must match the reply's keys.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(new Gson().fromJson(me, UserEntity.class));
        return me;
    }

    /** A signed-in user whose app has joined the IM channel with its token, as MainActivity does after sign-in. */
    public static JsonObject signInOnline(int sex, int age) throws IOException {
        JsonObject me = signIn(sex, age);
        // rcToken is the IM token from the sign-up reply.
        ConnectRongHandler.connect(me.get("rcToken").getAsString());
        shadowOf(Looper.getMainLooper()).idle();
        return me;
    }

    /** The VIP or diamond product sheet that the app showed last, once its products have come from the server and show. */
    public static RecyclerView vipSheet() throws InterruptedException {
        await(() -> {
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The sheet must have a tv_bottom_desc view, so a latest dialog without one keeps the
            // wait going; a holder at row 0 shows the products are bound.
            return sheet != null && sheet.isShowing() && sheet.findViewById(R.id.tv_bottom_desc) != null
                    && ((RecyclerView) sheet.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(0) != null;
        });
        // Looked up again after the wait, since await keeps nothing the supplier found.
        return ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
    }

    /** The text that the TextView with the id shows, in a view or a screen. */
    public static String text(View where, int id) {
        return ((TextView) where.findViewById(id)).getText().toString();
    }

    public static String text(Activity where, int id) {
        return text(where.getWindow().getDecorView(), id);
    }

    /**
     * Idles the main looper until done holds, while replies come on other threads; its clock moves on
     * with the time waited, so delayed posts run too. Fails after 10 s.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs what is already queued first, so a condition that already holds costs no sleep.
        shadowOf(Looper.getMainLooper()).idle();
        // Up to 500 rounds of 20 ms, 10 s in all. Each round sleeps real time so other threads can
        // reply, then moves the looper clock on by the same 20 ms.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more, so a success in the last round still passes; otherwise the test fails
        // with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
