/*
 * Binds FollowActivity's title, refresh layout, list and empty-text views from the window's decor
 * view, and sends clicks on the back view to onClickView. unbind clears those fields, detaches the
 * back listener and may run only once.
 */
package com.dorbevia.video.online.light.ui.follow.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  /**
   * The back view has no field in the activity; this reference exists so that unbind can remove
   * its listener.
   */
  private View backButton;

  public FollowActivity_ViewBinding(FollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_follow_title, "field 'tvTitle'", CommonTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.follow_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.follow_recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_follow_empty, "field 'tvEmpty'", CommonTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow_back, "method 'onClickView'");
    backButton = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FollowActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
