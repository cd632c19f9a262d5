/*
 * Single-choice list of purchasable commodities. The selection lives in each entity's click flag,
 * and lastCommodityEntity points at the currently selected one. A tap clears the old flag, sets
 * the new one, reports the pick to ClickListener, then rebinds all rows so the backgrounds follow
 * the flags. A flag already set in incoming data is adopted as the selection when its row binds.
 */
package com.dorbevia.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.lib.R;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.MyTextView;
import com.dorbevia.lib.view.CommonTextView;

import java.util.List;

/**
 * vip列表adapter
 */
public class VipAdapter extends RecyclerView.Adapter<VipAdapter.Holder> {
    private Context context;
    private List<CommodityEntity> commodityEntities;
    private ClickListener clickListener;
    /**
     * Only the entity that was last bound or tapped with its flag set; null until either happens.
     */
    private CommodityEntity lastCommodityEntity;

    public VipAdapter(List<CommodityEntity> commodityEntities) {
        this.commodityEntities = commodityEntities;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here, since the constructor receives none.
        context = parent.getContext();
        return new Holder(LayoutInflater.from(context).inflate(R.layout.vt_vip_dialog_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CommodityEntity commodityEntity = commodityEntities.get(position);
        // Binding a flagged entity makes it the tracked selection, so a preselected item from the
        // data is honoured.
        if (commodityEntity.isClick()) {
            lastCommodityEntity = commodityEntity;
            holder.vipItemLayout.setBackgroundResource(R.drawable.register_btn_shape_cancel);
        } else {
            holder.vipItemLayout.setBackgroundResource(R.drawable.vip_un_click_shape);
        }
        holder.vipItemTimeTv.setText(commodityEntity.getName());
        // INVISIBLE rather than GONE keeps the bonus area's space, so rows stay aligned. A btc of
        // 50 shows "+50".
        if (commodityEntity.getBtc() == 0) {
            holder.vipItemGiveDiamondLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.vipItemGiveDiamondLayout.setVisibility(View.VISIBLE);
            holder.vipItemGiveDiamondTv.setText("+" + commodityEntity.getBtc());
        }
        holder.vipItemPriceTv.setText(commodityEntity.getMarketPrice() + commodityEntity.getCurrencyUnit());
        // The lambda captures the position and entity of this bind, and it is replaced on the next
        // bind of the row.
        holder.itemView.setOnClickListener(v -> {
            // Clearing the previous flag first keeps at most one entity flagged after a tap.
            if (lastCommodityEntity != null) {
                lastCommodityEntity.setClick(false);
            }
            commodityEntity.setClick(true);
            // The callback runs before notifyDataSetChanged, so it sees the new flag set while the
            // old highlight is still on screen.
            if (clickListener != null) {
                clickListener.clickItemListener(position, commodityEntity);
            }
            lastCommodityEntity = commodityEntity;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both yield zero rows.
        if (commodityEntities == null) {
            return 0;
        }
        return commodityEntities.isEmpty() ? 0 : commodityEntities.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        CommonTextView vipItemTimeTv;
        CommonTextView vipItemGiveDiamondTv;
        LinearLayout vipItemGiveDiamondLayout;
        MyTextView vipItemPriceTv;
        RelativeLayout vipItemLayout;

        Holder(View itemView) {
            super(itemView);
            vipItemTimeTv = itemView.findViewById(R.id.vip_item_name_tv);
            vipItemGiveDiamondTv = itemView.findViewById(R.id.vip_item_give_diamond_tv);
            vipItemGiveDiamondLayout = itemView.findViewById(R.id.vip_item_give_diamond_layout);
            vipItemPriceTv = itemView.findViewById(R.id.vip_item_price_tv);
            vipItemLayout = itemView.findViewById(R.id.vip_item_layout);
        }
    }

    /**
     * A null or empty list is ignored and the current list stays on screen. Otherwise the list is
     * swapped by reference and all rows rebind.
     */
    public void setData(List<CommodityEntity> commodityEntities) {
        L.i(VipAdapter.class, "-------------");
        if (commodityEntities == null || commodityEntities.isEmpty()) {
            return;
        }
        L.i(VipAdapter.class, "list size is = " + commodityEntities.size());
        this.commodityEntities = commodityEntities;
        notifyDataSetChanged();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the adapter position and entity of the tapped item.
     */
    public interface ClickListener {
        void clickItemListener(int position, CommodityEntity commodityEntity);
    }
}
