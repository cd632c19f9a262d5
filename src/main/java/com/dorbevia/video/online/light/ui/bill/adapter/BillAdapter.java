/*
 * Renders bill records in a RecyclerView. getContentView inflates one row per holder, BillHolder
 * binds its view fields by ID, and convert writes each record's name and signed amount into the
 * row.
 */
package com.dorbevia.video.online.light.ui.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbevia.lib.base.BaseRecyclerAdapter2;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.bill.entity.BillEntity;

import java.util.List;

public class BillAdapter extends BaseRecyclerAdapter2<BillEntity, BillAdapter.BillHolder> {

    public BillAdapter(List<BillEntity> list) {
        super(list);
        // Turns off the base adapter's empty-layout option for this list.
        setShowEmptyLayout(false);
    }

    @Override
    protected RecyclerView.ViewHolder getContentView(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving it to RecyclerView to attach the row.
        return new BillHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bill_values, parent, false));
    }

    @Override
    protected void convert(BillHolder helper, BillEntity item, int position) {
        helper.tvName.setText(item.getName());
        // Positive amounts are green; zero and negative amounts are red.
        helper.tvCount.setTextColor(mContext.getResources().getColor(item.getAmount() > 0 ? R.color.green_4ea : R.color.red_f37));
        // Only positive amounts get an explicit plus sign. For example, 5 shows "+5", -3 shows
        // "-3" and 0 shows "0".
        helper.tvCount.setText(item.getAmount() > 0 ? "+" + item.getAmount() : item.getAmount() + "" );
    }

    public class BillHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bill_count)
        CommonTextView tvCount;

        @BindView(R.id.tv_bill_name)
        CommonTextView tvName;

        @BindView(R.id.tv_bill_time)
        CommonTextView tvTime;

        @BindView(R.id.iv_bill_diamond)
        ImageView ivDiamond;

        public BillHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields when the holder is created, so convert can use them at
            // once.
            ButterKnife.bind(this, itemView);
        }
    }
}
