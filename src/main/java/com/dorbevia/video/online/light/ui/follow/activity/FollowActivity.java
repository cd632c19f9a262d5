/*
 * launch passes the list kind as the "type" extra. init reads it, sets the title and wires an
 * adapter over the activity's own list, and loadData starts the first load through the pull-down
 * refresh listener. Requests go through load to the presenter, which answers with onSuccess or
 * showErrorMsg; onSuccess tells a refresh answer from a load-more answer by the refresh layout's
 * state. A follow change runs changeFollow, then the presenter, then followChangeSuccess, which
 * applies the change saved in changePosition and changeType.
 */
package com.dorbevia.video.online.light.ui.follow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.OtherUserEntity;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.inter.FollowItemClick;
import com.dorbevia.video.online.light.ui.follow.adapter.FollowAdapter;
import com.dorbevia.video.online.light.ui.follow.contract.FollowContract;
import com.dorbevia.video.online.light.ui.follow.presenter.FollowPresenter;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The people the user follows (type 1), the user's followers (type 2) or visitors (type 3), 20 a
 * page, pulled down to reload and up for more. A row opens the person's page; its button follows
 * or, after a confirmation, unfollows the person.
 */
public class FollowActivity extends BaseActivity<FollowPresenter> implements FollowContract.View, FollowItemClick {
    public static final int TYPE_FOLLOWING = 1;
    public static final int TYPE_FOLLOWERS = 2;
    public static final int TYPE_VISITORS = 3;
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.tv_follow_title)
    CommonTextView tvTitle;
    @BindView(R.id.follow_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.follow_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_follow_empty)
    CommonTextView tvEmpty;

    private int type;
    /**
     * The same list the adapter shows; it is changed in place, and each change is followed by a
     * notify call.
     */
    private List<OtherUserEntity> list;
    private FollowAdapter adapter;
    /**
     * Pages received since the last refresh; a visitor load-more asks for pageNo + 1.
     */
    private int pageNo;
    /**
     * Cleared when a page comes back with fewer than PAGE_SIZE rows; a refresh sets it again.
     */
    private boolean isLoad = true;
    /**
     * -1 means no follow change is waiting for an answer. Only one change is held, so a second tap
     * before the first answer replaces it.
     */
    private int changePosition = -1;
    private int changeType;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, FollowActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", TYPE_FOLLOWING);
        // Any type other than 1 or 2 gets the visitor title.
        tvTitle.setText(type == TYPE_FOLLOWING ? R.string.follow : type == TYPE_FOLLOWERS ? R.string.followers : R.string.visitor);
        list = new ArrayList<>();
        adapter = new FollowAdapter(list, type == TYPE_FOLLOWERS, this);
        adapter.setItemClickListener((view, position) -> onAvatarClick(position));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refresh -> {
            // Reset before the request, so a list that had reached its end can load more again
            // after a reload.
            isLoad = true;
            load(0, 1);
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            // Follow lists continue from the number of rows held. Past the end the footer is
            // simply closed, so it does not keep spinning.
            if (isLoad) load(list.size(), pageNo + 1);
            else refreshLayout.finishLoadMore();
        });
    }

    @Override
    protected void loadData() {
        // autoRefresh shows the header and fires the refresh listener, so the first load takes the
        // same path as a pull-down.
        refreshLayout.autoRefresh();
    }

    /**
     * Follow lists page by the number of rows already shown, visitors by page number (from 1).
     */
    private void load(int from, int page) {
        // Example: after two full pages, a load-more asks for visitors page 3 but gives follow
        // lists an offset of 40.
        if (type == TYPE_VISITORS) presenter.loadVisitorList(page, PAGE_SIZE);
        else presenter.loadFollowList(from, type);
    }

    @OnClick(R.id.iv_follow_back)
    public void onClickView(View view) {
        finish();
    }

    @Override
    public void onSuccess(List<OtherUserEntity> userEntities) {
        if (userEntities == null) return;
        // Refreshing means this answer is for a pull-down, so the old rows go; otherwise it ends a
        // load-more and the rows are appended.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            list.clear();
            pageNo = 0;
            refreshLayout.finishRefresh(true);
        } else {
            refreshLayout.finishLoadMore(true);
        }
        pageNo++;
        // Example: 20 rows then 7 gives 27 rows and ends paging. A page of exactly 20 keeps paging
        // open, and an empty next page then ends it.
        if (userEntities.size() < PAGE_SIZE) isLoad = false;
        list.addAll(userEntities);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAvatarClick(int position) {
        OtherHomePageActivity.jumpOtherHomePageActivity(this, list.get(position).getUserId());
    }

    @Override
    public void onFollowStatusClick(int position) {
        // State 1 means already followed, so unfollowing asks for confirmation first; following
        // happens at once.
        if (list.get(position).getFollowState() == 1) {
            DialogUtils.createDialog(this, getString(R.string.un_follow_text), getString(R.string.un_follow), getString(R.string.cancel), new DialogUtils.OnClickListener() {
                @Override
                public void onRightClick() {
                    DialogUtils.dismiss();
                    changeFollow(position, 0);
                }

                @Override
                public void onCancelClick() {
                    DialogUtils.dismiss();
                }
            });
        } else {
            changeFollow(position, 1);
        }
    }

    /**
     * followState 1 follows, 0 unfollows: the follow state that the row has after it.
     */
    private void changeFollow(int position, int followState) {
        changePosition = position;
        changeType = followState;
        presenter.changeFollowStatus(list.get(position).getUserId(), followState);
    }

    @Override
    public void followChangeSuccess() {
        // The list may have been reloaded or shortened since the request, so a position outside it
        // is ignored.
        if (changePosition < 0 || changePosition >= list.size()) return;
        list.get(changePosition).setFollowState(changeType);
        adapter.notifyItemChanged(changePosition);
        changePosition = -1;
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Both are finished as failed because the error does not say which of the two loads was
        // running.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }
}
