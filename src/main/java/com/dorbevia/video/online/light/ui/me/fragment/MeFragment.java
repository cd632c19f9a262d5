/*
 * Shows the signed-in user's profile page: name, ID, VIP state, follower, following and visitor
 * counts, and balance. It also links to settings, VIP purchase, diamonds, bill, follow lists,
 * profile editing, message management and a customer-service chat. Profile data is fetched through
 * MePresenter on pull-to-refresh, on resume when a token exists, and whenever the fragment is
 * unhidden. onSuccess stores the profile in userEntity and fills the views, and showErrorMsg
 * closes the refresh as failed. A rating dialog submits a score through the presenter, and
 * gradeSuccess marks rating as done.
 */
package com.dorbevia.video.online.light.ui.me.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torletor.mall.imitationdiamond.activiy.ImitationDiamondActivity;
import com.torletor.mall.vip.activity.NewVipActivity;
import com.dorbevia.lib.base.BaseFragment;
import com.dorbevia.lib.entity.MeEntity;
import com.dorbevia.lib.utils.AppMarketUtlis;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.utils.NetworkUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.factory.ContactFactory;
import com.dorbevia.video.online.light.ui.bill.activity.BillActivity;
import com.dorbevia.video.online.light.ui.follow.activity.FollowActivity;
import com.dorbevia.video.online.light.ui.me.contract.MeContract;
import com.dorbevia.video.online.light.ui.me.presenter.MePresenter;
import com.dorbevia.video.online.light.ui.message.activity.MessageChatActivity;
import com.dorbevia.video.online.light.ui.setting.MsgManagerActivity;
import com.dorbevia.video.online.light.ui.setting.SettingActivity;
import com.dorbevia.video.online.light.ui.user.activity.UpdateUserInfoActivity;
import com.dorbevia.video.online.light.view.UserIdDialog;

public class MeFragment extends BaseFragment<MePresenter> implements MeContract.View {

    @BindView(R.id.pull_to_refresh_layout)
    SmartRefreshLayout pullRefresh;
    @BindView(R.id.iv_me_avatar)
    SimpleDraweeView ivMeAvatar;
    @BindView(R.id.tv_me_name)
    CommonTextView tvMeName;
    @BindView(R.id.tv_me_id)
    CommonTextView tvMeId;
    @BindView(R.id.iv_me_vip_logo)
    SimpleDraweeView ivVipLogo;
    @BindView(R.id.tv_me_vip_time)
    CommonTextView tvMeVipTime;
    @BindView(R.id.tv_me_vip_dredge)
    CommonTextView tvMeVipDredge;
    @BindView(R.id.iv_me_vip_arrow)
    ImageView ivMeVipArrow;
    @BindView(R.id.tv_me_num_follower)
    CommonTextView tvMeFollowerNum;
    @BindView(R.id.tv_me_follower)
    CommonTextView tvMeFollower;
    @BindView(R.id.tv_me_num_following)
    CommonTextView tvMeFollowingNum;
    @BindView(R.id.tv_me_following)
    CommonTextView tvMeFollowing;
    @BindView(R.id.tv_me_num_visitor)
    CommonTextView tvMeVisitorNum;
    @BindView(R.id.tv_me_visitor)
    CommonTextView tvMeVisitor;
    @BindView(R.id.tv_me_num_diamond)
    CommonTextView tvMeNumDiamond;
    @BindView(R.id.btn_me_bill)
    CommonTextView tvMeBill;
    @BindView(R.id.btn_me_photo)
    CommonTextView tvMePhoto;
    @BindView(R.id.btn_me_service)
    CommonTextView tvMeService;
    @BindView(R.id.tv_me_review)
    CommonTextView tvGradeReview;
    @BindView(R.id.btn_me_grade)
    LinearLayout btnMeGrade;
    @BindView(R.id.isClick)
    View gradeDot;
    @BindView(R.id.ll_me_msg_manager)
    LinearLayout llMsgManager;
    @BindView(R.id.tv_me_msg_manager_status)
    TextView tvMsgManagerStatus;
    /**
     * Holds the latest profile from onSuccess. It is null before the first load and after a load
     * that returns null. The grade handler, changeVipView and gradeSuccess all read it.
     */
    private MeEntity userEntity;

    public static MeFragment getInstance() {
        return new MeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void init() {
        EventUtils.setMyEvent(getContext().getApplicationContext());
        isShowMsgSetting();
        if (FinalUtils.IS_SHOW_GRADE) {
            btnMeGrade.setVisibility(View.VISIBLE);
        }
        pullRefresh.autoRefresh();
        pullRefresh.setEnableLoadMore(false);
        pullRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadUserInfo();
            }
        });
    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
    }

    /**
     * Row visibility follows the SpUtils auto-reply flag, and the status label reads "set" or "not
     * set" from a second flag. This runs from both init and onResume, so returning from
     * MsgManagerActivity updates the label.
     */
    private void isShowMsgSetting() {
        llMsgManager.setVisibility(SpUtils.getIsAutoReply2() ? View.VISIBLE : View.GONE);
        if (SpUtils.getIsSettingMsgManager()) {
            tvMsgManagerStatus.setText("已设置");
        } else {
            tvMsgManagerStatus.setText("未设置");
        }
    }

    @OnClick({R.id.iv_me_setting, R.id.iv_me_id, R.id.ll_me_vip, R.id.btn_me_grade,
            R.id.tv_me_msg_manager, R.id.tv_me_msg_manager_status, R.id.rel_me_follower, R.id.rel_me_following, R.id.rel_me_visitor, R.id.rel_me_info,
            R.id.btn_me_diamond, R.id.btn_me_bill, R.id.btn_me_photo, R.id.btn_me_service})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_me_setting:
                SettingActivity.launch(getContext());
                break;

            case R.id.iv_me_id:
                new UserIdDialog(getContext()).show();
                break;

            case R.id.ll_me_vip:
                NewVipActivity.jumpVipActivity(getContext());
                break;

            case R.id.btn_me_grade:
                // The review label becomes visible only in gradeSuccess. A visible label therefore
                // means rating already succeeded, and the tap only shows a thanks toast.
                if (tvGradeReview.getVisibility() == View.VISIBLE) {
                    Toast.makeText(getContext(), getResources().getString(R.string.thank_score), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Needs userEntity from an earlier onSuccess: until then a tap does nothing. A null
                // diamonds value counts as 0; non-numeric text makes parseInt throw.
                if (userEntity == null) {
                    return;
                }
                // The dialog receives the diamonds value and calls back with the chosen score. A
                // score of 0 closes it without submitting, and 1 to 3 close it and submit. A score
                // of 4 or more opens the app's market page and submits, leaving the dialog open
                // until gradeSuccess dismisses it. For example, choosing 5 launches the market
                // page and calls grade(5).
                DialogUtils.createDialog(getContext(), Integer.parseInt(userEntity.getDiamonds() == null ? "0" : userEntity.getDiamonds()), score -> {
                    if (score == 0) {
                        DialogUtils.dismiss();
                        return;
                    }
                    if (score < 4) {
                        DialogUtils.dismiss();
                    } else {
                        AppMarketUtlis.launchAppDetail(getContext());
                    }
                    presenter.grade(score);
                });
                break;

            case R.id.tv_me_msg_manager:
            case R.id.tv_me_msg_manager_status:
                MsgManagerActivity.launch(getContext());
                break;

            case R.id.rel_me_follower:
                FollowActivity.launch(getContext(), FollowActivity.TYPE_FOLLOWERS);
                break;

            case R.id.rel_me_following:
                FollowActivity.launch(getContext(), FollowActivity.TYPE_FOLLOWING);
                break;

            case R.id.rel_me_visitor:
                FollowActivity.launch(getContext(), FollowActivity.TYPE_VISITORS);
                break;

            case R.id.rel_me_info:
                UpdateUserInfoActivity.launch(getContext());
                break;

            case R.id.btn_me_diamond:
                ImitationDiamondActivity.jumpImitationDiamondActivity(getContext());
                break;

            case R.id.btn_me_bill:
                BillActivity.launch(getContext());
                break;

            case R.id.btn_me_service:
                // Opens the service chat under the localized service name; the other
                // contact fields are empty or zero.
                MessageChatActivity.jumpMessageChatActivity(
                        getContext(),
                        ContactFactory.createContact(
                                FinalUtils.CUSTOM_SERVICE_USER_ID,
                                getContext().getResources().getString(R.string.custom_service),
                                "",
                                0,
                                ""
                        ));
                break;

            default:
                break;
        }
    }

    @Override
    public void onSuccess(MeEntity userEntity) {
        // The profile is stored before the null check, so a null result clears the previous one.
        this.userEntity = userEntity;
        RefreshState state = pullRefresh.getState();
        if (state == RefreshState.Refreshing) {
            pullRefresh.finishRefresh(true);
        } else if (state == RefreshState.Loading) {
            pullRefresh.finishLoadMore(true);
        }
        if (userEntity != null) {
            SpUtils.setVipStatus(userEntity.isVipStatus());
            changeVipView();
            FinalUtils.ICON_STATUS = userEntity.getIconStatus();
            SpUtils.getInstance(getContext()).put("vip", userEntity.isVipStatus());
            tvMeFollowerNum.setText(userEntity.getFollowTotal() + "");
            tvMeFollowingNum.setText(userEntity.getFollowingTotal() + "");
            tvMeVisitorNum.setText(userEntity.getVisitor() + "");
            tvMeName.setText(userEntity.getNickname());
            tvMeId.setText(getContext().getResources().getString(R.string.app_name) + " ID：" + userEntity.getUserId());
            tvMeNumDiamond.setText(userEntity.getBtc() + "");
        }
    }

    /**
     * 刷新用户数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a stored token is non-empty; the message-settings row is refreshed
        // either way.
        if (!SpUtils.getToken().equals("")) {
            presenter.loadUserInfo();
        }
        isShowMsgSetting();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the profile each time the fragment is shown again, without the token check that
        // onResume uses.
        if (!hidden) {
            presenter.loadUserInfo();
        }
    }

    /**
     * Requires userEntity to be set, since both branches read the icon and the VIP branch also
     * reads the end time. For VIP it shows the logo, end time and tvMeVipDredge, hides the arrow,
     * colours the name yellow and gives the avatar a 2.0 yellow border. Otherwise these are
     * reversed, with a white name and a gray border.
     */
    public void changeVipView() {
        if (SpUtils.getVipStatus()) {
            ivVipLogo.setVisibility(View.VISIBLE);
            tvMeName.setTextColor(getContext().getResources().getColor(R.color.yellow_ec7));
            //VIP有效期

            tvMeVipTime.setVisibility(View.VISIBLE);
            tvMeVipTime.setText(userEntity.getVipEndTime());
            tvMeVipDredge.setVisibility(View.VISIBLE);
            ivMeVipArrow.setVisibility(View.GONE);

            //头像
            FrescoUtils.showCirclePic(getContext(), userEntity.getIcon(), ivMeAvatar, 2.0F, getContext().getResources().getColor(R.color.yellow_ec7));
        } else {
            ivVipLogo.setVisibility(View.GONE);
            tvMeVipTime.setVisibility(View.GONE);
            tvMeVipDredge.setVisibility(View.GONE);
            ivMeVipArrow.setVisibility(View.VISIBLE);
            tvMeName.setTextColor(getContext().getResources().getColor(R.color.white_fff));

            //头像
            FrescoUtils.showCirclePic(getContext(), userEntity.getIcon(), ivMeAvatar, 2.0F, getContext().getResources().getColor(R.color.gray_999));
        }
    }

    @Override
    public void gradeSuccess(int score) {
        DialogUtils.dismiss();
        gradeDot.setVisibility(View.GONE);
        tvGradeReview.setVisibility(View.VISIBLE);
        if (score == 5) {
            Toast.makeText(getContext(), getResources().getString(R.string.get_diamonds, Integer.parseInt(userEntity.getDiamonds() == null ? "0" : userEntity.getDiamonds())), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.grade_success), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        }
        RefreshState state = pullRefresh.getState();
        if (state == RefreshState.Refreshing) {
            pullRefresh.finishRefresh(false);
        } else if (state == RefreshState.Loading) {
            pullRefresh.finishLoadMore(false);
        }
    }
}
