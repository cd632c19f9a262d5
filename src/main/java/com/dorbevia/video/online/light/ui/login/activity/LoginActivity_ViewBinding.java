/*
 * Binds LoginActivity's views into its fields and routes taps on the two login buttons and the
 * back arrow to onClickView; unbind clears all of it. The two buttons serve as both fields and
 * click targets, so each is found once, cast to CommonTextView and kept for listener removal. The
 * frame, both edit fields and the floating layout are only looked up by id and type.
 */
package com.dorbevia.video.online.light.ui.login.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.view.CommonEditText;

import github.ll.view.FloatOnKeyboardLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewLoginNormal;

  private View viewLoginPress;

  private View viewLoginBack;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks ids up from the window's decor view, the root of the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login_normal, "field 'tvLoginNormal' and method 'onClickView'");
    // castView fails if the found view is not a CommonTextView, so a wrong type in the layout
    // shows up at bind time.
    target.tvLoginNormal = Utils.castView(view, R.id.tv_login_normal, "field 'tvLoginNormal'", CommonTextView.class);
    viewLoginNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_press, "field 'tvLoginPress' and method 'onClickView'");
    target.tvLoginPress = Utils.castView(view, R.id.tv_login_press, "field 'tvLoginPress'", CommonTextView.class);
    viewLoginPress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.frameLoginPress = Utils.findRequiredViewAsType(source, R.id.frame_login_press, "field 'frameLoginPress'", FrameLayout.class);
    target.editId = Utils.findRequiredViewAsType(source, R.id.edit_login_id, "field 'editId'", CommonEditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_login_pwd, "field 'editPwd'", CommonEditText.class);
    target.floatLayout = Utils.findRequiredViewAsType(source, R.id.float_login, "field 'floatLayout'", FloatOnKeyboardLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_login_back, "method 'onClickView'");
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy because this.target is cleared before the fields are nulled; a second
    // call throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its hold on the views once unbound.
    target.tvLoginNormal = null;
    target.tvLoginPress = null;
    target.frameLoginPress = null;
    target.editId = null;
    target.editPwd = null;
    target.floatLayout = null;

    // Only the three clickable views have listeners to remove.
    viewLoginNormal.setOnClickListener(null);
    viewLoginNormal = null;
    viewLoginPress.setOnClickListener(null);
    viewLoginPress = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
  }
}
