/*
 * Sends registration and third-party login requests through the service and, on success, stores
 * the returned user in several places before handing it to the view. Both flows follow one
 * pattern. The request body is built from an entity as JSON, the call is switched to the threading
 * set by ChangeThread, and it is bound to the view's lifecycle. On success, the loading indicator
 * is dismissed, a registration event is logged, and write-storage permission is requested so a
 * credentials file can be stored. The user info, crash-report user id and chat key are then saved
 * before the view is told.
 */
package com.dorbevia.video.online.light.ui.register.presenter;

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
import com.dorbevia.video.online.light.ui.register.contract.RegisterContract;
import com.dorbevia.video.online.light.ui.splash.entity.OtherEntity;
import com.dorbevia.video.online.light.ui.splash.entity.RegisterRequestEntity;
import com.dorbevia.video.online.light.ui.splash.service.SplashService;

import java.util.List;

import okhttp3.RequestBody;

public class RegisterPresenter extends BasePresenterImp<RegisterContract.View>
        implements RegisterContract.Presenter {

  /**
   * Obtained once per presenter from the RetrofitUtils instance and reused by both register and
   * thirdLogin.
   */
  private SplashService service;

  public RegisterPresenter() {
    service = RetrofitUtils.getInstance().getService(SplashService.class);
  }

  @Override
  public void register(int sex, int age) {
    RequestBody body = JsonUtils.entity2Json(
            new RegisterRequestEntity(sex, age));
    service
            .sendRegister(body)
            .compose(ChangeThread.changeThread())
            .compose(view.bindLifecycle())
            .subscribe(new BaseObserver<UserEntity>() {
              @Override
              public void onSuccess(UserEntity data) {
                view.dismissLoading();
                EventUtils.setRegisterEvent();
                 // The credentials file is written only inside onGranted; if writing fails, the
                 // file is removed. The lines after this call are outside the callback, so the
                 // rest of the success handling does not depend on the permission outcome.
                 view.requestRunPermissions(new IPermissionListener() {
                  @Override
                  public void onGranted() {
                    // Appending "" turns the numeric id into a string; 0 is the type written for
                    // plain registration, while thirdLogin writes its caller's type.
                    if (!FileUtils.writeUserFile(data.getId() + "", data.getInitPwd(), 0)) {
                      FileUtils.deleteUserFile();
                    }
                  }

                  @Override
                  public void onDenied(List<String> deniedPermissions) {

                  }
                },Manifest.permission.WRITE_EXTERNAL_STORAGE);
                FinalUtils.ICON_STATUS = data.getIconStatus() ;
                SpUtils.getInstance(view.getContext()).saveUserInfo(data);
                CrashReport.setUserId(data.getId() + "");
                 // Uses the chat key from the configuration map when both the map and the key are
                 // present, otherwise a fixed default string, so saveRongKey never receives null.
                 SpUtils.getInstance(view.getContext()).saveRongKey(data.getConfigurationMap()!=null&&data.getConfigurationMap().getRongcloudKey()!=null?data.getConfigurationMap().getRongcloudKey():"YOUR_RONGCLOUD_APP_KEY");
                // The view is notified last, after all saving, so it can read the stored user
                // info.
                view.onSuccess(data);
              }

              // Both error overloads only forward the message to the view.
              @Override
              public void onError(int errorCode, String errorMessage) {
                view.showErrorMsg(errorMessage);
              }

              @Override
              public void onError(String errorMessage) {
                view.showErrorMsg(errorMessage);
              }
            });
  }

  @Override
  public void thirdLogin(String id, String nickName, String avatar, int sex,
                         int age, final int type) {
    // The third-party entity is built with 1 fixed in its third argument; type is not sent in the
    // request and is used only when writing the local file.
    service
            .thirdLogin(JsonUtils.entity2Json(new OtherEntity(sex,
                    age, 1, nickName, avatar, id)))
            .compose(ChangeThread.changeThread())
            .compose(view.bindLifecycle())
            .subscribe(new BaseObserver<UserEntity>() {
              @Override
              public void onSuccess(UserEntity data) {
                view.dismissLoading();

                EventUtils.setRegisterEvent();
                view.requestRunPermissions(new IPermissionListener() {
                  @Override
                  public void onGranted() {
                    // Unlike register, an existing user file is kept: a new one is written only
                    // when none exists, so an earlier account's stored credentials are not
                    // overwritten here.
                    if (!FileUtils.isUserFileExist()) {
                      if (!FileUtils.writeUserFile(data.getId() + "", data.getInitPwd(), type)) {
                        FileUtils.deleteUserFile();
                      }
                    }
                  }

                  @Override
                  public void onDenied(List<String> deniedPermissions) {
                  }
                },Manifest.permission.WRITE_EXTERNAL_STORAGE);

                FinalUtils.ICON_STATUS = data.getIconStatus();
                CrashReport.setUserId(data.getId() + "");
                SpUtils.getInstance(view.getContext()).saveUserInfo(data);
                SpUtils.getInstance(view.getContext()).saveRongKey(data.getConfigurationMap()!=null&&data.getConfigurationMap().getRongcloudKey()!=null?data.getConfigurationMap().getRongcloudKey():"YOUR_RONGCLOUD_APP_KEY");
                // Only this flow sets the login flag in preferences; register leaves it untouched.
                SpUtils.getInstance(view.getContext()).put("login", true);

                view.onSuccess(data);
              }

              @Override
              public void onError(int errorCode, String errorMessage) {
                view.showErrorMsg(errorMessage);
              }

              @Override
              public void onError(String errorMessage) {
                view.showErrorMsg(errorMessage);
              }
            });
  }
}
