/*
 * Shows the hot list as a two-column grid under a banner, with pull-to-refresh and load-more. A
 * refresh resets the page to 0 and asks the presenter for the first list page and the banners;
 * load-more asks for the current page. Each list result bumps the page, and the refresh layout's
 * state at that moment decides whether the result replaces the list or is appended to it. An empty
 * page stops further load-more requests until the next refresh, and any error ends both pending
 * animations and hides the banner.
 */
package com.dorbevia.video.online.light.ui.hot.fragment;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torletor.mall.pay.web.WebActivity;
import com.dorbevia.lib.base.BaseFragment;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.dorbevia.video.online.light.ui.hot.adapter.HotListAdapter;
import com.dorbevia.video.online.light.ui.hot.contract.HotListContract;
import com.dorbevia.video.online.light.ui.hot.entity.BannerListEntity;
import com.dorbevia.video.online.light.ui.hot.entity.HotListEntity;
import com.dorbevia.video.online.light.ui.hot.presenter.HotListPresenter;
import com.dorbevia.video.online.light.utils.FrescoImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HotListFragment extends BaseFragment<HotListPresenter> implements HotListContract.View {

    public static HotListFragment getInstance() {
        return new HotListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_hot;
    }

    /**
     * The adapter holds listUser, so changes to that list show after notifyDataSetChanged.
     */
    HotListAdapter hotListAdapter;
    @BindView(R.id.recommend_recycler)
    RecyclerView hotRecycler;
    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout pullToRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;


    List<UserEntity> listUser;
    /**
     * Next page to request; zero-based, and advanced only when a list load succeeds.
     */
    private int page;
    /**
     * False once a page comes back empty; load-more then just ends its animation without a
     * request.
     */
    private boolean isLoad = true;

    @Override
    protected void init() {
        listUser = new ArrayList<>();
        // Starts a refresh, which leads to the first list and banner load through the refresh
        // listener set below.
        pullToRefreshLayout.autoRefresh();
        banner.setImageLoader(new FrescoImageLoader());
        pullToRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            isLoad = true;
            presenter.loadList(page);
            presenter.loadBanner();
        });
        pullToRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isLoad) {
                presenter.loadList(page);
            } else {
                pullToRefreshLayout.finishLoadMore();
            }
        });
        hotListAdapter = new HotListAdapter(listUser);
        hotListAdapter.setOnItemClickListener(position ->
                OtherHomePageActivity.jumpOtherHomePageActivity(getContext(), listUser.get(position).getUserId()));
        hotRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        hotRecycler.setHasFixedSize(true);
        hotRecycler.setAdapter(hotListAdapter);
    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
    }

    @Override
    public void onSuccessList(HotListEntity hotEntity) {
        // Advanced before the branch so the next load-more asks for the following page: a refresh
        // loads page 0, sets page to 1, and load-more then requests page 1.
        page++;
        RefreshState state = pullToRefreshLayout.getState();
        // A Refreshing state means this page answers a pull-to-refresh, so the old rows are
        // cleared before appending; in the Loading state the page is added after the existing
        // rows.
        if (state == RefreshState.Refreshing) {
            listUser.clear();
            pullToRefreshLayout.finishRefresh(true);
        } else if (state == RefreshState.Loading) {
            pullToRefreshLayout.finishLoadMore(true);
        }
        List<UserEntity> list = hotEntity.getList();
        // An empty page still ends the animation above, but marks the list as exhausted.
        if (list.isEmpty()) {
            isLoad = false;
        }
        listUser.addAll(list);
        hotListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessBanner(List<BannerListEntity> bannerEntities) {
        // A null or empty list hides the banner instead of starting it with no images.
        if (bannerEntities == null || bannerEntities.isEmpty()) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                banner.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // Clips the banner to a rectangle with corner radius 13 pixels, sized to
                        // the view at layout time.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 13);
                    }
                });
                //设置开启
                banner.setClipToOutline(true);
            }
            List<String> list = new ArrayList<>();
            // URLs keep the order of bannerEntities, so a banner position maps straight back to
            // the entity that holds its link.
            for (BannerListEntity entity : bannerEntities) {
                list.add(entity.getUrl());
            }
            banner.setImages(list);
            banner.setOnBannerListener(position -> {
                WebActivity.jumpAgreementActivity(getContext(), "banner", bannerEntities.get(position).getLink());
            });
            banner.start();
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        super.showErrorMsg(errorMsg);
        // The view does not know which request failed, so it hides the banner and finishes both
        // refresh and load-more with a failure flag.
        banner.setVisibility(View.GONE);
        pullToRefreshLayout.finishRefresh(false);
        pullToRefreshLayout.finishLoadMore(false);
    }
}
