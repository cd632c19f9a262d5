/*
 * Runs a dialog-style checkout for one commodity: it shows the item, lets the user pick a payment
 * method, creates an order through the presenter, then sends payment to a web page, an external
 * payment app or Play Billing. The presenter fills the method list through loadData and onSuccess,
 * and answers the purchase through onCreateOrderSuccess or onCreateOrderFail. Play Billing results
 * arrive through the VDBillingListener callbacks, which consume or acknowledge the purchase and
 * then pass it to the presenter to verify. A second panel shows refreshing, success or failed
 * states, and its button either closes the flow or returns to the payment panel. EventBus carries
 * close and success signals to other screens.
 */
package com.torletor.mall.pay.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.torletor.mall.R;
import com.torletor.mall.pay.adapter.PayTypeAdapter;
import com.torletor.mall.pay.contract.VDPayContract;
import com.torletor.mall.pay.entity.CloseActivityEvent;
import com.torletor.mall.pay.entity.VDCreateOrderEntity;
import com.torletor.mall.pay.entity.VDCreateOrderRequestEntity;
import com.torletor.mall.pay.entity.VDPayEntity;
import com.torletor.mall.pay.entity.VDPayOrderFailEvent;
import com.torletor.mall.pay.entity.VDPayOrderSuccessEvent;
import com.torletor.mall.pay.entity.VDPayVipSuccessEvent;
import com.torletor.mall.pay.presenter.VDPayPresenter;
import com.torletor.mall.pay.web.WebActivity;
import com.torletor.mall.payment.googlepay.BillingManager;
import com.torletor.mall.payment.googlepay.VDBillingListener;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.RecyclerUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.view.CommonTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog 类的activity
 */
public class PayDialogActivity extends BaseActivity<VDPayPresenter> implements VDPayContract.View, View.OnClickListener, VDBillingListener {

    /**
     * 当前选中的支付方式
     */
    private int payType;
    /**
     * Backing list shared with the adapter; onSuccess refills it in place, so the adapter and the
     * row-click handler always read the same entries.
     */
    private List<VDPayEntity> list;
    private PayTypeAdapter payAdapter;
    /**
     * Last order returned by the presenter; the billing callbacks need its orderNum and skip their
     * work while it is null.
     */
    private VDCreateOrderEntity order;
    /**
     * Order kind from the "type" extra: 1 is handled as VIP, 4 as an activity item, and any other
     * value as diamonds; it also decides the billing product type and which success event is
     * posted.
     */
    private int type;

    /**
     * Starts the dialog without a source, so init reads sourceId as 0.
     */
    public static void jumpPayDialogActivity(Context context, int type, CommodityEntity entity) {
        Intent intent = new Intent(context, PayDialogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", entity);
        context.startActivity(intent);
    }

    /**
     * Variant that also passes a source id; with type 1, source 3 switches billing from a
     * subscription to a one-time consumed product.
     */
    public static void jumpPayDialogActivity(Context context, int type, int source, CommodityEntity entity) {
        Intent intent = new Intent(context, PayDialogActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", entity);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Registers this activity so payFail receives VDPayOrderFailEvent on the main thread.
        EventBus.getDefault().register(this);
        return R.layout.activity_pay_content_dialog;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventUtils.setPayPageEvent(getApplicationContext());
        // Connects the shared billing manager and makes this activity its listener, so purchase
        // results come back to onBillingSuccess and onAcknowledgedSuccess.
        BillingManager.getManager(getApplication()).connect();
        BillingManager.getManager(getApplication()).setBillingListener(this);
        initView();
        // Extras are read after initView; the title texts below dereference commodityEntity, so
        // the "data" extra must be present.
        commodityEntity = (CommodityEntity) getIntent().getSerializableExtra("data");
        type = getIntent().getIntExtra("type", 0);
        sourceId = getIntent().getIntExtra("source", 0);
        L.e("xxx", "---" + sourceId);
        //设置title数据
        if (type == 1) {
            payPayTypeTv.setText(getResources().getString(R.string.vip_type));
            payPayTimeTv.setText(commodityEntity.getName());
            payPayPriceTv.setText(this.commodityEntity.getMarketPrice() + commodityEntity.getCurrencyUnit());

        } else if (type == 4) {
            payPayTypeTv.setText("activity");
            payPayTimeTv.setText(commodityEntity.getName());
            payPayPriceTv.setText(this.commodityEntity.getMarketPrice() + commodityEntity.getCurrencyUnit());
        } else {
            payPayTypeTv.setText(getResources().getString(R.string.diamond));
            payPayTimeTv.setText("" + commodityEntity.getBtc());
            payPayPriceTv.setText(this.commodityEntity.getMarketPrice() + commodityEntity.getCurrencyUnit());
        }

        //添加列表数据
        list = new ArrayList<>();
        payRecycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.addOnScrollListener(payRecycler, this);
        payAdapter = new PayTypeAdapter(this.list);
        payRecycler.setAdapter(payAdapter);
        // Tapping a row only records its pay type; the order is built from payType later, when the
        // purchase button is pressed.
        payAdapter.setOnClickListener((adapter, view, position) -> {
            payType = list.get(position).getPayType();
        });
    }


    //========================UI 控件=============================
    //title标题
    CommonTextView payPayTypeTv;
    //title数据
    CommonTextView payPayTimeTv;
    //支付方式
    CommonTextView payPayWayTv;
    //支付金额
    CommonTextView payPayPriceTv;
    //支付方式列表
    RecyclerView payRecycler;
    //支付按钮
    CommonTextView payPurchaseBtn;
    //协议选中按钮
    ImageView payAgreementImg;
    //协议点击区域
    LinearLayout payAgreementBtn;
    //协议内容
    CommonTextView payAgreementTv;

    /**
     * Payment panel; it slides out and is set to GONE once a billing purchase arrives.
     */
    private LinearLayout payLayout;
    /**
     * Result panel whose content is driven by refreshLoadPage.
     */
    private LinearLayout payLoadingLayout;

    private Animation animOut;
    private Animation animIn;

    private CommonTextView payLoadingTitle;
    private CommonTextView payLoadingPrompt;
    private ProgressBar payLoading;
    private CommonTextView comfirmBtn;
    private ImageView payLoadIcon;
    /**
     * Outcome of the last order status check; the confirm button closes the flow when true and
     * shows the panels again when false.
     */
    private boolean orderStatus;

    /**
     * 是否同意协议
     */
    private boolean agreement = true;

    private CommodityEntity commodityEntity;

    /**
     * Source id from the "source" extra, 0 when absent; it is sent with the order, and with type 1
     * the value 3 selects a one-time product.
     */
    private int sourceId;

    private void initView() {
        payPayTypeTv = findViewById(R.id.pay_pay_type_tv);
        payPayTimeTv = findViewById(R.id.pay_pay_time_tv);
        payPayWayTv = findViewById(R.id.pay_pay_way_tv);
        payPayPriceTv = findViewById(R.id.pay_pay_price_tv);
        payRecycler = findViewById(R.id.pay_recycler);
        payPurchaseBtn = findViewById(R.id.pay_purchase_btn);
        payAgreementImg = findViewById(R.id.pay_agreement_img);
        payAgreementBtn = findViewById(R.id.pay_agreement_btn);
        payAgreementTv = findViewById(R.id.pay_agreement_content_tv);
        payLayout = findViewById(R.id.pay_layout);
        payLoadingLayout = findViewById(R.id.pay_loading_layout);

        // The view with id "view" acts as the area outside the dialog and asks for confirmation,
        // just like the back key.
        findViewById(R.id.view).setOnClickListener(this);

        payPurchaseBtn.setOnClickListener(this);
        payAgreementImg.setOnClickListener(this);
        payAgreementBtn.setOnClickListener(this);
        payAgreementTv.setOnClickListener(this);
        initLoadPage();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view) {
            orNotDialog();
        } else if (v.getId() == R.id.pay_purchase_btn) {
            //点击支付按钮 显示加载画面
            if (presenter.checkoutPay(list, agreement, commodityEntity)) {
                L.e("xxx", "xxx-" + sourceId);
                showLoading();
                // Reached only when the presenter's checkoutPay accepts the list, agreement flag
                // and commodity; the request carries the product id, the order type, the selected
                // or default payType and the source id.
                VDCreateOrderRequestEntity entity = new VDCreateOrderRequestEntity();
                entity.productId = commodityEntity.getId();
                entity.orderType = type;
                entity.payType = payType;
                entity.sourceId = sourceId;
                presenter.createOrder(entity);
            }
        } else if (v.getId() == R.id.pay_agreement_img) {
            clickAgreement();
        } else if (v.getId() == R.id.pay_agreement_content_tv) {
            Log.i("PayActivity", "click id  =  " + v.getId());
            Log.i("PayActivity", "agreement id  =  " + R.id.pay_agreement_content_tv);
            String url = "https://api.mall.example/" + "static/payment_agreement.html";
            WebActivity.jumpAgreementActivity(this, getString(R.string.payment_agreement), url);
        }
    }

    //============================操作逻辑=============================

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // Asks the presenter for payment methods; the answer arrives in onSuccess.
        presenter.loadPayList();
    }

    /**
     * 点击同意协议
     */
    private void clickAgreement() {
        // The image shows the state after the toggle: while agreement is true the unchecked image
        // is set, and the flag then becomes false.
        if (agreement) {
            payAgreementImg.setImageResource(R.mipmap.un_click_agreement);
        } else {
            payAgreementImg.setImageResource(R.mipmap.click_agreement);
        }
        agreement = agreement ? false : true;
    }


    /**
     * 点击Activity Dialog 外面 或者键盘上的返回键
     */
    @Override
    public void onBackPressed() {
        // The back key never closes the dialog directly; it goes through the same confirmation as
        // tapping outside.
        orNotDialog();
    }

    /**
     * 是否关闭页面
     */
    private void orNotDialog() {
        // The right button keeps the user on the dialog; the cancel button closes it.
        DialogUtils.createDialog(this, getString(R.string.cancel_payment), getString(R.string.yes), getString(R.string.continue_single), new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                DialogUtils.dismiss();
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
                finish();
                // Posted after finish so other screens listening for CloseActivityEvent can close
                // as well.
                EventBus.getDefault().post(new CloseActivityEvent());
            }
        });
    }


    //======================VDPayContract View==========================

    @Override
    public void onSuccess(List<VDPayEntity> list) {
        // Copies into the existing list instead of replacing the field, keeping the adapter and
        // the row-click lambda on the same instance.
        this.list.clear();
        this.list.addAll(list);
        payAdapter.setNewData(this.list);

        // The first method becomes the default, so a purchase made without tapping a row still has
        // a pay type; with an empty list, payType keeps its previous value.
        if (list != null && list.size() > 0) {
            payType = list.get(0).getPayType();
        }
    }

    @Override
    public void onOrderVerify() {

    }

    @Override
    public void onCreateOrderSuccess(VDCreateOrderEntity order) {
        // Stored so the billing callbacks can later tag the purchase with its orderNum.
        this.order = order;
        // The route depends on which field the server filled: a payUrl opens the web callback
        // page; otherwise a txnToken launches an external payment app; otherwise Play Billing runs
        // with storePid.
        if (order.payUrl != null && !order.payUrl.isEmpty()) {
            PayCallBackActivity.jumpPayCallBackActivity(this, order.payUrl);
        } else {
            if (order.txnToken != null && !TextUtils.isEmpty(order.txnToken)) {
                try {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putDouble("nativeSdkForMerchantAmount", order.amount);
                    bundle.putString("orderid", order.orderid);
                    bundle.putString("txnToken", order.txnToken);
                    bundle.putString("mid", order.mid);
                    // Targets the external app by explicit component; its result returns to
                    // onActivityResult under request code 1101, where the response JSON is parsed.
                    intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
                    intent.putExtra("paymentmode", 2);
                    intent.putExtra("bill", bundle);
                    startActivityForResult(intent, 1101);
                } catch (Exception e) {
                    L.e("response", "Intent失败");
                    // If the launch throws, for example when no such activity is installed, the
                    // same mid, token and order id go to order.url on the web callback page as a
                    // query-style byte string.
                    PayCallBackActivity.jumpPayCallBackActivity(this, order.url,("MID=" + order.mid + "&txnToken=" + order.txnToken + "&ORDER_ID=" + order.orderid).getBytes());
                }
            } else {
                String billingType;

                // Worked cases: type 1 with source 3 gives "inapp", type 1 with any other source
                // gives "subs", and type 2 or 4 gives "inapp"; onBillingSuccess uses the same
                // split to choose between consuming and acknowledging.
                if (((type == 1) && (sourceId == 3))) {
                    billingType = "inapp";
                } else if (type == 1) {
                    billingType = "subs";
                } else {
                    billingType = "inapp";
                }

                BillingManager.getManager(getApplication()).startPayFlow(this, order.storePid, billingType);
            }
        }

        // Hides the loading shown at the click after one second, whichever route was taken.
        payLayout.postDelayed(() -> dismissLoading(), 1000);


    }

    @Override
    public void onCreateOrderFail(String error) {
        // Shows the server message and removes the loading, so the user can try again from the
        // same panel.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        dismissLoading();
    }


    /**
     * Status codes for refreshLoadPage; queryOrderStatus passes the same numbers, 2 and 3, as
     * literals.
     */
    private interface LoadPageStatus {
        int REFERSH = 1;
        int SUCCESS = 2;
        int FAILED = 3;
    }

    @Override
    public void queryOrderStatus(int status) {
        // Only status 2 counts as paid; any other value, including the -1 from payFail, shows the
        // failed page. For type 1, the VIP flag is saved and VDPayVipSuccessEvent is posted before
        // the user presses confirm.
        if (status == 2) {
            refreshLoadPage(2);
            if (type == 1) {
                SpUtils.setVipStatus(true);
                EventBus.getDefault().post(new VDPayVipSuccessEvent());
            }
            // Read later by the confirm button to decide between closing and returning.
            orderStatus = true;
        } else {
            refreshLoadPage(3);
            orderStatus = false;
        }

    }

    @Override
    public void onBillingSuccess(Purchase purchase) {
        // Acts only on a purchase not yet acknowledged, and only once an order exists, because the
        // order number is needed; otherwise it just logs.
        if (!purchase.isAcknowledged() && order != null) {
            // Follows the billing-type split: one-time products are consumed and the VIP
            // subscription is acknowledged; types other than 1, 2 and 4 make no billing call but
            // still show the refresh page.
            if ((type == 1) && (sourceId == 3)) {
                BillingManager.getManager(getApplication()).consumeInapp(purchase, order.orderNum + "", true);
            } else {
                if (type == 1) {
                    L.e("google pay", "vip支付成功");
                    BillingManager.getManager(getApplication()).acknowledgeSubapp(purchase, order.orderNum + "", true);
                } else if ((type == 2) || (type == 4)) {
                    L.e("google pay", "钻石支付成功");
                    BillingManager.getManager(getApplication()).consumeInapp(purchase, order.orderNum + "", true);
                }
            }
            // Switches to the refreshing state and slides the result panel in; success or failure
            // is shown later, when queryOrderStatus or payFail runs.
            refreshLoadPage(1);
            startPayLoadAnim();
        } else{
            L.e("google pay", "isAcknowledged");
        }

    }

    /**
     * 支付页面 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 for request 199 counts as a completed payment: non-VIP types post
        // VDPayOrderSuccessEvent, type 1 saves the VIP flag and posts the VIP event, and then the
        // dialog closes.
        if (requestCode == 199 && resultCode == 200) {
            if (type != 1) {
                EventBus.getDefault().post(new VDPayOrderSuccessEvent());
            } else {
                SpUtils.setVipStatus(true);
                EventBus.getDefault().post(new VDPayVipSuccessEvent());
            }
            finish();
            EventBus.getDefault().post(new CloseActivityEvent());
        } else if (requestCode == 1101) {
            //paytm 支付结果查询
            if (data != null) {
                L.e("response", "1101-pay-tm调起");
                // Without a non-empty "response" extra, or without an ORDERID key, nothing is
                // queried and the panels stay as they are; malformed JSON only prints a stack
                // trace.
                if (data.getStringExtra("response") != null && !TextUtils.isEmpty(data.getStringExtra("response"))) {
                    try {
                        JSONObject xans = new JSONObject(data.getStringExtra("response"));
                        String orderId = "";
                        if (xans.has("ORDERID")) {
                            orderId = xans.getString("ORDERID");
                            presenter.queryOrder(orderId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onAcknowledgedSuccess(Purchase purchase, String orderNum) {
        // Called after the billing manager consumes or acknowledges the purchase; it hands the
        // order number and the purchase to the presenter for verification.
        presenter.orderVerify(orderNum, purchase);
    }

    /**
     * 初始化参数
     * <p>
     * 加载页面
     */
    private void initLoadPage() {
        // The animations are loaded once and reused; startPayLoadAnim attaches its listener to
        // animOut each time it runs.
        animOut = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        animIn = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
        payLoading = findViewById(R.id.pay_loading_progress);
        payLoadIcon = findViewById(R.id.pay_loading_icon);
        payLoadingTitle = findViewById(R.id.pay_loading_title);
        payLoadingPrompt = findViewById(R.id.pay_loading_prompt);
        comfirmBtn = findViewById(R.id.pay_loading_btn);
        //只有成功或者失败的时候有效
        comfirmBtn.setOnClickListener(v -> {
            // The button only matters after a success or failure state, since the refreshing state
            // makes it invisible. On success it posts the success event and closes; on failure it
            // makes both panels visible again.
            if (orderStatus) {
                EventBus.getDefault().post(new VDPayOrderSuccessEvent());
                finish();
                EventBus.getDefault().post(new CloseActivityEvent());
            } else {
                payLoadingLayout.setVisibility(View.VISIBLE);
                payLayout.setVisibility(View.VISIBLE);
            }
        });
        // Starts the result panel in the refreshing state, with its button hidden.
        refreshLoadPage(LoadPageStatus.REFERSH);
    }


    /**
     * 加载页面状态
     *
     * @param status {@link LoadPageStatus}
     */
    private void refreshLoadPage(int status) {
        // Unknown status values fall through without changing the views.
        switch (status) {
            case LoadPageStatus.REFERSH:
                payLoading.setVisibility(View.VISIBLE);
                payLoadIcon.setVisibility(View.GONE);
                payLoadingTitle.setText(getResources().getString(R.string.payment_refresh));
                payLoadingPrompt.setText(getResources().getString(R.string.payment_refresh_prompt));
                comfirmBtn.setVisibility(View.INVISIBLE);
                break;
            case LoadPageStatus.SUCCESS:
                payLoading.setVisibility(View.GONE);
                payLoadIcon.setVisibility(View.VISIBLE);
                payLoadIcon.setBackgroundResource(R.drawable.pay_success);
                payLoadingTitle.setText(getResources().getString(R.string.payment_success));
                payLoadingPrompt.setText(getResources().getString(R.string.payment_success_prompt));
                comfirmBtn.setVisibility(View.VISIBLE);
                break;
            case LoadPageStatus.FAILED:
                payLoading.setVisibility(View.GONE);
                payLoadIcon.setVisibility(View.VISIBLE);
                payLoadIcon.setBackgroundResource(R.drawable.pay_fail);
                payLoadingTitle.setText(getResources().getString(R.string.payment_failed));
                payLoadingPrompt.setText(getResources().getString(R.string.payment_fail_prompt));
                comfirmBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 开始 页面动画
     */
    private void startPayLoadAnim() {
        // When the slide-out ends, the payment panel is set to GONE so it stays hidden after the
        // animation.
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                payLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Both animations start together: the payment panel leaves while the result panel enters.
        payLayout.startAnimation(animOut);
        payLoadingLayout.startAnimation(animIn);
    }


    /**
     * Delivered on the main thread, so it can update views; it reuses queryOrderStatus with -1 to
     * show the failed state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFail(VDPayOrderFailEvent event) {
        //查询订单状态
        queryOrderStatus(-1);
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the exit transition every time the activity closes, including closes from the
        // confirmation dialog and the confirm button.
        overridePendingTransition(android.R.anim.fade_out, R.anim.out_from_up);
    }
}
