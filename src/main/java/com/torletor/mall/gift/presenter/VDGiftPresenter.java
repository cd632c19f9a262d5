/*
 * Runs the gift screen against VDGiftService. actualView must be called before loadList,
 * giveGiftLoad or checkoutGift, since each of them uses view. Both requests pass through
 * ChangeThread and the view's bindLifecycle before their results reach the View callbacks. A
 * successful give stores the returned message in local chat storage and posts an
 * UpdateMessageEvent before telling the view.
 */
package com.torletor.mall.gift.presenter;

import com.torletor.mall.R;
import com.torletor.mall.gift.biz.VDGiftService;
import com.torletor.mall.gift.contract.VDGiftContract;
import com.torletor.mall.gift.entity.VDGiveGiftRequestEntity;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.imlib.entity.event.ChatSendStatus;
import com.dorbevia.imlib.entity.event.UpdateMessageEvent;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.entity.GiftListEntity;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

public class VDGiftPresenter implements VDGiftContract.Presenter {
    private VDGiftContract.View view;
    private VDGiftService giftService;

    public VDGiftPresenter() {
        // One service instance per presenter, taken from the RetrofitUtils singleton.
        giftService = RetrofitUtils.getInstance().getService(VDGiftService.class);
    }

    @Override
    public void loadList() {
        // Success hands the whole entity to the view; both error paths only show the message.
        giftService.loadList()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<GiftListEntity>() {
                    @Override
                    public void onSuccess(GiftListEntity entity) {
                        view.onSuccessList(entity);
                    }

                    @Override
                    public void onError(int code, String error) {
                        view.showErrorMsg(error);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public void giveGiftLoad(long giftId, long otherId) {
        // The request entity becomes a JSON RequestBody through JsonUtils, carrying the gift id
        // and the recipient as toUser.
        giftService.sendGift(JsonUtils.entity2Json(new VDGiveGiftRequestEntity(giftId, otherId)))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        // The returned message is marked as sent by this user with send state SENDED
                        // before it is stored locally.
                        message.setIsMe(true);
                        message.setSend(ChatSendStatus.SENDED);
                        try {
                            // If the insert throws, the exception is caught and the event and
                            // onSuccessGive below still run.
                            OneChatManager.insert(message);
                        } catch (Exception e) {
                        }
                        // notify listeners about the new gift message
                        EventBus.getDefault().post(new UpdateMessageEvent(message.getFrom(), message.getTo()));
                        view.onSuccessGive();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Code 500105 logs a pay event and opens the VIP prompt, 500103 opens the
                        // diamond offer, and any other code shows the server message.
                        if (code == 500105) {
                            LogPresenter.getInstance().log(view.getContext().getApplicationContext(), "pay", 1);
                            view.onVipError(error);
                        } else if (code == 500103) {
                            view.onBalanceError(error);
                        } else {
                            view.showErrorMsg(error);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Errors without a code are shown as they are.
                        view.showErrorMsg(msg);
                    }
                });
    }

    @Override
    public boolean checkoutGift(long giftId, long toUser) {
        // Both ids must be non-zero; for example, giftId 0 with nothing selected shows the
        // choose-a-gift string and returns false, so the activity sends nothing.
        if (0L != giftId && 0L != toUser) {
            return true;
        } else {
            view.showErrorMsg(view.getContext().getResources().getString(R.string.Pleasechooseagift));
            return false;
        }
    }

    @Override
    public void actualView(VDGiftContract.View view) {
        // Attaches the view that every request and check in this class reports to.
        this.view = view;
    }

    @Override
    public void unActualView() {
        view = null;
    }
}
