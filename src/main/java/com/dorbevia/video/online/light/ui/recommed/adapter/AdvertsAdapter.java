/*
 * Feeds advert entries into a MarqueeView: one row view is inflated per item, and each row shows
 * the entry's content parsed as HTML.
 */
package com.dorbevia.video.online.light.ui.recommed.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.recommed.entity.AdvertsEntity;
import com.dorbevia.video.online.light.view.marqueeview.MarqueeView;
import com.dorbevia.video.online.light.view.marqueeview.MarqueeViewAdapter;

import java.util.List;

public class AdvertsAdapter extends MarqueeViewAdapter<AdvertsEntity> {

    public AdvertsAdapter(List<AdvertsEntity> datas) {
        super(datas);
    }

    @Override
    public View onCreateView(MarqueeView parent) {
        // Passing false keeps the inflated row detached, leaving the MarqueeView to add it while
        // still applying the parent's layout parameters.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adverts_values, parent, false);
    }

    @Override
    public void onBindView(View parent, View itemView, int position) {
        AdvertsEntity entity = mDatas.get(position);
        // Rows that are not a CommonTextView are left unchanged, so the row layout's root must be
        // that type for any text to appear.
        if(itemView instanceof CommonTextView){
            CommonTextView textView = (CommonTextView)itemView;
            textView.setText(Html.fromHtml(entity.getContent()));
        }
    }
}
