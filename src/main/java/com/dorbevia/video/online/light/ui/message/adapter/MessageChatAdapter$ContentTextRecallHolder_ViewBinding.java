/*
 * Binds the text view of ContentTextRecallHolder on top of the base avatar binding. unbind sets it
 * to null and then lets the base clear the avatar.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MessageChatAdapter$ContentTextRecallHolder_ViewBinding extends MessageChatAdapter$BaseViewHolder_ViewBinding {
    private MessageChatAdapter.ContentTextRecallHolder target;

    public MessageChatAdapter$ContentTextRecallHolder_ViewBinding(MessageChatAdapter.ContentTextRecallHolder target, View source) {
        super(target, source);
        this.target = target;

        // The view id is content while the field is tvWordsMe, matching item_chat_text_she, the
        // layout this holder is inflated from.
        target.tvWordsMe = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvWordsMe'", CommonTextView.class);
    }

    @Override
    public void unbind() {
        MessageChatAdapter.ContentTextRecallHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWordsMe = null;

        super.unbind();
    }
}
