/*
 * Butter Knife binding for VDShowBigImgFragment. The constructor finds three required views,
 * assigns them to the fragment's fields and sends clicks on show_big_img to onViewClicked. unbind
 * reverses all of this.
 */
package com.dorbevia.video.online.light.ui.image.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class VDShowBigImgFragment_ViewBinding implements Unbinder {
  private VDShowBigImgFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view7f090265;

  public VDShowBigImgFragment_ViewBinding(final VDShowBigImgFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, so the same reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.show_big_img, "field 'showBigImg' and method 'onViewClicked'");
    target.showBigImg = Utils.castView(view, R.id.show_big_img, "field 'showBigImg'", SimpleDraweeView.class);
    view7f090265 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so rapid taps do not call onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showBigImgDateTv = Utils.findRequiredViewAsType(source, R.id.show_big_img_date_tv, "field 'showBigImgDateTv'", CommonTextView.class);
    target.showBigImgContentTv = Utils.findRequiredViewAsType(source, R.id.show_big_img_content_tv, "field 'showBigImgContentTv'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    VDShowBigImgFragment target = this.target;
    // Throws on a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showBigImg = null;
    target.showBigImgDateTv = null;
    target.showBigImgContentTv = null;

    // Clearing the listener stops further clicks from reaching the unbound fragment.
    view7f090265.setOnClickListener(null);
    view7f090265 = null;
  }
}
