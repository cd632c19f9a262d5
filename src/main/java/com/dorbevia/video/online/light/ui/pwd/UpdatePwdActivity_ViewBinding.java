/*
 * Connects the activity's fields to views found by id and routes taps on the submit and back views
 * to onClickView; unbind reverses all of it.
 */
package com.dorbevia.video.online.light.ui.pwd;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.view.CommonEditText;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View pressView;

  private View backView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
    this.target = target;

    target.btnNormal = Utils.findRequiredViewAsType(source, R.id.btn_pwd_normal, "field 'btnNormal'", CommonTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pwd_press, "field 'btnPress' and method 'onClickView'");
    target.btnPress = Utils.castView(view, R.id.btn_pwd_press, "field 'btnPress'", CommonTextView.class);
    pressView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, which adds to
    // the button's own disable step against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", CommonEditText.class);
    target.editPwdConfirm = Utils.findRequiredViewAsType(source, R.id.edit_pwd_confirm, "field 'editPwdConfirm'", CommonEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_back, "method 'onClickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // Fails on a second call because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNormal = null;
    target.btnPress = null;
    target.editPwd = null;
    target.editPwdConfirm = null;

    // Listeners are removed so the views no longer hold the inner listeners that reference the
    // activity.
    pressView.setOnClickListener(null);
    pressView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
