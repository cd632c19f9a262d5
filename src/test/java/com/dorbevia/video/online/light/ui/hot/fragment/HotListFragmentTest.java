/*
 * Drives the hot list fragment inside a bare FragmentActivity against the test server held by the
 * AppTestSupport rule. The test signs in and fills the server with other users. It then checks
 * that the first page and the banner load together, and that the banner's first page and a row's
 * avatar each start the right activity. It also checks that further pulls stop at the last user,
 * and that a refresh with a token the server no longer accepts shows a sign-in toast and hides the
 * banner.
 */
package com.dorbevia.video.online.light.ui.hot.fragment;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.pull;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.lib.BuildConfig;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torletor.mall.pay.web.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The hot page: the server's banner over a two-column list of users, twenty a page. */
@RunWith(RobolectricTestRunner.class)
public class HotListFragmentTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void bannerAndPagedListOpenTheirPagesAndAFailedRefreshEnds() throws Exception {
        JsonObject me = signIn(1, 25);
        // 22 other users: a page of twenty and one of two
        for (int i = 0; i < 14; i++) signUp(0, 22);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HotListFragment.getInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.recommend_recycler);
        SmartRefreshLayout refresh = host.findViewById(R.id.pull_to_refresh_layout);
        View banner = host.findViewById(R.id.banner);
        // the banner's pager: its pages are added at its first layout after the banner shows
        ViewGroup pages = (ViewGroup) ((ViewGroup) banner).getChildAt(0);

        // Loading is asynchronous, so the test waits until the twenty rows, the shown banner and
        // its laid-out pages are all present; waiting on only one could leave the others unset
        // when the clicks below run.
        await(() -> list.getAdapter().getItemCount() == 20 && banner.getVisibility() == View.VISIBLE && pages.getChildCount() > 0);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        pages.getChildAt(0).performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The banner page opens the web screen with the "url" extra built from the BuildConfig
        // host joined to the event path.
        assertEquals(BuildConfig.HOST + "static/events/vip.html", web.getStringExtra("url"));

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.iv_hot_avatar).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(OtherHomePageActivity.class.getName(), page.getComponent().getClassName());
        // Looking up the otherId extra on the server and comparing its nickname with the row's
        // name shows that the avatar opens the user of that same row.
        assertEquals(app.server.user(page.getLongExtra("otherId", 0)).nickname,
                text(first, R.id.tv_hot_name));

        // Three calls to pull with true end at 22 rows, twenty from the first page plus the last
        // two, so the pulls past the last page add nothing.
        for (int i = 0; i < 3; i++) pull(list, refresh, true);
        assertEquals(22, list.getAdapter().getItemCount());

        // Changing the token in the server's own record makes the client's saved token stale, so
        // the next request is refused.
        app.server.user(me.get("id").getAsLong()).token = "expired";
        pull(list, refresh, false);
        assertEquals("Please sign in again", ShadowToast.getTextOfLatestToast());
        // The failed refresh hides the banner as well as showing the toast.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
