/*
 * Shows a payment page in a WebView and reports the outcome to the caller through setResult: 200
 * when the payment is confirmed, 500 otherwise. Page scripts talk back through the "noni" bridge.
 * payCallBack either asks the presenter to verify the order, whose onSuccess sets the result from
 * its state, or fails at once; back closes the screen. MyWebViewClient keeps all navigation inside
 * the WebView and records a pay event when a success redirect carries a currency and an amount.
 * onDestroy tears the WebView down.
 */
package com.torletor.mall.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torletor.mall.R;
import com.torletor.mall.pay.contract.VDPayCallBackContract;
import com.torletor.mall.pay.entity.VDPayCallBackEntity;
import com.torletor.mall.pay.presenter.VDPayCallBackPresenter;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.LoadingDialogUtils;
import com.dorbevia.lib.view.CommonTextView;

public class PayCallBackActivity extends BaseActivity<VDPayCallBackPresenter> implements
        View.OnClickListener, VDPayCallBackContract.View {

    /**
     * Request code 199 is what the caller matches in onActivityResult.
     */
    public static void jumpPayCallBackActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, PayCallBackActivity.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, 199);
    }

    /**
     * The body travels as the "byte" extra, and initWebView POSTs it.
     */
    public static void jumpPayCallBackActivity(Activity activity, String url, byte[] body) {
        Intent intent = new Intent(activity, PayCallBackActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("byte", body);
        activity.startActivityForResult(intent, 199);
    }



    private LinearLayout titleLayout;
    private WebView payCallbackWebView;
    /**
     * Stays false until onSuccess sees state 2. The return button reads it.
     */
    private boolean payStatus;
    byte[] postData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_call_back;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initWebView();
    }

    private void initWebView() {
        payCallbackWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes this activity to page scripts as "noni". Only the @JavascriptInterface methods
        // are callable.
        payCallbackWebView.addJavascriptInterface(this, "noni");
        String url = getIntent().getStringExtra("url");
        postData = getIntent().getByteArrayExtra("byte");
        // A non-empty body sends a POST. A null or zero-length body falls back to a plain GET.
        if (postData != null && postData.length > 0) {
            L.e(PayCallBackActivity.class, "postData!=null");
            payCallbackWebView.postUrl(url, postData);
        } else {
            L.e(PayCallBackActivity.class, "postData==null");
            payCallbackWebView.loadUrl(url);
        }
        payCallbackWebView.setWebViewClient(new MyWebViewClient());
    }

    private void initView() {
        showLoading();
        ImageView titleReturnBtn = findViewById(R.id.title_return_btn);
        titleLayout = findViewById(R.id.title_layout);
        CommonTextView titleTv = findViewById(R.id.title_tv);
        payCallbackWebView = findViewById(R.id.pay_callback_web_view);

        titleReturnBtn.setOnClickListener(this);
        // The title is set in code, not from a resource.
        titleTv.setText("支付结果");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_return_btn) {
            // Before verification succeeds, the return button always reports 500.
            if (payStatus) {
                setResult(200);
            } else {
                setResult(500);
            }
            finish();
        }
    }

    @JavascriptInterface
    public void payCallBack(boolean isSuccess, String orderId) {
        // Bridge calls arrive on a WebView thread, so presenter calls and finish are moved to the
        // UI thread.
        runOnUiThread(() -> {
            if (isSuccess) {
                // A success from the page is not final: the result is decided when verification
                // reaches onSuccess.
                presenter.verifyPay(orderId);
            } else {
                setResult(500);
                finish();
            }
        });
    }

    @JavascriptInterface
    public void back() {
        // Finishes without setting a result, so the caller gets RESULT_CANCELED unless a result
        // was set earlier.
        super.finish();
    }

    @Override
    public void onSuccess(VDPayCallBackEntity entity) {
        // Only state 2 counts as paid. For example, state 1 gives payStatus false and result 500.
        payStatus = entity.getState() == 2;
        setResult(payStatus ? 200 : 500);
        finish();

        //支付成功状态实体
        int state = entity.getState();
        L.i(PayCallBackActivity.class, "支付成功状态   =   " + state);

    }


    /**
     * As a static nested class it holds no implicit reference to the activity.
     */
    static class MyWebViewClient extends WebViewClient {

        /**
         * Track the latest load: an error marks it failed, and onPageFinished marks it successful
         * only if no error came first.
         */
        boolean isSuccess = false;
        boolean isError = false;
        private boolean isUpdate = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            L.i(MyWebViewClient.class, "url is : " + url);
            // Loads the URL itself and returns true, so every navigation stays in this WebView.
            view.loadUrl(url);
            // Example: ".../static/pay.html?transStatus=success&processCurrency=X&amount=10"
            // parses to 10.0 and records the event with the amount string "10.0".
            if (url.contains("static/pay.html") && url.contains("transStatus=success")) {
                String cur = Uri.parse(url).getQueryParameter("processCurrency");
                String amount = Uri.parse(url).getQueryParameter("amount");
                L.i(MyWebViewClient.class, "processCurrency is : " + cur + ", amount is : " + amount);

                // Missing or empty parameters skip the event, but the URL has already been loaded.
                if (cur == null || cur.isEmpty() || amount == null || amount.isEmpty()) {
                    return true;
                }
                double money;
                try {
                    money = Double.parseDouble(amount);
                } catch (NumberFormatException e) {
                    return true;
                }

                EventUtils.setPayGoodEvent("paytm", "VIP", money + "", money, "", cur);
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            L.i(PayCallBackActivity.class, "加载的url   =   " + view.getUrl());

            super.onLoadResource(view, url);
            if (url.contains("static/pay.html")) {
                // Nothing happens unless setChangeListener was called.
                if (changeListener != null) {
                    changeListener.onChangeBar();
                }
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            LoadingDialogUtils.cancelDialogForLoading();
            // isError is cleared here so the next load starts fresh.
            if (!isError) {
                isSuccess = true;
            }
            isError = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            isError = true;
            isSuccess = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            isError = true;
            isSuccess = false;
        }

        private ChangeListener changeListener;

        void setChangeListener(ChangeListener changeListener) {
            this.changeListener = changeListener;
        }

        interface ChangeListener {
             void onChangeBar();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is detached from its parent, stopped, stripped of JavaScript and cleared before
        // destroy. An exception from destroy is only logged.
        if (payCallbackWebView != null) {
            ViewParent parent = payCallbackWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(payCallbackWebView);
            }
            payCallbackWebView.stopLoading();
            payCallbackWebView.getSettings().setJavaScriptEnabled(false);
            payCallbackWebView.clearHistory();
            payCallbackWebView.clearView();
            payCallbackWebView.removeAllViews();
            try {
                payCallbackWebView.destroy();
            } catch (Exception ex) {
                L.e(PayCallBackActivity.class, "errorMsg   =   " + ex.getMessage());
            }
        }
        super.onDestroy();
    }
}
