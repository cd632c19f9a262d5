/*
 * Hosts three pages (recommend, hot and nearby) in a ViewPager with matching tab labels and
 * underline views, plus an advert strip above them. Tab buttons and page swipes both end in
 * changeTab, which recolors the labels and decides whether the advert strip may show. The strip's
 * visibility hinges on isShowAds, which is set when adverts load while a non-recommend page is
 * current and cleared when the user closes the strip. The advert marquee flips only between
 * onStart and onStop.
 */
package com.dorbevia.video.online.light.ui.recommed.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.lib.adapter.BasePagerAdapter;
import com.dorbevia.lib.base.BaseFragment;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.hot.fragment.HotListFragment;
import com.dorbevia.video.online.light.ui.near.fragment.NearListFragment;
import com.dorbevia.video.online.light.ui.recommed.adapter.AdvertsAdapter;
import com.dorbevia.video.online.light.ui.recommed.contract.HomeTabContract;
import com.dorbevia.video.online.light.ui.recommed.entity.AdvertsEntity;
import com.dorbevia.video.online.light.ui.recommed.presenter.HomeTabPresenter;
import com.dorbevia.video.online.light.view.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends BaseFragment<HomeTabPresenter> implements HomeTabContract.View {

    @BindView(R.id.recommend_tv)
    CommonTextView recommendTv;
    @BindView(R.id.recommend_line)
    View recommendLine;
    @BindView(R.id.hot_tv)
    CommonTextView hotTv;
    @BindView(R.id.hot_line)
    View hotLine;
    @BindView(R.id.local_tv)
    CommonTextView localTv;
    @BindView(R.id.local_line)
    View localLine;
    @BindView(R.id.recommend_ads_layout)
    RelativeLayout adsLayout;
    @BindView(R.id.recommend_ads_view)
    MarqueeView adsView;
    @BindView(R.id.recommend_ads_clear)
    ImageView adsClose;
    @BindView(R.id.recommend_view_pager)
    ViewPager viewPager;

    List<BaseFragment> fragments;
    BasePagerAdapter pagerAdapter;
    AdvertsAdapter advertsAdapter;
    List<AdvertsEntity> advertsEntities;

    /**
     * Gate for the advert strip, read by changeShowAds; the recommend tab hides the strip whatever
     * its value.
     */
    boolean isShowAds = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void init() {
        // The pager is set up before the adverts request, so onAdsSuccess can read its current
        // item.
        initViewPager();
        initAds();
        presenter.loadAdvertsList();
    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
    }

    @OnClick({R.id.hot_btn, R.id.recommend_ads_clear, R.id.local_btn, R.id.recommend_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hot_btn:
                // Button-to-page mapping: recommend is 0, hot is 1, nearby is 2. A change of page
                // reaches changeTab through the page listener.
                viewPager.setCurrentItem(1);
                break;
            case R.id.local_btn:
                viewPager.setCurrentItem(2);
                break;
            case R.id.recommend_btn:
                viewPager.setCurrentItem(0);
                break;
            case R.id.recommend_ads_clear:
                // Closing the strip clears the flag, so later tab switches keep it hidden.
                isShowAds = false;
                changeShowAds();
                break;
        }
    }

    public void initViewPager(){
        fragments = new ArrayList<>();
        fragments.add(VcRecommendFragment.getInstance());
        fragments.add(HotListFragment.getInstance());
        fragments.add(NearListFragment.getInstance());

        pagerAdapter = new BasePagerAdapter(fragments, getChildFragmentManager());
        // A limit of 2 keeps all three pages alive from any position, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens on the hot page; since the listener is already attached, the switch from 0 runs
        // changeTab(1) and styles the tabs.
        viewPager.setCurrentItem(1);
    }

    private void initAds(){
        advertsEntities = new ArrayList<>();
        advertsAdapter = new AdvertsAdapter(advertsEntities);
        adsView.setAdapter(advertsAdapter);
    }

    public void changeTab(int position){
        switch (position){
            // The recommend page always hides the strip; pages 1 and 2 restore it from isShowAds.
            case 0:
                adsLayout.setVisibility(View.GONE);
                recommendTv.setTextColor(getResources().getColor(R.color.white_fff));
                hotTv.setTextColor(getResources().getColor(R.color.gray_999));
                localTv.setTextColor(getResources().getColor(R.color.gray_999));
                break;
            case 1:
                changeShowAds();
                recommendTv.setTextColor(getResources().getColor(R.color.gray_999));
                hotTv.setTextColor(getResources().getColor(R.color.white_fff));
                localTv.setTextColor(getResources().getColor(R.color.gray_999));
                break;
            case 2:
                changeShowAds();
                recommendTv.setTextColor(getResources().getColor(R.color.gray_999));
                hotTv.setTextColor(getResources().getColor(R.color.gray_999));
                localTv.setTextColor(getResources().getColor(R.color.white_fff));
                break;
        }
        // Exactly one underline is visible; the others use INVISIBLE so they keep their space in
        // the layout.
        recommendLine.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        hotLine.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        localLine.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAdsSuccess(List<AdvertsEntity> list) {
        advertsAdapter.setData(list);
        // The flag is raised only when the adverts arrive while a page other than index 0 is
        // current, for example on hot after the opening switch to page 1.
        if(pagerAdapter != null && viewPager.getCurrentItem() != 0){
            isShowAds = true;
        }
        changeShowAds();
    }

    private void changeShowAds(){
        adsLayout.setVisibility(isShowAds ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping is tied to the visible lifecycle and stopped again in onStop.
        adsView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        adsView.stopFlipping();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        super.showErrorMsg(errorMsg);
        // Any error reported to this view also hides the advert strip, without changing isShowAds.
        adsLayout.setVisibility(View.GONE);
    }
}
