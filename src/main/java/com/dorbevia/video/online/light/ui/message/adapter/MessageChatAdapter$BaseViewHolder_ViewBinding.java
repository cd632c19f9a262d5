/*
 * Binds and releases the avatar view of MessageChatAdapter.BaseViewHolder for ButterKnife: the
 * constructor finds R.id.icon in the row view and stores it in the holder, and unbind clears it
 * again. The other holder bindings in this package build on it.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.video.online.light.R;

public class MessageChatAdapter$BaseViewHolder_ViewBinding implements Unbinder {
    private MessageChatAdapter.BaseViewHolder target;

    public MessageChatAdapter$BaseViewHolder_ViewBinding(MessageChatAdapter.BaseViewHolder target, View source) {
        this.target = target;

        // Throws if the row layout has no R.id.icon or it is not a SimpleDraweeView; the quoted
        // field name goes into that error.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        MessageChatAdapter.BaseViewHolder target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
    }
}
