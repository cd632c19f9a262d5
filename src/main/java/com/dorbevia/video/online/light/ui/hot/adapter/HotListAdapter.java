/*
 * Fills hot-list rows with user data and reports avatar taps by list position. The base adapter,
 * given the shared user list, calls getContentView to inflate a row into a HotHolder and convert
 * to fill it. convert builds a sized image URL from the user's icon, loads it into the avatar
 * through Fresco, and sets the nickname in a medium typeface. The click listener is stored
 * separately and read only when a tap happens.
 */
package com.dorbevia.video.online.light.ui.hot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.base.BaseRecyclerAdapter2;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.utils.TypefaceUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.inter.OnItemClickListener;

import java.util.List;

public class HotListAdapter extends BaseRecyclerAdapter2<UserEntity, HotListAdapter.HotHolder> {

    public HotListAdapter(List<UserEntity> userEntities) {
        super(userEntities);
        setShowEmptyLayout(false);
    }

    @Override
    protected RecyclerView.ViewHolder getContentView(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false lets the row take the parent's layout
        // params while the RecyclerView attaches it.
        return new HotHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_hot_values, viewGroup, false));
    }

    @Override
    protected void convert(HotHolder holder, UserEntity userEntity, final int position) {
        String icon = FinalUtils.getImageUrl(userEntity.getIcon(), ".400.");
        FrescoUtils.showFilletPic(mContext, icon, holder.ivAvatar, 5.0F, true);
        TypefaceUtils.setMedium(mContext, holder.tvName);
        holder.tvName.setText(userEntity.getNickname());
        // The lambda captures the position this row was bound at, so it stays correct only while
        // the list is not changed without a rebind.
        holder.ivAvatar.setOnClickListener(v -> {
            // Taps before setOnItemClickListener is called, or after it is set to null, are
            // ignored.
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(position);
        });
    }

    public class HotHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_hot_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tv_hot_name)
        CommonTextView tvName;

        public HotHolder(View itemView) {
            super(itemView);
            // Fills the two annotated fields from itemView, so they are usable as soon as the
            // holder exists.
            ButterKnife.bind(this, itemView);
        }
    }


    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
