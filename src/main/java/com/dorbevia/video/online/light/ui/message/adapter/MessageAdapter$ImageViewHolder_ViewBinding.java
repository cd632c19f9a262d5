/*
 * Binds the ImageViewHolder's picture view after the base binding has set the icon. On unbind it
 * clears the picture before the base clears the icon. A second unbind throws because target is
 * nulled on the first.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.video.online.light.R;

public class MessageAdapter$ImageViewHolder_ViewBinding extends MessageAdapter$BaseViewHolder_ViewBinding {
  private MessageAdapter.ImageViewHolder target;

  public MessageAdapter$ImageViewHolder_ViewBinding(MessageAdapter.ImageViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // Both image layouts chosen in getViewHolder must contain this id, or building the holder
    // throws.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;

    super.unbind();
  }
}
