/*
 * Binds the message text view of ContentWordsMeHolder on top of the base avatar binding, and
 * clears it before the base clears the avatar on unbind.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MessageChatAdapter$ContentWordsMeHolder_ViewBinding extends MessageChatAdapter$BaseViewHolder_ViewBinding {
    private MessageChatAdapter.ContentWordsMeHolder target;

    public MessageChatAdapter$ContentWordsMeHolder_ViewBinding(MessageChatAdapter.ContentWordsMeHolder target, View source) {
        super(target, source);
        this.target = target;

        // Text, QA, notify and notify-link rows all use this holder, so both text layouts need a
        // CommonTextView with id content.
        target.tvWordsMe = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvWordsMe'", CommonTextView.class);
    }

    @Override
    public void unbind() {
        MessageChatAdapter.ContentWordsMeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWordsMe = null;

        super.unbind();
    }
}
