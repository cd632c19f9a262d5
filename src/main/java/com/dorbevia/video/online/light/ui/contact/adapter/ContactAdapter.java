/*
 * Binds Contact entries into one row layout that serves two modes, chosen by dataSource. The
 * message mode shows a last-message preview and an unread count. The call-record mode shows a
 * video or voice call button and a description. convert picks the mode for each row,
 * getLaseMessage turns a message type into preview text, and setNewData switches the mode together
 * with the data so the rows are rebound in the new mode.
 */
package com.dorbevia.video.online.light.ui.contact.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorbevia.imlib.entity.Contact;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.utils.GsonUtil;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.UserIdentityUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.contact.entity.GiftEntity;
import com.dorbevia.video.online.light.utils.ChatFaceUtils;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<Contact, BaseViewHolder> {
    /**
     * Starts in message mode. In convert, any value other than MESSAGE takes the call-record
     * branch.
     */
    private int dataSource = ContactAdapter.MESSAGE;
    // Data source: 1 message list, 2 call records
    public static final int MESSAGE = 1;
    public static final int CALL_RECORDS = 2;

    public ContactAdapter(List<Contact> data) {
        super(R.layout.layout_contact_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Contact item) {
        FrescoUtils.showCirclePic(mContext, FrescoUtils.getImgUrl(item.getIcon(), ".200."), helper.getView(R.id.icon), UserIdentityUtils.getSex());

        // nick is preferred; nickname is used only when nick is null, so an empty nick still wins.
        helper.setText(R.id.name, item.getNick() == null ? item.getNickname() : item.getNick());
        LinearLayout chatLayout = helper.getView(R.id.chat_layout);
        ImageView callVideoBtn = helper.getView(R.id.call_video_btn);
        ImageView callVoiceBtn = helper.getView(R.id.call_voice_btn);
        // Rows are recycled between items and between modes, so each branch explicitly shows or
        // hides every mode-specific view.
        if (dataSource == MESSAGE) {
            setViewGone(callVideoBtn);
            setViewGone(callVoiceBtn);
            chatLayout.setVisibility(View.VISIBLE);
            CharSequence lase_msg;
            // Line-notice messages render their content as HTML; every other type goes through
            // getLaseMessage.
            if (item.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {
                lase_msg = Html.fromHtml(item.getContent());
            } else {
                lase_msg = getLaseMessage(item.getContent(), item.getMsgType(), item.getExtra());
            }
            helper.setText(R.id.lase_message, lase_msg);

            CommonTextView unread = helper.getView(R.id.un_read_message_count);
            // Visibility carries over from the row's previous item. A count of 0 hides a visible
            // badge, a nonzero count updates a visible badge, and a nonzero count shows and fills
            // a hidden one. A 0 on a hidden badge, or any other visibility state, leaves the badge
            // unchanged.
            if (item.getNum() == 0 && unread.getVisibility() == View.VISIBLE) {
                unread.setVisibility(View.GONE);
            } else if (item.getNum() != 0 && unread.getVisibility() == View.VISIBLE) {
                unread.setText(item.getNum() + "");

            } else if (item.getNum() != 0 && unread.getVisibility() == View.GONE) {
                unread.setVisibility(View.VISIBLE);
                unread.setText(item.getNum() + "");
            }
        } else {
            setViewGone(chatLayout);

            // A null type leaves both buttons as the recycled row had them. "1" shows the video
            // button, and any other value shows the voice button.
            if (item.getType() != null) {
                if (item.getType().equals("1")) {
                    callVideoBtn.setVisibility(View.VISIBLE);
                    setViewGone(callVoiceBtn);
                } else {
                    callVoiceBtn.setVisibility(View.VISIBLE);
                    setViewGone(callVideoBtn);
                }
            }
            helper.setText(R.id.lase_message, item.getDescribe());
        }
        // Registers these child views on every bind, so clicks on the avatar and the call buttons
        // reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.icon)
                .addOnClickListener(R.id.call_voice_btn)
                .addOnClickListener(R.id.call_video_btn);
    }

    private String getLaseMessage(String content, int msgType, String extra) {

        // Types are checked in this order. Photos and images share one placeholder, and each call
        // type shares its string with its paired type.
        if (msgType == MessageType.PRIVATE_PHOTO.getCode() || msgType == MessageType.IMAGE.getCode()) {
            return mContext.getResources().getString(R.string.end_msg_img);
        } else if (msgType == MessageType.VOICE.getCode()) {
            return mContext.getResources().getString(R.string.end_msg_voice);
        } else if (msgType == MessageType.VOICE_DLL.getCode() || msgType == MessageType.VOICE_CALL.getCode()) {
            return mContext.getResources().getString(R.string.end_msg_voice_call);
        } else if (msgType == MessageType.VIDEO_DLL.getCode() || msgType == MessageType.VIDEO_CALL.getCode()) {
            return mContext.getResources().getString(R.string.end_msg_video_call);
        } else if (msgType == MessageType.VOICE_HANGUP.getCode()) {
            return mContext.getResources().getString(R.string.end_msg_voice_hangup);
        } else if (msgType == MessageType.VIDEO_HANGUP.getCode()) {
            return mContext.getResources().getString(R.string.end_msg_video_hangup);
        }else if(msgType == MessageType.GIFT.getCode()){
            // Parses extra as a GiftEntity and shows its name in brackets, e.g. "Rose" becomes
            // "[Rose]". Any exception, including one from calling getName on a null result, logs
            // an error and falls back to the generic gift string.
            try {
                GiftEntity giftEntity=GsonUtil.GsonToBean(extra, GiftEntity.class);
                return "["+giftEntity.getName()+"]";
            }catch (Exception e){
                L.e(ContactAdapter.class,"\u89e3\u6790\u793c\u7269\u9519\u8bef");
                return mContext.getResources().getString(R.string.end_msg_gift);
            }

        }else{
            // Any other type shows the face placeholder when the content contains a face, and
            // otherwise the raw content.
            return ChatFaceUtils.isHaveFace(content) ? mContext.getResources().getString(R.string.end_msg_face) : content;
        }
    }

    /**
     * The mode is set before super.setNewData refreshes the list, so the new rows bind in the new
     * mode.
     */
    public void setNewData(List<Contact> data, int dataSource) {
        this.dataSource = dataSource;
        super.setNewData(data);
    }

    public int getDataSource() {
        return dataSource;
    }

    /**
     * Does not refresh any rows; only later binds see the new mode.
     */
    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }


    /**
     * Changes visibility only when the view is not already gone, which skips redundant calls on
     * recycled rows.
     */
    private void setViewGone(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
