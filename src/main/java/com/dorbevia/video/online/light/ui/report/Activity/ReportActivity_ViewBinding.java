/*
 * Connects ReportActivity's list field and click handler to its views, and releases them on
 * unbind. The constructor looks up the list and the two buttons in the given root, which is the
 * window's decor view by default. Both clicks go to onClickView through debouncing listeners. The
 * button views are kept so unbind can detach those listeners.
 */
package com.dorbevia.video.online.light.ui.report.Activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.video.online.light.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view7f090159;
  private View view7f090072;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_report, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_report_back, "method 'onClickView'");
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onClickView'");
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Clearing the field and the listeners leaves the views holding no reference back to the
    // activity.
    target.recyclerView = null;

    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
  }
}
