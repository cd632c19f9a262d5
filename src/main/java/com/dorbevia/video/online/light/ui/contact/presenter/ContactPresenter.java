/*
 * Presents the contact screen: it loads and clears stored contacts, pages call records from the
 * server, and places voice or video calls. A view must be attached through actualView before any
 * other method runs, since each one uses it, and unActualView clears it again. Contact loading and
 * deletion run on plain threads and report through EventBus rather than to the view. Call records
 * and call requests go through ContactService with ChangeThread and the view's lifecycle binding,
 * and report to the view. Placing a call first stores the contact and a call message locally, then
 * asks the server, and the server's error code picks the prompt the view shows.
 */
package com.dorbevia.video.online.light.ui.contact.presenter;

import com.dorbevia.imlib.data.ContactManager;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.imlib.entity.event.UpdateContactEvent;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.utils.UserIdentityUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.factory.ContactFactory;
import com.dorbevia.video.online.light.factory.MessageFactory;
import com.dorbevia.video.online.light.ui.contact.biz.ContactService;
import com.dorbevia.video.online.light.ui.contact.contract.ContactContract;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.contact.entity.ContactEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactPresenter implements ContactContract.Presenter {

    private ContactContract.View view;
    /**
     * Service proxy made once per presenter from the shared Retrofit instance; both server
     * requests below use it.
     */
    private ContactService contactService = RetrofitUtils.getInstance().getService(ContactService.class);


    @Override
    public void loadContact() {
        // The view is told first, on the calling thread, before the database read moves to a
        // worker thread.
        view.clickMessage();
        new Thread(() -> {
            // Reads every contact stored for the current uid; this list, minus at most one entry,
            // is what subscribers receive.
            List<Contact> contacts = ContactManager.queryAll(SpUtils.getUid());
            // Removes only the first contact whose other id equals the customer service id; the
            // break stops the loop right away, so the index never walks on over the shifted list.
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                if (contact.getOtherId() == FinalUtils.CUSTOM_SERVICE_USER_ID) {
                    contacts.remove(contact);
                    break;
                }
            }
            ContactEvent contactEvent = new ContactEvent();
            contactEvent.contacts = contacts;
            // The result reaches EventBus subscribers, not the view, so they choose the thread it
            // is handled on.
            EventBus.getDefault().post(contactEvent);
        }).start();
    }

    @Override
    public void deleteContact(int deleteType) {
        new Thread(() -> {
            // Deletes every stored contact whatever deleteType is passed, then posts
            // UpdateContactEvent so listeners reload.
            ContactManager.deleteAll();
            EventBus.getDefault().post(new UpdateContactEvent());
        }).start();
    }

    @Override
    public void loadCallRecord(int pageNumber, int pageSize) {
        view.clickCallRecord();
        // ChangeThread moves the request off the calling thread, and bindLifecycle ties the
        // subscription to the view.
        contactService.loadRecords(pageNumber, pageSize).compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<Contact>>() {

                    @Override
                    public void onSuccess(List<Contact> response) {
                        // A null body shows nothing and raises no error.
                        if (response != null) {
                            view.loadCallRecordSuccess(response);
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

    @Override
    public void callVoiceOrVideo(long id, int callType, String userName, String headImg) {
        // Without call rights the view gets the VIP prompt, and no contact, message or request is
        // made.
        if (!UserIdentityUtils.isCall()) {
            view.onVipError(view.getContext().getResources().getString(R.string.vip_content));
            return;
        }
        view.showLoading();
        // Adds the callee as a contact for the current uid only when none is stored, with 0 and an
        // empty string for the other fields, so repeat calls do not add it twice.
        if (!ContactManager.isHaveContact(id, SpUtils.getUid())) {
            Contact contact = ContactFactory.createContact(id, userName, headImg, 0, "");
            ContactManager.insert(contact);
        }
        // Any callType other than CALL_VOICE counts as video: CALL_VOICE gives VOICE_CALL and the
        // voice_call text, while any other value gives VIDEO_CALL and the video_call text.
        int msgType = callType == FinalUtils.CALL_VOICE ? MessageType.VOICE_CALL.getCode() : MessageType.VIDEO_CALL.getCode();
        String content = callType == FinalUtils.CALL_VOICE ? view.getContext().getResources().getString(R.string.voice_call) : view.getContext().getResources().getString(R.string.video_call);
        Message message = MessageFactory.createCall(id, msgType, content);
        // The call message is stored before the server answers, so it stays even when the request
        // fails.
        OneChatManager.insert(message);

        // The third argument is always 0 here.
        contactService.callVideoVoice(id, callType, 0).compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<CallVoiceVideoEntity>() {
                    @Override
                    public void onSuccess(CallVoiceVideoEntity response) {
                        // On success, loading ends and the response goes to callVoice or callVideo
                        // by the same callType test used above.
                        view.dismissLoading();
                        if (callType == FinalUtils.CALL_VOICE) {
                            view.callVoice(response);
                        } else {
                            view.callVideo(response);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only the codes whose onCallError branch shows no message show it here;
                        // 500103 goes to the balance prompt and any other code is shown there.
                        if (code == 500105 || code == 500128 || code == 500129) {
                            view.showErrorMsg(msg);
                        }
                        onCallError(code, msg, id, callType);
                    }

                    @Override
                    public void onError(String msg) {
                        view.showErrorMsg(msg);
                    }
                });
    }

    /**
     * Codes map as follows: 500105 goes to the VIP prompt; 500103 ends loading and goes to the
     * balance prompt; 500128 and 500129 store a call message whose text is the server message; any other
     * code shows the message.
     */
    private void onCallError(int code, String msg, long id, int callType) {
        if (code == 500105) {
            view.onVipError(msg);
        } else if (code == 500103) {
            view.dismissLoading();
            view.onBalanceError(msg);
        } else if (code == 500129 || code == 500128) {
            int msgType = callType == FinalUtils.CALL_VOICE ? MessageType.VOICE_CALL.getCode() : MessageType.VIDEO_CALL.getCode();
            // This is a second call message, stored in addition to the one saved before the
            // request was sent.
            Message message = MessageFactory.createCall(id, msgType, msg);
            OneChatManager.insert(message);
        } else {
            view.showErrorMsg(msg);
        }
    }

    @Override
    public void actualView(ContactContract.View view) {
        // Must run before any other method, since all of them use view.
        this.view = view;
    }

    @Override
    public void unActualView() {
        // Detaches the view; actualView has to be called again before the presenter is used.
        view = null;
    }
}
