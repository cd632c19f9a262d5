/*
 * Tests the launcher screen: the first start for a new user, automatic sign-in of a remembered
 * account, a refused password, quick login, Google and Facebook sign-in, the agreement links and
 * double-back exit. start() launches the splash and grants storage at its prompt, after which the
 * screen either shows its login buttons or moves on to a screen read through started().
 * Third-party sign-ins are simulated by feeding back the result each provider's activity would
 * return. Facebook's profile request is answered by a process-wide URL handler installed once.
 * After a successful sign-in, the user file is read back as JSON to check what was remembered.
 */
package com.dorbevia.video.online.light.ui.splash.acitivity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;

import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.app.DorbeViaApp;
import com.dorbevia.video.online.light.app.DorbeViaAppProxy;
import com.dorbevia.video.online.light.ui.main.activity.MainActivity;
import com.dorbevia.video.online.light.ui.register.activity.RegisterActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.torletor.mall.pay.web.WebActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    /** The launcher, with storage allowed at its prompt. */
    private static Activity start() throws Exception {
        Activity splash = AppTestSupport.launch();
        AppTestSupport.allow(splash);
        return splash;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The register screen opened for a new third-party account, with its data. */
    private static void registers(Intent register, int type, String id, String name) {
        assertEquals(RegisterActivity.class.getName(), screen(register));
        assertEquals(type, register.getIntExtra("type", 0));
        assertEquals(id, register.getStringExtra("id"));
        assertEquals(name, register.getStringExtra("nick_name"));
        // The icon URL is built from the account id, as in the photo URL given by googleSignIn and
        // the Facebook picture; for "fb-7" it ends in "fb-7.png".
        assertEquals("http://127.0.0.1/" + id + ".png", register.getStringExtra("icon"));
    }

    private static JSONObject userFile() throws Exception {
        return new JSONObject(FileUtils.readUserFileJson());
    }

    @Test
    public void theAppStartsToTheLoginButtonsForANewUser() throws Exception {
        Activity splash = AppTestSupport.launch();
        assertTrue(splash instanceof SplashActivity);
        // The app tracks the top activity and the foreground flag as soon as the launcher starts.
        assertSame(splash, DorbeViaAppProxy.getInstance().getActivityTopOfTask());
        assertTrue(DorbeViaApp.isAppForeground);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash).getVisibility());
        // Until the prompt is answered, only the splash image shows and the login buttons stay
        // hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.ll_login).getVisibility());

        AppTestSupport.allow(splash);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_login).getVisibility());
        SpUtils prefs = SpUtils.getInstance(splash);
        assertEquals(140000, prefs.get("appId", 0));
        assertEquals("1.0.6", prefs.get("version", ""));
        assertFalse(((String) prefs.get("deviceId", "")).isEmpty());
        assertEquals(true, prefs.get("activate", false));
        // The activation event reaches the server asynchronously, so it is awaited, while the
        // prefs flag is already set.
        await(() -> app.server.events().stream().anyMatch(e -> "activate".equals(e.get("event"))));
    }

    @Test
    public void aReturningUserIsSignedInStraightToTheMainScreenAndRemembered() throws Exception {
        JsonObject me = signIn(1, 25);
        long id = me.get("id").getAsLong();
        Activity splash = start();

        assertEquals(MainActivity.class.getName(), screen(started(splash)));
        assertTrue(splash.isFinishing());
        // The stored token must equal the one the test server holds for this user, which shows it
        // came from the automatic sign-in.
        assertEquals(app.server.user(id).token, SpUtils.getToken());
        assertEquals(String.valueOf(id), userFile().getString("userId"));
        // The user file remembers the account's initial password under "pwd" and its id under
        // "userId".
        assertEquals(me.get("initPwd").getAsString(), userFile().getString("pwd"));
    }

    @Test
    public void aPasswordTheServerRefusesShowsTheErrorAndTheLoginButtons() throws Exception {
        signIn(1, 25);
        // Overwriting the stored password with a wrong one makes the automatic sign-in fail at the
        // server.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).put("psw", "wrong1");
        Activity splash = start();

        await(() -> splash.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
        assertEquals("Wrong ID or password", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        // A refused sign-in writes no user file, so quick login has nothing to restore.
        assertFalse(FileUtils.isUserFileExist());
    }

    @Test
    public void quickLoginSignsInTheRememberedAccountElseOpensRegistration() throws Exception {
        Activity splash = start();
        splash.findViewById(R.id.rel_login_quick).performClick();
        Intent register = started(splash);
        assertEquals(RegisterActivity.class.getName(), screen(register));
        // With nothing remembered, quick login opens registration with data 1002.
        assertEquals(1002, register.getIntExtra("data", 0));

        JsonObject stored = signUp(0, 30);
        // Writes the remembered account with its id, initial password and type 0; the second tap
        // then signs that account in.
        FileUtils.writeUserFile(stored.get("id").getAsString(), stored.get("initPwd").getAsString(), 0);
        splash.findViewById(R.id.rel_login_quick).performClick();
        assertEquals(MainActivity.class.getName(), screen(started(splash)));
        assertEquals(stored.get("id").getAsLong(), SpUtils.getUid());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aNewGoogleAccountGoesToRegistrationAndAKnownOneIsSignedIn() throws Exception {
        // The known account is created directly through the third-party sign-in endpoint, so
        // "g-known" already has a user while "g-new" has none.
        JsonObject known = call("/api/vddk/consumer/third/signin", null, "{\"openId\":\"g-known\",\"nickName\":\"Bo\"}");
        Activity splash = start();

        googleSignIn(splash, "g-new", "Ann");
        // Google sign-ins reach registration with type 2.
        registers(started(splash), 2, "g-new", "Ann");

        googleSignIn(splash, "g-known", "Bo");
        assertEquals(MainActivity.class.getName(), screen(started(splash)));
        assertEquals(known.get("id").getAsLong(), SpUtils.getUid());
        // The user file records type 2, and google_userId holds the app's user id, not the Google
        // id.
        assertEquals(2, userFile().getInt("type"));
        assertEquals(known.get("id").getAsString(), userFile().getString("google_userId"));
    }

    /** Taps Google and hands back, as the sign-in activity would, the account the person chose. */
    private static void googleSignIn(Activity splash, String id, String name) throws Exception {
        splash.findViewById(R.id.rel_login_google).performClick();
        Intent signIn = started(splash);
        // The account as Google's sign-in returns it (the library's fromJson, under its shipped name).
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"id\":\"" + id + "\",\"displayName\":\"" + name
                + "\",\"photoUrl\":\"http://127.0.0.1/" + id + ".png\",\"expirationTime\":\"" + Long.MAX_VALUE / 2000
                + "\",\"grantedScopes\":[],\"obfuscatedIdentifier\":\"" + id + "\"}");
        // The account goes back under the "googleSignInAccount" extra, the key from which the
        // sign-in result is read.
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
    }

    @Test
    public void aNewFacebookAccountGoesToRegistrationWithItsProfile() throws Exception {
        answerFacebookGraph("{\"id\":\"fb-7\",\"name\":\"Cy\",\"picture\":{\"data\":{\"url\":\"http://127.0.0.1/fb-7.png\"}}}");
        Activity splash = start();

        splash.findViewById(R.id.rel_login_facebook).performClick();
        Intent login = started(splash);
        // What Facebook's login activity returns: a token for the account, on the request it was given
        // (the library's LoginClient is not public).
        Parcelable request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token names the same user id as the Graph answer and grants only public_profile.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-7",
                Collections.singleton("public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // The result factory is looked up by the request's runtime class and made accessible
        // because it is not public; it is invoked as a static method, so the target is null.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        shadowOf(splash).receiveResult(login, Activity.RESULT_OK, new Intent()
                .putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token)));

        // Facebook sign-ins reach registration with type 1, with the name and picture taken from
        // the Graph answer.
        registers(started(splash), 1, "fb-7", "Cy");
    }

    /**
     * Read on every connection, so a later call can change the answer without installing the
     * handler again.
     */
    private static String facebookMe;
    /**
     * URL.setURLStreamHandlerFactory may be called only once per JVM and throws an Error on a
     * second call; this flag stops later tests in the same process from trying again.
     */
    private static boolean graphAnswered;

    /**
     * The host's network, where Facebook's Graph API answers "me" for the signed-in account with the
     * given profile; every other https address goes on as before (here: unreachable).
     */
    private static void answerFacebookGraph(String me) throws IOException {
        facebookMe = me;
        if (graphAnswered) return;
        URL ordinary = new URL("https://graph.facebook.com/"); // made first: keeps the JDK's own https handler
        // Returning null for any protocol other than https lets the JDK choose its default
        // handler.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // Other hosts are parsed again against ordinary, whose handler is reused for the
                // same protocol, so they reach the JDK's handler instead of looping back into this
                // factory.
                if (!url.getHost().equals("graph.facebook.com")) return new URL(ordinary, url.toExternalForm()).openConnection();
                // Any other Graph path fails as an unknown host, as it would with no network.
                if (!url.getPath().endsWith("/me")) throw new UnknownHostException(url.getHost());
                // A minimal connection: connect does nothing, the status is always 200, and the
                // body is the current facebookMe in UTF-8.
                return new HttpURLConnection(url) {
                    @Override public void connect() {}
                    @Override public void disconnect() {}
                    @Override public boolean usingProxy() { return false; }
                    @Override public int getResponseCode() { return HTTP_OK; }
                    @Override public InputStream getInputStream() {
                        return new ByteArrayInputStream(facebookMe.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
        });
        graphAnswered = true;
    }

    @Test
    public void theAgreementLinksOpenTheirWebPages() throws Exception {
        Activity splash = start();
        int[] links = {R.id.agreement_tv, R.id.agreement_tv_private};
        String[] titles = {"User Agreement", splash.getString(R.string.privacy_agreement)};
        for (int i = 0; i < links.length; i++) {
            splash.findViewById(links[i]).performClick();
            Intent web = started(splash);
            assertEquals(WebActivity.class.getName(), screen(web));
            assertEquals(titles[i], web.getStringExtra("title"));
            // Both links open the same page address and differ only in title.
            assertEquals("https://api.service.example/static/regist_protocol.html", web.getStringExtra("url"));
        }
    }

    @Test
    public void backExitsOnlyWhenPressedTwice() throws Exception {
        Activity splash = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the exit hint, and the second one, sent straight after,
        // finishes the screen.
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(splash.getString(R.string.exit_procedure_again), ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(splash.isFinishing());
    }
}
