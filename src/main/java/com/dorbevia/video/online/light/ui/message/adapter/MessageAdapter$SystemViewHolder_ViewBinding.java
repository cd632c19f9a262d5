/*
 * Binds the system row's message text view onto a SystemViewHolder after the base binding has
 * filled the icon. unbind clears it and then calls the base unbind.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.view.View;

import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MessageAdapter$SystemViewHolder_ViewBinding extends MessageAdapter$BaseViewHolder_ViewBinding {
  private MessageAdapter.SystemViewHolder target;

  public MessageAdapter$SystemViewHolder_ViewBinding(MessageAdapter.SystemViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // The base constructor has already run, so the system layout must also contain an icon view,
    // or construction would have thrown before this point.
    target.systemMsgTv = Utils.findRequiredViewAsType(source, R.id.system_msg_tv, "field 'systemMsgTv'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.SystemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.systemMsgTv = null;

    super.unbind();
  }
}
