/*
 * Fills a FollowHolder's avatar, name, description and status views from one inflated row; the
 * holder's constructor creates this binding through ButterKnife.bind. No listeners are set here,
 * because FollowAdapter attaches them on every bind, so unbind only nulls the four fields.
 */
package com.dorbevia.video.online.light.ui.follow.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class FollowAdapter$FollowHolder_ViewBinding implements Unbinder {
  private FollowAdapter.FollowHolder target;

  public FollowAdapter$FollowHolder_ViewBinding(FollowAdapter.FollowHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks the id or if the view is not a SimpleDraweeView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_follow_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_follow_name, "field 'tvName'", CommonTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_follow_desc, "field 'tvDesc'", CommonTextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_follow_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowAdapter.FollowHolder target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivStatus = null;
  }
}
