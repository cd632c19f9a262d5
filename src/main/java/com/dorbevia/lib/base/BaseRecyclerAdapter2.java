/*
 * Abstract RecyclerView adapter that shows rows built by subclasses. When the list is null or
 * empty, it shows a single placeholder row from layout_empty_view instead. getItemCount,
 * getItemViewType and onCreateViewHolder agree on that placeholder through
 * FinalUtils.RECYCLER_ENPTY_TYPE and isShowEmptyLayout. Subclasses create row holders in
 * getContentView and fill them in convert. Each row's position is stored as its view tag, so the
 * shared click handler can report it to an ItemClickListener.
 */
package com.dorbevia.lib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.lib.R;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.view.CommonTextView;

import java.util.List;

public abstract class BaseRecyclerAdapter2<E, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Taken from the parent when the first content row is created. It is null before that and
     * while only the placeholder exists.
     */
    protected Context mContext;
    protected List<E> mList;
    private ItemClickListener itemClickListener;
    private int emptyImgId;
    private int emptyContentId;
    /**
     * True by default; when false, an empty list yields no rows at all.
     */
    private boolean isShowEmptyLayout;

    public BaseRecyclerAdapter2(List<E> mList) {
        this.mList = mList;
        isShowEmptyLayout = true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FinalUtils.RECYCLER_ENPTY_TYPE && isShowEmptyLayout) {
            return getEmptyView(parent);
        }
        mContext = parent.getContext();
        RecyclerView.ViewHolder holder = getContentView(parent, viewType);
        // The adapter itself handles clicks for every content row.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EmptyViewHolder) {
            setEmptyContent(holder);
        } else {
            convert((V)holder, mList.get(position), position);
            // Stored at bind time so that onClick can read it back as an Integer.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if ((mList == null || mList.size() == 0) && isShowEmptyLayout) {
            return FinalUtils.RECYCLER_ENPTY_TYPE;
        }
        // Content rows all use the default type from super, so getContentView receives that value
        // unless a subclass overrides this method.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // An empty list gives 1 with the placeholder enabled and 0 with it disabled; a list of 5
        // gives 5.
        return (mList == null || mList.isEmpty()) && isShowEmptyLayout ? 1 : (mList == null || mList.isEmpty()) ? 0 : mList.size();
    }

    protected abstract void convert(final V holder, E s, int position);

    protected abstract RecyclerView.ViewHolder getContentView(ViewGroup parent, int viewType);

    @Override
    public void onClick(View view) {
        if (itemClickListener != null)
            itemClickListener.onItemClickListener(view, (Integer) view.getTag());
    }

    private RecyclerView.ViewHolder getEmptyView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty_view, parent, false);
        return new EmptyViewHolder(view);
    }

    private void setEmptyContent(RecyclerView.ViewHolder holder) {
        // If either id is still 0, this only logs, and the layout keeps its own image and text.
        if (emptyImgId == 0 || emptyContentId == 0)
            L.i(BaseRecyclerAdapter2.class, "emptyImgId is : " + emptyImgId + ",emptyContentId is : " + emptyContentId);
        else {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            try {
                emptyViewHolder.emptyImg.setImageResource(emptyImgId);
                emptyViewHolder.emptyTv.setText(emptyContentId);
            } catch (Exception e) {
                L.i(BaseRecyclerAdapter2.class, e.getMessage());
            }
        }
    }

    protected void setEmptyContent(int emptyImgId, int emptyContentId) {
        this.emptyImgId = emptyImgId;
        this.emptyContentId = emptyContentId;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowEmptyLayout(boolean showEmptyLayout) {
        isShowEmptyLayout = showEmptyLayout;
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyImg;
        CommonTextView emptyTv;

        EmptyViewHolder(View itemView) {
            super(itemView);
            emptyImg = itemView.findViewById(R.id.empty_img);
            emptyTv = itemView.findViewById(R.id.empty_tv);
        }
    }

    public interface ItemClickListener {
        void onItemClickListener(View view, int position);
    }
}
