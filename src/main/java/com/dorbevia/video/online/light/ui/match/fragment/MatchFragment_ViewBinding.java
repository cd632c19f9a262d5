/*
 * Looks up the start, spinner and cancel views in the fragment's inflated view, writes them into
 * the fragment's fields and routes taps on start and cancel to onClickView. unbind may run only
 * once: it clears the three fields and detaches both listeners.
 */
package com.dorbevia.video.online.light.ui.match.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MatchFragment_ViewBinding implements Unbinder {
  private MatchFragment target;

  /**
   * The start and cancel views are kept so unbind can remove their listeners; the spinner has no
   * listener.
   */
  private View startButton;

  private View cancelButton;

  public MatchFragment_ViewBinding(final MatchFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a CommonTextView.
    view = Utils.findRequiredView(source, R.id.tv_match_start, "field 'tvStart' and method 'onClickView'");
    target.tvStart = Utils.castView(view, R.id.tv_match_start, "field 'tvStart'", CommonTextView.class);
    startButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_match_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_match_cancel, "field 'tvCancel' and method 'onClickView'");
    target.tvCancel = Utils.castView(view, R.id.tv_match_cancel, "field 'tvCancel'", CommonTextView.class);
    cancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MatchFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStart = null;
    target.pbLoading = null;
    target.tvCancel = null;

    startButton.setOnClickListener(null);
    startButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
