/*
 * Connects an interest content row's checkbox to its holder's checkBox field and clears it on
 * unbind.
 */
package com.dorbevia.video.online.light.ui.interest.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbevia.video.online.light.R;

public class InterestsAdapter$InterestContentHolder_ViewBinding implements Unbinder {
  private InterestsAdapter.InterestContentHolder target;

  public InterestsAdapter$InterestContentHolder_ViewBinding(InterestsAdapter.InterestContentHolder target,
      View source) {
    this.target = target;

    // Fails if the row layout lacks interest_content_value or if that view is not a CheckBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.interest_content_value, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    InterestsAdapter.InterestContentHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
