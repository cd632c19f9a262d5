/*
 * Shows one list that switches between two modes: conversation contacts (message) and call
 * records. The mode lives in the adapter's data source, and it decides what a row tap does and
 * what pull-to-refresh reloads. contactEvent sets the shared contacts list and the adapter data,
 * and so does loadCallRecordSuccess. Both item listeners then index into that list by position.
 * Resuming or unhiding the fragment runs showController, which resets to the message tab and
 * reloads contacts. VIP and balance errors open product dialogs that lead to PayDialogActivity.
 */
package com.dorbevia.video.online.light.ui.contact.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.imlib.entity.event.UpdateContactEvent;
import com.dorbevia.lib.base.BaseFragment;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.DownloadUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.UserIdentityUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.contact.adapter.ContactAdapter;
import com.dorbevia.video.online.light.ui.contact.contract.ContactContract;
import com.dorbevia.video.online.light.ui.contact.entity.CallVoiceVideoEntity;
import com.dorbevia.video.online.light.ui.contact.entity.ContactEvent;
import com.dorbevia.video.online.light.ui.contact.presenter.ContactPresenter;
import com.dorbevia.video.online.light.ui.homepage.activity.OtherHomePageActivity;
import com.dorbevia.video.online.light.ui.message.activity.MessageChatActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactFragment extends BaseFragment<ContactPresenter> implements ContactContract.View {
    @BindView(R.id.contact_recycler)
    RecyclerView contactRecycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.message_tv)
    CommonTextView messageTv;
    @BindView(R.id.message_line)
    View messageLine;
    @BindView(R.id.call_tv)
    CommonTextView callTv;
    @BindView(R.id.call_line)
    View callLine;
    @BindView(R.id.call_btn)
    ConstraintLayout callBtn;
    @BindView(R.id.delete_contact_btn)
    ImageView deleteContactBtn;
    private ContactAdapter contactAdapter;

    /**
     * Page index sent with every call-record request. clickCallRecord resets it to 0 and nothing
     * in this class increments it, so requests ask for page 0 with FinalUtils.PAGE_SIZE_100.
     */
    private int recordPage = 0;
    private boolean clickStatus = true;
    /**
     * The list the adapter currently shows. The click listeners read it by adapter position, so it
     * must be the same list passed to setNewData.
     */
    private List<Contact> contacts;

    /**
     * Contact whose call or icon button was tapped last.
     */
    private Contact clickContact;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void init() {
        setUseEventBus();

        // The adapter starts with no data, and rows appear once contactEvent or
        // loadCallRecordSuccess supplies a list.
        contactAdapter = new ContactAdapter(null);

        // The child buttons act on one row. The video and voice buttons start a call with the
        // row's nick and icon, and the icon opens that user's home page. Rows whose nick is null
        // are ignored.
        contactAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (contacts == null) {
                return;
            }
            // There is no bounds check, so position must come from the adapter, and contacts must
            // be the list the adapter shows.
            clickContact = contacts.get(position);

            if (clickContact == null || clickContact.getNick() == null) {
                return;
            }

            long otherId = contacts.get(position).getOtherId();

            switch (view.getId()) {
                case R.id.call_video_btn:
                    presenter.callVoiceOrVideo(otherId, FinalUtils.CALL_VIDEO, clickContact.getNick(), clickContact.getIcon());
                    break;
                case R.id.call_voice_btn:
                    presenter.callVoiceOrVideo(otherId, FinalUtils.CALL_VOICE, clickContact.getNick(), clickContact.getIcon());
                    break;
                case R.id.icon:
                    OtherHomePageActivity.jumpOtherHomePageActivity(getContext(), otherId);
                    break;
                default:
                    break;
            }

        });

        // A whole-row tap depends on the mode. In call-records mode it redials the record's user.
        // In message mode it opens the chat screen for that contact.
        contactAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (contacts == null || contacts.get(position) == null) {
                return;
            }
            Contact contact = contacts.get(position);

            if (contactAdapter.getDataSource() == ContactAdapter.CALL_RECORDS) {
                presenter.callVoiceOrVideo(contact.getUserId(),
                        contact.getType().equals("1") ? FinalUtils.CALL_VIDEO : FinalUtils.CALL_VOICE, contact.getNickname(), contact.getIcon());
            } else {
                MessageChatActivity.jumpMessageChatActivity(getContext(), contact);
            }

        });

        contactRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        contactRecycler.setAdapter(contactAdapter);

        // Pull-to-refresh reloads whichever mode is active. The message mode goes through
        // loadData. Call records reload page recordPage.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            L.i(ContactFragment.class, "Status is : " + contactAdapter.getDataSource());
            if (contactAdapter.getDataSource() == ContactAdapter.MESSAGE) {
                loadData();
            } else {
                presenter.loadCallRecord(recordPage, FinalUtils.PAGE_SIZE_100);
            }
        });

    }

    @Override
    protected void loadData() {
        loadService.showSuccess();
        presenter.loadContact();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground resets the tab and reloads contacts.
        showController();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the transition to visible triggers the reset. Hiding leaves the current state
        // alone.
        if (!hidden) {
            showController();
        }

        L.i(ContactFragment.class, "click status is : " + clickStatus);
    }

    /**
     * VIP users get the call-record tab button (callBtn) and the message underline, and other
     * users have both hidden. clickMessage then forces the message tab and contacts are reloaded.
     * For a non-VIP user whose message tab is already white, clickMessage returns early, so
     * messageLine stays hidden. Otherwise clickMessage makes it visible again.
     */
    private void showController() {
        if (UserIdentityUtils.isVip()) {
            messageLine.setVisibility(View.VISIBLE);
            callBtn.setVisibility(View.VISIBLE);
        } else {
            callBtn.setVisibility(View.GONE);
            messageLine.setVisibility(View.GONE);
        }
        clickMessage();
        presenter.loadContact();
    }

    /**
     * Runs on the main thread. It first ends a running pull-to-refresh so the spinner stops, then
     * stores the list and shows it in MESSAGE mode, whichever tab was selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactEvent(ContactEvent contactEvent) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        contacts = contactEvent.contacts;
        contactAdapter.setNewData(contacts, ContactAdapter.MESSAGE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateContact(UpdateContactEvent event) {
        presenter.loadContact();
    }

    @Override
    public void loadCallRecordSuccess(List<Contact> contacts) {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        this.contacts = contacts;
        contactAdapter.setNewData(contacts, ContactAdapter.CALL_RECORDS);
    }

    @Override
    public void callVoice(CallVoiceVideoEntity entity) {
        DownloadUtils.createDownloadDialog(getContext(), getResources().getString(R.string.voice_call), getResources().getString(R.string.voice_slogan), R.mipmap.voice_img);
    }

    @Override
    public void callVideo(CallVoiceVideoEntity entity) {
        DownloadUtils.createDownloadDialog(getContext(), getResources().getString(R.string.video_call), getResources().getString(R.string.video_slogan), R.mipmap.video_img);
    }

    @Override
    public void clickMessage() {
        if (messageTv.getCurrentTextColor() == getResources().getColor(R.color.white_fff)) {
            return;
        }
        contactAdapter.setDataSource(ContactAdapter.MESSAGE);
        callTv.setTextColor(getContext().getResources().getColor(R.color.gray_999));
        callLine.setVisibility(View.GONE);
        deleteContactBtn.setVisibility(View.VISIBLE);
        messageTv.setTextColor(getContext().getResources().getColor(R.color.white_fff));
        messageLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void clickCallRecord() {
        if (callTv.getCurrentTextColor() == getResources().getColor(R.color.white_fff)) {
            return;
        }
        contactAdapter.setDataSource(ContactAdapter.CALL_RECORDS);
        messageTv.setTextColor(getContext().getResources().getColor(R.color.gray_999));
        messageLine.setVisibility(View.GONE);
        deleteContactBtn.setVisibility(View.GONE);
        recordPage = 0;
        callTv.setTextColor(getContext().getResources().getColor(R.color.white_fff));
        callLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVipError(String message) {
        DialogUtils.createDialog(getContext(), new DialogUtils.OnClickListListener() {

            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                LogPresenter.getInstance().log(getActivity(), "chooseProduct", commodityEntity.getId(), "vip", commodityEntity.getMarketPrice() + "");

                DialogUtils.createDialog(getActivity(), getString(R.string.cancel_payment), getString(R.string.yes), getString(R.string.continue_single), new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        PayDialogActivity.jumpPayDialogActivity(getActivity(), 1, commodityEntity);
                        getActivity().overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                    }
                });

            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @Override
    public void onBalanceError(String message) {
        DialogUtils.createDiamondDialog(getContext(), new DialogUtils.OnClickListListener() {
            @Override
            public void onClickListListener(int position, CommodityEntity commodityEntity) {
                PayDialogActivity.jumpPayDialogActivity(getContext(), 2, commodityEntity);
                getActivity().overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
            }

            @Override
            public void onCancelClick() {
                DialogUtils.dismiss();
            }
        });
    }

    @OnClick({R.id.call_btn, R.id.delete_contact_btn, R.id.message_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_btn:
                presenter.loadContact();
                break;
            case R.id.call_btn:
                presenter.loadCallRecord(recordPage, FinalUtils.PAGE_SIZE_100);
                break;
            case R.id.delete_contact_btn:
                // deleteContact(0) runs from onCancelClick, and onRightClick only closes the
                // dialog.
                DialogUtils.createDialog(getContext(), getString(R.string.is_clear), getResources().getString(R.string.no), getResources().getString(R.string.yes), new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        DialogUtils.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        presenter.deleteContact(0);
                        DialogUtils.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

}
