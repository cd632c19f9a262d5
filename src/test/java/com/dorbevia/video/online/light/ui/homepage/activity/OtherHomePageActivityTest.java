/*
 * Opens another user's home page as a signed-in man of 25, after that user's record has been
 * shaped directly on the fake server: signature, languages, hobbies, gifts, photos, voice, VIP,
 * diamonds and ringing state. open() launches the page through jumpOtherHomePageActivity on a bare
 * activity and waits for the name to load, so each test prepares server data before calling it.
 * Tests then tap through calls, greetings, the more menu and the photo viewer, and check both the
 * screen and the server records. MediaPlayer is faked so that every sound lasts five seconds.
 */
package com.dorbevia.video.online.light.ui.homepage.activity;

import static com.dorbevia.video.online.light.AppTestSupport.allow;
import static com.dorbevia.video.online.light.AppTestSupport.await;
import static com.dorbevia.video.online.light.AppTestSupport.call;
import static com.dorbevia.video.online.light.AppTestSupport.signIn;
import static com.dorbevia.video.online.light.AppTestSupport.signUp;
import static com.dorbevia.video.online.light.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorbevia.backend.User;
import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.lib.BuildConfig;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.AppTestSupport;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.image.activity.VDShowBigImgActivity;
import com.dorbevia.video.online.light.ui.message.activity.MessageChatActivity;
import com.dorbevia.video.online.light.ui.report.Activity.ReportActivity;
import com.dorbevia.video.online.light.utils.PlayVoiceUtils;
import com.dorbevia.video.online.light.view.progressbar.VoiceProgressBar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torletor.mall.pay.activity.PayDialogActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Another user's page, as the signed-in user (a man, 25) sees it. */
@RunWith(RobolectricTestRunner.class)
public class OtherHomePageActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();
    private JsonObject me;
    private JsonObject other;
    private User meOnServer;
    private User otherOnServer;

    @Before
    public void setUp() throws Exception {
        me = signIn(1, 25);
        other = signUp(0, 22);
        // Keeps the live server records, so a test can change them before open() and read what the
        // page did to them afterwards.
        meOnServer = app.server.user(me.get("id").getAsLong());
        otherOnServer = app.server.user(other.get("id").getAsLong());
        // The device plays any sound file: five seconds long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    private OtherHomePageActivity open() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OtherHomePageActivity.jumpOtherHomePageActivity(from, other.get("id").getAsLong());
        OtherHomePageActivity page = Robolectric.buildActivity(OtherHomePageActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // A non-empty user name is used as the signal that the profile reply has been applied to
        // the page.
        await(() -> text(page, R.id.tv_user_name).length() > 0);
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void vip(User user) {
        // Sets both the server-side VIP end, one day (86,400,000 ms) ahead, and the device flag
        // kept by SpUtils.
        user.vipEnd = System.currentTimeMillis() + 86_400_000L;
        SpUtils.setVipStatus(true);
    }

    /** The other user records a voice signature through the upload endpoints, as the app does. */
    private void otherRecordsAVoice(int seconds) throws Exception {
        // Uploads three bytes named sign.amr as a multipart form to uploadMedia/4, with the other
        // user's uid and token in the query. It reads the stored filePath from the reply's data
        // object, then registers that path with the storage endpoint as type 4 with the given
        // length in seconds.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("filePath", "sign.amr", RequestBody.create(null, new byte[]{1, 2, 3})).build();
        String query = "?uid=" + other.get("id").getAsLong() + "&token=" + other.get("accessToken").getAsString();
        String reply = new OkHttpClient().newCall(new Request.Builder()
                .url(BuildConfig.HOST + "api/storage/uploadMedia/4" + query).post(body).build()).execute().body().string();
        String path = new Gson().fromJson(reply, JsonObject.class).getAsJsonObject("data").get("filePath").getAsString();
        call("/api/storage", other, "{\"filePath\":\"" + path + "\",\"time\":" + seconds + ",\"type\":4}");
    }

    private void otherHasPhotos(String... contents) {
        for (int i = 0; i < contents.length; i++) {
            // Photo i gets image p{i}.jpg under the {host} placeholder, the given caption, and a
            // creation day of i + 1, so sorting by date matches the order of the arguments.
            otherOnServer.photos.add(Map.of("images", "{host}media/p" + i + ".jpg", "content", contents[i], "createTime", "2024-05-0" + (i + 1) + " 10:00"));
        }
    }

    @Test
    public void theProfileShowsWhatTheOtherUserKeeps() throws Exception {
        // Expected: hobbies "1" and "4" give two interest rows, and "en","zh" show as
        // "English,Chinese". The unset city reads "Not filled in", and two photos fill two of the
        // four slots. The five-second voice shows "5", and the single gifts map entry gives one
        // gift row.
        vip(meOnServer);
        otherOnServer.sign = "Hello from Jakarta";
        otherOnServer.langs = List.of("en", "zh");
        otherOnServer.hobbies = List.of("1", "4");
        otherOnServer.gifts.put(2, 3);
        otherHasPhotos("beach", "park");
        otherRecordsAVoice(5);

        OtherHomePageActivity page = open();
        assertEquals(other.get("nickname").getAsString(), text(page, R.id.tv_user_name));
        assertEquals(other.get("id").getAsString(), text(page, R.id.tv_user_id));
        assertEquals("Hello from Jakarta", text(page, R.id.tv_user_sign));
        assertEquals("Not filled in", text(page, R.id.tv_user_city));
        assertEquals("English,Chinese", text(page, R.id.tv_user_languages));
        assertEquals(2, ((RecyclerView) page.findViewById(R.id.interest_recycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.tv_user_none_interests).getVisibility());
        int[] photos = {R.id.iv_user_photo1, R.id.iv_user_photo2, R.id.iv_user_photo3, R.id.iv_user_photo4};
        int[] shown = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < photos.length; i++) assertEquals(shown[i], page.findViewById(photos[i]).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_user_voice).getVisibility());
        assertEquals("5", text(page, R.id.tv_user_voice_time));
        await(() -> page.findViewById(R.id.recycler_view_gift).getVisibility() == View.VISIBLE);
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.recycler_view_gift)).getAdapter().getItemCount());
        // Opening the page records me among the other user's visitors on the server.
        assertTrue(otherOnServer.visitors.containsKey(meOnServer.id));
    }

    @Test
    public void theVoiceSignatureIsDownloadedOnceIntoTheVoiceCacheThatChatVoicesShare() throws Exception {
        otherRecordsAVoice(5);
        OtherHomePageActivity page = open();

        tap(page.findViewById(R.id.iv_user_voice));
        // Playback starts only after allow(page) follows the tap. Six seconds of looper time then
        // outlast the five-second fake clip, and the time label still reads "5".
        allow(page);
        await(PlayVoiceUtils::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("5", text(page, R.id.tv_user_voice_time));

        // Exactly one file lands in the voice download folder. Both the page and a
        // VoiceProgressBar resolve the same URL and name to that same path, so the chat voice
        // component finds the signature already cached.
        File[] cached = FileUtils.getVoiceDownload().listFiles();
        assertEquals(1, cached.length);
        // The server stores the path with a {host} placeholder; replacing it with BuildConfig.HOST
        // gives the URL the client downloads from.
        String url = otherOnServer.voiceSign.get("filePath").toString().replace("{host}", BuildConfig.HOST);
        assertEquals(cached[0].getPath(), page.downloadFile(url, cached[0].getName()));
        assertEquals(cached[0].getPath(), new VoiceProgressBar(page).downloadFile(url, cached[0].getName()));
    }

    @Test
    public void aCallNeedsVipAndTheVipSheetLeadsToPayment() throws Exception {
        OtherHomePageActivity page = open();
        // Without VIP, the video call button opens the VIP sheet instead of placing a call.
        tap(page.findViewById(R.id.btn_user_call_video));

        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView products = sheet.findViewById(R.id.recycler);
        await(() -> products.getAdapter().getItemCount() > 0);
        // The sheet's list is measured and laid out by hand at 600 by 1200, so that the first
        // product's view holder exists before it is tapped.
        products.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 600, 1200);
        tap(products.findViewHolderForAdapterPosition(0).itemView);
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(PayDialogActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("type", 0));
        // Choosing a product only leads to payment: no call reached the server.
        assertTrue(meOnServer.calls.isEmpty());
    }

    @Test
    public void aVipCallGoesThroughTheServerABusyLineSaysSoAndLowBalanceOpensTheDiamondSheet() throws Exception {
        vip(meOnServer);
        meOnServer.diamonds = 100;
        OtherHomePageActivity page = open();

        // As a VIP with 100 diamonds, the voice call goes through. The call dialog shows
        // voice_call, the server logs a call of type "2", and the other user is marked as ringing
        // until a time in the future.
        tap(page.findViewById(R.id.btn_user_call_voice));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title_tv) != null);
        assertEquals(page.getString(R.string.voice_call), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_tv)).getText().toString());
        assertEquals("2", meOnServer.calls.get(0).get("type"));
        assertTrue(otherOnServer.ringingUntil > System.currentTimeMillis());

        // A video call while the other user is still ringing gives the toast "The line is busy".
        // Taking the toast count first lets the wait detect this new toast rather than an older
        // one.
        int toasts = ShadowToast.shownToastCount();
        tap(page.findViewById(R.id.btn_user_call_video));
        await(() -> ShadowToast.shownToastCount() > toasts);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The line is busy", ShadowToast.getTextOfLatestToast());

        // With ringing cleared and no diamonds, the next video call opens a sheet whose
        // tv_bottom_desc is hidden. ShadowDialog.reset makes the wait see only this new dialog.
        // The call count stays at 1, so neither the busy attempt nor the low-balance attempt was
        // logged.
        otherOnServer.ringingUntil = 0;
        meOnServer.diamonds = 0;
        ShadowDialog.reset();
        tap(page.findViewById(R.id.btn_user_call_video));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_desc) != null);
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_desc).getVisibility());
        assertEquals(1, meOnServer.calls.size());
    }

    @Test
    public void aManWithoutVipIsGreyedOutAfterSayingHi() throws Exception {
        OtherHomePageActivity page = open();
        // For a man without VIP, saying hi is recorded on the server and the label turns gray_dc;
        // a second tap starts no activity.
        tap(page.findViewById(R.id.btn_user_say_hi));
        await(() -> meOnServer.greeted.contains(otherOnServer.id));
        await(() -> ((TextView) page.findViewById(R.id.tv_user_say_hi)).getCurrentTextColor() == page.getResources().getColor(R.color.gray_dc));

        tap(page.findViewById(R.id.btn_user_say_hi));
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aWomanSaysHiAndTheNextTapOpensTheChat() throws Exception {
        // Signs in again as a woman of 24 and refreshes meOnServer before open(). Her hi shows
        // iv_user_say_hi, and the second tap opens the chat carrying the other user's Contact.
        me = signIn(0, 24);
        meOnServer = app.server.user(me.get("id").getAsLong());
        OtherHomePageActivity page = open();
        tap(page.findViewById(R.id.btn_user_say_hi));
        await(() -> page.findViewById(R.id.iv_user_say_hi).getVisibility() == View.VISIBLE);
        assertTrue(meOnServer.greeted.contains(otherOnServer.id));

        tap(page.findViewById(R.id.btn_user_say_hi));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(otherOnServer.id, ((Contact) chat.getSerializableExtra("data")).getOtherId());
    }

    private static View popupButton(OtherHomePageActivity page, int id) {
        // Each call taps the more button again and checks that the newest popup is showing, so
        // every menu action below works on a freshly opened popup.
        tap(page.findViewById(R.id.iv_user_more));
        PopupWindow popup = shadowOf(page.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void theMoreMenuReportsBlocksAfterConfirmingAndCloses() throws Exception {
        OtherHomePageActivity page = open();

        // Report passes the other user's id as "id". Blocking closes the popup and asks for
        // confirmation; its right button adds the id to my server block list and toasts "success".
        // right_btn only closes the popup, and the back button finishes the page.
        tap(popupButton(page, R.id.report_btn));
        Intent report = shadowOf(page).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(otherOnServer.id, report.getLongExtra("id", 0));

        tap(popupButton(page, R.id.shield_btn));
        assertTrue(!shadowOf(page.getApplication()).getLatestPopupWindow().isShowing());
        View yes = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn);
        tap(yes);
        await(() -> meOnServer.blocks.contains(otherOnServer.id));
        await(() -> "success".equals(ShadowToast.getTextOfLatestToast()));

        tap(popupButton(page, R.id.right_btn));
        assertTrue(!shadowOf(page.getApplication()).getLatestPopupWindow().isShowing());
        tap(page.findViewById(R.id.iv_user_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPhotoOpensTheViewerThereWhichPagesThroughThemAll() throws Exception {
        otherHasPhotos("beach", "park", "city");
        OtherHomePageActivity page = open();
        // Tapping the second photo opens the viewer at page 2 of 3, captioned "park".
        tap(page.findViewById(R.id.iv_user_photo2));

        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(VDShowBigImgActivity.class.getName(), intent.getComponent().getClassName());
        VDShowBigImgActivity viewer = Robolectric.buildActivity(VDShowBigImgActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/3 park", label(viewer));
        List<String> pages = new ArrayList<>();
        // The pager's fragments come in whatever order the manager holds them, so their "date
        // caption" strings are sorted before comparing. This proves every photo has a page with
        // its matching date and caption, whatever the load order.
        for (androidx.fragment.app.Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            pages.add(text(f.getView(), R.id.show_big_img_date_tv) + " " + text(f.getView(), R.id.show_big_img_content_tv));
        }
        pages.sort(null);
        assertEquals("[2024-05-01 beach, 2024-05-02 park, 2024-05-03 city]", pages.toString());

        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // A 10-pixel drag is too short to turn the page, while three quarters of the width moves
        // to page 3. There the say-hi button is visible, and tapping it greets the other user on
        // the server.
        swipe(pager, -10);
        assertEquals("2/3 park", label(viewer));
        swipe(pager, -pager.getWidth() * 3 / 4);
        assertEquals("3/3 city", label(viewer));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.show_big_img_say_hi_btn).getVisibility());
        tap(viewer.findViewById(R.id.show_big_img_say_hi_btn));
        await(() -> meOnServer.greeted.contains(otherOnServer.id));
        tap(viewer.findViewById(R.id.return_btn));
        assertTrue(viewer.isFinishing());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String label(Activity viewer) {
        // Joins three TextViews into "page/total caption", for example "2/3 park".
        return text(viewer, R.id.show_big_img_page_tv) + "/" + text(viewer, R.id.show_big_img_all_page_tv) + " " + text(viewer, R.id.big_img_content_tv);
    }

    /** A finger drawn across the pager by dx pixels, then lifted; the page settles. */
    private static void swipe(ViewPager pager, int dx) {
        // A fake drag must go begin, move, end in that order. One second of looper time lets the
        // settling scroll run, computeScroll is then called by hand to apply the scroller's
        // position, and a final idle runs whatever that posts.
        pager.beginFakeDrag();
        pager.fakeDragBy(dx);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
