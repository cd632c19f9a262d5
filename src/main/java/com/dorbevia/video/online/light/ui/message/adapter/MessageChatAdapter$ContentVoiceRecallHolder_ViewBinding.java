/*
 * Binds the voice bar of ContentVoiceRecallHolder, chaining to the base binding for the avatar.
 * Calling unbind twice throws because target is set to null the first time.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.view.progressbar.VoiceProgressBar;

public class MessageChatAdapter$ContentVoiceRecallHolder_ViewBinding extends MessageChatAdapter$BaseViewHolder_ViewBinding {
    private MessageChatAdapter.ContentVoiceRecallHolder target;

    public MessageChatAdapter$ContentVoiceRecallHolder_ViewBinding(MessageChatAdapter.ContentVoiceRecallHolder target, View source) {
        super(target, source);
        this.target = target;

        // Only item_chat_voice_she is inflated for this holder, so that layout must provide
        // chat_voice_btn.
        target.chatVoiceBtn = Utils.findRequiredViewAsType(source, R.id.chat_voice_btn, "field 'chatVoiceBtn'", VoiceProgressBar.class);
    }

    @Override
    public void unbind() {
        MessageChatAdapter.ContentVoiceRecallHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatVoiceBtn = null;

        super.unbind();
    }
}
