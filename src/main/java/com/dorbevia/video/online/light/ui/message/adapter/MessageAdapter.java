/*
 * Turns a list of chat Message objects into RecyclerView rows. getItemViewType maps each message's
 * type code and sender side to a ChatViewType key, and onCreateViewHolder inflates the matching
 * layout into one of six holder classes. onBindViewHolder then dispatches on the holder class to a
 * filling method and afterwards sets the avatar. Taps are forwarded to a
 * MessageAdapterItemClickListener. Recalled text, image and voice messages schedule a delayed post
 * to RecallHandle, which rewrites the message as a system message and passes it to
 * OneChatManager.update.
 */
package com.dorbevia.video.online.light.ui.message.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonSyntaxException;
import com.dorbevia.imlib.data.OneChatManager;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.imlib.entity.MessageType;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.utils.GsonUtil;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.UserIdentityUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.contact.entity.GiftEntity;
import com.dorbevia.video.online.light.ui.message.entity.ExtraLink;
import com.dorbevia.video.online.light.ui.message.entity.RecallEntity;
import com.dorbevia.video.online.light.utils.ChatFaceUtils;
import com.dorbevia.video.online.light.utils.PlayVoiceUtils;
import com.dorbevia.video.online.light.view.progressbar.VoiceProgressBar;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 界面数据
     */
    private List<Message> data;
    /**
     * Captured from the parent in onCreateViewHolder and used for image loading and face spans.
     * RecyclerView creates a holder before it binds one, so this is set before fillingData runs.
     */
    private Context context;
    /**
     * May stay null. Every click path checks it before use, so taps do nothing until
     * setItemClickListener is called.
     */
    private MessageAdapterItemClickListener itemClickListener;
    /**
     * Created with the adapter, so this Handler uses the Looper of the thread that constructs the
     * adapter, and recall updates run on that thread.
     */
    private RecallHandle recallHandle = new RecallHandle();

    /**
     * 上一个播放语音的动画
     */
    private VoiceProgressBar lastChatPlayVoiceProgress;

    /**
     * Keeps the given list itself, not a copy, so the clear and addAll in addData change the
     * caller's list as well.
     */
    public MessageAdapter(List<Message> data) {
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return getViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception from filling is caught here. One malformed message then leaves its row
        // showing whatever the recycled holder last displayed, and the list does not crash.
        try {
            fillingData(holder, data.get(position));
        } catch (Exception e) {
            L.e(MessageAdapter.class, ("绑定数据出错"));
        }
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0; otherwise the list size is returned.
        return data == null ? 0 : data.isEmpty() ? 0 : data.size();
    }


    public void setItemClickListener(MessageAdapterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces rather than appends: the current contents are cleared, the new messages are added
     * and every row is redrawn. messages must be non-null, because addAll throws on null.
     */
    public void addData(List<Message> messages) {
        if (null == data) {
            data = new ArrayList<>();
        }
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }


    /**
     * 获取循环的holder
     */
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Several keys share one layout. For example, QA, TEXT_RECALL and both notify keys reuse
        // the incoming text layout, and recalled images and voices reuse the incoming layouts. A
        // key not listed here gets the own-text layout. This includes getViewType's fallback value
        // 0, unless a listed key also equals 0.
        switch (viewType) {
            case ChatViewType.TEXT_OTHER:
            case ChatViewType.QA:
            case ChatViewType.TEXT_RECALL:
            case ChatViewType.NOTIFY_MSG:
            case ChatViewType.NOTIFY_LINK_MSG:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_text_she, parent, false));
            case ChatViewType.IMAGE_ME:
            case ChatViewType.PRIVATE_IMAGE_ME:
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_image_me, parent, false));
            case ChatViewType.IMAGE_OTHER:
            case ChatViewType.PRIVATE_IMAGE_OTHER:
            case ChatViewType.IMAGE_RECALL:
                return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_image_she, parent, false));
            case ChatViewType.VOICE_ME:
                return new VoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_voice_me, parent, false));
            case ChatViewType.VOICE_OTHER:
            case ChatViewType.VOICE_RECALL:
                return new VoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_voice_she, parent, false));
            case ChatViewType.GIFT_ME:
                return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_gift_me, parent, false));
            case ChatViewType.GIFT_OTHER:
                return new GiftViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_gift_she, parent, false));
            case ChatViewType.SYSTEM_MSG:
                return new SystemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_system, parent, false));
            case ChatViewType.VOICE_CALL_ME:
            case ChatViewType.VOICE_HANGUP_ME:
                return new VoiceVideoCallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_voice_call_me, parent, false));
            case ChatViewType.VOICE_CALL_OTHER:
            case ChatViewType.VOICE_HANGUP_OTHER:
            case ChatViewType.VOICE_DLL:
                return new VoiceVideoCallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_voice_call_she, parent, false));
            case ChatViewType.VIDEO_CALL_ME:
            case ChatViewType.VIDEO_HANGUP_ME:
                return new VoiceVideoCallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_video_call_me, parent, false));
            case ChatViewType.VIDEO_CALL_OTHER:
            case ChatViewType.VIDEO_HANGUP_OTHER:
            case ChatViewType.VIDEO_DLL:
                return new VoiceVideoCallViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_video_call_she, parent, false));
            case ChatViewType.TEXT_ME:
            default:
                return new TextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_text_me, parent, false));
        }
    }


    /**
     * 获取消息类型key
     */
    private int getViewType(int index) {
        Message message;
        try {
            // An index outside the list is caught and mapped to the base adapter's default type 0.
            message = data.get(index);
        } catch (Exception e) {
            return super.getItemViewType(index);
        }

        // The checks run in order and the first match wins. For paired types getIsMe picks the own
        // or other variant; for example, an incoming IMAGE gives IMAGE_OTHER.
        if (message.getMsgType() == MessageType.TEXT.getCode()) { // 文本
            return message.getIsMe() ? ChatViewType.TEXT_ME : ChatViewType.TEXT_OTHER;
        }
        if (message.getMsgType() == MessageType.IMAGE.getCode()) { // 图片
            return message.getIsMe() ? ChatViewType.IMAGE_ME : ChatViewType.IMAGE_OTHER;
        }
        if (message.getMsgType() == MessageType.PRIVATE_PHOTO.getCode()) { // 私图
            return message.getIsMe() ? ChatViewType.PRIVATE_IMAGE_ME : ChatViewType.PRIVATE_IMAGE_OTHER;
        }
        if (message.getMsgType() == MessageType.VOICE.getCode()) { // 语音
            return message.getIsMe() ? ChatViewType.VOICE_ME : ChatViewType.VOICE_OTHER;
        }
        if (message.getMsgType() == MessageType.QA.getCode()) { //问题
            return ChatViewType.QA;
        }

        // Compares the decimal text of the code, so any code whose digits begin with 15 (15, 150,
        // 1500, 15001) becomes SYSTEM_MSG here. It does so before the gift, call, recall and
        // above-10000 checks below are reached.
        if (("" + message.getMsgType()).startsWith("15")) { //其他聊天内的系统消息
            return ChatViewType.SYSTEM_MSG;
        }

        if (message.getMsgType() == MessageType.GIFT.getCode()) { //礼物
            return message.getIsMe() ? ChatViewType.GIFT_ME : ChatViewType.GIFT_OTHER;
        }
        if (message.getMsgType() == MessageType.VOICE_CALL.getCode()) { //语音通话
            return message.getIsMe() ? ChatViewType.VOICE_CALL_ME : ChatViewType.VOICE_CALL_OTHER;
        }
        if (message.getMsgType() == MessageType.VIDEO_CALL.getCode()) { //视频通话
            return message.getIsMe() ? ChatViewType.VIDEO_CALL_ME : ChatViewType.VIDEO_CALL_OTHER;
        }
        if (message.getMsgType() == MessageType.TEXT_RECALL.getCode()) {// 文本撤回
            return ChatViewType.TEXT_RECALL;
        }
        if (message.getMsgType() == MessageType.IMAGE_RECALL.getCode()) {// 图片撤回
            return ChatViewType.IMAGE_RECALL;
        }
        if (message.getMsgType() == MessageType.VOICE_RECALL.getCode()) {// 语音撤回
            return ChatViewType.VOICE_RECALL;
        }
        if (message.getMsgType() == MessageType.VOICE_DLL.getCode()) {// 未接听
            return ChatViewType.VOICE_DLL;
        }
        if (message.getMsgType() == MessageType.VIDEO_DLL.getCode()) {// 未接听
            return ChatViewType.VIDEO_DLL;
        }
        if (message.getMsgType() == MessageType.VOICE_HANGUP.getCode()) { //语音通话挂断
            return message.getIsMe() ? ChatViewType.VOICE_HANGUP_ME : ChatViewType.VOICE_HANGUP_OTHER;
        }
        if (message.getMsgType() == MessageType.VIDEO_HANGUP.getCode()) { //视频通话挂断
            return message.getIsMe() ? ChatViewType.VIDEO_HANGUP_ME : ChatViewType.VIDEO_HANGUP_OTHER;
        }
        // Only codes above 10000 that neither start with 15 nor matched an earlier type get here;
        // 20001, for example, becomes NOTIFY_MSG.
        if (message.getMsgType() > 10000) { //系统消息
            return ChatViewType.NOTIFY_MSG;
        }
        if (message.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {
            return ChatViewType.NOTIFY_LINK_MSG;
        }
        // A code matching none of the checks falls back to the default 0, which getViewHolder
        // handles.
        return super.getItemViewType(index);
    }


    /**
     * 填充数据
     */
    private void fillingData(RecyclerView.ViewHolder holder, Message message) {
        // A null message is skipped entirely, so neither the content nor the avatar is updated.
        if (message == null) return;
        // The holder classes do not extend one another, so at most one branch runs. The avatar is
        // then filled for every holder, since all of them extend BaseViewHolder.
        if (holder instanceof TextViewHolder) {
            fillingTextData(((TextViewHolder) holder), message);
        } else if (holder instanceof ImageViewHolder) {
            fillingImageData(((ImageViewHolder) holder), message);
        } else if (holder instanceof VoiceViewHolder) {
            fillingVoiceData(((VoiceViewHolder) holder), message);
        } else if (holder instanceof VoiceVideoCallViewHolder) {
            fillingVoiceVideoCallData(((VoiceVideoCallViewHolder) holder), message);
        } else if (holder instanceof SystemViewHolder) {
            ((SystemViewHolder) holder).systemMsgTv.setText(message.getMsg());
        } else if (holder instanceof GiftViewHolder) {
            fillingGiftData(((GiftViewHolder) holder), message);
        }
        fillingIcon(holder, message);
    }


    private void fillingIcon(RecyclerView.ViewHolder holder, Message message) {
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder bas = (BaseViewHolder) holder;
            // The avatar is chosen in priority order. Codes above 10000 get the system drawable,
            // NOTIFY_LINE_MSG gets the notify drawable and messages from CUSTOM_SERVICE_USER_ID
            // get the launcher icon. Everything else gets a circular load of the sender's icon URL
            // with the .200. marker.
            if (message.getMsgType() > 10000) {//系统消息 ：系统消息
                bas.icon.setImageResource(R.drawable.system_icon);
            } else if (message.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {//系统消息 ：消息通知
                bas.icon.setImageResource(R.drawable.notify_icon);
            } else if (message.getFrom() == FinalUtils.CUSTOM_SERVICE_USER_ID) {//其他类型的消息
                bas.icon.setImageResource(R.mipmap.ic_launcher);
            } else {
                String reUrl = FrescoUtils.getImgUrl(message.getIcon(), ".200.");
                // The sex flag passed to showCirclePic is UserIdentityUtils.getSex() for incoming
                // messages and its negation for own ones.
                if (message.getIsMe()) {
                    FrescoUtils.showCirclePic(context, reUrl, bas.icon, !UserIdentityUtils.getSex());
                } else {
                    FrescoUtils.showCirclePic(context, reUrl, bas.icon, UserIdentityUtils.getSex());
                }
            }
            // An incoming message with a code up to 10000 always reports its sender on tap. Any
            // other message reports the sender only when its recipient is not INTERACTION_USER_ID,
            // so an own message sent to that id does nothing when tapped.
            bas.icon.setOnClickListener(view -> {
                if (!message.getIsMe() && itemClickListener != null && message.getMsgType() <= 10000) {
                    itemClickListener.onItemClickHeadIcon(message.getFrom());
                } else if (itemClickListener != null && !(message.getTo() == FinalUtils.INTERACTION_USER_ID)) {
                    itemClickListener.onItemClickHeadIcon(message.getFrom());
                }
            });
        }
    }

    private void fillingGiftData(GiftViewHolder holder, Message message) {
        try {
            L.e(MessageAdapter.class, message.getExtra());
            // The gift details come from the JSON in extra. Only JsonSyntaxException is caught
            // here; other exceptions propagate to the catch in onBindViewHolder.
            GiftEntity giftEntity = GsonUtil.GsonToBean(message.getExtra(), GiftEntity.class);
            holder.content.setText(giftEntity.getShowTxt());
            holder.bi.setText(giftEntity.getPrice() + "");
            holder.count.setText(giftEntity.getCount() + "");
            FrescoUtils.showCirclePic(context, giftEntity.getIcon(), holder.giftImg);
        } catch (JsonSyntaxException e) {
            L.e(MessageAdapter.class, "[礼物 解析异常]  =  " + e.getMessage());
        }
    }

    private void fillingVoiceVideoCallData(VoiceVideoCallViewHolder holder, Message message) {
        holder.content.setText(message.getMsg());
        // A tap anywhere in the row reports the sender, the type code, the nickname and the icon
        // to the listener.
        holder.linearLayout.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClickVoiceVideoCall(message.getFrom(),
                        message.getMsgType(), message.getNickname(), message.getIcon());
            }
        });
    }

    private void fillingVoiceData(VoiceViewHolder holder, Message message) {
        // Durations of 1000 or more are divided by 1000 with truncation, so 3500 shows as 3.
        // Smaller values are passed through unchanged.
        long duration = message.getDuration();
        int time;
        if (duration >= 1000) {
            time = (int) (message.getDuration() / 1000);
        } else time = (int) duration;
        holder.chatVoiceBtn.setTime(time, message.getIsMe());
        // A recalled voice schedules its conversion to a system message and is not given a
        // playback listener.
        if (message.getMsgType() == MessageType.VOICE_RECALL.getCode()) {
            try {
                sendMessage(message);
            } catch (JsonSyntaxException e) {
                L.e(MessageAdapter.class, "[语音撤回 解析异常]  =  " + e.getMessage());
            }
        } else {
            // lastChatPlayVoiceProgress lets one row stop another. Tapping a different bar stops
            // the previous one and requests playback of this one. Tapping the same bar, or tapping
            // for the first time, stops this bar if PlayVoiceUtils reports playing and otherwise
            // requests playback. In every case this bar becomes the last one.
            holder.chatVoiceBtn.setOnClickListener(view -> {
                if (lastChatPlayVoiceProgress != null && lastChatPlayVoiceProgress != holder.chatVoiceBtn) {
                    lastChatPlayVoiceProgress.stopVoice();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickVoiceItem(holder.chatVoiceBtn, message.getMsg());
                    }
                    lastChatPlayVoiceProgress = holder.chatVoiceBtn;
                } else {
                    if (PlayVoiceUtils.isPlaying()) {
                        holder.chatVoiceBtn.stopVoice();
                    } else {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClickVoiceItem(holder.chatVoiceBtn, message.getMsg());
                        }
                    }
                    lastChatPlayVoiceProgress = holder.chatVoiceBtn;
                }
            });
        }
    }

    private void fillingImageData(ImageViewHolder holder, Message message) {
        // A code unknown to MessageType leaves the picture as it was. Of the known types, only
        // IMAGE, PRIVATE_PHOTO and IMAGE_RECALL change the view.
        MessageType type = MessageType.getByCode(message.getMsgType());
        if (type == null) return;

        switch (type) {
            case IMAGE:
                FrescoUtils.showFilletPic(context, FrescoUtils.getImgUrl(message.getMsg(), ".400."), holder.ivPicture, FinalUtils.CIRCULAR_BEAD_15);
                holder.ivPicture.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickPictureItem(view, message.getMsg());
                    }
                });
                break;
            // An own private photo is shown with rounded corners like a normal image. An incoming
            // one goes through showUrlBlur with 80 as its last argument. On tap the listener
            // receives !getIsMe, which is true for incoming photos, together with the whole
            // message.
            case PRIVATE_PHOTO://A给B发图片
                if (message.getIsMe()) {
                    FrescoUtils.showFilletPic(context, FrescoUtils.getImgUrl(message.getMsg(), ".400."), holder.ivPicture, FinalUtils.CIRCULAR_BEAD_15);
                } else {
                    FrescoUtils.showUrlBlur(context, FrescoUtils.getImgUrl(message.getMsg(), ".400."), holder.ivPicture, FinalUtils.CIRCULAR_BEAD_15, 80);
                }
                holder.ivPicture.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickPrivatePictureItem(view, message.getMsg(), !message.getIsMe(), message);
                    }
                });
                break;
            // A recalled image is drawn like a normal one while its delayed recall update is
            // scheduled.
            case IMAGE_RECALL:
                FrescoUtils.showFilletPic(context, FrescoUtils.getImgUrl(message.getMsg(), ".400."), holder.ivPicture, FinalUtils.CIRCULAR_BEAD_15);
                try {
                    sendMessage(message);
                } catch (JsonSyntaxException e) {
                    L.e(MessageAdapter.class, "[图片撤回 解析异常]  =  " + e.getMessage());
                }
                break;
        }
    }

    private void fillingTextData(TextViewHolder holder, Message message) {
        // Faces are checked first. A notify link or recalled text for which
        // ChatFaceUtils.isHaveFace is true is therefore shown as face spans on a transparent
        // background, with neither a link listener nor a recall timer.
        if (ChatFaceUtils.isHaveFace(message.getMsg())) {
            holder.content.setBackgroundColor(Color.TRANSPARENT);
            holder.content.setText(ChatFaceUtils.getSpanned(context, message.getMsg()));
        } else if (message.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {
            String extra = message.getExtra();
            try {
                // If extra fails to parse, the text is still shown as HTML but no tap listener is
                // attached. Every exception is caught here, whereas the gift and recall paths
                // catch only JsonSyntaxException.
                ExtraLink extraLink = GsonUtil.GsonToBean(extra, ExtraLink.class);
                holder.content.setOnClickListener(view -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClickLink(message.getFrom(), extraLink);
                    }
                });
            } catch (Exception e) {
                L.e(MessageAdapter.class, "extraLink is error. error message is : " + e.getMessage() + ". old string is : " + message.getExtra());
            }
            holder.content.setText(Html.fromHtml(message.getMsg()));
        } else if (message.getMsgType() == MessageType.TEXT_RECALL.getCode()) {// 文本撤回
            holder.content.setText(message.getMsg());
            try {
                sendMessage(message);
            } catch (JsonSyntaxException e) {
                L.e(MessageAdapter.class, "[文本撤回 解析异常]  =  " + e.getMessage());
            }
        } else {
            holder.content.setText(message.getMsg());
        }
    }


    /**
     * Parses the recall delay from extra and posts the message to recallHandle after getTime()
     * seconds; a time of 5, for example, gives 5000 ms. what carries the type code and obj carries
     * the same Message instance that the list shows, which handleMessage later changes in place.
     * Each caller catches a JsonSyntaxException thrown here.
     */
    private void sendMessage(Message chatMessage) {
        RecallEntity recallEntity = GsonUtil.GsonToBean(chatMessage.getExtra(), RecallEntity.class);
        android.os.Message msg = recallHandle.obtainMessage();
        msg.obj = chatMessage;
        msg.what = chatMessage.getMsgType();
        recallHandle.sendMessageDelayed(msg, recallEntity.getTime() * 1000);
    }

    /**
     * Runs when a recall delay expires. The Message object from the list is given the SYSTEM_MSG
     * type and the current time as its create time. Its text is replaced by the recall message
     * from extra when extra parses. It is then passed to OneChatManager.update, even if parsing
     * failed.
     */
    static class RecallHandle extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            Message message = (Message) msg.obj;
            message.setMsgType(MessageType.SYSTEM_MSG.getCode());
            message.setCreateTime(System.currentTimeMillis());
            try {
                RecallEntity m = GsonUtil.GsonToBean(message.getExtra(), RecallEntity.class);
                message.setMsg(m.getRecallMsg());
            } catch (JsonSyntaxException e) {
                L.e(MessageAdapter.class, "[更改消息 解析异常]  =  " + e.getMessage());
            }
            OneChatManager.update(message);
        }
    }

    /**
     * 基类
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        SimpleDraweeView icon;

        BaseViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind looks up the binding for the holder's runtime class, so a
            // subclass's views and this icon are all filled by the time the constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 文本消息
     */
    static class TextViewHolder extends BaseViewHolder {
        @BindView(R.id.content)
        CommonTextView content;

        TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 语音类型
     */
    static class VoiceViewHolder extends BaseViewHolder {
        @BindView(R.id.chat_voice_btn)
        VoiceProgressBar chatVoiceBtn;

        VoiceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 图片消息
     */
    static class ImageViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_picture)
        SimpleDraweeView ivPicture;

        ImageViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * 系统消息
     */
    static class SystemViewHolder extends BaseViewHolder {
        @BindView(R.id.system_msg_tv)
        CommonTextView systemMsgTv;

        SystemViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * 礼物
     */
    static class GiftViewHolder extends BaseViewHolder {

        /**
         * These views receive the GiftEntity parsed in fillingGiftData: show text in content, the
         * price in bi, the count, and the gift icon drawn as a circle.
         */
        @BindView(R.id.content)
        CommonTextView content;
        @BindView(R.id.count)
        CommonTextView count;
        @BindView(R.id.gift_img)
        SimpleDraweeView giftImg;
        @BindView(R.id.bi)
        CommonTextView bi;

        GiftViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 语音/视频通话
     */
    static class VoiceVideoCallViewHolder extends BaseViewHolder {
        @BindView(R.id.content)
        CommonTextView content;
        /**
         * The adapter sets the call row's tap listener on this container, not on the text.
         */
        @BindView(R.id.ll_all)
        LinearLayout linearLayout;

        VoiceVideoCallViewHolder(View itemView) {
            super(itemView);
        }
    }


}
