/*
 * Runs a one-screen picture picker. onCreate reads the limits from the intent, loads the matching
 * picture paths once into medias, and shows them in a three-column grid. Taps go through toggle,
 * which keeps selects in pick order and refreshes the counter on the done button. done packs a
 * copy of selects into the result, in the form the intent asked for, and closes. The
 * private-picture box is shown and read only in ResultImgEntity mode.
 */
package com.dorbevia.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dorbevia.mediapicker.entity.Media;
import com.dorbevia.mediapicker.entity.ResultImgEntity;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the pictures of the device's media store, newest first, lets the person pick up to
 * max_select_count of them no bigger than max_select_size bytes, and answers RESULT_CODE with the
 * picks in "select_result": as an ArrayList of Media when started with its extras, as a
 * ResultImgEntity (with the private-picture choice) when started through jumpPickerActivity. Every
 * caller asks for pictures only (select_mode 100, or withVideo false).
 */
public class PickerActivity extends AppCompatActivity {
    /**
     * Callers start the picker with REQUEST_CODE and must compare the result code to RESULT_CODE,
     * not RESULT_OK. Back closes with no result set.
     */
    public static final int REQUEST_CODE = 200;
    public static final int RESULT_CODE = 200;
    public static final String MAX_SELECT_SIZE = "max_select_size";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String RESULT_ENTITY = "result_entity";
    public static final String EXTRA_RESULT = "select_result";

    /**
     * Every listed picture, filled once and indexed by the adapter positions of the grid.
     */
    private final ArrayList<Media> medias = new ArrayList<>();
    /**
     * Picks in the order made. Index 0 is the oldest and is the one dropped when the list is full.
     */
    private final ArrayList<Media> selects = new ArrayList<>();
    private int maxCount;
    /**
     * Chooses the result form and whether the private box is offered.
     */
    private boolean resultEntity;
    private TextView doneView;
    private CheckBox privateBox;

    /**
     * Picks one picture to send in a chat; the answer is a ResultImgEntity.
     */
    public static void jumpPickerActivity(Activity activity, boolean withVideo) {
        Intent intent = new Intent(activity, PickerActivity.class);
        intent.putExtra(MAX_SELECT_COUNT, 1);
        intent.putExtra(RESULT_ENTITY, true);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker);
        // Without the size extra there is no size cap, and without the count extra only one
        // picture may be picked.
        long maxSize = getIntent().getLongExtra(MAX_SELECT_SIZE, Long.MAX_VALUE);
        maxCount = getIntent().getIntExtra(MAX_SELECT_COUNT, 1);
        resultEntity = getIntent().getBooleanExtra(RESULT_ENTITY, false);

        privateBox = findViewById(R.id.picker_private);
        privateBox.setVisibility(resultEntity ? View.VISIBLE : View.GONE);
        doneView = findViewById(R.id.picker_done);
        doneView.setOnClickListener(v -> done());
        findViewById(R.id.picker_back).setOnClickListener(v -> finish());

        loadMedias(maxSize);
        RecyclerView recycler = findViewById(R.id.picker_recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        recycler.setAdapter(new MediaAdapter());
        showCount();
    }

    private void loadMedias(long maxSize) {
        // Selects only image rows no larger than maxSize bytes, newest DATE_ADDED first. The size
        // is passed as a string argument.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + "<=?";
        String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(maxSize)};
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.MediaColumns.DATA}, selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // A null cursor leaves medias empty and the grid blank. try-with-resources closes the
            // cursor either way.
            while (cursor != null && cursor.moveToNext()) {
                medias.add(new Media(cursor.getString(0)));
            }
        }
    }

    /**
     * Picks or unpicks; a pick past max_select_count drops the oldest pick.
     */
    private void toggle(Media media) {
        // List.remove returns true when the media was already picked, which makes this call an
        // unpick. The Media objects passed in are the same ones held in medias, so the lookup
        // finds them. With a maximum of 1, picking B while A is picked drops A and leaves [B].
        if (!selects.remove(media)) {
            if (selects.size() >= maxCount) selects.remove(0);
            selects.add(media);
        }
        showCount();
    }

    private void showCount() {
        // Shows the done text followed by picked/max, for example (1/3).
        doneView.setText(getString(R.string.done) + "(" + selects.size() + "/" + maxCount + ")");
    }

    private void done() {
        // An empty pick only shows a warning and keeps the screen open.
        if (selects.isEmpty()) {
            Toast.makeText(this, R.string.select_picture, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        if (resultEntity) {
            // A copy is handed over, so the result no longer depends on selects.
            data.putExtra(EXTRA_RESULT, new ResultImgEntity(new ArrayList<>(selects), privateBox.isChecked()));
        } else {
            data.putParcelableArrayListExtra(EXTRA_RESULT, new ArrayList<>(selects));
        }
        setResult(RESULT_CODE, data);
        finish();
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_values, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Media media = medias.get(position);
            // Decodes each thumbnail at about 240 by 240 to keep memory low, and reuses the old
            // controller of the recycled view.
            holder.image.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(media.path)))
                            .setResizeOptions(new ResizeOptions(240, 240)).build())
                    .setOldController(holder.image.getController()).build());
            holder.check.setChecked(selects.contains(media));
            holder.itemView.setOnClickListener(v -> {
                toggle(media);
                // Rebinds the whole grid rather than one cell, because a pick made when full also
                // unchecks the oldest picture, wherever it sits.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return medias.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final SimpleDraweeView image;
            final CheckBox check;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.picker_item_img);
                check = itemView.findViewById(R.id.picker_item_check);
            }
        }
    }
}
