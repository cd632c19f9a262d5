/*
 * Checks the language picker against the app's restart path: tapping a language stores the choice
 * and starts the main screen in a fresh task, and that screen's configuration and strings use the
 * chosen locale. The Hindi test also relaunches the app to read the stored language tag. A third
 * test shows that choosing the system language while the default locale is Chinese resolves to
 * English with the device's country.
 */
package com.dorbevia.video.online.light.ui.language.activity;

import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static com.dorbevia.video.online.light.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorbevia.lib.utils.AndroidIdUtils;
import com.dorbevia.lib.utils.LanguageUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.main.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The app's language: the choice is kept, the main screen restarts showing its texts in it and the "lang" header follows. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAppLangActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void hindiRestartsTheMainScreenInHindiAndTheNextStartSendsIt() throws Exception {
        signIn(1, 25);
        // The expected Hindi locale pairs "hi" with the country code AndroidIdUtils reports, so it
        // matches whatever country the test environment gives.
        Locale hindi = new Locale("hi", AndroidIdUtils.getCountryCode(RuntimeEnvironment.getApplication()));
        ChangeAppLangActivity activity = Robolectric.buildActivity(ChangeAppLangActivity.class).setup().get();

        tap(activity.findViewById(R.id.tv_lang_india));
        // The Hindi row is stored as selection 2.
        assertEquals(2, SpUtils.getInstance(activity).getSelectLanguage());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Both flags must be set, so the task holding the picker is cleared instead of the main
        // screen stacking on top of it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // Building the main screen from the captured intent runs its setup, which is where the
        // saved language reaches the resources.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(hindi, main.getResources().getConfiguration().getLocales().get(0));
        assertEquals("सुझाए गए", text(main, R.id.recommend_tv));

        // launch starts the app again so the stored language tag, the value used for the "lang"
        // header, can be read back from SpUtils.
        AppTestSupport.launch();
        assertEquals(hindi.toLanguageTag(), SpUtils.getLang());
    }

    @Test
    public void chineseRestartsTheMainScreenInChinese() throws Exception {
        signIn(1, 25);
        ChangeAppLangActivity activity = Robolectric.buildActivity(ChangeAppLangActivity.class).setup().get();

        tap(activity.findViewById(R.id.tv_lang_china));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Chinese resolves to Locale.CHINA, with a fixed country rather than the device's country
        // as with Hindi.
        assertEquals(Locale.CHINA, main.getResources().getConfiguration().getLocales().get(0));
        assertEquals("推荐", text(main, R.id.recommend_tv));
    }

    @Test
    public void followingAChineseSystemShowsEnglish() {
        Activity activity = Robolectric.buildActivity(ChangeAppLangActivity.class).setup().get();
        // The default locale is changed after the picker is built but before the tap, so the
        // system choice reads a Chinese default, and the result is still English.
        Locale.setDefault(Locale.CHINA);
        tap(activity.findViewById(R.id.tv_lang_system));

        assertEquals(new Locale("en", AndroidIdUtils.getCountryCode(activity)), LanguageUtils.getSetLanguageLocale(activity));
    }
}
