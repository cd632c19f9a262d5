/*
 * Binds the voice row's VoiceProgressBar onto a VoiceViewHolder after the base binding has set the
 * icon. unbind clears it and then runs the base unbind, which throws if the bindings were already
 * cleared.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.view.progressbar.VoiceProgressBar;

public class MessageAdapter$VoiceViewHolder_ViewBinding extends MessageAdapter$BaseViewHolder_ViewBinding {
  private MessageAdapter.VoiceViewHolder target;

  public MessageAdapter$VoiceViewHolder_ViewBinding(MessageAdapter.VoiceViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // Both voice layouts, own and other, need a VoiceProgressBar with this id, or the holder
    // cannot be built.
    target.chatVoiceBtn = Utils.findRequiredViewAsType(source, R.id.chat_voice_btn, "field 'chatVoiceBtn'", VoiceProgressBar.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.VoiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatVoiceBtn = null;

    super.unbind();
  }
}
