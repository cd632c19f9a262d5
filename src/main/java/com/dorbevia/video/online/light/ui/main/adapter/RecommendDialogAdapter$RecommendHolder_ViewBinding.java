/*
 * Binds the two views of a recommendation row onto the holder's fields and later clears them. The
 * constructor looks up each id under the given root view and checks its type, so the layout must
 * contain both ids.
 */
package com.dorbevia.video.online.light.ui.main.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class RecommendDialogAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private RecommendDialogAdapter.RecommendHolder target;

  public RecommendDialogAdapter$RecommendHolder_ViewBinding(RecommendDialogAdapter.RecommendHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_recommend_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_recommend_name, "field 'tvName'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    RecommendDialogAdapter.RecommendHolder target = this.target;
    // Unbind can run only once, because target is nulled right after this check and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
  }
}
