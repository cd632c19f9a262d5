/*
 * Shows a list of MatchEntity records as rows, each with a rounded avatar and a nickname. The base
 * adapter inflates a row through getContentView and fills it through convert. The holder's fields
 * are assigned by ButterKnife in its constructor, so convert can use them directly.
 */
package com.dorbevia.video.online.light.ui.main.adapter;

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
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;

import java.util.List;

public class RecommendDialogAdapter extends BaseRecyclerAdapter2<MatchEntity, RecommendDialogAdapter.RecommendHolder> {


    public RecommendDialogAdapter(List<MatchEntity> data) {
        super(data);
        // The base adapter's empty layout is switched off for this list.
        setShowEmptyLayout(false);
    }

    @Override
    protected RecyclerView.ViewHolder getContentView(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot means the parent only supplies layout parameters, and the
        // RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_recommend_values, parent, false);
        return new RecommendHolder(view);
    }

    @Override
    protected void convert(RecommendHolder holder, MatchEntity item, int position) {
        // The icon is passed through FinalUtils.getImageUrl with the ".200." argument before it is
        // handed to Fresco.
        String desPic = FinalUtils.getImageUrl(item.getIcon(), ".200.");
        FrescoUtils.showFilletPic(mContext, desPic, holder.ivAvatar, 5,
                1, mContext.getResources().getColor(R.color.gray_dc));
        holder.tvName.setText(item.getNickname());
    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    public class RecommendHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_recommend_avatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tv_recommend_name)
        CommonTextView tvName;

        public RecommendHolder(View view) {
            super(view);
            // bind fills ivAvatar and tvName from this row. Both fields must stay non-private so
            // the generated binding can assign them.
            ButterKnife.bind(this, view);
        }
    }
}
