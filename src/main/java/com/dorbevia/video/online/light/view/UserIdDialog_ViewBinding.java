/*
 * Binds UserIdDialog's views by id. The id and password texts become plain fields. The copy-id,
 * copy-password and close views become fields whose debouncing click listeners all call
 * onClickView. Those three views are also kept here, so unbind can remove their listeners after
 * clearing all five fields. unbind can run only once.
 */
package com.dorbevia.video.online.light.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class UserIdDialog_ViewBinding implements Unbinder {
  private UserIdDialog target;

  private View viewCopyId;

  private View viewCopyPwd;

  private View viewClose;

  /**
   * Given only the dialog, it searches for the ids under its window's decor view.
   */
  public UserIdDialog_ViewBinding(UserIdDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserIdDialog_ViewBinding(final UserIdDialog target, View source) {
    this.target = target;

    View view;
    // These are required lookups: a missing id, or a view of another type, fails at bind time with
    // a message naming the field.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_dialog_id, "field 'tvId'", CommonTextView.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_dialog_pwd, "field 'tvPwd'", CommonTextView.class);
    // The view is looked up once and used both for the field and for its listener; the message
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_copy_id, "field 'copyId' and method 'onClickView'");
    target.copyId = Utils.castView(view, R.id.tv_copy_id, "field 'copyId'", CommonTextView.class);
    viewCopyId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_pwd, "field 'copyPwd' and method 'onClickView'");
    target.copyPwd = Utils.castView(view, R.id.tv_copy_pwd, "field 'copyPwd'", CommonTextView.class);
    viewCopyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickView'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // All three listeners call the same onClickView, which picks the action from the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserIdDialog target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;
    target.tvPwd = null;
    target.copyId = null;
    target.copyPwd = null;
    target.ivClose = null;

    // Removing the listeners drops the references from these views to the dialog.
    viewCopyId.setOnClickListener(null);
    viewCopyId = null;
    viewCopyPwd.setOnClickListener(null);
    viewCopyPwd = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
