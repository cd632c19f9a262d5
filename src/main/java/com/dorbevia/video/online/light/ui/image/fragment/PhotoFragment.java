/*
 * Shows one image from a URL. newInstance stores the URL in the argument Bundle, init reads it
 * back and calls loadData, and loadData hands the URL to FrescoUtils along with the bound
 * SimpleDraweeView.
 */
package com.dorbevia.video.online.light.ui.image.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.base.BaseFragment;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.video.online.light.R;

/**
 * 图片展示的fragment
 */
public class PhotoFragment extends BaseFragment {

    @BindView(R.id.photo_view)
    SimpleDraweeView photoView;

    private String url;
    @Override
    protected void init() {
        Bundle arguments = getArguments();
        // getArguments() is null unless the fragment was built with newInstance, in which case
        // this line throws NullPointerException.
        url = arguments.getString("url");
        loadData();
    }

    @Override
    protected void loadData() {
        FrescoUtils.showBasicPic(getContext(),url,photoView);
    }

    public static PhotoFragment newInstance(String url) {

        Bundle args = new Bundle();

        PhotoFragment fragment = new PhotoFragment();
        // The "url" key must match the one read in init.
        args.putString("url",url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_img;
    }
}
