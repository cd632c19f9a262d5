/*
 * Shows a nearby-user list with pull-to-refresh and load-more, and opens a user's home page when
 * an item is tapped. Both gestures call the presenter with the current page. The result comes back
 * through onSuccessList, which reads the refresh layout's state to decide whether to replace or
 * append. The page counter and isLoad are shared between the gesture listeners and the result
 * callback.
 */
package com.dorbevia.video.online.light.ui.near.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dorbevia.lib.base.BaseFragment;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.dorbevia.video.online.light.ui.near.adapter.NearListAdapter;
import com.dorbevia.video.online.light.ui.near.contract.NearListContract;
import com.dorbevia.video.online.light.ui.near.entity.NearListEntity;
import com.dorbevia.video.online.light.ui.near.presenter.NearListPresenter;

import java.util.ArrayList;
import java.util.List;

public class NearListFragment extends BaseFragment<NearListPresenter> implements NearListContract.View {

    public static NearListFragment getInstance() {
        return new NearListFragment();
    }

    @BindView(R.id.recommend_recycler)
    RecyclerView nearRecycler;

    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout pullToRefreshLayout;

    NearListAdapter mAdapter;
    List<NearListEntity> mList;
    /**
     * The next page to request: it starts at 0, a refresh resets it to 0, and it advances only on
     * a non-null result.
     */
    int page;

    /**
     * Cleared when a page comes back empty, so load-more stops sending requests until the next
     * refresh sets it again.
     */
    private boolean isLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_near;
    }

    @Override
    protected void init() {
        mList = new ArrayList<>();

        mAdapter = new NearListAdapter(mList);
        mAdapter.setOnItemClickListener(position -> {
            // The position indexes mList directly, so the list order must match the adapter's
            // positions.
            OtherHomePageActivity.jumpOtherHomePageActivity(getContext(), mList.get(position).getUserId());
        });
        nearRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        nearRecycler.setHasFixedSize(true);
        nearRecycler.setAdapter(mAdapter);

        pullToRefreshLayout.autoRefresh();

        pullToRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            isLoad=true;
            presenter.loadList(page);
        });

        pullToRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isLoad){
                presenter.loadList(page);
            }else{
                pullToRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
    }

    @Override
    public void onSuccessList(List<NearListEntity> entity) {
        if(entity==null){
            return;
        }
        // For example, a refresh requests page 0 and success makes page 1, so the next load-more
        // asks for page 1.
        page++;
        RefreshState state = pullToRefreshLayout.getState();
        // The Refreshing state means this result is a fresh first page, so old entries are dropped
        // before appending.
        if(state== RefreshState.Refreshing){
            mList.clear();
            pullToRefreshLayout.finishRefresh(true);
        }else if(state== RefreshState.Loading){
            pullToRefreshLayout.finishLoadMore(true);
        }
        if(entity.isEmpty()){
            isLoad=false;
        }
        mList.addAll(entity);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Closes whichever indicator is active; page is not advanced, so a retry requests the same
        // page again.
        pullToRefreshLayout.finishRefresh(false);
        pullToRefreshLayout.finishLoadMore(false);
    }
}
