/*
 * Application entry point that starts Fresco, runs the process-scoped setup in DorbeViaAppProxy,
 * tracks whether the app is in front, and registers LoadSir's error page. It also applies the
 * stored locale to the base context. A foreground/background listener keeps the static
 * isAppForeground flag current and posts ClearNotificationEvent on the default EventBus each time
 * the app returns to the foreground.
 */
package com.dorbevia.video.online.light.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.kingja.loadsir.core.LoadSir;
import com.dorbevia.lib.utils.AppUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.LanguageUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.callback.ErrorCallback;
import com.dorbevia.video.online.light.event.ClearNotificationEvent;
import com.dorbevia.video.online.light.utils.RefreshHeadUtils;

import org.greenrobot.eventbus.EventBus;

public class DorbeViaApp extends Application {


    public static Context context;
    public static SpUtils spUtils;
    /**
     * Starts false until the first onBecameForeground. CallService reads it when it forwards a
     * push notification.
     */
    public static boolean isAppForeground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
        // This must run before anything reads DorbeViaApp.spUtils. It assigns spUtils only when
        // IMUtil.isCurrentApp is true, so in any other process the field stays null.
        DorbeViaAppProxy.getInstance().onCreateInit(this);
        AppUtils.init(this);
        // The listener is a field initializer, so it is already assigned when onCreate runs and is
        // never null here.
        AppUtils.get().addListener(listener);

        RefreshHeadUtils.refreshHeaders();
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .commit();


    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LanguageUtils.setLocal(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Here the context returned by setLocal is ignored, unlike in attachBaseContext.
        LanguageUtils.setLocal(this);
    }

    AppUtils.Listener listener = new AppUtils.Listener() {
        @Override
        public void onBecameForeground() {
            EventBus.getDefault().post(new ClearNotificationEvent());
            L.i(DorbeViaApp.class, "当前状态true   ");
            isAppForeground = true;
        }

        @Override
        public void onBecameBackground() {
            L.i(DorbeViaApp.class, "当前状态false   ");
            isAppForeground = false;
        }
    };


}
