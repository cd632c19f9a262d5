/*
 * init shows the idle state, and loadData marks the page as loaded because nothing is fetched
 * until a tap. A tap on start goes through the permission request to startMatch, which shows the
 * spinner and asks the presenter for 20 users of type 1. The presenter answers with onSuccess or
 * showErrorMsg. The matching flag, which only showMatching sets and clears, decides whether an
 * answer is still wanted.
 */
package com.dorbevia.video.online.light.ui.match.fragment;

import android.Manifest;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.lib.base.BaseFragment;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.match.activity.MatchResultActivity;
import com.dorbevia.video.online.light.ui.match.contract.MatchContract;
import com.dorbevia.video.online.light.ui.match.entity.MatchEntity;
import com.dorbevia.video.online.light.ui.match.presenter.MatchPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The "fate" tab: a tap on start asks for the camera (the result screen shows the user's own
 * preview), fetches a batch of video users and opens MatchResultActivity with them. Cancel drops
 * the search under way.
 */
public class MatchFragment extends BaseFragment<MatchPresenter> implements MatchContract.View {
    private static final int MATCH_COUNT = 20;
    private static final int MATCH_TYPE = 1;

    @BindView(R.id.tv_match_start)
    CommonTextView tvStart;
    @BindView(R.id.pb_match_loading)
    ProgressBar pbLoading;
    @BindView(R.id.tv_match_cancel)
    CommonTextView tvCancel;

    /**
     * True from startMatch until an answer, a cancel or an error arrives. Cancel only clears the
     * flag, so a late answer is still received and then dropped.
     */
    private boolean matching;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match;
    }

    @Override
    protected void init() {
        showMatching(false);
    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
    }

    @OnClick({R.id.tv_match_start, R.id.tv_match_cancel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_match_start:
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        startMatch();
                    }

                    @Override
                    public void onDenied(List<String> permission) {
                        startMatch();
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.tv_match_cancel:
                showMatching(false);
                break;
        }
    }

    private void startMatch() {
        showMatching(true);
        presenter.loadUserList(MATCH_COUNT, MATCH_TYPE);
    }

    private void showMatching(boolean matching) {
        this.matching = matching;
        // The start text is never shown together with the spinner and its cancel text.
        tvStart.setVisibility(matching ? View.GONE : View.VISIBLE);
        pbLoading.setVisibility(matching ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(matching ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(List<MatchEntity> list) {
        // A list that arrives after a cancel is ignored.
        if (!matching) return;
        showMatching(false);
        // Copied into a new ArrayList, which is the type launch takes.
        MatchResultActivity.launch(getContext(), new ArrayList<>(list));
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Any error returns the screen to the start button.
        showMatching(false);
    }
}
