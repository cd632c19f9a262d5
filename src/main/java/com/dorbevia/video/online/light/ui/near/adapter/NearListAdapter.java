/*
 * Shows nearby users in a RecyclerView. getContentView inflates the item layout into a
 * NearListHolder whose fields ButterKnife binds, and convert fills each row from a NearListEntity:
 * the icon through Fresco with rounded corners, the fonts, and the sign, nickname and hot count. A
 * tap on the background image passes the row position to the listener set by
 * setOnItemClickListener. The constructor turns off the base adapter's empty layout.
 */
package com.dorbevia.video.online.light.ui.near.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.base.BaseRecyclerAdapter2;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.utils.TypefaceUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.inter.OnItemClickListener;
import com.dorbevia.video.online.light.ui.near.entity.NearListEntity;

import java.util.List;

public class NearListAdapter extends BaseRecyclerAdapter2<NearListEntity, NearListAdapter.NearListHolder> {

    OnItemClickListener onItemClickListener;

    public NearListAdapter(List<NearListEntity> mData) {
        super(mData);
        setShowEmptyLayout(false);
    }

    @Override
    protected RecyclerView.ViewHolder getContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to parent itself.
        return new NearListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_nearby_value, parent, false));
    }

    @Override
    protected void convert(NearListHolder viewHolder, NearListEntity bean, int position) {
        String imgHighUrl = FinalUtils.getImageUrl(bean.getIcon(), ".400.");
        FrescoUtils.showFilletPic(mContext, imgHighUrl, viewHolder.ivBg, 5.0F, true);
        TypefaceUtils.setMedium(mContext, viewHolder.tvDesc);
        TypefaceUtils.setBold(mContext, viewHolder.tvName);
        viewHolder.tvDesc.setText(bean.getSign());
        viewHolder.tvName.setText(bean.getNickname());
        // Concatenating with "" makes the count a CharSequence; setText with a bare int would be
        // read as a string resource id.
        viewHolder.tvNum.setText(bean.getHot() + "");
        // The listener is read at click time, so it may be set after rows are bound. The position
        // reported is the one captured when this row was bound.
        viewHolder.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class NearListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_nearby_bg)
        SimpleDraweeView ivBg;
        @BindView(R.id.tv_nearby_desc)
        CommonTextView tvDesc;
        @BindView(R.id.tv_nearby_hot)
        CommonTextView tvNum;
        @BindView(R.id.tv_nearby_name)
        CommonTextView tvName;

        public NearListHolder(View itemView) {
            super(itemView);
            // Binding here fills the four annotated fields from itemView; the returned Unbinder is
            // not kept.
            ButterKnife.bind(this, itemView);
        }
    }

}
