/*
 * Validates a numeric user id and a non-empty password, sends them to the server as JSON and, on
 * success, stores the returned user before telling the view to proceed. The Retrofit service is
 * created once in the constructor and reused for every login call. The request is composed with
 * ChangeThread.changeThread() and view.bindLifecycle(), and every error path ends in showErrorMsg.
 * login repeats the numeric parse on its own, so a caller that skips checkUserId still gets the
 * illegal-operation message for a bad id.
 */
package com.dorbevia.video.online.light.ui.login.presenter;

import android.Manifest;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.login.contract.LoginContract;
import com.dorbevia.video.online.light.ui.splash.entity.LoginRequestEntity;
import com.dorbevia.video.online.light.ui.splash.service.SplashService;

import java.util.List;

public class LoginPresenter extends BasePresenterImp<LoginContract.View> implements LoginContract.Presenter {
    private SplashService service;

    public LoginPresenter() {
        service = RetrofitUtils.getInstance().getService(SplashService.class);
    }

    @Override
    public void login(final String userId, final String passWord) {
        long id;
        // The id is parsed before any request. A non-numeric or out-of-range value such as "12a",
        // or null, throws NumberFormatException, shows the illegal-operation message, and sends
        // nothing.
        try{
         id = Long.parseLong(userId);
         }catch (NumberFormatException e){
             view.showErrorMsg(view.getContext().getResources().getString(R.string.illegal_operation));
             return;
        }
        // The request body holds the parsed long id and the password as given, serialised by
        // JsonUtils.entity2Json.
        LoginRequestEntity loginRequestEntity = new LoginRequestEntity(id, passWord);
        service.sendLogin(JsonUtils.entity2Json(loginRequestEntity))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity user) {
                        // The user file is written only when storage permission is granted, and
                        // deleteUserFile runs if writeUserFile reports failure. The steps after
                        // this request do not depend on its outcome.
                        view.requestRunPermissions(new IPermissionListener() {
                            @Override
                            public void onGranted() {
                                if (!FileUtils.writeUserFile(userId, passWord, -1)) {
                                    FileUtils.deleteUserFile();
                                }
                            }

                            @Override
                            public void onDenied(List<String> denyPermissions) {

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        // Shared state is updated on every successful login:
                        // FinalUtils.ICON_STATUS is a static field, and Bugly crash reports get
                        // the user id as a string.
                        FinalUtils.ICON_STATUS = user.getIconStatus();
                        CrashReport.setUserId(user.getId() + "");
                        SpUtils.getInstance(view.getContext()).saveUserInfo(user);
                        // fall back to the default RongCloud key when the server sends none
                        SpUtils.getInstance(view.getContext()).saveRongKey(user.getConfigurationMap() != null && user.getConfigurationMap().getRongcloudKey() != null ? user.getConfigurationMap().getRongcloudKey() : "RONG_APP_KEY_PLACEHOLDER");
                        // The "login" flag is written after the user info and key are saved, and
                        // onLoginSuccess is the last step.
                        SpUtils.getInstance(view.getContext()).put("login", true);
                        view.onLoginSuccess();
                    }

                    // Both onError overloads show the message unchanged; the numeric code is not
                    // used.
                    @Override
                    public void onError(int code, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }


    /**
     * Null or "" shows the user-id hint, and a non-numeric value shows the illegal-operation
     * message. Either case returns false after showing its message.
     */
    @Override
    public boolean checkUserId(String userId) {
        if (TextUtils.isEmpty(userId)) {
            view.showErrorMsg(view.getContext().getResources().getString(R.string.user_id_hint));
            return false;
        }
        try{
            Long.parseLong(userId);
        }catch (NumberFormatException e){
            view.showErrorMsg(view.getContext().getResources().getString(R.string.illegal_operation));
            return false;
        }
        return true;
    }

    /**
     * Only emptiness is checked, so any non-empty password, even whitespace, passes.
     */
    @Override
    public boolean checkPsw(String psw) {
        if (TextUtils.isEmpty(psw)) {
            view.showErrorMsg(view.getContext().getResources().getString(R.string.pwd_hint));
            return false;
        }
        return true;
    }
}
