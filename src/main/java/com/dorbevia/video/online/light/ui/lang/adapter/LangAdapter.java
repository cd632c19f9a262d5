/*
 * Binds each language entity to a row whose checkbox mirrors and edits the entity's selected flag,
 * with 1 meaning ticked and 0 not. The entities live in a list shared with the caller, so ticks
 * are written straight onto those objects, and getCheckList later reads them back. At most three
 * entries can be ticked; a fourth tick is undone with a toast.
 */
package com.dorbevia.video.online.light.ui.lang.adapter;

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

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.lang.entity.LanguagesEntity;

import java.util.ArrayList;
import java.util.List;

public class LangAdapter extends RecyclerView.Adapter<LangAdapter.LangHolder> {

    private Context context;
    private List<LanguagesEntity> list;

    public LangAdapter(Context context, List<LanguagesEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public LangHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LangHolder(LayoutInflater.from(context).inflate(R.layout.item_user_lang_values, parent, false));
    }

    @Override
    public void onBindViewHolder(final LangHolder holder, final int position) {
        LanguagesEntity entity = list.get(position);
        if (entity != null) {

            holder.tvName.setText(entity.getEnglishName());
            // Drop the listener of a recycled holder so setChecked does not change another item
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(entity.getSelected() == 1 ? true : false);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The count is taken before this item's flag is set, so it covers only the
                        // others: with three already ticked, ticking a fourth sees 3, unticks the
                        // box and keeps its flag at 0. The setChecked(false) call fires this
                        // listener again with isChecked false, which just sets 0 once more.
                        if (getCheckNum() == 3) {
                            holder.checkBox.setChecked(false);
                            list.get(position).setSelected(0);
                            Toast.makeText(context, context.getResources().getString(R.string.most_select_toast), Toast.LENGTH_SHORT).show();
                        }else {
                            list.get(position).setSelected(1);
                        }
                    }else {
                        list.get(position).setSelected(0);
                    }
                }
            });

        }
    }

    /**
     * Counts entries whose flag is exactly 1, scanning the whole list on every call.
     */
    public int getCheckNum() {
        int checkNum = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSelected() == 1) {
                checkNum++;
            }
        }
        return checkNum;
    }

    /**
     * Returns a new list holding the same entity objects in list order, or an empty list if none
     * are ticked.
     */
    public List<LanguagesEntity> getCheckList() {
        List<LanguagesEntity> checkList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSelected() == 1) {
                checkList.add(list.get(i));
            }
        }
        return checkList;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list != null ? list.size() : 0;
    }

    public class LangHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_lang_icon)
        CheckBox checkBox;
        @BindView(R.id.select_lang_name)
        CommonTextView tvName;

        public LangHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
