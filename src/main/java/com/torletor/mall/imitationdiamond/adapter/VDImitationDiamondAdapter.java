/*
 * Binds each CommodityEntity to an item_diamond_values row, showing its btc count and its price
 * followed by the currency unit. It keeps its own reference to the list passed in, which in the
 * activity is the shared, refilled list, so the last-row check sees current data.
 */
package com.torletor.mall.imitationdiamond.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.mall.R;
import com.dorbevia.lib.entity.CommodityEntity;

import java.util.List;

public class VDImitationDiamondAdapter extends BaseQuickAdapter<CommodityEntity, BaseViewHolder> {
    private List<CommodityEntity> data;

    public VDImitationDiamondAdapter(List<CommodityEntity> data) {
        super(R.layout.item_diamond_values, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityEntity item) {
        // Hides the separator line on the last item of the list and shows it on the others
        if (data.indexOf(item) == data.size() - 1){
            holder.getView(R.id.line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.imitation_diamond_item_count_tv, item.getBtc() + "");
        // The currency unit is appended with no separator.
        holder.setText(R.id.imitation_diamond_item_price_btn, item.getMarketPrice() + item.getCurrencyUnit());
    }
}
