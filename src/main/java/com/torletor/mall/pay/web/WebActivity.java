/*
 * Shows a web page under a title bar. The static launcher puts a URL and a title into the Intent,
 * init binds the views and sets the title and back button, and loadData loads the URL into the
 * WebView.
 */
package com.torletor.mall.pay.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.torletor.mall.R;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.view.CommonTextView;

public class WebActivity extends BaseActivity {

    /**
     * Opens this screen for a page. The extra keys "url" and "title" must match the keys that init
     * and loadData read back, or the screen shows no title or page.
     */
    public static void jumpAgreementActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    ImageView titleReturnBtn;
    CommonTextView titleTv;
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleReturnBtn = findViewById(R.id.title_return_btn);
        titleTv = findViewById(R.id.title_tv);
        webView = findViewById(R.id.web_view);
        titleReturnBtn.setVisibility(View.VISIBLE);
        titleTv.setText(getIntent().getStringExtra("title"));
        // The back button only closes this screen; it does not navigate back through the WebView's
        // page history.
        titleReturnBtn.setOnClickListener(view -> finish());
    }

    @Override
    protected void loadData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
