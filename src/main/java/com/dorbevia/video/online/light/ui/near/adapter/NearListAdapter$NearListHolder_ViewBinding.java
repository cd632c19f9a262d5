/*
 * Binds the four views of a nearby-list item to NearListHolder's fields by resource id, and unbind
 * sets them back to null. findRequiredViewAsType fails when an id is missing from source or the
 * view has another type, and the quoted field name goes into its error message.
 */
package com.dorbevia.video.online.light.ui.near.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class NearListAdapter$NearListHolder_ViewBinding implements Unbinder {
  private NearListAdapter.NearListHolder target;

  public NearListAdapter$NearListHolder_ViewBinding(NearListAdapter.NearListHolder target,
      View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_nearby_bg, "field 'ivBg'", SimpleDraweeView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_nearby_desc, "field 'tvDesc'", CommonTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_nearby_hot, "field 'tvNum'", CommonTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_nearby_name, "field 'tvName'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    NearListAdapter.NearListHolder target = this.target;
    // Each binding can be cleared once: target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvDesc = null;
    target.tvNum = null;
    target.tvName = null;
  }
}
