/*
 * Binds the content text view of a TextViewHolder on top of the base icon binding. unbind clears
 * content before the base clears the icon.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MessageAdapter$TextViewHolder_ViewBinding extends MessageAdapter$BaseViewHolder_ViewBinding {
  private MessageAdapter.TextViewHolder target;

  public MessageAdapter$TextViewHolder_ViewBinding(MessageAdapter.TextViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // Both text layouts picked in getViewHolder, for own and other messages, must hold a content
    // view of this type, or this lookup throws.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    super.unbind();
  }
}
