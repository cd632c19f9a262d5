/*
 * Fills a BillHolder's four view fields by looking up their IDs in the row view, and sets them
 * back to null on unbind.
 */
package com.dorbevia.video.online.light.ui.bill.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class BillAdapter$BillHolder_ViewBinding implements Unbinder {
  private BillAdapter.BillHolder target;

  public BillAdapter$BillHolder_ViewBinding(BillAdapter.BillHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the ID or holds a different view type,
    // naming the quoted field in the error.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_count, "field 'tvCount'", CommonTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvName'", CommonTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_time, "field 'tvTime'", CommonTextView.class);
    target.ivDiamond = Utils.findRequiredViewAsType(source, R.id.iv_bill_diamond, "field 'ivDiamond'", ImageView.class);
  }

  @Override
  public void unbind() {
    BillAdapter.BillHolder target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCount = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivDiamond = null;
  }
}
