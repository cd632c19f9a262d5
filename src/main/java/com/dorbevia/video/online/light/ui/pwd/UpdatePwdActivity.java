/*
 * Lets the user enter a new password twice and submit it through the presenter. The presenter
 * watches both fields via onChangeStatus and calls changeBtn to swap between the inactive button
 * and the clickable one. Pressing the active button checks the pair with checkoutPwd, sends it and
 * disables the button. onSuccess saves the sent password under the key "psw" and closes the
 * screen, while showErrorMsg shows a toast and dismisses loading.
 */
package com.dorbevia.video.online.light.ui.pwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.pwd.contract.UpdatePwdContract;
import com.dorbevia.video.online.light.ui.pwd.presenter.UpdatePwdPresenter;
import com.dorbevia.video.online.light.view.CommonEditText;

public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements UpdatePwdContract.View {


    public static void launch(Context context) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.edit_pwd)
    CommonEditText editPwd;

    @BindView(R.id.edit_pwd_confirm)
    CommonEditText editPwdConfirm;

    @BindView(R.id.btn_pwd_normal)
    CommonTextView btnNormal;

    @BindView(R.id.btn_pwd_press)
    CommonTextView btnPress;

    /**
     * Holds the value captured at submit time, so onSuccess stores what was sent rather than the
     * field's current text.
     */
    private String password;

    private boolean isShowPwd = false;
    private boolean isShowPwdConfirm = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        editPwd.setRightBtnListener(v -> {
            // The icon chosen reflects the state after the flip below, so the first tap goes from
            // hidden to shown.
            if (isShowPwd) {
                editPwd.setRightImgId(R.drawable.icon_pwd_hide);
            } else {
                editPwd.setRightImgId(R.drawable.icon_pwd_show);
            }
            isShowPwd = !isShowPwd;
            editPwd.setShowPwd(isShowPwd);
        });

        editPwdConfirm.setRightBtnListener(v -> {
            if (isShowPwdConfirm) {
                editPwdConfirm.setRightImgId(R.drawable.icon_pwd_hide);
            } else {
                editPwdConfirm.setRightImgId(R.drawable.icon_pwd_show);
            }
            isShowPwdConfirm = !isShowPwdConfirm;
            editPwdConfirm.setShowPwd(isShowPwdConfirm);
        });

        presenter.onChangeStatus(editPwd, editPwdConfirm);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.btn_pwd_press, R.id.iv_pwd_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_pwd_press:
                password = editPwd.getText();
                if (presenter.checkoutPwd(password, editPwdConfirm.getText())) {
                    presenter.sendChangePwd(password);
                    // Disabled right after sending so a second tap cannot submit again while the
                    // request is pending; only changeBtn(true) makes it clickable again.
                    btnPress.setClickable(false);
                }
                break;
            case R.id.iv_pwd_back:
                finish();
                break;
        }
    }


    @Override
    public void onSuccess() {
        Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
        SpUtils.getInstance(this).put("psw", password);
        finish();
    }

    @Override
    public void changeBtn(boolean canClick) {
        // Exactly one of the two buttons is visible at a time, and only the press button handles
        // clicks.
        if (canClick) {
            btnPress.setClickable(true);
            btnPress.setVisibility(View.VISIBLE);
            btnNormal.setVisibility(View.GONE);
        } else {
            btnPress.setClickable(false);
            btnPress.setVisibility(View.GONE);
            btnNormal.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        dismissLoading();
    }
}
