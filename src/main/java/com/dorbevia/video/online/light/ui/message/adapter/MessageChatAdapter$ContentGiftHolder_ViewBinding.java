/*
 * Wires the four gift-row views of ContentGiftHolder on top of the avatar wiring from the base
 * binding, whose constructor runs first through super. unbind clears this class's fields and then
 * calls super.unbind to clear the avatar. Each class keeps its own target reference, so both null
 * checks must pass.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MessageChatAdapter$ContentGiftHolder_ViewBinding extends MessageChatAdapter$BaseViewHolder_ViewBinding {
    private MessageChatAdapter.ContentGiftHolder target;

    public MessageChatAdapter$ContentGiftHolder_ViewBinding(MessageChatAdapter.ContentGiftHolder target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if its id is missing from the inflated layout, so both gift layouts
        // must contain content, count, gift_img and bi.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CommonTextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", CommonTextView.class);
        target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", SimpleDraweeView.class);
        target.bi = Utils.findRequiredViewAsType(source, R.id.bi, "field 'bi'", CommonTextView.class);
    }

    @Override
    public void unbind() {
        MessageChatAdapter.ContentGiftHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.count = null;
        target.giftImg = null;
        target.bi = null;

        super.unbind();
    }
}
