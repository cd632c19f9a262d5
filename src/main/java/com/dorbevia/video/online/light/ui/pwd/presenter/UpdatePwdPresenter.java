/*
 * Drives the password-change screen. It checks the new password and its confirmation, and enables
 * the submit button only while both fields hold 6 to 12 characters. It sends the new password to
 * the user endpoint, and after the server accepts it, asks for storage permission and rewrites the
 * local user file with the uid and new password. Every method calls view without a null check, so
 * a view must be attached before any of them runs.
 */
package com.dorbevia.video.online.light.ui.pwd.presenter;

import android.Manifest;
import android.text.TextUtils;

import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.utils.Urls;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.pwd.contract.UpdatePwdContract;
import com.dorbevia.video.online.light.ui.pwd.entity.UpdatePwdRequest;
import com.dorbevia.video.online.light.ui.pwd.service.UpdatePwdService;
import com.dorbevia.video.online.light.view.CommonEditText;

import java.util.List;

public class UpdatePwdPresenter extends BasePresenterImp<UpdatePwdContract.View> implements UpdatePwdContract.Presenter {
    private UpdatePwdService service;

    public UpdatePwdPresenter(){
        // The service is built once per presenter from the shared RetrofitUtils instance and
        // reused for every request.
        service = RetrofitUtils.getInstance().getService(UpdatePwdService.class);
    }

    @Override
    public void sendChangePwd(final String pwd) {
        view.showLoading();
        // The target URL is the library host plus the user path joined with the stored uid, so the
        // request is addressed by the current uid.
        String url = com.dorbevia.lib.BuildConfig.HOST + Urls.jointUrl("/api/user", SpUtils.getUid()+"");
        UpdatePwdRequest request = new UpdatePwdRequest();
        request.setInitPwd(pwd);
        // The response carries no payload, so BaseNoDataObserver's onSuccess marks acceptance and
        // the two onError overloads report failure.
        service.sendChangeUserInfo(url, JsonUtils.entity2Json(request))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver(){
                    @Override
                    public void onSuccess() {
                        view.requestRunPermissions(new IPermissionListener() {
                            @Override
                            public void onGranted() {
                                // Any existing user file is removed first; if writing the uid and
                                // new password then fails, the file is deleted again.
                                if(FileUtils.isUserFileExist()){
                                    FileUtils.deleteUserFile();
                                }
                                if(!FileUtils.writeUserFile(SpUtils.getUid()+"", pwd, -1)){
                                    FileUtils.deleteUserFile();
                                }
                            }
                            @Override
                            public void onDenied(List<String> deniedPermission) {

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // onSuccess is called once requestRunPermissions returns and does not
                        // depend on which listener callback later runs.
                        view.onSuccess();
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }

                    // The error code is not used; only the message reaches the view.
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing its own message:
     * empty password, empty confirmation, mismatch, then length. TextUtils.isEmpty treats null as
     * empty, so the length call never sees null. Only pwd's length is checked because by then it
     * equals confirm; for example "abc12" typed twice passes the first three checks and fails on
     * length 5, showing pwd_introduction.
     */
    @Override
    public boolean checkoutPwd(String pwd, String confirm) {
        if(TextUtils.isEmpty(pwd)){
            view.showErrorMsg(view.getContext().getString(R.string.pwd_hint));
            return false;
        }
        if(TextUtils.isEmpty(confirm)){
            view.showErrorMsg(view.getContext().getString(R.string.pwd_hint));
            return false;
        }
        if(!TextUtils.equals(pwd, confirm)){
            view.showErrorMsg(view.getContext().getString(R.string.two_password_atypism));
            return false;
        }
        if(pwd.length() < 6 || pwd.length() > 12) {
            view.showErrorMsg(view.getContext().getString(R.string.pwd_introduction));
            return false;
        }
        return true;
    }

    /**
     * Registers a listener on each field. Whichever field changes, the button is enabled only when
     * its new text and the other field's current text are both 6 to 12 characters long; equality
     * is left to checkoutPwd. For example, with the password at 6 characters and the confirmation
     * at 5, the button stays off until the confirmation gains one more character.
     */
    @Override
    public void onChangeStatus(final CommonEditText pwdText, final CommonEditText confirmText) {
        confirmText.setOnChangeListener(new CommonEditText.OnChangeListener() {
            @Override
            public void onChangeListener(CharSequence text) {
                boolean pwd = text.toString().length() >= 6 && text.toString().length() <= 12;

                if (!pwd) {
                    view.changeBtn(false);
                    return;
                }

                if ((pwdText.getText().length() < 6 || pwdText.getText().length() > 12)) {
                    view.changeBtn(false);
                    return;
                }

                view.changeBtn(true);
            }
        });
        pwdText.setOnChangeListener(new CommonEditText.OnChangeListener() {
            @Override
            public void onChangeListener(CharSequence text) {
                boolean pwd = text.toString().length() >= 6 && text.toString().length() <= 12;
                if (!pwd) {
                    view.changeBtn(false);
                    return;
                }
                if ((confirmText.getText().length() < 6 || confirmText.getText().length() > 12)) {
                    view.changeBtn(false);
                    return;
                }
                view.changeBtn(true);
            }
        });
    }
}
