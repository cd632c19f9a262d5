/*
 * Shows interest entries as a mix of section headers and checkable tags, and tracks which tags are
 * chosen. getItemViewType treats entries of type 0 as headers and all other types as content.
 * onBindViewHolder fills in the header text, or ties a checkbox to its entry's selected flag. When
 * itemCanClick is true, checking stops at 30 selections; when it is false, checking is refused.
 * getCheckNum and getCheckList read the selected flags back from the list the caller passed in.
 */
package com.dorbevia.video.online.light.ui.interest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbevia.lib.utils.TypefaceUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.interest.entity.InterestsEntity;

import java.util.ArrayList;
import java.util.List;

public class InterestsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private Context context;
    /**
     * This is the caller's list instance. The adapter changes only the entries' selected flags and
     * never adds or removes rows.
     */
    private List<InterestsEntity> list;

    /**
     * When false, tags are drawn unchecked and any check is undone at once, so the list is
     * read-only.
     */
    private boolean itemCanClick;

    public InterestsAdapter(Context context, List<InterestsEntity> list, boolean itemCanClick) {
        this.context = context;
        this.list = list;
        this.itemCanClick = itemCanClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            return new InterestTitleHolder(LayoutInflater.from(context).inflate(R.layout.item_interests_title_values, parent, false));
        } else {
            return new InterestContentHolder(LayoutInflater.from(context).inflate(R.layout.item_interests_content_values, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            if (holder instanceof InterestTitleHolder) {
                ((InterestTitleHolder) holder).tvTitle.setText(list.get(position).getTypeName());
            } else {
                InterestContentHolder contentHolder = (InterestContentHolder) holder;
                TypefaceUtils.setMedium(context, contentHolder.checkBox, list.get(position).getName());
                // An earlier bind's listener would take this check for its own row.
                contentHolder.checkBox.setOnCheckedChangeListener(null);
                if (itemCanClick) {
                    // Restores the box from the entry: selected 1 checks it, and any other value
                    // leaves it unchecked.
                    contentHolder.checkBox.setChecked(list.get(position).getSelected() == 1 ? true : false);
                } else {
                    contentHolder.checkBox.setChecked(false);
                }

                contentHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (itemCanClick) {
                                // The box already shows the new check, but its flag is not set
                                // yet, so getCheckNum counts only earlier selections. At 30 the
                                // box is unchecked, which calls this listener again with false and
                                // sets the flag to 0, and a toast is shown. E.g. with 29 selected
                                // the 30th check is kept, and the 31st is reverted.
                                if (getCheckNum() == 30) {
                                    contentHolder.checkBox.setChecked(false);
                                    list.get(position).setSelected(0);
                                    Toast.makeText(context, "Choose up to 30", Toast.LENGTH_SHORT).show();
                                }else {
                                    list.get(position).setSelected(1);
                                }
                            } else {
                                // In read-only mode the check is undone and the flag is kept at 0.
                                contentHolder.checkBox.setChecked(false);
                                list.get(position).setSelected(0);
                            }
                        } else {
                            list.get(position).setSelected(0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any exception while reading the type, such as an out-of-range position, falls back to
        // the RecyclerView default type 0, which equals TYPE_TITLE.
        int type = 0;
        try {
            type = list.get(position).getType();
        } catch (Exception e) {
            return super.getItemViewType(position);
        }

        if (type == 0) {
            return TYPE_TITLE;
        }
        return TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public class InterestTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.interest_item_title)
        CommonTextView tvTitle;

        public InterestTitleHolder(View itemView) {
            super(itemView  );
            ButterKnife.bind(this, itemView);
        }
    }

    public class InterestContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.interest_content_value)
        CheckBox checkBox;

        public InterestContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Counts every entry whose flag is 1, headers included if flagged. It scans the whole list on
     * each check event.
     */
    public int getCheckNum() {
        int k = 0;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i <size; i++) {
                if (list.get(i).getSelected() == 1) {
                    k++;
                }
            }
        }
        return k;
    }

    //返回选择结果
    public List<InterestsEntity> getCheckList() {
        // Returns a new list of the same entity objects, so later flag changes show through it.
        // Unlike getCheckNum, this needs a non-null list.
        List<InterestsEntity>checkList = new ArrayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (list.get(i).getSelected() == 1) {
                checkList.add(list.get(i));
            }            
        }
        return checkList;
    }
}
