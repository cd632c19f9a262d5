/*
 * Connects an interest header row's title view to its holder's tvTitle field and clears it on
 * unbind.
 */
package com.dorbevia.video.online.light.ui.interest.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class InterestsAdapter$InterestTitleHolder_ViewBinding implements Unbinder {
  private InterestsAdapter.InterestTitleHolder target;

  public InterestsAdapter$InterestTitleHolder_ViewBinding(InterestsAdapter.InterestTitleHolder target,
      View source) {
    this.target = target;

    // Fails if the row layout lacks interest_item_title or if that view is not a CommonTextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.interest_item_title, "field 'tvTitle'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    InterestsAdapter.InterestTitleHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
