/*
 * Runs PickerActivity over a local media store provider and reads back what it returns under
 * "select_result". The provider answers every query with the paths in its static pictures array,
 * one DATA column per row. Tests open the picker with the intent a caller would send and tap grid
 * rows after forcing a layout. They then press done and read the result after a round trip through
 * a Parcel, so only what survives parcelling is checked. Chat callers get a ResultImgEntity with a
 * private flag; callers with select_mode 100 get a list of Media.
 */
package com.dorbevia.mediapicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.mediapicker.entity.Media;
import com.dorbevia.mediapicker.entity.ResultImgEntity;
import com.dorbevia.video.online.light.AppTestSupport;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** The picker answers each caller in the form that caller reads "select_result" in. */
@RunWith(RobolectricTestRunner.class)
public class PickerActivityTest {
    @Rule
    public final AppTestSupport app = new AppTestSupport();

    /** The device's media store: its pictures, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Set before each test; query returns its rows in this order whatever the projection,
         * selection or sort. Grid position 0 is therefore b.jpg and position 1 is a.jpg in the
         * tests below.
         */
        public static String[] pictures;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String picture : pictures) cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // b.jpg comes first as the newest picture, matching the provider's newest-first order.
        MediaStoreProvider.pictures = new String[]{"/sdcard/DCIM/b.jpg", "/sdcard/DCIM/a.jpg"};
        // Registered under "media", the authority of MediaStore content URIs, so the picker's
        // media queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    private static PickerActivity open(Intent intent) {
        return Robolectric.buildActivity(PickerActivity.class, intent).setup().get();
    }

    public static void tap(PickerActivity picker, int position) {
        RecyclerView recycler = picker.findViewById(R.id.picker_recycler);
        // The RecyclerView is measured and laid out by hand at 720x1280 so that view holders exist
        // for the positions being tapped.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Delivered as Android delivers it, through a Parcel. */
    private static Intent delivered(ShadowActivity shadow) {
        // Writes the result intent into a Parcel and reads a new Intent back, so the extras are
        // rebuilt by the Parcelable creators as the caller's process would get them.
        Parcel parcel = Parcel.obtain();
        shadow.getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        // The unparcelled extras need a class loader that can find Media before a typed getter
        // reads them.
        intent.setExtrasClassLoader(Media.class.getClassLoader());
        parcel.recycle();
        return intent;
    }

    @Test
    public void chatScreensGetAResultImgEntityWithThePrivateChoice() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // The shadow records the started intent and its request code, and nothing is launched; the
        // picker is then built from that recorded intent.
        PickerActivity.jumpPickerActivity(chat, false);
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);

        PickerActivity picker = open(started.intent);
        CheckBox privateBox = picker.findViewById(R.id.picker_private);
        assertEquals(View.VISIBLE, privateBox.getVisibility());
        tap(picker, 1);
        // The private box is checked after the pick and before done; the result carries it as
        // isPrivateImg.
        privateBox.setChecked(true);
        picker.findViewById(R.id.picker_done).performClick();

        // 200 is both the request code seen above and the result code the picker sets on done.
        assertEquals(200, shadowOf(picker).getResultCode());
        ResultImgEntity result = delivered(shadowOf(picker)).getParcelableExtra("select_result");
        // Grid position 1 is a.jpg, the provider's second row.
        assertEquals("/sdcard/DCIM/a.jpg", result.getSelects().get(0).path);
        assertEquals(1, result.getSelects().size());
        assertTrue(result.isPrivateImg());
    }

    @Test
    public void profileScreenGetsAMediaListAndAPickPastTheCountReplacesTheOldest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerActivity.class);
        // With mode 100 the private box is gone and the result is a plain Media list. The size cap
        // is 180 MiB, 180*1024*1024 = 188743680 bytes, cast to long so the extra is stored as a
        // long.
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_size", (long) (180 * 1024 * 1024));
        // With a limit of one, the second tap replaces the first pick and is not refused, so only
        // a.jpg remains.
        intent.putExtra("max_select_count", 1);
        PickerActivity picker = open(intent);
        assertEquals(View.GONE, picker.findViewById(R.id.picker_private).getVisibility());

        tap(picker, 0);
        tap(picker, 1);
        picker.findViewById(R.id.picker_done).performClick();

        assertEquals(200, shadowOf(picker).getResultCode());
        ArrayList<Media> result = delivered(shadowOf(picker)).getParcelableArrayListExtra("select_result");
        assertEquals(Arrays.asList("/sdcard/DCIM/a.jpg"), Arrays.asList(result.get(0).path));
        assertEquals(1, result.size());
    }

    @Test
    public void doneWithoutAPickAnswersNothing() {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        PickerActivity.jumpPickerActivity(chat, false);
        PickerActivity picker = open(shadowOf(chat).getNextStartedActivityForResult().intent);

        // Tapping the same row twice selects it and then clears it, so done has nothing to return
        // and the picker stays open.
        tap(picker, 0);
        tap(picker, 0);
        picker.findViewById(R.id.picker_done).performClick();

        assertFalse(picker.isFinishing());
    }
}
