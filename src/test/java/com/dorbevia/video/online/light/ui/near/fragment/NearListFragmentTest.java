package com.dorbevia.video.online.light.ui.near.fragment;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.text;
import static com.dorbevia.video.online.light.AppTestSupport.drag;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The nearby page: a list of users, twenty a page. */
@RunWith(RobolectricTestRunner.class)
public class NearListFragmentTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void pagedListOpensTheirPagesAndAFailedRefreshEnds() throws Exception {
        JsonObject me = signIn(1, 25);
        // 22 other users: a page of twenty and one of two
        for (int i = 0; i < 14; i++) signUp(0, 22);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NearListFragment.getInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recommend_recycler);
        SmartRefreshLayout refresh = host.findViewById(R.id.pull_to_refresh_layout);

        await(() -> list.getAdapter().getItemCount() == 20);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.iv_nearby_bg).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(app.server.user(page.getLongExtra("otherId", 0)).nickname,
                text(first, R.id.tv_nearby_name));

        for (int pull = 0; pull < 3; pull++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drag(refresh, -300);
            await(() -> refresh.getState() == RefreshState.None);
        }
        assertEquals(22, list.getAdapter().getItemCount());

        app.server.user(me.get("id").getAsLong()).token = "expired";
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(refresh, 300);
        await(() -> "Please sign in again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(22, list.getAdapter().getItemCount());
    }
}
