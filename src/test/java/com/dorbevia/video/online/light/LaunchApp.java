/*
 * Launches the app's launcher activity as a device would and saves a screenshot of the first
 * screen. It then grants the permission that screen asked for and saves a second screenshot. The
 * AppTestSupport rule brings up the server and resets state around the run. Native graphics mode
 * and a fixed 360x640 dp xhdpi screen give really rendered pixels at a known size.
 */
package com.dorbevia.video.online.light;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host: with the backend stand-in up, Android starts DorbeViaApp and the
 * launcher, a person allows what the first prompts ask, and each screen reached is written to
 * target/screenshots/. Not a *Test, so plain `mvn test` leaves it out; run it with
 *   mvn test -Dtest=LaunchApp -Dbackend.host=http://127.0.0.1:18765/
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    @Test
    public void launch() throws Exception {
        Activity activity = AppTestSupport.launch();
        System.out.println("launched " + activity.getClass().getName() + " -> "
                + Screenshots.save(activity, "1-splash").getAbsolutePath());
        // Grants whatever the first screen asked for last, if anything, before the second capture.
        AppTestSupport.allow(activity);
        System.out.println("storage allowed -> " + Screenshots.save(activity, "2-login").getAbsolutePath());
    }

    /** Same thing as a plain main(): java -cp <test class path> ...LaunchApp */
    public static void main(String[] args) {
        // Exits with 0 only when every test passed, so a script can tell a failed run by its exit
        // code.
        System.exit(JUnitCore.runClasses(LaunchApp.class).wasSuccessful() ? 0 : 1);
    }
}
