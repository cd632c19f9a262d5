package com.dorbevia.video.online.light.ui.splash.acitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.app.DorbeViaApp;
import com.dorbevia.video.online.light.app.DorbeViaAppProxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void theAppStartsToTheLoginButtonsForANewUser() throws Exception {
        Activity splash = AppTestSupport.launch();
        assertTrue(splash instanceof SplashActivity);
        assertSame(splash, DorbeViaAppProxy.getInstance().getActivityTopOfTask());
        assertTrue(DorbeViaApp.isAppForeground);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.ll_login).getVisibility());

        AppTestSupport.allow(splash);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_login).getVisibility());
    }
}
