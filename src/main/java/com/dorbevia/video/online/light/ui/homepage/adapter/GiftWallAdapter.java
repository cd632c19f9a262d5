/*
 * Shows a list of gift wall entries in a RecyclerView. getContentView inflates one row per holder,
 * and convert fills that row from one GiftWallEntity with a rounded icon, the gift name and the
 * count. Each holder's views are bound by ButterKnife when it is built, so they are ready before
 * convert runs.
 */
package com.dorbevia.video.online.light.ui.homepage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.base.BaseRecyclerAdapter2;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.homepage.entity.GiftWallEntity;

import java.util.List;

public class GiftWallAdapter extends BaseRecyclerAdapter2<GiftWallEntity, GiftWallAdapter.GiftWallHolder> {

    public GiftWallAdapter(List<GiftWallEntity> mList) {
        super(mList);
        // No empty-state layout is shown when the list has no entries.
        setShowEmptyLayout(false);
    }

    @Override
    protected RecyclerView.ViewHolder getContentView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_wall_value, parent, false);
        return new GiftWallHolder(view);
    }

    @Override
    protected void convert(GiftWallHolder holder, GiftWallEntity data, int pos) {
        FrescoUtils.showFilletPic(mContext,data.getIcon(),holder.ivGift,0);
        holder.tvName.setText(data.getName());
        // The count gets an x prefix, so a count of 3 displays as x3.
        holder.tvNum.setText("x"+data.getCount());
    }

    public class GiftWallHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift)
        SimpleDraweeView ivGift;
        @BindView(R.id.tv_gift_name)
        CommonTextView tvName;
        @BindView(R.id.tv_gift_num)
        CommonTextView tvNum;


        public GiftWallHolder(View itemView) {
            super(itemView);
            // Binding here fills ivGift, tvName and tvNum through the generated view binding class
            // before any convert call uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
