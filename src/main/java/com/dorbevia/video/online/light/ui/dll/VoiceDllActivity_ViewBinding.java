/*
 * Built with the activity, it looks up the avatar, the name and both button views by id, writes
 * them into the activity's fields and keeps the two button views. Each lookup throws if the id is
 * missing from the layout or the view has another class, and the message names the field. unbind
 * clears the activity's fields and the listeners, and marks the binding as used.
 */
package com.dorbevia.video.online.light.ui.dll;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

/**
 * Fills VoiceDllActivity's view fields from the ringing layout and routes both buttons to
 * onClickView.
 */
public class VoiceDllActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; that null is how a second unbind is detected.
   */
  private VoiceDllActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewBtnVoiceAnswer;

  private View viewBtnVoiceCancel;

  public VoiceDllActivity_ViewBinding(VoiceDllActivity target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceDllActivity_ViewBinding(final VoiceDllActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_voice_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_voice_name, "field 'tvName'", CommonTextView.class);
    // One lookup feeds both the field and the click listener; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btn_voice_answer, "field 'llAnswer' and method 'onClickView'");
    target.llAnswer = Utils.castView(view, R.id.btn_voice_answer, "field 'llAnswer'", LinearLayout.class);
    viewBtnVoiceAnswer = view;
    // The debouncing listener ignores a repeated click before the main thread re-enables clicks,
    // so a double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Both buttons call the same onClickView with the clicked view, so its id is what tells answer
    // from cancel.
    view = Utils.findRequiredView(source, R.id.btn_voice_cancel, "field 'llCancel' and method 'onClickView'");
    target.llCancel = Utils.castView(view, R.id.btn_voice_cancel, "field 'llCancel'", LinearLayout.class);
    viewBtnVoiceCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceDllActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.llAnswer = null;
    target.llCancel = null;

    // Removing the listeners drops their references to the activity.
    viewBtnVoiceAnswer.setOnClickListener(null);
    viewBtnVoiceAnswer = null;
    viewBtnVoiceCancel.setOnClickListener(null);
    viewBtnVoiceCancel = null;
  }
}
