/*
 * Tests the screen for reporting another user, run under Robolectric. The setup signs in one
 * account, creates a second, and asks the report screen to launch for the second account's id from
 * a plain host activity. It then builds the screen from the intent that host started and waits
 * until the reason list has loaded from the server. Helpers reach into the list's view holders to
 * tap a row and to read which drawable its status icon was built from. One test checks toggling
 * and that the server keeps the sender, target and chosen labels; the other checks that sending
 * with nothing chosen leaves the screen open.
 */
package com.dorbevia.video.online.light.ui.report.Activity;

import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Reporting another user: reasons from the server, at least one chosen, the server keeps the report. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private JsonObject me;
    private JsonObject other;
    private ReportActivity report;

    @Before
    public void setUp() throws Exception {
        me = signIn(1, 25);
        other = signUp(0, 22);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ReportActivity.launch(page, other.get("id").getAsLong());
        // The intent is taken from the host's shadow rather than built here, so the test also
        // covers the extras that launch puts on it.
        report = Robolectric.buildActivity(ReportActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // Reasons arrive from the server asynchronously; without this wait,
        // findViewHolderForAdapterPosition in the helpers could return null and the taps would
        // throw.
        await(() -> reasons().getAdapter().getItemCount() > 0);
    }

    private RecyclerView reasons() {
        return report.findViewById(R.id.recycler_report);
    }

    private void toggle(int position) {
        // Works only on rows already laid out, since findViewHolderForAdapterPosition returns null
        // for others; the five reasons here fit on screen.
        tap(reasons().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.frame_layout));
    }

    private int icon(int position) {
        ImageView icon = reasons().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_status);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theChosenReasonsReachTheServer() throws Exception {
        assertEquals(5, reasons().getAdapter().getItemCount());
        toggle(0);
        // Row 3 is tapped twice, so it goes on and then off again; only row 0 stays chosen, which
        // is why the kept labels hold a single entry.
        toggle(3);
        toggle(3);
        assertEquals(R.drawable.icon_select_graident, icon(0));
        assertEquals(R.drawable.icon_select_gray, icon(3));

        tap(report.findViewById(R.id.btn_report));
        // Sending goes over the network first, so finishing is awaited rather than checked at
        // once.
        await(report::isFinishing);
        assertEquals("Report sent. Thank you.", ShadowToast.getTextOfLatestToast());
        Map<String, Object> kept = app.server.reports().get(0);
        assertEquals(me.get("id").getAsLong(), kept.get("from"));
        assertEquals(other.get("id").getAsLong(), kept.get("reportUserId"));
        assertEquals("[\"Spam\"]", kept.get("labels").toString());
    }

    @Test
    public void noReasonShowsTheHintAndSendsNothing() throws Exception {
        tap(report.findViewById(R.id.btn_report));
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
    }
}
