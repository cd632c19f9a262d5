package com.torletor.mall.imitationdiamond.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.mall.R;
import com.dorbevia.lib.entity.CommodityEntity;

import java.util.List;

public class VDImitationDiamondAdapter extends BaseQuickAdapter<CommodityEntity, BaseViewHolder> {
    private List<CommodityEntity> data;
    private int position = 1;

    public VDImitationDiamondAdapter(List<CommodityEntity> data) {
        super(R.layout.item_diamond_values, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommodityEntity item) {
        // Hides the separator line on the item bound when the counter reaches the list size
        if (position == data.size()){
            holder.getView(R.id.line).setVisibility(View.GONE);
        }
        holder.setText(R.id.imitation_diamond_item_count_tv, item.getBtc() + "");
        holder.setText(R.id.imitation_diamond_item_price_btn, item.getMarketPrice() + item.getCurrencyUnit());
        position ++;
    }
}
