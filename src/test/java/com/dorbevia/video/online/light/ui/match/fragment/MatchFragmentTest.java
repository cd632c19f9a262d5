package com.dorbevia.video.online.light.ui.match.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorbevia.backend.BackendServer;
import com.dorbevia.lib.BuildConfig;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.match.activity.MatchResultActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.List;

/** The fate tab fetches a batch of users and opens the match screen with them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchFragmentTest {
    private BackendServer server;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(URI.create(BuildConfig.HOST).getPort());
        Application app = RuntimeEnvironment.getApplication();
        HttpURLConnection signUp = (HttpURLConnection) new URL(BuildConfig.HOST + "api/vddk/consumer/signup").openConnection();
        signUp.setDoOutput(true);
        signUp.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = signUp.getOutputStream()) {
            out.write("{\"sex\":1,\"age\":25}".getBytes());
        }
        UserEntity me = new Gson().fromJson(new Gson().fromJson(new InputStreamReader(signUp.getInputStream()),
                JsonObject.class).get("data"), UserEntity.class);
        SpUtils.getInstance(app).saveUserInfo(me);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchFragment()).commitNow();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Intent awaitStarted() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(host).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void startOpensTheMatchScreenWithTheFetchedUsers() throws Exception {
        host.findViewById(R.id.tv_match_start).performClick();

        Intent started = awaitStarted();
        assertEquals(MatchResultActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(((List<?>) started.getSerializableExtra("data")).size() > 0);
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_match_start).getVisibility());
    }

    @Test
    public void cancelDropsTheSearchUnderWay() throws Exception {
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> network);
        try {
            host.findViewById(R.id.tv_match_start).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            host.findViewById(R.id.tv_match_cancel).performClick();
            network.triggerActions();

            assertNull(awaitStarted());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
