/*
 * Tests FollowActivity's three list types against the fake server: following, followers and
 * visitors. setUp signs me in and creates one other user. Follow and visit records are made
 * through server calls before open() launches the screen, with the type passed through
 * FollowActivity.launch. open() returns once the list has rows or the empty label is showing, and
 * row() idles the main looper before each lookup. The follow button's state is read from the
 * drawable resource id behind iv_follow_status.
 */
package com.dorbevia.video.online.light.ui.follow.activity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MeFragment's three rows open one list by type: whom the user follows, followers, visitors; a row opens the person's page. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private JsonObject me;
    private JsonObject other;

    @Before
    public void setUp() throws Exception {
        me = signIn(1, 25);
        other = signUp(0, 22);
    }

    private static FollowActivity open(int type) throws InterruptedException {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        // launch is called on a bare activity so that the intent it builds, type extra included,
        // can be captured and reused to build the real screen.
        FollowActivity.launch(me, type);
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class,
                shadowOf(me).getNextStartedActivity()).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.follow_recycler);
        TextView empty = activity.findViewById(R.id.tv_follow_empty);
        // The screen counts as ready when either rows have loaded or the empty label is shown, so
        // a list that should be empty, like Following here, does not stall the wait.
        await(() -> recycler.getAdapter().getItemCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static View row(FollowActivity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.follow_recycler);
        shadowOf(Looper.getMainLooper()).idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int statusIcon(View row) {
        // Reads through the Robolectric shadow which resource the status ImageView's drawable was
        // created from, so icons are compared by resource id rather than by pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_follow_status)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTypeListsItsOwnPeople() throws Exception {
        long meId = me.get("id").getAsLong();
        JsonObject visitor = signUp(0, 30);
        // The other user follows me through the focus endpoint, with my id as followUserId and
        // type 1. The visitor fetches my profile, and the test expects that fetch to show up in my
        // visitors list.
        call("/api/vddk/consumer/focus/" + other.get("id").getAsLong(), other, "{\"followUserId\":" + meId + ",\"type\":1}");
        call("/api/vddk/consumer/profile/" + meId, visitor, null);

        FollowActivity following = open(FollowActivity.TYPE_FOLLOWING);
        assertEquals(View.VISIBLE, following.findViewById(R.id.tv_follow_empty).getVisibility());
        assertEquals("Following", ((TextView) following.findViewById(R.id.tv_follow_title)).getText().toString());

        JsonObject[] expected = {other, visitor};
        int[] types = {FollowActivity.TYPE_FOLLOWERS, FollowActivity.TYPE_VISITORS};
        for (int i = 0; i < types.length; i++) {
            FollowActivity list = open(types[i]);
            assertEquals(1, ((RecyclerView) list.findViewById(R.id.follow_recycler)).getAdapter().getItemCount());
            View row = row(list, 0);
            assertEquals(expected[i].get("nickname").getAsString(), ((TextView) row.findViewById(R.id.tv_follow_name)).getText().toString());
            assertEquals(R.drawable.icon_follow_un, statusIcon(row));
            row.findViewById(R.id.iv_follow_avatar).performClick();
            Intent page = shadowOf(list).getNextStartedActivity();
            assertEquals(OtherHomePageActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(expected[i].get("id").getAsLong(), page.getLongExtra("otherId", 0));
        }
    }

    @Test
    public void theRowButtonFollowsBackAndUnfollowsAfterConfirming() throws Exception {
        long meId = me.get("id").getAsLong();
        long otherId = other.get("id").getAsLong();
        call("/api/vddk/consumer/focus/" + otherId, other, "{\"followUserId\":" + meId + ",\"type\":1}");
        FollowActivity followers = open(FollowActivity.TYPE_FOLLOWERS);

        // Tapping the status icon on a follower follows back: the other id appears in my server
        // follows set and the row switches to icon_follow_mutual.
        row(followers, 0).findViewById(R.id.iv_follow_status).performClick();
        await(() -> app.server.user(meId).follows.contains(otherId));
        await(() -> statusIcon(row(followers, 0)) == R.drawable.icon_follow_mutual);

        // A second tap on a mutual follow opens a confirmation with un_follow_text. Its right
        // button closes the dialog and unfollows, which removes the id on the server and returns
        // the icon to icon_follow_un.
        row(followers, 0).findViewById(R.id.iv_follow_status).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(followers.getString(R.string.un_follow_text), text(confirm.getWindow().getDecorView(), R.id.dialog_content_tv));
        confirm.findViewById(R.id.dialog_right_btn).performClick();
        assertFalse(confirm.isShowing());
        await(() -> !app.server.user(meId).follows.contains(otherId));
        await(() -> statusIcon(row(followers, 0)) == R.drawable.icon_follow_un);
    }
}
