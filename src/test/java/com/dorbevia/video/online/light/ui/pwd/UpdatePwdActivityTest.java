/*
 * Checks the change-password screen against the server held by the AppTestSupport rule. Before
 * each test a user is signed in and written to the user file, then the activity is built and its
 * two CommonEditText fields are looked up once. Tests type into the fields and watch the submit
 * button's two views, the toast, the stored password and what the server then accepts. signInWith
 * posts straight to the sign-in endpoint, so the server's view of the password is checked apart
 * from the app.
 */
package com.dorbevia.video.online.light.ui.pwd;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.view.CommonEditText;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password: two fields, the button's state, the checks and the change on the server. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private JsonObject me;
    private UpdatePwdActivity activity;
    private CommonEditText pwd;
    private CommonEditText confirm;

    @Before
    public void setUp() throws Exception {
        me = signIn(1, 25);
        // Written before the activity is built, so the file already holds the signed-in id and the
        // starting password when the screen starts.
        FileUtils.writeUserFile(me.get("id").getAsString(), me.get("initPwd").getAsString(), 0);
        activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        pwd = activity.findViewById(R.id.edit_pwd);
        confirm = activity.findViewById(R.id.edit_pwd_confirm);
    }

    /**
     * Returns the sign-in reply, or null when the server refuses it, which the assertNull in the
     * next test relies on. The password goes into the JSON as is, so it must hold no quote or
     * backslash.
     */
    private JsonObject signInWith(String password) throws Exception {
        return call("/api/vddk/consumer/signin", null, "{\"id\":" + me.get("id").getAsLong() + ",\"pwd\":\"" + password + "\"}");
    }

    @Test
    public void aFieldLeftDrawsItsUnderlineInItsUnfocusedColour() {
        pwd.getMy_edit().requestFocus();
        // Moving focus to the second field takes it from the first, which then falls back to its
        // unfocused underline: 0xFFDCDCDC when no colour attribute is set.
        confirm.getMy_edit().requestFocus();
        assertEquals(0xFFDCDCDC, ((ColorDrawable) pwd.findViewById(R.id.my_line).getBackground()).getColor());
        CommonEditText red = new CommonEditText(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.my_edit_unclick_line_color, "#FF0000").build());
        // This field is built on its own and never added to a layout, so its focus listener is
        // called by hand with false instead of moving focus.
        red.getMy_edit().getOnFocusChangeListener().onFocusChange(red.getMy_edit(), false);
        assertEquals(0xFFFF0000, ((ColorDrawable) red.findViewById(R.id.my_line).getBackground()).getColor());
    }

    @Test
    public void theNewPasswordIsTheOneTheNextSignInNeeds() throws Exception {
        String old = me.get("initPwd").getAsString();
        pwd.setText("secret7");
        confirm.setText("secret7");
        // "secret7" has seven characters, inside the six to twelve that both fields need, so the
        // pressable button shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pwd_press).getVisibility());

        tap(activity.findViewById(R.id.btn_pwd_press));
        // The tap first asks for a permission, and the change goes on only once it is granted.
        await(() -> shadowOf(activity).getLastRequestedPermission() != null);
        AppTestSupport.allow(activity);
        await(activity::isFinishing);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals("secret7", SpUtils.getInstance(activity).get("psw", ""));
        // After success the new password is stored in both places checked here: the preference
        // "psw" and the user file, next to the id.
        assertArrayEquals(new String[]{me.get("id").getAsString(), "secret7"}, FileUtils.readUserFile());
        assertNotNull(signInWith("secret7"));
        // The server now takes the new password and refuses the old one.
        assertNull(signInWith(old));
    }

    @Test
    public void theButtonWaitsForSixToTwelveCharactersInBothMismatchesAreRefusedAndTheEyeShowsThem() throws Exception {
        View press = activity.findViewById(R.id.btn_pwd_press);
        pwd.setText("abcdef");
        confirm.setText("abcde");
        // Six characters in the first field but five in the second is not enough, so the inactive
        // button shows instead.
        assertEquals(View.GONE, press.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pwd_normal).getVisibility());
        // Thirteen characters is one past the limit of twelve, so the button stays hidden.
        confirm.setText("abcdefghijklm");
        assertEquals(View.GONE, press.getVisibility());

        // Both fields now hold six characters but differ in the last one; the length check lets
        // them through and the tap refuses them.
        confirm.setText("abcdeg");
        assertEquals(View.VISIBLE, press.getVisibility());
        tap(press);
        assertEquals(activity.getString(R.string.two_password_atypism), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The refusal happens before any change reaches the server, which keeps the starting
        // password.
        assertEquals(me.get("initPwd").getAsString(), app.server.user(me.get("id").getAsLong()).pwd);

        ImageView eye = pwd.findViewById(R.id.my_del_btn);
        // Each tap on the eye flips between showing and hiding the text and swaps the icon to
        // match.
        tap(eye);
        assertEquals(HideReturnsTransformationMethod.getInstance(), pwd.getMy_edit().getTransformationMethod());
        assertEquals(R.drawable.icon_pwd_show, shadowOf(eye.getDrawable()).getCreatedFromResId());
        tap(eye);
        assertEquals(PasswordTransformationMethod.getInstance(), pwd.getMy_edit().getTransformationMethod());
        assertEquals(R.drawable.icon_pwd_hide, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }
}
