/*
 * Runs the VIP membership screen. init records a page event, connects the shared BillingManager
 * and sets up the product list. loadData asks the presenter for products and user info, which come
 * back through onSuccess and onUserSuccess. Tapping a product marks it as selected and opens
 * PayDialogActivity with it. A VDPayVipSuccessEvent received on the event bus closes the screen.
 */
package com.torletor.mall.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torletor.mall.R;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.torletor.mall.pay.entity.VDPayVipSuccessEvent;
import com.torletor.mall.payment.googlepay.BillingManager;
import com.torletor.mall.vip.adapter.VipAdapter;
import com.torletor.mall.vip.contract.VipChargeContract;
import com.torletor.mall.vip.presenter.VipChargePresenter;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.entity.MeEntity;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.utils.ListUtils;
import com.dorbevia.lib.utils.RecyclerUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.view.CommonTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewVipActivity extends BaseActivity<VipChargePresenter> implements VipChargeContract.View {

    //跳转会员中心
    public static void jumpVipActivity(Context context) {
        Intent intent = new Intent(context, NewVipActivity.class);
        context.startActivity(intent);
    }

    //title
    RelativeLayout relVipTitle;
    ImageView titleReturnBtn;
    CommonTextView titleTv;

    RecyclerView vipRecycler;

    SimpleDraweeView ivAvatar;
    ImageView ivVipLogo;
    CommonTextView tvName;
    CommonTextView tvId;
    CommonTextView tvVipEndTime;

    private List<CommodityEntity> list; //充值商品数据
    private VipAdapter vipAdapter;
    private int position; //商品列表item选中项
    /**
     * Holds the single entry whose click flag this screen last set, so the next tap can clear it
     * before marking the new one.
     */
    private CommodityEntity lastDataBean; //上次选中的商品

    @Override
    protected int getLayoutId() {
        // Enables event bus use so that the @Subscribe method paySuccess can receive events.
        setUseEventBus();
        return R.layout.layout_activity_vip;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventUtils.setVipEvent(getApplicationContext()); //埋点会员页面
        // Connecting early gives the billing client time to become ready, since BillingManager
        // calls that need it return early when it is not.
        BillingManager.getManager(getApplication()).connect();  //连接谷歌服务
        initView();
        titleReturnBtn.setVisibility(View.VISIBLE);

        //会员充值页面recyclerview
        vipRecycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.addOnScrollListener(vipRecycler, this);
        list = new ArrayList<>();
        vipAdapter = new VipAdapter(list);
        vipRecycler.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter hides the field of the same name, so the field is written
            // through NewVipActivity.this.
            NewVipActivity.this.position = position; //商品选中项
            // Clears the previous selection first. On the first tap after loading, this is the
            // default entry picked in onSuccess.
            if (lastDataBean != null) {
                lastDataBean.setClick(false);
            }
            CommodityEntity dataBean = list.get(position);
            dataBean.setClick(true);  //商品选中项初始化显示为选中状态
            lastDataBean = dataBean;  //商品选中项
            // The whole list is redrawn because two rows change: the old selection and the new
            // one.
            vipAdapter.notifyDataSetChanged();
            //vip充值列表点击事件,点击充值选中的商品、价格，添加数据埋点
            LogPresenter.getInstance().log(this, "chooseProduct", dataBean.getId(), "vip", dataBean.getMarketPrice() + "");
            //跳转支付方式页面，并传递充值商品项数据给支付页面
            PayDialogActivity.jumpPayDialogActivity(NewVipActivity.this, 1, dataBean);
            // Sets the animation for the activity just started, so it has to follow the
            // jumpPayDialogActivity call.
            overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
        });
    }

    @Override
    protected void loadData() {
        // The loading view is dismissed only in onSuccess; onUserSuccess does not dismiss it.
        showLoading();
        presenter.loadList();
        presenter.loadUser();
    }

    private void initView() {
        relVipTitle = findViewById(R.id.rel_vip_title);
        titleReturnBtn = findViewById(R.id.title_return_btn);
        titleTv = findViewById(R.id.title_tv);
        vipRecycler = findViewById(R.id.vip_recycler);

        ivAvatar = findViewById(R.id.iv_vip_avatar);
        ivVipLogo = findViewById(R.id.iv_vip_logo);
        tvName = findViewById(R.id.tv_vip_name);
        tvId = findViewById(R.id.tv_vip_id);
        tvVipEndTime = findViewById(R.id.tv_vip_time);
        titleReturnBtn.setOnClickListener(view -> finish());
    }

    //充值商品列表数据
    @Override
    public void onSuccess(List<CommodityEntity> dataBeans) {
        dismissLoading();
        //充值商品
        list.clear();
        list.addAll(dataBeans);

        //商品列表数据默认项，首先选中
        lastDataBean = ListUtils.getSelectCommodityEntity(dataBeans);

        vipAdapter.setNewData(list);
    }

    //用户个人信息
    @Override
    public void onUserSuccess(MeEntity dataBean) {
        // A null user leaves the header as it is.
        if (dataBean != null) {
            FrescoUtils.showCirclePic(this, FinalUtils.getImageUrl(dataBean.getIcon(), ".200."), ivAvatar);//头像
            tvName.setText(dataBean.getNickname()); //昵称
            tvId.setText("ID：" + dataBean.getUserId()); //用户ID
            // A null end time shows as "VIP：-".
            tvVipEndTime.setText("VIP：" + (dataBean.getVipEndTime() != null ? dataBean.getVipEndTime() : "-")); //vip到期时间
            // The VIP badge and title background follow the status stored in SpUtils, not any
            // field of dataBean.
            if (SpUtils.getVipStatus()) {
                ivVipLogo.setVisibility(View.VISIBLE);
                relVipTitle.setBackgroundResource(R.drawable.bg_vip_title_charge); //充值成功-标题背景
            } else {
                relVipTitle.setBackgroundResource(R.drawable.bg_vip_title_uncharge); //未充值-标题背景
                ivVipLogo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(final VDPayVipSuccessEvent vdPayVipSuccessEvent) {
        // Closes the screen on any VIP payment success event, delivered on the main thread.
        finish();
    }

}
