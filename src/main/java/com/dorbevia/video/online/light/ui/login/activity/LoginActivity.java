/*
 * Login screen that collects an id and a password, asks LoginPresenter to check and send them, and
 * returns RESULT_OK to the caller on success. The submit button shows only while the password is 6
 * to 12 characters long and the id is not empty. While a request runs, both buttons are
 * unclickable and a loading indicator shows; showErrorMsg undoes that state, and onLoginSuccess
 * closes the screen.
 */
package com.dorbevia.video.online.light.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.utils.NetworkUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.login.contract.LoginContract;
import com.dorbevia.video.online.light.ui.login.presenter.LoginPresenter;
import com.dorbevia.video.online.light.view.CommonEditText;

import github.ll.view.FloatOnKeyboardLayout;

/**
 *  Description : 登陆界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.tv_login_normal)
    CommonTextView tvLoginNormal;
    @BindView(R.id.tv_login_press)
    CommonTextView tvLoginPress;
    @BindView(R.id.frame_login_press)
    FrameLayout frameLoginPress;
    @BindView(R.id.edit_login_id)
    CommonEditText editId;
    @BindView(R.id.edit_login_pwd)
    CommonEditText editPwd;
    @BindView(R.id.float_login)
    FloatOnKeyboardLayout floatLayout;

    private boolean isShowPwd = false;

    /**
     * Started for a result, so the caller can check for RESULT_OK to learn whether login
     * succeeded.
     */
    public static void launch(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        floatLayout.setAnchor(tvLoginNormal);
        floatLayout.setMarginKeyboard(30);
        // Focus goes to the id field, so typing starts there.
        editId.setFocusable(true);
        editId.setFocusableInTouchMode(true);
        editId.requestFocus();
        initListener();
    }
    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_login_back, R.id.tv_login_normal, R.id.tv_login_press})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.tv_login_press:
                // Both checks must pass before anything is sent; if either fails the screen stays
                // as it is. The buttons are locked only after login starts, and showErrorMsg
                // unlocks them again.
                if (presenter.checkUserId(editId.getText()) && presenter.checkPsw(editPwd.getText())) {
                    presenter.login(editId.getText(), editPwd.getText());
                    showLoading();
                    tvLoginNormal.setClickable(false);
                    tvLoginPress.setClickable(false);
                }
                break;
            case R.id.tv_login_normal:
                break;
            default:
                break;
        }
    }


    @Override
    public void onLoginSuccess() {
        // The empty intent carries no data; the caller only sees the result code.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Swaps the icon and the masking together. If the password was shown, it becomes hidden with
     * the hide icon, and the reverse; the flag flips last, so the branch reads the old state.
     */
    public void onPwdShowChange() {
        if (isShowPwd) {
            editPwd.setRightImgId(R.drawable.icon_pwd_hide);
        } else {
            editPwd.setRightImgId(R.drawable.icon_pwd_show);
        }
        editPwd.setShowPwd(!isShowPwd);
        isShowPwd = !isShowPwd;
    }

    public void initListener(){
        editId.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editId.setText("");
            }
        });
        editPwd.setRightBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPwdShowChange();
            }
        });
        // Runs on each password change, with s as the new text. Example: "abc123" (6 characters)
        // with a non-empty id shows the submit frame, while "abc12" or a 13-character password
        // hides it and shows the normal button.
        editPwd.setOnChangeListener(s -> {
            String userId = editId.getText();
            if (s.toString().length() >= 6 && s.toString().length() <= 12 && !TextUtils.isEmpty(userId)) {
                frameLoginPress.setVisibility(View.VISIBLE);
                tvLoginNormal.setVisibility(View.GONE);
            } else {
                frameLoginPress.setVisibility(View.GONE);
                tvLoginNormal.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        // When the network is down, the no-network text replaces the server message.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
        // Re-enables both buttons and hides loading so the user can retry.
        tvLoginNormal.setClickable(true);
        tvLoginPress.setClickable(true);
        dismissLoading();
    }
}
