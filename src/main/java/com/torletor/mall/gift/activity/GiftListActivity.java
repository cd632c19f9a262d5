/*
 * Shows a paged grid of gifts for one recipient and sends the gift the user selects. Callers start
 * it with jumpGiftListActivity, and init reads the recipient id and wires the send and close
 * buttons. loadData asks the presenter for the list, and onSuccessList refills mGifts, shows the
 * balance and binds the grid through setData. Tapping a cell moves the selection flag in mGifts
 * and refreshes the grid, and binding the flagged cell records giftId and price. Send is validated
 * by the presenter before the give request, whose outcome comes back through onSuccessGive,
 * onVipError or onBalanceError.
 */
package com.torletor.mall.gift.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.torletor.mall.R;
import com.torletor.mall.gift.contract.VDGiftContract;
import com.torletor.mall.gift.presenter.VDGiftPresenter;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.torletor.mall.vip.activity.NewVipActivity;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.entity.GiftListEntity;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.DownloadUtils;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.utils.ListUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.weiqianghu.grid_dot_view_pager.GridDotViewpager;

import java.util.ArrayList;
import java.util.List;

public class GiftListActivity extends BaseActivity<VDGiftPresenter> implements VDGiftContract.View {
    /**
     * Gifts shown in the grid; tap handlers scan this same list to move the selection flag.
     */
    private List<GiftListEntity.GiftListBean> mGifts = new ArrayList<>();
    GridDotViewpager<GiftListEntity.GiftListBean> mGridDotViewpager;
    /**
     * Id of the selected gift, 0 until a flagged cell is bound or a cell is tapped; checkoutGift
     * treats 0 as no choice.
     */
    long giftId = 0l;
    /**
     * Recipient read from the "otherId" extra, 0 when the extra is absent, which checkoutGift also
     * rejects.
     */
    private long toUser = 0l;
    /**
     * Price of the selected gift, recorded together with giftId when the flagged cell is bound.
     */
    private int price;
    private CommonTextView balanceTv;

    /**
     * Puts the recipient id, icon and nick name as extras; init reads the recipient from
     * "otherId".
     */
    public static void jumpGiftListActivity(Context context, long otherId, String icon, String nickName){
        Intent intent=new Intent(context,GiftListActivity.class);
        intent.putExtra("otherId",otherId);
        intent.putExtra("icon",icon);
        intent.putExtra("nick_name",nickName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_pop_gift;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventUtils.setGiftEvent(getApplicationContext());
        toUser = getIntent().getLongExtra("otherId", 0);
        mGridDotViewpager = findViewById(R.id.grid_view_pager);
        mGridDotViewpager.canScrollHorizontally(0);
        mGridDotViewpager.setHorizontalGravity(Gravity.NO_GRAVITY);

        // One listener serves both buttons by view id; send goes through checkoutGift first, which
        // shows a message and returns false when giftId or toUser is 0.
        View.OnClickListener onClickListener = view -> {
            if(view.getId() == R.id.tv_gift_seed){
                if (presenter.checkoutGift(giftId,toUser)){
                    presenter.giveGiftLoad(giftId, toUser);
                }
            }else if(view.getId() == R.id.close_activity){
                finish();
                // Zero animation ids make the activity close with no transition.
                overridePendingTransition(0, 0);
            }
        };
        findViewById(R.id.tv_gift_seed).setOnClickListener(onClickListener);
        findViewById(R.id.close_activity).setOnClickListener(onClickListener);
        balanceTv = findViewById(R.id.balance_tv);
    }

    @Override
    protected void loadData() {
        // The result arrives in onSuccessList; failures go to showErrorMsg.
        presenter.loadList();
    }

    @Override
    public void onSuccessList(GiftListEntity entity) {
        mGifts.clear();
        // The server list goes through ListUtils.setSelectGiftListBean first; the selection flags
        // it leaves decide which cell is highlighted on first bind and so the starting giftId.
        mGifts.addAll(ListUtils.setSelectGiftListBean(entity.getGiftList()));
        balanceTv.setText("" + entity.getBalance());
        setData();
    }

    public void setData() {
        // The binder runs per cell as it is shown, so giftId and price change on bind only when
        // the bound bean is the flagged one.
        mGridDotViewpager.setDataAndView(mGifts, R.layout.dot_gridview_item, (h, bean) -> {
            FrescoUtils.showBasicPic(getContext(),bean.getIcon(), h.getConvertView().findViewById(R.id.img));
            h.setText(R.id.gift_money, "" + bean.getPrice());
            h.setText(R.id.gift_name, bean.getName());
            if(bean.isSelection()){
                giftId = bean.getId();
                price = bean.getPrice();
                h.getConvertView().findViewById(R.id.ll_gift_background).setBackgroundResource(R.drawable.gift_background);
            }else{
                h.getConvertView().findViewById(R.id.ll_gift_background).setBackground(null);
            }
            // The gift id is stored as the view tag so the click handler can tell which gift was
            // tapped.
            h.getConvertView().findViewById(R.id.ll_gift_background).setTag(bean.getId());
            h.getConvertView().setOnClickListener(view -> {
                int tappedId = (int)view.findViewById(R.id.ll_gift_background).getTag();
                int size = mGifts.size();
                // Each bean whose id equals the tapped id is flagged and every other is cleared,
                // so with distinct ids exactly one gift stays selected.
                for (int i = 0; i < size; i++) {
                    if (tappedId == mGifts.get(i).getId()) {
                        mGifts.get(i).setSelection(true);
                    } else {
                        mGifts.get(i).setSelection(false);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        giftId = bean.getId();
                        // Rebinding every cell moves the highlight background to the newly flagged
                        // gift.
                        mGridDotViewpager.getmDotViewPagerAdapter().notifyDataSetChanged();
                    }
                });
            });
        });
    }

    @Override
    public void onSuccessGive() {
        // After a successful give, shows the download dialog built from the video call strings and
        // image.
        DownloadUtils.createDownloadDialog(this, getResources().getString(R.string.video_call), getResources().getString(R.string.video_slogan), R.mipmap.video_img);
    }

    @Override
    public void onVipError(String msg) {
        // The open-VIP button starts the VIP screen and dismisses the dialog; the other button
        // only dismisses.
        DialogUtils.createDialog(this, getResources().getString(R.string.vip_title), msg, getString(R.string.open_vip), getString(R.string.think_about),
                new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        NewVipActivity.jumpVipActivity(GiftListActivity.this);
                        DialogUtils.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                    }
                });
    }

    @Override
    public void onBalanceError(String msg) {
        // Picking a commodity opens the payment screen with 2 and that commodity, sliding in from
        // the top; cancel only dismisses.
        DialogUtils.createDiamondDialog(this, new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                PayDialogActivity.jumpPayDialogActivity(GiftListActivity.this, 2, commodityEntity);
                overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }
}
