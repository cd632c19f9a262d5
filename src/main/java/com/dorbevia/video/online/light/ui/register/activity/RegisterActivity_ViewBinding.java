/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view by id,
 * stores nine of them in the activity's fields, and gives five clickable views a listener that
 * forwards every click to onClickView. Those five views are kept in fields so unbind can detach
 * their listeners and drop every reference. unbind may run only once.
 */
package com.dorbevia.video.online.light.ui.register.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296594;

  private View view2131296368;

  private View view2131296369;

  private View view2131297025;

  private View view2131297022;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.ivBoy = Utils.findRequiredViewAsType(source, R.id.iv_register_boy, "field 'ivBoy'", ImageView.class);
    target.ivGirl = Utils.findRequiredViewAsType(source, R.id.iv_register_girl, "field 'ivGirl'", ImageView.class);
    target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tv_register_boy, "field 'tvBoy'", CommonTextView.class);
    target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tv_register_girl, "field 'tvGirl'", CommonTextView.class);
    target.bgBoy = Utils.findRequiredViewAsType(source, R.id.iv_register_boy_bg, "field 'bgBoy'", ImageView.class);
    target.bgGirl = Utils.findRequiredViewAsType(source, R.id.iv_register_girl_bg, "field 'bgGirl'", ImageView.class);
    target.ivBoyCheck = Utils.findRequiredViewAsType(source, R.id.iv_register_boy_check, "field 'ivBoyCheck'", ImageView.class);
    target.ivGirlCheck = Utils.findRequiredViewAsType(source, R.id.iv_register_girl_check, "field 'ivGirlCheck'", ImageView.class);
    // The register view is both a bound field and a click target, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'registerBtn' and method 'onClickView'");
    target.registerBtn = Utils.castView(view, R.id.tv_register, "field 'registerBtn'", CommonTextView.class);
    // Keeps the view so unbind can remove its listener; the four click-only views below are kept
    // the same way.
    view2131297022 = view;
    // Each listener only forwards to onClickView. Its debouncing base ignores clicks that arrive
    // in quick succession, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_back, "method 'onClickView'");
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_boy, "method 'onClickView'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_girl, "method 'onClickView'");
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_login, "method 'onClickView'");
    view2131297025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBoy = null;
    target.ivGirl = null;
    target.tvBoy = null;
    target.tvGirl = null;
    target.bgBoy = null;
    target.bgGirl = null;
    target.ivBoyCheck = null;
    target.ivGirlCheck = null;
    target.registerBtn = null;

    // Removing the listeners stops the views from holding a reference to the activity once
    // bindings are cleared.
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
  }
}
