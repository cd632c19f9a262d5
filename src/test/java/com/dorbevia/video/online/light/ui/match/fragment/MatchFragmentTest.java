package com.dorbevia.video.online.light.ui.match.fragment;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.match.activity.MatchResultActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The fate tab fetches a batch of users and opens the match screen with them. */
@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        signIn(1, 25);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchFragment()).commitNow();
    }

    @Test
    public void startOpensTheMatchScreenWithTheFetchedUsers() throws Exception {
        host.findViewById(R.id.tv_match_start).performClick();

        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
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
            shadowOf(Looper.getMainLooper()).idle();

            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
