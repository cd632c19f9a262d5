/*
 * Attaches the fragment's recycler and refresh layout fields to views found by id in the given
 * root, and clears them on unbind.
 */
package com.dorbevia.video.online.light.ui.near.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorbevia.video.online.light.R;

public class NearListFragment_ViewBinding implements Unbinder {
  private NearListFragment target;

  public NearListFragment_ViewBinding(NearListFragment target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing or the view has a different type.
    target.nearRecycler = Utils.findRequiredViewAsType(source, R.id.recommend_recycler, "field 'nearRecycler'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NearListFragment target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearRecycler = null;
    target.pullToRefreshLayout = null;
  }
}
