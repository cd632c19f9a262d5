/*
 * Assigns VcRecommendFragment's refresh layout and recommendation view from source on
 * construction, and nulls them on unbind. A second unbind throws because target is already null.
 */
package com.dorbevia.video.online.light.ui.recommed.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.view.HomeRecommendView;

public class VcRecommendFragment_ViewBinding implements Unbinder {
  private VcRecommendFragment target;

  public VcRecommendFragment_ViewBinding(VcRecommendFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or has another type, so a mismatched layout fails
    // here rather than later.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recommendView = Utils.findRequiredViewAsType(source, R.id.recommend_view, "field 'recommendView'", HomeRecommendView.class);
  }

  @Override
  public void unbind() {
    VcRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recommendView = null;
  }
}
