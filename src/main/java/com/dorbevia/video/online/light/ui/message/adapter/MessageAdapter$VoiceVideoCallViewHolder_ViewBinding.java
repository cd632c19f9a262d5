/*
 * Binds the call row's content text and its ll_all container onto a VoiceVideoCallViewHolder,
 * after the base binding has set the icon. unbind clears both fields and then runs the base
 * unbind. Calling it twice throws.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MessageAdapter$VoiceVideoCallViewHolder_ViewBinding extends MessageAdapter$BaseViewHolder_ViewBinding {
  private MessageAdapter.VoiceVideoCallViewHolder target;

  public MessageAdapter$VoiceVideoCallViewHolder_ViewBinding(
      MessageAdapter.VoiceVideoCallViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CommonTextView.class);
    // The adapter attaches its call click listener to this container, so each of the four call
    // layouts chosen in getViewHolder needs a LinearLayout with this id.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.VoiceVideoCallViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.linearLayout = null;

    super.unbind();
  }
}
