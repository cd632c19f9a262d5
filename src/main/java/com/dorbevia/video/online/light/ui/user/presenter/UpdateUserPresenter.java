/*
 * Runs the profile screen's requests through UpdateUserService and reports each outcome to the
 * bound view. Every method shows loading, builds a request, applies the ChangeThread transformer
 * and the view's lifecycle binding, then subscribes. The observer maps success to one View
 * callback and both error forms to showErrorMsg. Request bodies are entity objects turned into
 * JSON RequestBody values by JsonUtils. The voice flow is split across two separate calls,
 * uploadVoice and uploadVoiceSave, while updateHeadImg chains its upload and save itself through
 * flatMap.
 */
package com.dorbevia.video.online.light.ui.user.presenter;

import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.base.BasePresenterImp;
import com.dorbevia.lib.entity.BaseEntity;
import com.dorbevia.lib.entity.NoDataEntity;
import com.dorbevia.lib.entity.UpdateEntity;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.ui.user.contract.UpdateUserContract;
import com.dorbevia.video.online.light.ui.user.entity.PhotoEntity;
import com.dorbevia.video.online.light.ui.user.entity.UpdateInfoEntity;
import com.dorbevia.video.online.light.ui.user.entity.UploadAndSaveRequest;
import com.dorbevia.video.online.light.ui.user.service.UpdateUserService;
import com.dorbevia.video.online.light.utils.UpdateUtils;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class UpdateUserPresenter extends BasePresenterImp<UpdateUserContract.View> implements UpdateUserContract.Presenter {

    /**
     * Obtained once per presenter from the shared RetrofitUtils instance; every method below sends
     * its request through it.
     */
    private UpdateUserService service = RetrofitUtils.getInstance().getService(UpdateUserService.class);

    @Override
    public void getUserInfo(String uid) {
        view.showLoading();
        // Both transformers are typed to BaseEntity<UserEntity>, so the BaseObserver<UserEntity>
        // unwraps the reply and its onSuccess receives the UserEntity itself.
        service
                .getUserInfo(uid)
                .compose(ChangeThread.<BaseEntity<UserEntity>>changeThread())
                .compose(view.<BaseEntity<UserEntity>>bindLifecycle())
                .subscribe(new BaseObserver<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity entity) {
                        view.dismissLoading();
                        view.onSuccess(entity);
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
    public void update(String uid, UpdateInfoEntity mcUpdateEntity) {
        view.showLoading();
        // Only the fields that the chosen UpdateInfoEntity constructor set carry values in this
        // JSON body; the uid travels as its own argument.
        service.updateUserInfo(uid, JsonUtils.entity2Json(mcUpdateEntity))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.dismissLoading();
                        view.onUpdateSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }
                });

    }

    @Override
    public void uploadVoice(String path, int time) {
        view.showLoading();
        // The second argument is the upload's media type path segment (its caller passes 4, a
        // voice); the duration travels later in uploadVoiceSave.
        service.updateVoiceSign(time, UpdateUtils.getUpdateVideoVoicePart(path))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<UpdateEntity>() {
                    @Override
                    public void onSuccess(UpdateEntity entity) {
                        // Loading is not dismissed on success, so the indicator stays up while the
                        // view acts on the returned UpdateEntity; only the error paths hide it.
                        view.onUploadVoiceSuccess(entity);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }
                });

    }

    @Override
    public void uploadVoiceSave(String path, int time, int type) {
        view.showLoading();
        // new PhotoEntity(path, time, type) picks the (String, int, int) constructor. The body
        // therefore carries filePath, time and type, while images stays null and master and sex
        // stay 0.
        service.updateSave(JsonUtils.entity2Json(new PhotoEntity(path, time, type)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        // As after the upload, success leaves loading showing and hands control to
                        // the view.
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        view.dismissLoading();
                        view.showErrorMsg(msg);
                    }
                });

    }

    @Override
    public void updateHeadImg(String path) {
        view.showLoading();
        // The type 1 sent with the upload matches the type 1 set on the save request below.
        service.uploadImages(1, UpdateUtils.getUpdateList(path))
                .flatMap(response -> {
                    // Upload first, then save the uploaded image list; a failed upload's reply goes on to
                    // the observer as the failure, and nothing is saved
                    UploadAndSaveRequest saveRequest = new UploadAndSaveRequest();
                    if (response.isSuccess()) {
                        // The saved record is tied to the stored user: uid and sex come from
                        // SpUtils, and only the images list is taken from the upload reply.
                        saveRequest.setUserId(SpUtils.getUid());
                        saveRequest.setType(1);
                        saveRequest.setImages(response.getData().getImages());
                        saveRequest.setSex(SpUtils.getSex());
                        RequestBody body = JsonUtils.entity2Json(saveRequest);
                        return service.updateSave(body);
                    }
                    // Re-emitting the reply typed as NoDataEntity gives both branches one stream
                    // type, so a single BaseNoDataObserver handles either the save result or the
                    // upload reply.
                    return Observable.<NoDataEntity>just(response);

                })
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        // The compress folder is cleared on success and on both error forms, so it
                        // is emptied whichever way the chain ends.
                        FileUtils.deleteCompressFolder();
                        view.onSaveSuccess();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        FileUtils.deleteCompressFolder();
                        view.showErrorMsg(msg);
                    }
                });
    }
}
