/*
 * Binds InterestListActivity's views with ButterKnife and releases them again. The constructor
 * looks up the recycler view and the back button in the source view, which defaults to the
 * activity's decor view, and fails if either id is missing. Back-button clicks are sent to
 * onClickView through a debouncing listener. unbind clears these references and the listener, and
 * can succeed only once.
 */
package com.dorbevia.video.online.light.ui.interest.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.video.online.light.R;

public class InterestListActivity_ViewBinding implements Unbinder {
  private InterestListActivity target;

  private View view7f090141;

  public InterestListActivity_ViewBinding(InterestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterestListActivity_ViewBinding(final InterestListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_interest, "field 'recyclerView'", RecyclerView.class);
    // The lookup message names the click method, so a missing back button is reported against
    // onClickView.
    view = Utils.findRequiredView(source, R.id.iv_interests_back, "method 'onClickView'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InterestListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view7f090141.setOnClickListener(null);
    view7f090141 = null;
  }
}
