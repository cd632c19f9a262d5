/*
 * Shows a list of answer strings, one per row, by writing each string into the answer text view of
 * the QA item layout.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorbevia.video.online.light.R;

import java.util.List;

public class QAAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public QAAdapter(List<String> data) {
        super(R.layout.qa_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.answer_tv, item);
    }
}
