/*
 * Checks the recommend page, which shows one batch of seven users at a time: the first in the
 * large video slot and the rest in image slots. setUp signs in, adds six users with a video on the
 * server and hosts the fragment in a bare FragmentActivity. opens reads which user a tap would
 * open and is polled with await until the expected batch has loaded. Each drag of the refresh
 * layout asks for the next batch.
 */
package com.dorbevia.video.online.light.ui.recommed.fragment;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.drag;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The recommend page: seven users with a video at a time, the next seven at each pull. */
@RunWith(RobolectricTestRunner.class)
public class VcRecommendFragmentTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private JsonObject me;
    private FragmentActivity host;
    private SmartRefreshLayout refresh;

    @Before
    public void setUp() throws Exception {
        me = signIn(1, 25);
        // with the eight seeded users, two whole pages of seven
        for (int i = 0; i < 6; i++) app.server.user(signUp(0, 22).get("id").getAsLong()).videoUrl = "{host}static/u/10001.mp4";
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, VcRecommendFragment.getInstance()).commitNow();
        refresh = host.findViewById(R.id.smart_refresh);
    }

    /** The user whose page a tap on the view opens, or -1. */
    private long opens(int id) {
        host.findViewById(id).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        // When no activity starts, as before the first batch arrives, the result is -1, which lets
        // await keep polling.
        if (started == null) return -1;
        assertEquals(OtherHomePageActivity.class.getName(), started.getComponent().getClassName());
        return started.getLongExtra("otherId", -1);
    }

    @Test
    public void aBatchOfSevenOpensTheirPagesAndEachPullBringsTheNext() throws Exception {
        await(() -> opens(R.id.iv_mask) == 10001);
        assertEquals(View.VISIBLE, host.findViewById(R.id.item_video).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.item_video_none).getVisibility());
        // The seventh user of the first batch sits in item_img6, so ids 10001 to 10007 make up the
        // first batch and 10008 begins the second.
        assertEquals(10007, opens(R.id.item_img6));

        drag(refresh, 300);
        await(() -> opens(R.id.iv_mask) == 10008);
        // The refresh must be finished and back to None once the new batch is shown.
        assertEquals(RefreshState.None, refresh.getState());
        // past the last whole page the first comes again
        drag(refresh, 300);
        await(() -> opens(R.id.iv_mask) == 10001);
    }

    @Test
    public void aFailedLoadEndsThePull() throws Exception {
        await(() -> opens(R.id.iv_mask) == 10001);
        // Expiring the token on the server makes the next load fail.
        app.server.user(me.get("id").getAsLong()).token = "expired";

        drag(refresh, 300);
        await(() -> "Please sign in again".equals(ShadowToast.getTextOfLatestToast()));
        // A failed load still ends the pull, and the batch already shown stays in place.
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(10001, opens(R.id.iv_mask));
    }
}
