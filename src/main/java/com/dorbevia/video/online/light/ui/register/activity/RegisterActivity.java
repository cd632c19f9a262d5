/*
 * Registration screen where the user picks a gender and then either creates an account through the
 * presenter or, when opened with a nonzero login type, finishes a third-party login. The launch
 * methods pack extras that loadData reads back into fields. A register tap disables the button.
 * showErrorMsg re-enables it, and onSuccess closes the screen. onActivityResult also closes it
 * after a successful login from LoginActivity. When the screen closes, it either returns RESULT_OK
 * to the caller, if a nonzero request code came in as "data", or opens MainActivity.
 */
package com.dorbevia.video.online.light.ui.register.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.LoadingDialogUtils;
import com.dorbevia.lib.utils.NetworkUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.login.activity.LoginActivity;
import com.dorbevia.video.online.light.ui.main.activity.MainActivity;
import com.dorbevia.video.online.light.ui.register.contract.RegisterContract;
import com.dorbevia.video.online.light.ui.register.presenter.RegisterPresenter;
import com.dorbevia.video.online.light.utils.KeyboardUtil;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterContract.View {

    // FinalUtils.MAN or FinalUtils.WOMAN
    private int sex = FinalUtils.MAN;
    /**
     * icon, name and id are read only when type is nonzero, and they are passed unchanged to
     * thirdLogin.
     */
    private String icon;
    private String name;
    private String id;
    /**
     * 0 means plain registration; any other value is a third-party login type and routes the
     * register tap to presenter.thirdLogin.
     */
    private int type;
    /**
     * Nonzero only when the screen was opened through the two-argument launch with a nonzero code;
     * success then hands RESULT_OK back instead of starting MainActivity.
     */
    int requestActivityCode;

    @BindView(R.id.iv_register_boy)
    ImageView ivBoy;
    @BindView(R.id.iv_register_girl)
    ImageView ivGirl;
    @BindView(R.id.tv_register_boy)
    CommonTextView tvBoy;
    @BindView(R.id.tv_register_girl)
    CommonTextView tvGirl;
    @BindView(R.id.iv_register_boy_bg)
    ImageView bgBoy;
    @BindView(R.id.iv_register_girl_bg)
    ImageView bgGirl;
    @BindView(R.id.iv_register_boy_check)
    ImageView ivBoyCheck;
    @BindView(R.id.iv_register_girl_check)
    ImageView ivGirlCheck;
    @BindView(R.id.tv_register)
    CommonTextView registerBtn;

    /**
     * Stores requestCode under "data" for loadData; passing 0 makes the screen act as if no caller
     * waits for a result.
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("data", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Puts no "data" extra, so requestActivityCode stays 0 and success starts MainActivity even
     * though this screen was started for a result.
     */
    public static void launch(Activity activity, int requestCode, int loginType, String id, String icon, String name) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra("nick_name", name);
        intent.putExtra("id", id);
        intent.putExtra("type", loginType);
        intent.putExtra("icon", icon);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventUtils.setRegisterPageEvent(getApplicationContext());
        KeyboardUtil.hideSoftKeyboard(this);
    }

    @Override
    protected void loadData() {
        // Both reads default to 0 when the extra is absent, which selects plain registration and
        // the MainActivity path.
        requestActivityCode = getIntent().getIntExtra("data", 0);
        type = getIntent().getIntExtra("type", 0);
        // Redraws the picker so the highlighted option matches sex, which starts as MAN.
        changeGender(FinalUtils.MAN);
        if (type!=0) {
            icon = getIntent().getStringExtra("icon");
            name = getIntent().getStringExtra("nick_name");
            id = getIntent().getStringExtra("id");
        }
    }

    /**
     * One handler serves all five clickable views, and the view id picks the action.
     */
    @OnClick({R.id.tv_register,R.id.btn_register_boy,R.id.btn_register_girl,R.id.tv_register_login,R.id.iv_register_back})
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.iv_register_back:
                finish();
                break;
            case R.id.btn_register_boy:
                changeGender(FinalUtils.MAN);
                break;
            case R.id.btn_register_girl:
                changeGender(FinalUtils.WOMAN);
                break;
            case R.id.tv_register_login:
                // Request code 1001 is matched in onActivityResult, which treats a successful
                // login like a successful registration.
                LoginActivity.launch(this, 1001);
                break;
            case R.id.tv_register:
                // Choosing girl first needs confirmation in a warning dialog. Only its right
                // button goes on, with the same request steps as the boy branch, and cancel just
                // closes the dialog.
                if (sex == FinalUtils.WOMAN){
                    DialogUtils.createDialog(this,getResources().getString(R.string.warning), getResources().getString(R.string.sex_determine_nomodified), getResources().getString(R.string.yes), getResources().getString(R.string.no), new DialogUtils.OnClickListener() {
                        @Override
                        public void onRightClick() {
                            LoadingDialogUtils.showDialogForLoading(RegisterActivity.this);
                            if (type == 0){
                                presenter.register(sex, 24);
                            }else {
                                presenter.thirdLogin(id, name, icon, sex, 24, type);
                            }
                            // Disabled so a repeated tap cannot send a second request while one is
                            // pending; showErrorMsg turns it back on.
                            registerBtn.setClickable(false);
                            DialogUtils.dismiss();
                        }

                        @Override
                        public void onCancelClick() {
                            DialogUtils.dismiss();
                        }
                    });
                }else {
                    LoadingDialogUtils.showDialogForLoading(this);
                    if (type == 0){
                        presenter.register(sex, 24);
                    }else {
                        presenter.thirdLogin(id, name, icon, sex, 24, type);
                    }
                    registerBtn.setClickable(false);
                }
                break;
        }
    }

    /**
     * Any value other than MAN is stored and drawn as girl.
     */
    public void changeGender(int gender) {
        sex = gender;
        if (gender == FinalUtils.MAN) {
            ivBoy.setImageResource(R.drawable.icon_boy_press);
            ivGirl.setImageResource(R.drawable.icon_girl_normal);
            bgBoy.setImageResource(R.drawable.bg_register_boy_press);
            bgGirl.setImageResource(R.drawable.bg_register_gender_normal);
            ivBoyCheck.setImageResource(R.drawable.icon_check_blue);
            ivGirlCheck.setImageResource(R.drawable.icon_check_gray);
            tvBoy.setTextColor(getResources().getColor(R.color.blue_7bf));
            tvGirl.setTextColor(getResources().getColor(R.color.white_fff));
        } else {
            ivBoy.setImageResource(R.drawable.icon_boy_normal);
            ivGirl.setImageResource(R.drawable.icon_girl_press);
            bgBoy.setImageResource(R.drawable.bg_register_gender_normal);
            bgGirl.setImageResource(R.drawable.bg_register_girl_press);
            ivBoyCheck.setImageResource(R.drawable.icon_check_gray);
            ivGirlCheck.setImageResource(R.drawable.icon_check_red);
            tvBoy.setTextColor(getResources().getColor(R.color.white_fff));
            tvGirl.setTextColor(getResources().getColor(R.color.red_f37));
        }
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // After the base handling, a missing network takes priority over the given message, so an
        // offline user sees the no_network text instead of errorMsg.
        super.showErrorMsg(errorMsg);
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
        // Re-enables the button disabled by the register tap so the user can retry.
        registerBtn.setClickable(true);
    }

    @Override
    public void onSuccess(UserEntity entity) {
        // For example, launch(activity, 5) leads here with 5 and finishes with RESULT_OK. The
        // six-argument launch leaves 0 and opens MainActivity.
        if (requestActivityCode != 0 ) {
            setResult(Activity.RESULT_OK);
            finish();
        }else {
            MainActivity.launch(this);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled login, leaves this screen open, and only request
        // 1001 is handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    if (requestActivityCode != 0){
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    }else {
                        MainActivity.launch(this);
                        finish();
                    }
                    break;
            }
        }
    }
}
