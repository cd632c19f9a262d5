/*
 * Binds a list of face entries to a grid of square image cells. Each cell is sized from the screen
 * width when it is bound, and the entry's drawable resource is drawn into it.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorbevia.lib.entity.FaceEntity;
import com.dorbevia.lib.utils.SizeUtils;
import com.dorbevia.video.online.light.R;

import java.util.List;

/**
 * Each item's getFaceId() is used as a drawable resource id, so it must name a drawable in this
 * app's resources or the lookup throws.
 */
public class FaceAdapter extends BaseQuickAdapter<FaceEntity, BaseViewHolder> {

    public FaceAdapter(List<FaceEntity> data) {
        super(R.layout.face_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceEntity item) {
        ImageView imageView = helper.getView(R.id.face);
        // four square items per row, leaving 160dp of horizontal space
        int w = (mContext.getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(160.0F)) / 4;
        // The item view's own layout params are overwritten on every bind, so reused views get
        // resized as well.
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.height = w;
        layoutParams.width = w;
        helper.itemView.setLayoutParams(layoutParams);
        Drawable drawable = mContext.getResources().getDrawable(item.getFaceId());
        drawable.setBounds(0, 0, w, w);
        imageView.setImageDrawable(drawable);
    }
}
