/*
 * Finds the name text, status icon and click frame inside one report row and stores them in the
 * holder's fields; unbind clears those fields and throws if it was already called. The lookups are
 * required, so a row layout missing any of these ids fails at bind time rather than later when the
 * field is used.
 */
package com.dorbevia.video.online.light.ui.report.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class ReportAdapter$ReportHolder_ViewBinding implements Unbinder {
  private ReportAdapter.ReportHolder target;

  public ReportAdapter$ReportHolder_ViewBinding(ReportAdapter.ReportHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", CommonTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ReportAdapter.ReportHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.tvName = null;
    target.ivStatus = null;
    target.frameLayout = null;
  }
}
