/*
 * Binds RecommendDialog's views by id: the submit and cancel texts and the grid. Both texts are
 * wired to onClickView through debouncing listeners. unbind reverses this, clearing the fields and
 * the click listeners, and can be called only once.
 */
package com.dorbevia.video.online.light.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class RecommendDialog_ViewBinding implements Unbinder {
  private RecommendDialog target;

  private View viewSubmit;

  private View viewCancel;

  /**
   * Given only the dialog, it searches for the ids under its window's decor view.
   */
  public RecommendDialog_ViewBinding(RecommendDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendDialog_ViewBinding(final RecommendDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and the method if the id is missing
    // from the source view.
    view = Utils.findRequiredView(source, R.id.tv_recommend_submit, "field 'tvSubmit' and method 'onClickView'");
    target.tvSubmit = Utils.castView(view, R.id.tv_recommend_submit, "field 'tvSubmit'", CommonTextView.class);
    viewSubmit = view;
    // The debouncing listener drops rapid repeat taps before they reach onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_cancel, "field 'tvCancel' and method 'onClickView'");
    target.tvCancel = Utils.castView(view, R.id.tv_recommend_cancel, "field 'tvCancel'", CommonTextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_recommend, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.tvCancel = null;
    target.recyclerView = null;

    // Removing the listeners from the kept views stops them referring to the dialog.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
