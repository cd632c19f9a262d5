/*
 * Settings screen offering password change, language choice, version check, sign-out and hidden
 * developer controls. Bound clicks reach onClickView, which switches on the view id; the version
 * row calls the presenter, whose answer returns through onSuccess or showErrorMsg. The developer
 * controls start hidden in init and are revealed by continuousClick after seven taps within two
 * seconds on show_dev_layout.
 */
package com.dorbevia.video.online.light.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.imlib.rongcloud.RongProxy;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.utils.APKInfoUtils;
import com.dorbevia.lib.utils.AndroidIdUtils;
import com.dorbevia.lib.utils.AppMarketUtlis;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.utils.VersionUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.app.DorbeViaApp;
import com.dorbevia.video.online.light.app.DorbeViaAppProxy;
import com.dorbevia.video.online.light.factory.ContactFactory;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.dorbevia.video.online.light.ui.language.activity.ChangeAppLangActivity;
import com.dorbevia.video.online.light.ui.message.activity.MessageChatActivity;
import com.dorbevia.video.online.light.ui.pwd.UpdatePwdActivity;
import com.dorbevia.video.online.light.ui.register.activity.RegisterActivity;
import com.dorbevia.video.online.light.ui.setting.contract.VersionContract;
import com.dorbevia.video.online.light.ui.setting.entity.VersionEntity;
import com.dorbevia.video.online.light.ui.setting.presenter.VersionPresenter;
import com.dorbevia.video.online.light.ui.test.TestActivity;

public class SettingActivity extends BaseActivity<VersionPresenter> implements VersionContract.View {


    /**
     * Tap window for continuousClick: mHits holds the uptime of the latest COUNTS taps, oldest at
     * index 0, and starts all zero; DURATION is in milliseconds.
     */
    private int COUNTS = 7;
    private long[] mHits = new long[COUNTS];
    private long DURATION = 2000;

    @BindView(R.id.tv_setting_version)
    CommonTextView tvVersion;
    @BindView(R.id.tv_setting_home)
    CommonTextView tvHomePager;
    @BindView(R.id.tv_setting_chat)
    CommonTextView tvChat;
    @BindView(R.id.tv_setting_test)
    CommonTextView tvTest;
    @BindView(R.id.edit_setting_id)
    EditText editId;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Developer controls are hidden first, so they stay gone until continuousClick reveals
        // them; the version label gets a "v" prefix, e.g. version name 1.4 shows as v1.4.
        isShowTest(false);
        tvVersion.setText("v" + VersionUtils.getVerName(getApplicationContext()));
    }

    @OnClick({R.id.tv_setting_pwd,
            R.id.tv_setting_lang,
            R.id.tv_setting_exit,
            R.id.iv_setting_back,
            R.id.rel_setting_version,
            R.id.tv_setting_home,
            R.id.tv_setting_chat,
            R.id.log_out,
            R.id.tv_setting_test,
            R.id.show_dev_layout})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_setting_back:
                finish();
                break;
            case R.id.tv_setting_home:
                // Needs at least five characters in editId, and shorter input is ignored; the text
                // then goes to Long.parseLong, so it must be a decimal number in long range.
                if (editId.getText().length() >= 5) {
                    OtherHomePageActivity.jumpOtherHomePageActivity(this, Long.parseLong(editId.getText().toString()));
                }
                break;
            case R.id.tv_setting_chat:
                if (editId.getText().length() >= 5) {
                    // The chat partner is a contact built from the id alone, with empty strings
                    // and 0 for its other values.
                    MessageChatActivity.jumpMessageChatActivity(this, ContactFactory.createContact(Long.parseLong(editId.getText().toString()), "", "", 0, ""));
                }
                break;
            case R.id.log_out:
                startRegisterActivity();
                break;
            case R.id.show_dev_layout:
                continuousClick(COUNTS, DURATION);
                break;
            case R.id.tv_setting_lang:
                ChangeAppLangActivity.launch(this);
                break;
            // Exit only logs out of RongProxy, clears DorbeViaApp.spUtils and closes this screen;
            // unlike log_out it neither writes preferences back nor opens registration.
            case R.id.tv_setting_exit:
                RongProxy.RongLogout();
                DorbeViaApp.spUtils.clear();
                finish();
                break;
            case R.id.rel_setting_version:
                presenter.checkVersion();
                break;
            case R.id.tv_setting_pwd:
                UpdatePwdActivity.launch(this);
                break;
            case R.id.tv_setting_test:
                startActivity(new Intent(this, TestActivity.class));
                break;
        }

    }

    /**
     * Shifts mHits left one slot, dropping the oldest tap, and stores the current uptime last; it
     * unlocks when the oldest of the last count taps is no older than time. With 7 and 2000, taps
     * at 10000, 10300, ..., 11800 leave mHits[0] at 10000, and 10000 >= 11800 - 2000 = 9800, so it
     * unlocks; a first tap at 9500 would not.
     */
    private void continuousClick(int count, long time) {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - time)) {
            // A fresh zeroed array means a further unlock needs a full new run of taps.
            mHits = new long[count];
            //您已在[]秒内连续点击[]次
            isShowTest(true);
            Toast.makeText(this, "哎呀！恭喜你发现彩蛋。。。", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 跳转进入注册页面
     */
    private void startRegisterActivity() {
        // The clear runs first; then the device id, country code, language, FinalUtils ids and
        // version name are written through SpUtils before registration starts.
        DorbeViaApp.spUtils.clear();
        SpUtils.getInstance(this).put("deviceId", AndroidIdUtils.getPseudoUniqueID(getApplicationContext()));
        SpUtils.getInstance(this).put("cc", AndroidIdUtils.getCountryCode(this));
        SpUtils.getInstance(this).put("lang", AndroidIdUtils.getLanguage());
        SpUtils.getInstance(this).put("appId", FinalUtils.APPID_VOLUE);
        SpUtils.getInstance(this).put("fid", FinalUtils.FID_VOLUE);
        SpUtils.getInstance(this).put("pid", FinalUtils.PID_VALUE);
        SpUtils.getInstance(this).put("version", APKInfoUtils.getVerName(this));
        RongProxy.RongLogout();
        FileUtils.deleteUserFile();
        // All tracked activities are finished before RegisterActivity is launched with 0, so the
        // new screen is not among those closed.
        DorbeViaAppProxy.getInstance().finishAllActivity();
        RegisterActivity.launch(this, 0);
    }

    public void isShowTest(boolean b) {
        // One flag drives all four developer views; false uses GONE, so they take no layout space.
        tvHomePager.setVisibility(b ? View.VISIBLE : View.GONE);
        tvChat.setVisibility(b ? View.VISIBLE : View.GONE);
        tvTest.setVisibility(b ? View.VISIBLE : View.GONE);
        editId.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(VersionEntity versionEntity) {

        // Only a reported new version opens the dialog, whose action opens the app's market page
        // and then dismisses it; otherwise a short toast shows R.string.version.
        if (versionEntity.isNewVersion()) {
            DialogUtils.createDialog(this, versionEntity.getVersion(), () -> {
                AppMarketUtlis.launchAppDetail(SettingActivity.this);
                DialogUtils.dismiss();
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.version), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Hides the loading indicator before showing the error text as a short toast.
        dismissLoading();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
