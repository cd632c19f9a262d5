/*
 * Tests MatchFragment hosted in a bare FragmentActivity after signing in and granting the camera.
 * Tapping tv_match_start runs a fetch off the main thread. A non-empty answer starts
 * MatchResultActivity with the users under "data"; an empty one only brings the start button back.
 * A cancel made before the answer arrives drops it. The last test swaps RxJava's new-thread
 * scheduler so the request is held until after the cancel.
 */
package com.dorbevia.video.online.light.ui.match.fragment;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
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
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;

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
    private long me;

    @Before
    public void setUp() throws Exception {
        me = signIn(1, 25).get("id").getAsLong();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchFragment()).commitNow();
    }

    @Test
    public void startOpensTheMatchScreenWithTheFetchedUsers() throws Exception {
        // The assertions below show every fetched entry has an .mp4 video, so this user never
        // makes the batch.
        signUp(0, 22); // a user with no video, who has nothing to show on the match screen
        host.findViewById(R.id.tv_match_start).performClick();

        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(MatchResultActivity.class.getName(), started.getComponent().getClassName());
        List<MatchEntity> users = (List<MatchEntity>) started.getSerializableExtra("data");
        assertEquals(8, users.size());
        for (MatchEntity user : users) assertTrue(user.getVideoUrl().endsWith(".mp4"));
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_match_start).getVisibility());
    }

    @Test
    public void noUserToMatchEndsTheSearch() throws Exception {
        // Blocking every id from 10001 to 10008 leaves the search no one to offer.
        for (long id = 10001; id <= 10008; id++) app.server.user(me).blocks.add(id);
        host.findViewById(R.id.tv_match_start).performClick();

        // The start button reappearing is the sign that the search has ended.
        await(() -> host.findViewById(R.id.tv_match_start).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void cancelDropsTheSearchUnderWay() throws Exception {
        // Work on the new-thread scheduler now waits until triggerActions, so the cancel lands
        // while the request is still pending.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> network);
        try {
            host.findViewById(R.id.tv_match_start).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            host.findViewById(R.id.tv_match_cancel).performClick();
            // The answer comes only now, after the cancel, and must start no screen.
            network.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();

            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            // Done in finally so the scheduler hook never outlives this test.
            RxJavaPlugins.reset();
        }
    }
}
