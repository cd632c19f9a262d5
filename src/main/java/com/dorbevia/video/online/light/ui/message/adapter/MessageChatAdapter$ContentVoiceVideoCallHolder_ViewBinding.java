/*
 * Binds the label and the clickable container of ContentVoiceVideoCallHolder over the base avatar
 * binding. unbind clears both and then the avatar through super.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MessageChatAdapter$ContentVoiceVideoCallHolder_ViewBinding extends MessageChatAdapter$BaseViewHolder_ViewBinding {
    private MessageChatAdapter.ContentVoiceVideoCallHolder target;

    public MessageChatAdapter$ContentVoiceVideoCallHolder_ViewBinding(MessageChatAdapter.ContentVoiceVideoCallHolder target, View source) {
        super(target, source);
        this.target = target;

        // Call, hang-up and DLL rows all share this holder, so every call layout they inflate
        // needs content and ll_all.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CommonTextView.class);
        // ll_all is looked up as a LinearLayout; bindData attaches the call tap to it.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageChatAdapter.ContentVoiceVideoCallHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.linearLayout = null;

        super.unbind();
    }
}
