/*
 * Binds the gift row's content, count, gift image and bi views onto a GiftViewHolder, after the
 * base binding has filled the icon. unbind clears these four fields first. It then calls the base
 * unbind, which clears the icon and its own target.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MessageAdapter$GiftViewHolder_ViewBinding extends MessageAdapter$BaseViewHolder_ViewBinding {
  private MessageAdapter.GiftViewHolder target;

  public MessageAdapter$GiftViewHolder_ViewBinding(MessageAdapter.GiftViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the inflated layout has no view with that id, or if the view there has
    // a different type.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CommonTextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", CommonTextView.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", SimpleDraweeView.class);
    target.bi = Utils.findRequiredViewAsType(source, R.id.bi, "field 'bi'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.GiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.count = null;
    target.giftImg = null;
    target.bi = null;

    super.unbind();
  }
}
