/*
 * Hosts the home tab in a bare FragmentActivity and checks which page of the view pager is
 * current, how the tab buttons mark it, and when the adverts strip shows. The single test moves
 * through the tabs in order because the strip's visibility depends on what came before: once
 * closed, the strip stays hidden on later tabs.
 */
package com.dorbevia.video.online.light.ui.recommed.fragment;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.view.marqueeview.MarqueeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab: recommend, hot and nearby pages under their tab buttons, and the adverts ticker. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendFragmentTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private FragmentActivity host;

    /**
     * Reads the strip's visibility from host, so host must be set before the first call.
     */
    private int adverts() {
        return host.findViewById(R.id.recommend_ads_layout).getVisibility();
    }

    @Test
    public void opensOnHotWithTheAdvertsThatTheRecommendPageAndTheCloseButtonHide() throws Exception {
        signIn(1, 25);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeRecommendFragment()).commitNow();
        ViewPager pager = host.findViewById(R.id.recommend_view_pager);
        // Page 1 is the hot page, so the tab opens on hot rather than on the first page; hot's
        // underline shows and its title turns white.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, host.findViewById(R.id.hot_line).getVisibility());
        assertEquals(host.getResources().getColor(R.color.white_fff), ((TextView) host.findViewById(R.id.hot_tv)).getCurrentTextColor());

        MarqueeView ticker = host.findViewById(R.id.recommend_ads_view);
        // The ticker fills from the server, so this waits until both of its adverts are in.
        await(() -> ticker.getChildCount() == 2);
        assertEquals(View.VISIBLE, adverts());
        assertEquals("VIP members can call anyone", ((TextView) ticker.getChildAt(0)).getText().toString());
        assertTrue(ticker.isFlipping());

        tap(host.findViewById(R.id.recommend_btn));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, host.findViewById(R.id.recommend_line).getVisibility());
        // The recommend page hides the strip, while the nearby page at index 2 shows it again.
        assertEquals(View.GONE, adverts());
        tap(host.findViewById(R.id.local_btn));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, adverts());

        tap(host.findViewById(R.id.recommend_ads_clear));
        // Once closed, the strip stays hidden when the hot page comes back, even though hot showed
        // it at the start.
        assertEquals(View.GONE, adverts());
        tap(host.findViewById(R.id.hot_btn));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, adverts());
    }
}
