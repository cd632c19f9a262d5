/*
 * Binds the one text view of ContentSystemMsgHolder. It implements Unbinder directly rather than
 * extending the base binding because that holder has no avatar, so unbind clears only systemMsgTv.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MessageChatAdapter$ContentSystemMsgHolder_ViewBinding implements Unbinder {
    private MessageChatAdapter.ContentSystemMsgHolder target;

    public MessageChatAdapter$ContentSystemMsgHolder_ViewBinding(MessageChatAdapter.ContentSystemMsgHolder target, View source) {
        this.target = target;

        // Fails at construction if item_chat_system lacks a CommonTextView with id system_msg_tv.
        target.systemMsgTv = Utils.findRequiredViewAsType(source, R.id.system_msg_tv, "field 'systemMsgTv'", CommonTextView.class);
    }

    @Override
    public void unbind() {
        MessageChatAdapter.ContentSystemMsgHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.systemMsgTv = null;
    }
}
