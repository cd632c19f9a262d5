/*
 * Wires the picture view of ContentPictureMeHolder after the base binding has set the avatar.
 * unbind clears the picture first and then hands over to the base to clear the avatar.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.video.online.light.R;

public class MessageChatAdapter$ContentPictureMeHolder_ViewBinding extends MessageChatAdapter$BaseViewHolder_ViewBinding {
    private MessageChatAdapter.ContentPictureMeHolder target;

    public MessageChatAdapter$ContentPictureMeHolder_ViewBinding(MessageChatAdapter.ContentPictureMeHolder target, View source) {
        super(target, source);
        this.target = target;

        // Image rows of both sides come here, so item_chat_image_me and item_chat_image_she each
        // need an iv_picture SimpleDraweeView.
        target.ivPictureMe = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPictureMe'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        MessageChatAdapter.ContentPictureMeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPictureMe = null;

        super.unbind();
    }
}
