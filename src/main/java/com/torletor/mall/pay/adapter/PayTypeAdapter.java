/*
 * Shows a list of payment channels as rows with a name, an icon loaded through FrescoUtils and a
 * selection mark, and tracks one selected row index that callers read through getClickPosition.
 * When a row is bound, its list index is compared with clickPosition to pick the highlighted or
 * gray mark. A click updates the index, passes the click to an optional listener and redraws all
 * rows.
 */
package com.torletor.mall.pay.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.mall.R;
import com.torletor.mall.pay.entity.VDPayEntity;
import com.dorbevia.lib.utils.FrescoUtils;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<VDPayEntity, BaseViewHolder> {
    private List<VDPayEntity> data;
    private OnClickListener onClickListener;
    /**
     * Index of the selected row. Starting at 0 means the first channel is shown as selected before
     * any click.
     */
    private int clickPosition = 0;

    public PayTypeAdapter(List<VDPayEntity> data) {
        super(R.layout.item_pay_type_values, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VDPayEntity item) {
        // getPositionOf returns -1 for an item it cannot find, so that item is never drawn as
        // selected.
        if (clickPosition == getPositionOf(item)) {
            ((ImageView) baseViewHolder.getView(R.id.pay_item_click_img)).setImageResource(R.drawable.icon_select_graident);
        } else {
            ((ImageView) baseViewHolder.getView(R.id.pay_item_click_img)).setImageResource(R.drawable.icon_select_gray);
        }
        baseViewHolder.setText(R.id.pay_item_pay_type_tv, item.getName());
        FrescoUtils.showBasicPic(mContext, item.getIcon(), baseViewHolder.getView(R.id.pay_item_pay_type_img));
        // The item click listener belongs to the whole adapter, so the one set by the most recent
        // bind handles clicks on every row. The notifyDataSetChanged call at its end rebinds all
        // rows so each mark follows clickPosition.
        setOnItemClickListener((adapter, view, position) -> {
            if (clickPosition == position) {
                ((ImageView) baseViewHolder.getView(R.id.pay_item_click_img)).setImageResource(R.drawable.icon_select_gray);
            } else {
                clickPosition = position;
                ((ImageView) baseViewHolder.getView(R.id.pay_item_click_img)).setImageResource(R.drawable.icon_select_graident);
            }

            if (onClickListener != null) {
                onClickListener.onClickListener(adapter, view, position);
            }
            notifyDataSetChanged();
        });
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Checks every element with equals and returns the last matching index. Returns -1 when the
     * list is null, empty or has no match.
     */
    private int getPositionOf(VDPayEntity item) {
        int position = -1;
        if (data == null || data.isEmpty()) {
            return position;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(item)) {
                position = i;
            }
        }
        return position;
    }

    public interface OnClickListener {
        void onClickListener(BaseQuickAdapter adapter, View view, int position);
    }
}
