/*
 * A dialog that lists the given match entries in a three-column grid, with submit and cancel
 * buttons, and sizes its window to the full display. The list is passed at construction and handed
 * to the adapter in onCreate. Button taps go through onClickView to the listener set with
 * setOnRecommendDIalogListener. Neither button closes the dialog itself; that is left to the
 * listener.
 */
package com.dorbevia.video.online.light.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.inter.OnRecommendDIalogListener;
import com.dorbevia.video.online.light.ui.main.adapter.RecommendDialogAdapter;
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;

import java.util.List;

public class RecommendDialog extends Dialog {

    @BindView(R.id.tv_recommend_submit)
    CommonTextView tvSubmit;

    @BindView(R.id.tv_recommend_cancel)
    CommonTextView tvCancel;

    @BindView(R.id.recycler_recommend)
    RecyclerView recyclerView;

    private RecommendDialogAdapter adapter;
    private Context context;

    private List<MatchEntity> entityList;

    public RecommendDialog(Context context, List<MatchEntity> list) {
        super(context);
        this.context = context;
        this.entityList = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_recommend, null);
        setContentView(inflate);
        // Binding must come after the layout is inflated and before the recyclerView field is used
        // below.
        ButterKnife.bind(this, inflate);

        adapter = new RecommendDialogAdapter(entityList);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        Window window = getWindow();
        // The transparent resource replaces the default dialog background. Width and height set to
        // the display's pixel size make the window cover the whole screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        attributes.height = this.getContext().getResources().getDisplayMetrics().heightPixels;
        window.setAttributes(attributes);
    }


    /**
     * With no listener set, both taps do nothing.
     */
    @OnClick({R.id.tv_recommend_submit, R.id.tv_recommend_cancel})
    public void onClickView(View v) {
        if(onRecommendDIalogListener!=null){
            switch (v.getId()) {
                case R.id.tv_recommend_cancel:
                    onRecommendDIalogListener.cancel();
                    break;
                case R.id.tv_recommend_submit:
                    onRecommendDIalogListener.onSubmit();
                    break;
            }
        }
    }


    /**
     * Package-private and null until setOnRecommendDIalogListener is called.
     */
    OnRecommendDIalogListener onRecommendDIalogListener;

    public void setOnRecommendDIalogListener(OnRecommendDIalogListener onRecommendDIalogListener) {
        this.onRecommendDIalogListener = onRecommendDIalogListener;
    }
}
