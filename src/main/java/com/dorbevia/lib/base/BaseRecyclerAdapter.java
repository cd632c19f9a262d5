/*
 * Bare RecyclerView adapter over a list of E, with a plain ViewHolder subclass. Only the item
 * count is computed from the list.
 */
package com.dorbevia.lib.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BaseRecyclerAdapter<E> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {

    private List<E> data;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as 0 items; otherwise the count is the list size.
        return data == null || data.isEmpty() ? 0 : data.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
