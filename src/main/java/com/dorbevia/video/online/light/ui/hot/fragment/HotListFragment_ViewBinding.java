/*
 * Looks up the fragment's grid, refresh layout and banner by id in its root view and assigns them
 * to the fragment's fields, then nulls those fields on unbind. Each view is required, so a missing
 * id or wrong type makes the binding fail at construction, before the fragment's init can use
 * them.
 */
package com.dorbevia.video.online.light.ui.hot.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorbevia.video.online.light.R;
import com.youth.banner.Banner;

public class HotListFragment_ViewBinding implements Unbinder {
  private HotListFragment target;

  public HotListFragment_ViewBinding(HotListFragment target, View source) {
    this.target = target;

    target.hotRecycler = Utils.findRequiredViewAsType(source, R.id.recommend_recycler, "field 'hotRecycler'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    HotListFragment target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the old view tree; touching them
    // after unbind gives a NullPointerException.
    target.hotRecycler = null;
    target.pullToRefreshLayout = null;
    target.banner = null;
  }
}
