package com.dorbevia.video.online.light.ui.follow.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.backend.BackendServer;
import com.dorbevia.lib.BuildConfig;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** MeFragment's three rows open one list by type: whom the user follows, followers, visitors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowActivityTest {
    private final OkHttpClient http = new OkHttpClient();
    private BackendServer server;
    private JsonObject me;
    private JsonObject other;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(URI.create(BuildConfig.HOST).getPort());
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        me = call("/api/vddk/consumer/signup", null, "{\"sex\":1,\"age\":25}");
        other = call("/api/vddk/consumer/signup", null, "{\"sex\":0,\"age\":22}");
        SpUtils.getInstance(app).saveUserInfo(new Gson().fromJson(me, UserEntity.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A request of another client; as the given user when there is one. */
    private JsonObject call(String path, JsonObject as, String json) throws Exception {
        String query = as == null ? "" : "?uid=" + as.get("id").getAsLong() + "&token=" + as.get("accessToken").getAsString();
        Request.Builder request = new Request.Builder().url(BuildConfig.HOST + path.substring(1) + query);
        if (json != null) request.post(RequestBody.create(MediaType.get("application/json"), json));
        String body = http.newCall(request.build()).execute().body().string();
        JsonObject envelope = new Gson().fromJson(body, JsonObject.class);
        return envelope.get("data") instanceof JsonObject ? envelope.getAsJsonObject("data") : null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static FollowActivity open(int type) throws InterruptedException {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        FollowActivity.launch(me, type);
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.follow_recycler);
        TextView empty = activity.findViewById(R.id.tv_follow_empty);
        await(() -> recycler.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static View row(FollowActivity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.follow_recycler);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int statusIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_follow_status)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTypeListsItsOwnPeople() throws Exception {
        long meId = me.get("id").getAsLong();
        JsonObject visitor = call("/api/vddk/consumer/signup", null, "{\"sex\":0,\"age\":30}");
        call("/api/vddk/consumer/focus/" + other.get("id").getAsLong(), other, "{\"followUserId\":" + meId + ",\"type\":1}");
        call("/api/vddk/consumer/profile/" + meId, visitor, null);

        FollowActivity following = open(FollowActivity.TYPE_FOLLOWING);
        assertEquals(View.VISIBLE, following.findViewById(R.id.tv_follow_empty).getVisibility());
        assertEquals("Following", ((TextView) following.findViewById(R.id.tv_follow_title)).getText().toString());

        JsonObject[] expected = {other, visitor};
        int[] types = {FollowActivity.TYPE_FOLLOWERS, FollowActivity.TYPE_VISITORS};
        for (int i = 0; i < types.length; i++) {
            FollowActivity list = open(types[i]);
            assertEquals(1, ((RecyclerView) list.findViewById(R.id.follow_recycler)).getAdapter().getItemCount());
            View row = row(list, 0);
            assertEquals(expected[i].get("nickname").getAsString(), ((TextView) row.findViewById(R.id.tv_follow_name)).getText().toString());
            assertEquals(R.drawable.icon_follow_un, statusIcon(row));
        }
    }

    @Test
    public void theRowButtonFollowsBackAndUnfollowsAfterConfirming() throws Exception {
        long meId = me.get("id").getAsLong();
        long otherId = other.get("id").getAsLong();
        call("/api/vddk/consumer/focus/" + otherId, other, "{\"followUserId\":" + meId + ",\"type\":1}");
        FollowActivity followers = open(FollowActivity.TYPE_FOLLOWERS);

        row(followers, 0).findViewById(R.id.iv_follow_status).performClick();
        await(() -> server.user(meId).follows.contains(otherId));
        await(() -> statusIcon(row(followers, 0)) == R.drawable.icon_follow_mutual);

        row(followers, 0).findViewById(R.id.iv_follow_status).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !server.user(meId).follows.contains(otherId));
        assertFalse(server.user(meId).follows.contains(otherId));
        assertEquals(R.drawable.icon_follow_un, statusIcon(row(followers, 0)));
    }
}
