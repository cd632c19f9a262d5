/*
 * Runs the splash screen's account calls by turning arguments into JSON request bodies, sending
 * them through SplashService and passing results back to the attached view. Every successful login
 * or registration follows the same path. It asks for write-storage permission so the user file can
 * be written, sets FinalUtils.ICON_STATUS, tags crash reports with the user id, caches the user
 * and Rong key in SpUtils, and finally calls view.onSuccess. Every failure only shows the server
 * or network message. Each method reads the inherited view field, so a view must be attached
 * before any call.
 */
package com.dorbevia.video.online.light.ui.splash.presenter;

import android.Manifest;

import com.tencent.bugly.crashreport.CrashReport;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.splash.contract.SplashContract;
import com.dorbevia.video.online.light.ui.splash.entity.LoginRequestEntity;
import com.dorbevia.video.online.light.ui.splash.entity.OtherEntity;
import com.dorbevia.video.online.light.ui.splash.entity.RegisterRequestEntity;
import com.dorbevia.video.online.light.ui.splash.service.SplashService;

import java.util.List;

import okhttp3.RequestBody;

public class SplashPresenter extends BasePresenterImp<SplashContract.View> implements SplashContract.Presenter {

    /**
     * Built once per presenter from the RetrofitUtils singleton and shared by all four calls.
     */
    private SplashService splashService = RetrofitUtils.getInstance().getService(SplashService.class);

    @Override
    public void login(final String userId, final String passWord,final int type) {
        // The zero is there only for definite assignment; every path either overwrites it or
        // returns.
        long id = 0L;
        // Account ids must be numeric: "10086" becomes 10086L, while "abc", an empty string or
        // null throws, shows the illegal_operation text and sends no request.
        try {
            id = Long.parseLong(userId);
        } catch (NumberFormatException e) {
            view.showErrorMsg(view.getContext().getResources().getString(R.string.illegal_operation));
            return;
        }
        // The body carries only the parsed id and the password; type is never sent and ends up
        // only in the user file.
        splashService.sendLogin(JsonUtils.entity2Json(new LoginRequestEntity(id, passWord))).compose(ChangeThread.changeThread()).compose(view.bindLifecycle())
                .subscribe(new BaseObserver<UserEntity>() {
                    @Override
                    public void onSuccess(final UserEntity entity) {
                        // The file is written only when permission is granted and no user file
                        // exists yet, and a failed write deletes the file. A denial is ignored,
                        // and the caching steps below do not depend on the permission outcome.
                        view.requestRunPermissions(new IPermissionListener() {
                            @Override
                            public void onGranted() {
                                if (!FileUtils.isUserFileExist())
                                    if (!FileUtils.writeUserFile(userId, passWord, type))
                                        FileUtils.deleteUserFile();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        // User info is saved before the login flag and before view.onSuccess, so
                        // the view sees the stored state when it is notified.
                        FinalUtils.ICON_STATUS = entity.getIconStatus();
                        CrashReport.setUserId(""+entity.getId());
                        SpUtils.getInstance(view.getContext()).saveUserInfo(entity);
                        // Falls back to a fixed default string when the configuration map or its
                        // Rong key is null.
                        SpUtils.getInstance(view.getContext()).saveRongKey(entity.getConfigurationMap() != null && entity.getConfigurationMap().getRongcloudKey() != null ? entity.getConfigurationMap().getRongcloudKey() : "YOUR_RONGCLOUD_APP_KEY");
                        SpUtils.getInstance(view.getContext()).put("login", true);
                        view.onSuccess(entity);
                    }

                    // Both error overloads only show the message; the code is not used.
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

    @Override
    public void register(final int sex,final int age) {
        // Only sex and age are sent; the server assigns the id and the initial password.
        RequestBody body = JsonUtils.entity2Json(new RegisterRequestEntity(sex,age));
        splashService.sendRegister(body).compose(ChangeThread.changeThread()).compose(view.bindLifecycle()).subscribe(new BaseObserver<UserEntity>() {
            @Override
            public void onSuccess(final UserEntity data) {
                // Loading is dismissed only on success here; the error callbacks do not call
                // dismissLoading.
                view.dismissLoading();
                EventUtils.setRegisterEvent();
                view.requestRunPermissions(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        // Unlike login and thirdLogin, no existence check comes first. The new id
                        // and server-issued initial password are stored with type 0.
                        if (!FileUtils.writeUserFile(data.getId() + "", data.getInitPwd(), 0)) {
                            FileUtils.deleteUserFile();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // This path caches user info and the key as login does, but never puts the "login"
                // flag.
                FinalUtils.ICON_STATUS = data.getIconStatus();
                SpUtils.getInstance(view.getContext()).saveUserInfo(data);
                SpUtils.getInstance(view.getContext()).saveRongKey(data.getConfigurationMap() != null && data.getConfigurationMap().getRongcloudKey() != null ? data.getConfigurationMap().getRongcloudKey() : "YOUR_RONGCLOUD_APP_KEY");
                CrashReport.setUserId(""+data.getId());
                view.onSuccess(data);
            }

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

    @Override
    public void thirdLoginCheck(String openId) {
        // The check sends only the openId and passes the server's Boolean straight to
        // onCheckSuccess, with no caching.
        splashService.thirdLoginCheck(JsonUtils.entity2Json(new OtherEntity(openId)))
                .compose(ChangeThread.changeThread()).compose(view.bindLifecycle())
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isOk) {
                        view.onCheckSuccess(isOk);
                    }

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

    @Override
    public void thirdLogin(final String openId, final String nickName, String avatar, int sex,int age,final int type) {
        // Nickname, avatar, sex, age and openId go into the request together with the constant 1.
        // The type argument is not sent and is written only to the user file.
        splashService.thirdLogin(JsonUtils.entity2Json(new OtherEntity(sex,age,1, nickName, avatar, openId)))
                .compose(ChangeThread.changeThread()).compose(view.bindLifecycle())
                .subscribe(new BaseObserver<UserEntity>() {
                    @Override
                    public void onSuccess(final UserEntity data) {
                        view.dismissLoading();
                        EventUtils.setRegisterEvent();
                        view.requestRunPermissions(new IPermissionListener() {
                            @Override
                            public void onGranted() {
                                // As in login, an existing user file is kept, and a failed write
                                // removes the file.
                                if (!FileUtils.isUserFileExist()) {
                                    if (!FileUtils.writeUserFile(data.getId() + "", data.getInitPwd(), type)) {
                                        FileUtils.deleteUserFile();
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        FinalUtils.ICON_STATUS = data.getIconStatus();
                        CrashReport.setUserId(""+data.getId());
                        SpUtils.getInstance(view.getContext()).saveUserInfo(data);
                        SpUtils.getInstance(view.getContext()).saveRongKey(data.getConfigurationMap() != null && data.getConfigurationMap().getRongcloudKey() != null ? data.getConfigurationMap().getRongcloudKey() : "YOUR_RONGCLOUD_APP_KEY");
                        // Unlike register, this sets the "login" flag before notifying the view.
                        SpUtils.getInstance(view.getContext()).put("login", true);
                        view.onSuccess(data);
                    }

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
}
