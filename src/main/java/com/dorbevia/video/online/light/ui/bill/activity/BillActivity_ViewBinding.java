/*
 * Connects BillActivity to its views. The constructor finds the RecyclerView and the back icon
 * under a root view, assigns the list field, and routes back-icon clicks through a debouncing
 * listener to onClickView. unbind undoes both steps.
 */
package com.dorbevia.video.online.light.ui.bill.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.video.online.light.R;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  private View backButton;

  public BillActivity_ViewBinding(BillActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_bill, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_bill_back, "method 'onClickView'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BillActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the listener's reference to the activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
