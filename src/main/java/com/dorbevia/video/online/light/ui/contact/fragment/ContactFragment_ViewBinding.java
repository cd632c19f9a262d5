/*
 * Binds ContactFragment's views for ButterKnife. The constructor looks up each required view in
 * the inflated source and stores it in the fragment's fields. It wires the three tab and delete
 * buttons to onViewClicked through debouncing listeners. unbind clears those fields and listeners
 * and may run only once per binding.
 */
package com.dorbevia.video.online.light.ui.contact.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private ContactFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners. This includes message_btn,
   * which has no field on the fragment.
   */
  private View callBtnView;
  private View deleteContactBtnView;
  private View messageBtnView;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw when the id is absent or the view has the wrong
    // type, so the layout must contain every bound id.
    target.contactRecycler = Utils.findRequiredViewAsType(source, R.id.contact_recycler, "field 'contactRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", CommonTextView.class);
    target.messageLine = Utils.findRequiredView(source, R.id.message_line, "field 'messageLine'");
    target.callTv = Utils.findRequiredViewAsType(source, R.id.call_tv, "field 'callTv'", CommonTextView.class);
    target.callLine = Utils.findRequiredView(source, R.id.call_line, "field 'callLine'");
    view = Utils.findRequiredView(source, R.id.call_btn, "field 'callBtn' and method 'onViewClicked'");
    target.callBtn = Utils.castView(view, R.id.call_btn, "field 'callBtn'", ConstraintLayout.class);
    callBtnView = view;
    // DebouncingOnClickListener ignores a click that follows another click too quickly, so a
    // double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_contact_btn, "field 'deleteContactBtn' and method 'onViewClicked'");
    target.deleteContactBtn = Utils.castView(view, R.id.delete_contact_btn, "field 'deleteContactBtn'", ImageView.class);
    deleteContactBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // message_btn is bound only for its click, and no field receives it.
    view = Utils.findRequiredView(source, R.id.message_btn, "method 'onViewClicked'");
    messageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactRecycler = null;
    target.refreshLayout = null;
    target.messageTv = null;
    target.messageLine = null;
    target.callTv = null;
    target.callLine = null;
    target.callBtn = null;
    target.deleteContactBtn = null;

    // Removing the listeners drops their references to the fragment once the binding is cleared.
    callBtnView.setOnClickListener(null);
    callBtnView = null;
    deleteContactBtnView.setOnClickListener(null);
    deleteContactBtnView = null;
    messageBtnView.setOnClickListener(null);
    messageBtnView = null;
  }
}
