/*
 * Binds a hot-list row holder's avatar and name fields to the views with matching ids inside the
 * row, and nulls them again on unbind. Each lookup is required, so a missing or wrongly typed view
 * makes construction fail.
 */
package com.dorbevia.video.online.light.ui.hot.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class HotListAdapter$HotHolder_ViewBinding implements Unbinder {
  private HotListAdapter.HotHolder target;

  public HotListAdapter$HotHolder_ViewBinding(HotListAdapter.HotHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_hot_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_hot_name, "field 'tvName'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    HotListAdapter.HotHolder target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
  }
}
