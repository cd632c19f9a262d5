/*
 * Binds the three views of a gift wall row holder. The constructor looks up each id in the source
 * view, checks its type and stores it into the holder's fields, and unbind clears them again. The
 * holder is kept only so unbind can reach it, and a second unbind call is rejected.
 */
package com.dorbevia.video.online.light.ui.homepage.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class GiftWallAdapter$GiftWallHolder_ViewBinding implements Unbinder {
  private GiftWallAdapter.GiftWallHolder target;

  public GiftWallAdapter$GiftWallHolder_ViewBinding(GiftWallAdapter.GiftWallHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails for a missing or wrongly typed view, and the quoted field name
    // goes into that error.
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvName'", CommonTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvNum'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    GiftWallAdapter.GiftWallHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGift = null;
    target.tvName = null;
    target.tvNum = null;
  }
}
