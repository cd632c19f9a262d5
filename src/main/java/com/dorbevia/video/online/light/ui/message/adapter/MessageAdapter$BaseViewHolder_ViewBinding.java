/*
 * Finds the holder's required icon view in the item view and stores it on the holder, and unbind
 * later clears that field. Subclass bindings run this constructor before their own lookups and
 * call this unbind after clearing their own fields.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.video.online.light.R;

public class MessageAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.BaseViewHolder target;

  public MessageAdapter$BaseViewHolder_ViewBinding(MessageAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.BaseViewHolder target = this.target;
    // Nulling target just below makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
  }
}
