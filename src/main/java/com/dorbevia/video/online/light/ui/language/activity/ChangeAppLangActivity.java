/*
 * Screen where the user picks the app language. A tap on one of four rows stores an integer code
 * through spUtils and restarts MainActivity; the back arrow just closes the screen.
 */
package com.dorbevia.video.online.light.ui.language.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.app.DorbeViaApp;
import com.dorbevia.video.online.light.ui.main.activity.MainActivity;

public class ChangeAppLangActivity extends BaseActivity {

    /**
     * Starts with a plain intent and no extras, so the screen needs no input.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ChangeAppLangActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_app_lang;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }


    /**
     * The four rows map to codes 0 to 3 in the order system, English, India, China; any other id
     * does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_lang_system, R.id.tv_lang_en, R.id.tv_lang_india, R.id.tv_lang_china})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_lang_system:
                changeLang(0);
                break;
            case R.id.tv_lang_en:
                changeLang(1);
                break;
            case R.id.tv_lang_india:
                changeLang(2);
                break;
            case R.id.tv_lang_china:
                changeLang(3);
                break;
            default:
                break;
        }
    }

    /**
     * Saves before restarting, so the restarted main screen can already read the new code; this
     * activity itself is not finished here.
     */
    private void changeLang(int lang) {
        DorbeViaApp.spUtils.saveLanguage(lang);
        MainActivity.reStart(this);
    }
}
