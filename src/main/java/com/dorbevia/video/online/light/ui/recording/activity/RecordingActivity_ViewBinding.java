/*
 * Connects RecordingActivity's bound fields and its click handler to the views in its layout. The
 * constructor looks up each view by ID under a root view, assigns it to the activity and attaches
 * debouncing click listeners that all call onClickView. It keeps the clickable views so that
 * unbind can remove their listeners and null every field; unbind may run only once.
 */
package com.dorbevia.video.online.light.ui.recording.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.view.CircleButtonView;

public class RecordingActivity_ViewBinding implements Unbinder {
  private RecordingActivity target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View view7f090150;

  private View view7f09014f;

  private View view7f090339;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public RecordingActivity_ViewBinding(RecordingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordingActivity_ViewBinding(final RecordingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its description, if the view is missing
    // or of another type.
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.iv_record_mask, "field 'ivMask'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvTime'", CommonTextView.class);
    // The delete button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_record_delete, "field 'ivDelete' and method 'onClickView'");
    target.ivDelete = Utils.castView(view, R.id.iv_record_delete, "field 'ivDelete'", ImageView.class);
    view7f090150 = view;
    // Clicks go to onClickView, which switches on the view ID; DebouncingOnClickListener drops
    // repeat clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.recordView = Utils.findRequiredViewAsType(source, R.id.view_record, "field 'recordView'", CircleButtonView.class);
    view = Utils.findRequiredView(source, R.id.iv_record_confirm, "field 'ivConfirm' and method 'onClickView'");
    target.ivConfirm = Utils.castView(view, R.id.iv_record_confirm, "field 'ivConfirm'", ImageView.class);
    view7f09014f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_record_status, "field 'tvStatus'", CommonTextView.class);
    // view_empty has no field, so only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.view_empty, "method 'onClickView'");
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecordingActivity target = this.target;
    // A second call throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMask = null;
    target.tvTime = null;
    target.ivDelete = null;
    target.recordView = null;
    target.ivConfirm = null;
    target.tvStatus = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f090150.setOnClickListener(null);
    view7f090150 = null;
    view7f09014f.setOnClickListener(null);
    view7f09014f = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
  }
}
