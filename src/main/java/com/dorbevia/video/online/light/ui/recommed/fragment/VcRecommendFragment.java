/*
 * Shows a pull-to-refresh list of recommendations, where each refresh asks the presenter for the
 * page index held in page and the reply replaces the whole list. Accepted replies advance page, so
 * successive refreshes walk forward through the pages until a short or empty one sends the
 * fragment back to page 0. Video playback in recommendView follows the fragment's visibility hint.
 */
package com.dorbevia.video.online.light.ui.recommed.fragment;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorbevia.lib.base.BaseFragment;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.recommed.contract.RecommendContract;
import com.dorbevia.video.online.light.ui.recommed.entity.RecommendEntity;
import com.dorbevia.video.online.light.ui.recommed.presenter.RecommendPresenter;
import com.dorbevia.video.online.light.view.HomeRecommendView;

import java.util.ArrayList;
import java.util.List;

public class VcRecommendFragment extends BaseFragment<RecommendPresenter> implements RecommendContract.View {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recommend_view)
    HomeRecommendView recommendView;
    private List<RecommendEntity> list;
    int page;

    public static VcRecommendFragment getInstance(){
        // Each call makes a new instance; no state is shared between them.
        return new VcRecommendFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void init() {
        list = new ArrayList<>();
        smartRefreshLayout.autoRefresh();
        // Load-more is turned off, so only refreshes start requests here.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadList(page);
            }
        });
    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
    }

    @Override
    public void onSuccessList(List<RecommendEntity> list) {
        //非第一页的数据少于7个或没有数据时，从第一页重新请求接口
        if(list == null || (list.size() < 7 && page != 0)){
            // For example, page 3 returning 5 items resets page to 0 and requests again without
            // finishing the refresh, while page 0 returning 5 items is accepted and page becomes
            // 1.
            page = 0;
            presenter.loadList(page);
            return;
        }
        page ++;
        this.list.clear();
        this.list.addAll(list);
        // Both finish calls run only for an accepted reply, so a reset keeps the refresh indicator
        // running until the follow-up reply arrives.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        recommendView.changeData(this.list);
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        smartRefreshLayout.finishRefresh(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint can arrive before the views are bound, so playback is toggled only
        // once recommendView exists.
        if(recommendView == null){
            return;
        }
        if(isVisibleToUser){
            recommendView.startVideo();
        }else{
            recommendView.stopVideo();
        }
    }
}
