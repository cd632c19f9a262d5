/*
 * Displays report reasons as rows, each with a name and a selected or unselected icon, and reports
 * taps on a row by position to an optional listener. Selection state lives in each ReportEntity,
 * so the adapter only reflects it; the list's owner toggles it and refreshes.
 */
package com.dorbevia.video.online.light.ui.report.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbevia.lib.base.BaseRecyclerAdapter2;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.inter.OnItemClickListener;
import com.dorbevia.video.online.light.ui.report.entity.ReportEntity;

import java.util.List;

public class ReportAdapter extends BaseRecyclerAdapter2<ReportEntity, ReportAdapter.ReportHolder> {


  OnItemClickListener onItemClickListener;

  public ReportAdapter(List<ReportEntity> list) {
    super(list);
    // The empty-state layout is turned off, so an empty list shows no placeholder.
    setShowEmptyLayout(false);
  }

  @Override
  protected RecyclerView.ViewHolder getContentView(ViewGroup parent, int viewType) {
    return new ReportHolder(LayoutInflater.from(mContext)
            .inflate(R.layout.item_report_values, parent, false));
  }

  @Override
  protected void convert(ReportHolder holder, ReportEntity values, int position) {
    if(values.isSelect()){
      holder.ivStatus.setImageResource(R.drawable.icon_select_graident);
    }else{
      holder.ivStatus.setImageResource(R.drawable.icon_select_gray);
    }
    holder.tvName.setText(values.getName());
    // A new click listener is set on every bind and captures this bind's position; with no
    // listener registered, taps do nothing.
    holder.frameLayout.setOnClickListener(v -> {
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(position);
      }
    });
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  public class ReportHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_name)
    CommonTextView tvName;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    public ReportHolder(View itemView) {
      super(itemView);
      // Fills the @BindView fields from the row view as soon as the holder is created, so convert
      // can use them directly.
      ButterKnife.bind(this, itemView);
    }
  }
}
