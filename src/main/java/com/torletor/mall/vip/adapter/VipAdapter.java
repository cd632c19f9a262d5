/*
 * Binds each product entity into an item_vip_values row of a BaseQuickAdapter list. A row shows a
 * check mark for the clicked item, a hot tag for the default item, the name, discount and price
 * with its currency unit, and an optional bonus line.
 */
package com.torletor.mall.vip.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.mall.R;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.view.CommonTextView;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<CommodityEntity, BaseViewHolder> {

    public VipAdapter(List<CommodityEntity> items) {
        super(R.layout.item_vip_values, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityEntity item) {
        RelativeLayout layout = helper.getView(R.id.new_vip_item_layout);
        CommonTextView hotTag = helper.getView(R.id.hot_tag);
        L.i(VipAdapter.class, "isClick is  :  " + item.isClick());

        View view_check = helper.getView(R.id.view_check);
        if (item.isClick()) {
            view_check.setVisibility(View.VISIBLE);
        } else {
            view_check.setVisibility(View.GONE);
        }
        if (item.ispDefault()) {
            hotTag.setVisibility(View.VISIBLE);
        } else {
            hotTag.setVisibility(View.GONE);
        }
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.discounts_tv, item.getDiscount());
        // Price and currency unit are joined with a single space.
        helper.setText(R.id.price_tv, item.getMarketPrice() + " " + item.getCurrencyUnit());
        // A zero getBtc hides the bonus layout; any other value shows it with a plus sign in
        // front, so 50 is shown as "+50".
        if (item.getBtc() == 0) {
            helper.getView(R.id.give_diamond_layout).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.give_diamond_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.give_diamond_tv, "+" + item.getBtc() + "");
        }

    }
}
