/*
 * Drives another user's home page. Each public request method calls a Retrofit service, applies
 * ChangeThread.changeThread(), ties the subscription to the view's lifecycle, and reports the
 * result through a view callback. The view reference is shared state set by actualView and cleared
 * by unActualView, so actualView must come before any request. call also writes local contact and
 * chat records before its request, and it routes server error codes to view prompts through
 * onCallError.
 */
package com.dorbevia.video.online.light.ui.homepage.presenter;

import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.entity.OtherUserEntity;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.utils.UserIdentityUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.factory.ContactFactory;
import com.dorbevia.video.online.light.factory.MessageFactory;
import com.dorbevia.video.online.light.ui.contact.biz.ContactService;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.homepage.biz.OtherHomePageService;
import com.dorbevia.video.online.light.ui.homepage.contract.OtherHomePageContract;
import com.dorbevia.video.online.light.ui.homepage.entity.GiftWallEntity;
import com.dorbevia.video.online.light.ui.homepage.entity.ShieldRequestEntity;

import java.util.List;

/**
 * 他人主页
 */
public class OtherHomePagePresenter implements OtherHomePageContract.Presenter {
    /**
     * Null until actualView runs and again after unActualView. Every request method reads it both
     * to bind the lifecycle and to report results.
     */
    private OtherHomePageContract.View view;
    /**
     * Both services are fetched once from the RetrofitUtils singleton when the presenter is
     * created.
     */
    private OtherHomePageService otherHomePageService = RetrofitUtils.getInstance().getService(OtherHomePageService.class);
    private ContactService contactService = RetrofitUtils.getInstance().getService(ContactService.class);

    @Override
    public void loadDetailsInformation(long userId) {
        otherHomePageService.loadInfo(userId)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<OtherUserEntity>() {
                    @Override
                    public void onSuccess(OtherUserEntity entity) {
                        view.onDetailsInformationSuccess(entity);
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
    public void sayHi(long userId) {
        otherHomePageService.strategySayHi(userId)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.onSayHiSuccess();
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
    public void call(long callUserId, int platform, String nickName, String avatar) {
        // Without call permission, the VIP prompt is shown and the method returns before any
        // loading indicator, local record or request.
        if (!UserIdentityUtils.isCall()) {
            view.onVipError(view.getContext().getResources().getString(R.string.vip_content));
            return;
        }
        view.showLoading();
        // The callee is inserted as a local contact only when isHaveContact finds none for the
        // current uid.
        if (!ContactManager.isHaveContact(callUserId, SpUtils.getUid())) {
            ContactManager.insert(ContactFactory.createContact(callUserId, nickName, avatar, 0, ""));
        }
        MessageType messageType;
        // Only CALL_VOICE is voice; any other value is placed as a video call.
        if (platform == FinalUtils.CALL_VOICE) {
            messageType = MessageType.VOICE_CALL;
        } else {
            messageType = MessageType.VIDEO_CALL;
        }
        // A call message is written to the local chat before the request. Its voice or video text
        // is chosen by the same platform test as the message type.
        OneChatManager.insert(MessageFactory.createCall(callUserId, messageType.getCode(), platform == FinalUtils.CALL_VOICE ? view.getContext().getResources().getString(R.string.voice_call) : view.getContext().getResources().getString(R.string.video_call)));
        contactService.callVideoVoice(callUserId, platform, 0)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<CallVoiceVideoEntity>() {
                    @Override
                    public void onSuccess(CallVoiceVideoEntity entity) {
                        // Loading ends on success before the platform again picks the voice or
                        // video callback.
                        view.dismissLoading();
                        if (platform == FinalUtils.CALL_VOICE) {
                            view.callVoiceSuccess(entity);
                        } else {
                            view.callVideoSuccess(entity);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // For 500103 and unlisted codes the message is held back here, because
                        // onCallError hands 500103 to the balance prompt and shows the others itself.
                        if (code == 500129 || code == 500128 || code == 500105) {
                            view.showErrorMsg(msg);
                        }
                        // Tracing two codes: 500128 shows msg here, then onCallError records msg
                        // as a call message in the chat. 500105 shows msg here and then opens the
                        // VIP prompt with it.
                        onCallError(code, msg, callUserId, platform);
                    }

                    @Override
                    public void onError(String msg) {
                        // Failures that carry no code only show the message.
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void shield(long shieldUserId, int type) {
        // The id and type are wrapped in a ShieldRequestEntity and serialized by JsonUtils into
        // the request body.
        otherHomePageService.shield(JsonUtils.entity2Json(new ShieldRequestEntity(shieldUserId,type)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.onShieldSuccess();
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
    public void loadGiftWall(String toUserId) {
        otherHomePageService.loadGiftWall(toUserId)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<GiftWallEntity>>() {
                    @Override
                    public void onSuccess(List<GiftWallEntity> list) {
                        // A null or empty list produces no view callback and no error message, so
                        // the view keeps what it already shows.
                        if(null != list && !list.isEmpty()){
                            view.onLoadGiftWallSuccess(list);
                        }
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

    /**
     * Routes call error codes. 500129 and 500128 write msg to the chat as a call message of the
     * matching type, 500105 opens the VIP prompt, 500103 ends loading and opens the balance
     * prompt, and every other code shows msg.
     */
    private void onCallError(int code, String msg, long userId, int platform) {
        if (code == 500129 || code == 500128) {
            MessageType messageType;
            if (platform == FinalUtils.CALL_VOICE) {
                messageType = MessageType.VOICE_CALL;
            } else {
                messageType = MessageType.VIDEO_CALL;
            }
            OneChatManager.insert(MessageFactory.createCall(userId, messageType.getCode(), msg));
        } else if (code == 500105) {
            view.onVipError(msg);
        } else if (code == 500103) {
            view.dismissLoading();
            view.onBalanceError(msg);
        } else {
            view.showErrorMsg(msg);
        }
    }

    @Override
    public void actualView(OtherHomePageContract.View view) {
        // Must be called before any request method, since each of them dereferences view.
        this.view = view;
    }

    @Override
    public void unActualView() {
        // Releases the view, so actualView must be called again before further requests.
        this.view = null;
    }
}
