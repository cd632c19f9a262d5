/*
 * getContentView inflates a row and wraps it in a FollowHolder, whose views ButterKnife binds.
 * convert then fills that holder from one OtherUserEntity and reports avatar and button taps to
 * the FollowItemClick given at construction. The followers flag is fixed per adapter and only
 * changes which icon a followed person gets.
 */
package com.dorbevia.video.online.light.ui.follow.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.base.BaseRecyclerAdapter2;
import com.dorbevia.lib.entity.OtherUserEntity;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.inter.FollowItemClick;

import java.util.List;

/**
 * Rows of the follow, follower and visitor lists: avatar, name, sign and the follow button, whose
 * icon tells whether the user follows the row's person (followState 1); in the followers list that
 * is a mutual follow.
 */
public class FollowAdapter extends BaseRecyclerAdapter2<OtherUserEntity, FollowAdapter.FollowHolder> {

    /**
     * True only for the followers list; it picks the mutual icon for people who are followed.
     */
    private final boolean followers;
    private final FollowItemClick itemClick;

    public FollowAdapter(List<OtherUserEntity> mData, boolean followers, FollowItemClick itemClick) {
        super(mData);
        this.followers = followers;
        this.itemClick = itemClick;
        // The activity shows its own empty text, so the base adapter's empty layout is turned off.
        setShowEmptyLayout(false);
    }

    @Override
    protected RecyclerView.ViewHolder getContentView(ViewGroup parent, int viewType) {
        return new FollowHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow_values, parent, false));
    }

    @Override
    protected void convert(FollowHolder holder, OtherUserEntity bean, int position) {
        FrescoUtils.showCirclePic(mContext, FinalUtils.getImageUrl(bean.getIcon(), ".200."), holder.ivAvatar);
        holder.tvName.setText(bean.getNickname());
        holder.tvDesc.setText(bean.getSign());
        // Example: state 1 in the followers list shows the mutual icon, state 1 elsewhere shows
        // the followed icon, and any other state shows the follow icon.
        holder.ivStatus.setImageResource(bean.getFollowState() != 1 ? R.drawable.icon_follow_un
                : followers ? R.drawable.icon_follow_mutual : R.drawable.icon_followed);
        // Listeners are set again on every bind, replacing those of the row's earlier item; each
        // one passes the position that this bind received.
        holder.ivAvatar.setOnClickListener(v -> itemClick.onAvatarClick(position));
        holder.ivStatus.setOnClickListener(v -> itemClick.onFollowStatusClick(position));
    }

    public class FollowHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_follow_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tv_follow_name)
        CommonTextView tvName;
        @BindView(R.id.tv_follow_desc)
        CommonTextView tvDesc;
        @BindView(R.id.iv_follow_status)
        ImageView ivStatus;

        public FollowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
