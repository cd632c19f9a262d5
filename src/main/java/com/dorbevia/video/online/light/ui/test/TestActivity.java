/*
 * Activity that only inflates activity_test; init and loadData do nothing, and the public send
 * click handler has an empty body.
 */
package com.dorbevia.video.online.light.ui.test;

import android.os.Bundle;
import android.view.View;

import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.video.online.light.R;

public class TestActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    public void send(View v){
    }
}
