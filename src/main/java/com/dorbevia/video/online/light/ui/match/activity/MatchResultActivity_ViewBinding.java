/*
 * Connects MatchResultActivity's seven view fields and its back and call click targets to the
 * views of its layout, and undoes this on unbind. Each lookup fails if its id is missing or the
 * view has the wrong type. Both click targets route to onClickView through debouncing listeners.
 */
package com.dorbevia.video.online.light.ui.match.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MatchResultActivity_ViewBinding implements Unbinder {
  private MatchResultActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View callView;

  public MatchResultActivity_ViewBinding(MatchResultActivity target) {
    // The window's decor view is used as the root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MatchResultActivity_ViewBinding(final MatchResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_result_bg, "field 'ivBg'", SimpleDraweeView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_result, "field 'videoView'", VideoView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_result, "field 'surfaceView'", SurfaceView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_result_status, "field 'ivStatus'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_result_desc, "field 'tvDesc'", CommonTextView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'ivLoading'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.video_is_left, "field 'tvLeft'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_result_back, "method 'onClickView'");
    backView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap does not
    // run onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_result_call, "method 'onClickView'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MatchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind hits the check above and throws.
    this.target = null;

    target.ivBg = null;
    target.videoView = null;
    target.surfaceView = null;
    target.ivStatus = null;
    target.tvDesc = null;
    target.ivLoading = null;
    target.tvLeft = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // click callbacks.
    backView.setOnClickListener(null);
    backView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
