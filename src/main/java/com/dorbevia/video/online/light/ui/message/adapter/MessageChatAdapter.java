/*
 * Shows a chat conversation from a list of Message objects in a RecyclerView. getItemViewType
 * classifies each message by its type code and by whether it is the user's own. createVH turns
 * that type into a layout and holder class. bindData fills the holder according to its class, then
 * sets the avatar for every holder that has one. A recalled message queues a delayed message on a
 * shared RecallHandle, which rewrites that same Message object into a system message and saves it
 * through OneChatManager. mContext, the click listener and the last tapped voice bar are shared by
 * all rows.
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

import androidx.annotation.NonNull;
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

/**
 * 聊天页面 对话列表适配器
 */
public class MessageChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed in is kept as is, not copied; addData clears and refills this same object.
     */
    private List<Message> mList;
    /**
     * Taken from the parent in onCreateViewHolder; a holder is always created before it is bound,
     * so bindData sees this set.
     */
    private Context mContext;
    /**
     * One handler serves all rows; a recall row's delayed rewrite is queued on it once, on its
     * first bind.
     */
    private RecallHandle recallHandle = new RecallHandle();
    private OnItemClickListener onItemClickListener;
    /**
     * The voice bar tapped last, kept across rows so that a tap on another bar can stop it first;
     * null until the first voice tap.
     */
    private VoiceProgressBar lastChatPlayVoiceProgress;

    /**
     * Creating the adapter also runs new RecallHandle(). A no-argument Handler binds to the
     * calling thread's Looper, so the adapter must be built on a thread that has one, such as the
     * main thread. A null list is allowed: getItemCount then reports 0.
     */
    public MessageChatAdapter(List<Message> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reassigned on each create; all holders come from the same parent, so it holds the
        // RecyclerView's context.
        mContext = parent.getContext();
        return createVH(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is logged and swallowed, so one malformed message leaves its
        // row partly filled instead of crashing the list.
        try {
            bindData(holder, mList.get(position));
        } catch (Exception e) {
            L.e(MessageChatAdapter.class, "绑定数据出错   " + e.getMessage());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        return null != mList && !mList.isEmpty() ? mList.size() : 0;
    }

    /**
     * 设置条目点击监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Click lambdas read this field when tapped, so a listener set after binding still
        // receives taps from rows already shown.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 按消息类型和发送方返回条目类型
     *
     * @param position
     * @return
     */
    private int itemViewType(int position) {
        Message message;
        try {
            // A position outside the list falls back to the adapter's default type, which createVH
            // renders as a plain own-side text row.
            message = mList.get(position);
        } catch (Exception e) {
            return super.getItemViewType(position);
        }
        // The tests run in order and the first match wins. The "15" prefix test comes before the
        // gift, call, recall and hang-up tests, so any code whose decimal form starts with 15
        // becomes a system message whatever else it equals. For example, 15 and 15001 both give
        // SYSTEM_MSG, while 10001 reaches the later test and gives NOTIFY_MSG.
        if (message.getMsgType() == MessageType.TEXT.getCode()) {
            // For paired types the isMe flag picks the own-side or the other-side layout.
            return message.getIsMe() ? ChatViewType.TEXT_ME : ChatViewType.TEXT_OTHER;
        } else if (message.getMsgType() == MessageType.IMAGE.getCode()) {
            return message.getIsMe() ? ChatViewType.IMAGE_ME : ChatViewType.IMAGE_OTHER;
        } else if (message.getMsgType() == MessageType.PRIVATE_PHOTO.getCode()) {
            return message.getIsMe() ? ChatViewType.PRIVATE_IMAGE_ME : ChatViewType.PRIVATE_IMAGE_OTHER;
        } else if (message.getMsgType() == MessageType.VOICE.getCode()) {
            return message.getIsMe() ? ChatViewType.VOICE_ME : ChatViewType.VOICE_OTHER;
        } else if (message.getMsgType() == MessageType.QA.getCode()) {
            // QA的消息，按纯文字消息展示
            return ChatViewType.QA;
        } else if (("" + message.getMsgType()).startsWith("15")) {
            // 类型以15开头的为系统消息
            return ChatViewType.SYSTEM_MSG;
        } else if (message.getMsgType() == MessageType.GIFT.getCode()) {
            return message.getIsMe() ? ChatViewType.GIFT_ME : ChatViewType.GIFT_OTHER;
        } else if (message.getMsgType() == MessageType.VOICE_CALL.getCode()) {
            return message.getIsMe() ? ChatViewType.VOICE_CALL_ME : ChatViewType.VOICE_CALL_OTHER;
        } else if (message.getMsgType() == MessageType.VIDEO_CALL.getCode()) {
            return message.getIsMe() ? ChatViewType.VIDEO_CALL_ME : ChatViewType.VIDEO_CALL_OTHER;
        } else if (message.getMsgType() == MessageType.TEXT_RECALL.getCode()) {
            // 文本撤回
            return ChatViewType.TEXT_RECALL;
        } else if (message.getMsgType() == MessageType.IMAGE_RECALL.getCode()) {
            // 图片撤回
            return ChatViewType.IMAGE_RECALL;
        } else if (message.getMsgType() == MessageType.VOICE_RECALL.getCode()) {
            // 语音撤回
            return ChatViewType.VOICE_RECALL;
        } else if (message.getMsgType() == MessageType.VOICE_DLL.getCode()) {
            // DLL, QA, recall and notify types ignore isMe and always map to one view type.
            return ChatViewType.VOICE_DLL;
        } else if (message.getMsgType() == MessageType.VIDEO_DLL.getCode()) {
            return ChatViewType.VIDEO_DLL;
        } else if (message.getMsgType() == MessageType.VOICE_HANGUP.getCode()) {
            // 语音挂断
            return message.getIsMe() ? ChatViewType.VOICE_HANGUP_ME : ChatViewType.VOICE_HANGUP_OTHER;
        } else if (message.getMsgType() == MessageType.VIDEO_HANGUP.getCode()) {
            // 视频挂断
            return message.getIsMe() ? ChatViewType.VIDEO_HANGUP_ME : ChatViewType.VIDEO_HANGUP_OTHER;
        } else if (message.getMsgType() > 10000) {
            // Checked after every specific code except NOTIFY_LINE_MSG, so any code above 10000
            // that did not match earlier lands here.
            return ChatViewType.NOTIFY_MSG;
        } else if (message.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {
            return ChatViewType.NOTIFY_LINK_MSG;
        }
        // Unknown codes get the default type and render as a text row.
        return super.getItemViewType(position);
    }

    /**
     * 按类型填充内容区域
     *
     * @param parent
     * @param viewType
     * @return
     */
    private RecyclerView.ViewHolder createVH(ViewGroup parent, int viewType) {
        // Several view types share one holder class with different layouts. bindData dispatches on
        // the holder class, not the view type, so QA, notify and notify-link rows are filled
        // exactly like text rows.
        switch (viewType) {
            case ChatViewType.TEXT_ME:
                return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_text_me, parent, false));
            case ChatViewType.TEXT_OTHER:
                return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_text_she, parent, false));
            case ChatViewType.IMAGE_ME:
                return new ContentPictureMeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_image_me, parent, false));
            case ChatViewType.IMAGE_OTHER:
                return new ContentPictureMeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_image_she, parent, false));
            case ChatViewType.PRIVATE_IMAGE_ME:
                return new ContentPrivatePictureMeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_image_me, parent, false));
            case ChatViewType.PRIVATE_IMAGE_OTHER:
                return new ContentPrivatePictureMeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_image_she, parent, false));
            case ChatViewType.VOICE_ME:
                return new ContentVoiceMeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_voice_me, parent, false));
            case ChatViewType.VOICE_OTHER:
                return new ContentVoiceMeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_voice_she, parent, false));
            case ChatViewType.GIFT_ME:
                return new ContentGiftHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_gift_me, parent, false));
            case ChatViewType.GIFT_OTHER:
                return new ContentGiftHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_gift_she, parent, false));
            case ChatViewType.SYSTEM_MSG:
                return new ContentSystemMsgHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_system, parent, false));
            // QA is shown as plain text in the other side's layout.
            case ChatViewType.QA:
                return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_text_she, parent, false));
            case ChatViewType.VOICE_CALL_ME:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_voice_call_me, parent, false));
            case ChatViewType.VOICE_CALL_OTHER:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_voice_call_she, parent, false));
            case ChatViewType.VIDEO_CALL_ME:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_video_call_me, parent, false));
            case ChatViewType.VIDEO_CALL_OTHER:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_video_call_she, parent, false));
            // Recall rows always use the other side's layouts, whichever side sent the message.
            case ChatViewType.TEXT_RECALL:
                return new ContentTextRecallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_text_she, parent, false));
            case ChatViewType.IMAGE_RECALL:
                return new ContentPictureRecallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_image_she, parent, false));
            case ChatViewType.VOICE_RECALL:
                return new ContentVoiceRecallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_voice_she, parent, false));
            // Both voice hang-up types use the own-side voice call layout, unlike video hang-up,
            // which is split by side.
            case ChatViewType.VOICE_HANGUP_ME:
            case ChatViewType.VOICE_HANGUP_OTHER:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_voice_call_me, parent, false));
            case ChatViewType.VIDEO_HANGUP_ME:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_video_call_me, parent, false));
            case ChatViewType.VIDEO_HANGUP_OTHER:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_video_call_she, parent, false));
            case ChatViewType.VOICE_DLL:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_voice_call_she, parent, false));
            case ChatViewType.VIDEO_DLL:
                return new ContentVoiceVideoCallHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_video_call_she, parent, false));
            case ChatViewType.NOTIFY_MSG:
                return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_text_she, parent, false));
            case ChatViewType.NOTIFY_LINK_MSG:
                return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_text_she, parent, false));
            // Falls through to the own-side text layout for any type not listed, including the
            // default from itemViewType.
            default:
                break;
        }
        return new ContentWordsMeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_text_me, parent, false));
    }

    /**
     * 填充数据
     *
     * @param holder
     * @param chatMessage
     */
    private void bindData(RecyclerView.ViewHolder holder, Message chatMessage) {
        // The holder classes are siblings under BaseViewHolder, with the system holder directly
        // under ViewHolder, so exactly one content branch runs. The avatar block at the end then
        // runs for every holder except the system one.
        if (holder instanceof ContentWordsMeHolder) {
            // Face detection is tested before the message type, so a link message whose text
            // contains faces takes this branch and gets no link tap set here.
            if (ChatFaceUtils.isHaveFace(chatMessage.getMsg())) {
                ((ContentWordsMeHolder) holder).tvWordsMe.setBackgroundColor(Color.TRANSPARENT);
                ((ContentWordsMeHolder) holder).tvWordsMe.setText(
                        ChatFaceUtils.getSpanned(mContext, chatMessage.getMsg()));
            } else if (chatMessage.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {
                // 跳转链接 从extra中解析
                String extra = chatMessage.getExtra();
                try {
                    // If parsing fails the row has no link tap, and the text is still set as HTML below.
                    final ExtraLink extraLink = GsonUtil.GsonToBean(extra, ExtraLink.class);
                    ((ContentWordsMeHolder) holder).tvWordsMe.setOnClickListener(view -> {
                        if (null != onItemClickListener) {
                            // Passes the sender id and the link parsed when the row was bound.
                            onItemClickListener.onClickLink(chatMessage.getFrom(), extraLink);
                        }
                    });
                } catch (Exception e) {
                    // A recycled holder drops the link tap of the row it showed before.
                    ((ContentWordsMeHolder) holder).tvWordsMe.setOnClickListener(null);
                    L.e(MessageChatAdapter.class, "extraLink is error. error message is : "
                            + e.getMessage() + ". old string is : " + chatMessage.getExtra());
                }
                ((ContentWordsMeHolder) holder).tvWordsMe.setText(Html.fromHtml(chatMessage.getMsg()));
            } else {
                ((ContentWordsMeHolder) holder).tvWordsMe.setText(chatMessage.getMsg());
            }
        } else if (holder instanceof ContentPictureMeHolder) {
            // The message text goes through getImgUrl with ".400." to get the URL drawn with
            // rounded corners; the tap hands the listener the raw message text, not that URL.
            FrescoUtils.showFilletPic(mContext,
                    FrescoUtils.getImgUrl(chatMessage.getMsg(), ".400."),
                    ((ContentPictureMeHolder) holder).ivPictureMe, FinalUtils.CIRCULAR_BEAD_15);
            ((ContentPictureMeHolder) holder).ivPictureMe.setOnClickListener(view -> {
                if (null != onItemClickListener) {
                    onItemClickListener.onClickPictureItem(view, chatMessage.getMsg());
                }
            });
        } else if (holder instanceof ContentVoiceVideoCallHolder) {
            ((ContentVoiceVideoCallHolder) holder).content.setText(chatMessage.getMsg());
            ((ContentVoiceVideoCallHolder) holder).linearLayout.setOnClickListener(view -> {
                // The tap reports sender and type code, so one callback serves voice, video,
                // hang-up and DLL rows.
                if (null != onItemClickListener) {
                    onItemClickListener.onClickVoiceVideoCall(chatMessage.getFrom(), chatMessage.getMsgType());
                }
            });
        } else if (holder instanceof ContentPrivatePictureMeHolder) {
            // The user's own private photo is shown sharp, and the other side's is drawn through
            // showUrlBlur. The tap passes isShadow as true only for the other side's photo.
            if (chatMessage.getIsMe()) {
                FrescoUtils.showFilletPic(mContext, FrescoUtils.getImgUrl(chatMessage.getMsg(), ".400."),
                        ((ContentPrivatePictureMeHolder) holder).ivPictureMe, FinalUtils.CIRCULAR_BEAD_15);
            } else {
                FrescoUtils.showUrlBlur(mContext, FrescoUtils.getImgUrl(chatMessage.getMsg(), ".400."),
                        ((ContentPrivatePictureMeHolder) holder).ivPictureMe, FinalUtils.CIRCULAR_BEAD_15, 80);
            }
            ((ContentPrivatePictureMeHolder) holder).ivPictureMe.setOnClickListener(view -> {
                if (null != onItemClickListener) {
                    onItemClickListener.onClickPrivatePictureItem(view, chatMessage.getMsg(), !chatMessage.getIsMe(), chatMessage);
                }
            });
        } else if (holder instanceof ContentVoiceMeHolder) {
            // 时长不小于1000时按毫秒换算成秒
            long duration = chatMessage.getDuration();
            // Example: 4500 gives 4, while 45 stays 45 because values below 1000 are taken as
            // already in seconds. The int cast then truncates.
            if (duration >= 1000) {
                duration = chatMessage.getDuration() / 1000;
            }
            ((ContentVoiceMeHolder) holder).chatVoiceBtn.setTime((int) duration, chatMessage.getIsMe());
            ((ContentVoiceMeHolder) holder).chatVoiceBtn.setTime((int) duration, chatMessage.getIsMe());
            ((ContentVoiceMeHolder) holder).chatVoiceBtn.setOnClickListener(view -> {
                // A tap on a different bar than the last one stops the old bar, asks the listener
                // to play this one, records it and skips the toggle below. A first tap, or a
                // repeat tap on the same bar, toggles instead.
                if (null != lastChatPlayVoiceProgress && lastChatPlayVoiceProgress != ((ContentVoiceMeHolder) holder).chatVoiceBtn) {
                    lastChatPlayVoiceProgress.stopVoice();
                    if (null != onItemClickListener) {
                        onItemClickListener.onClickVoiceItem(((ContentVoiceMeHolder) holder).chatVoiceBtn, chatMessage.getMsg());
                    }
                    lastChatPlayVoiceProgress = ((ContentVoiceMeHolder) holder).chatVoiceBtn;
                    return;
                }
                // isPlaying is global playback state from PlayVoiceUtils: if anything is playing,
                // the tap stops this bar; otherwise it asks the listener to play this message.
                if (PlayVoiceUtils.isPlaying()) {
                    ((ContentVoiceMeHolder) holder).chatVoiceBtn.stopVoice();
                } else {
                    if (null != onItemClickListener) {
                        onItemClickListener.onClickVoiceItem(((ContentVoiceMeHolder) holder).chatVoiceBtn, chatMessage.getMsg());
                    }
                }
                // Recorded on both toggle paths so the next tap on another bar can stop this one.
                lastChatPlayVoiceProgress = ((ContentVoiceMeHolder) holder).chatVoiceBtn;
            });
        } else if (holder instanceof ContentSystemMsgHolder) {
            ((ContentSystemMsgHolder) holder).systemMsgTv.setText(chatMessage.getMsg());
        } else if (holder instanceof ContentGiftHolder) {
            // Only JsonSyntaxException is caught here; any other exception from this block reaches
            // the catch in onBindViewHolder. The raw extra is logged at error level on each bind.
            try {
                L.e(MessageChatAdapter.class, chatMessage.getExtra());
                // Price and count are turned into strings with "" + before setText, because
                // setText with an int would look up a string resource instead.
                GiftEntity giftEntity = GsonUtil.GsonToBean(chatMessage.getExtra(), GiftEntity.class);
                ((ContentGiftHolder) holder).content.setText(giftEntity.getShowTxt());
                ((ContentGiftHolder) holder).bi.setText("" + giftEntity.getPrice());
                ((ContentGiftHolder) holder).count.setText("" + giftEntity.getCount());
                FrescoUtils.showCirclePic(mContext, giftEntity.getIcon(), ((ContentGiftHolder) holder).giftImg);
            } catch (JsonSyntaxException e) {
                L.e(MessageChatAdapter.class, "[礼物 解析异常]  =  " + e.getMessage());
            }
        } else if (holder instanceof ContentTextRecallHolder) {
            ((ContentTextRecallHolder) holder).tvWordsMe.setText(chatMessage.getMsg());
            // The first bind schedules the delayed rewrite through sendMessage; later binds find it queued.
            try {
                sendMessage(chatMessage);
            } catch (JsonSyntaxException e) {
                L.e(MessageChatAdapter.class, "[文本撤回 解析异常]  =  " + e.getMessage());
            }
        } else if (holder instanceof ContentPictureRecallHolder) {
            // The recalled picture is shown like a normal one while its rewrite is pending.
            FrescoUtils.showFilletPic(mContext,
                    FrescoUtils.getImgUrl(chatMessage.getMsg(), ".400."),
                    ((ContentPictureRecallHolder) holder).ivPictureMe, FinalUtils.CIRCULAR_BEAD_15);
            try {
                // Same scheduling as the text recall; the try only covers a malformed extra.
                sendMessage(chatMessage);
            } catch (JsonSyntaxException e) {
                L.e(MessageChatAdapter.class, "[图片撤回 解析异常]  =  " + e.getMessage());
            }
        } else if (holder instanceof ContentVoiceRecallHolder) {
            ((ContentVoiceRecallHolder) holder).chatVoiceBtn.setTime(
                    (int) (chatMessage.getDuration() / 1000), chatMessage.getIsMe());
            // Unlike the voice branch, the duration above is always divided by 1000, so 4500 gives
            // 4 and 800 gives 0.
            try {
                sendMessage(chatMessage);
            } catch (JsonSyntaxException e) {
                L.e(MessageChatAdapter.class, "[语音撤回 解析异常]  =  " + e.getMessage());
            }
        }
        // Every holder except the system one has the icon view; each bind overwrites both its
        // image and its click listener.
        if (holder instanceof BaseViewHolder) {
            // Avatar choice in order: codes above 10000 get the system icon, link notices get the
            // notify icon, the customer service sender gets the launcher icon, and everyone else
            // gets their own picture fetched with ".200.". The sex flag passed to showCirclePic is
            // inverted for the user's own messages.
            if (chatMessage.getMsgType() > 10000) {
                ((BaseViewHolder) holder).icon.setImageResource(R.drawable.system_icon);
            } else if (chatMessage.getMsgType() == MessageType.NOTIFY_LINE_MSG.getCode()) {
                ((BaseViewHolder) holder).icon.setImageResource(R.drawable.notify_icon);
            } else {
                if (chatMessage.getFrom() == FinalUtils.CUSTOM_SERVICE_USER_ID) {
                    ((BaseViewHolder) holder).icon.setImageResource(R.mipmap.ic_launcher);
                } else {
                    String imgUrl = FrescoUtils.getImgUrl(chatMessage.getIcon(), ".200.");
                    if (chatMessage.getIsMe()) {
                        FrescoUtils.showCirclePic(mContext, imgUrl, ((BaseViewHolder) holder).icon, !UserIdentityUtils.getSex());
                    } else {
                        FrescoUtils.showCirclePic(mContext, imgUrl, ((BaseViewHolder) holder).icon, UserIdentityUtils.getSex());
                    }
                }
            }
            ((BaseViewHolder) holder).icon.setOnClickListener(view -> {
                // The tap opens a profile when the message is from the other side and not a notify
                // code above 10000, or when the recipient is not INTERACTION_USER_ID. For example,
                // a user's own message to anyone but that id still fires, with the user's own id.
                if (null != onItemClickListener && ((!chatMessage.getIsMe() && chatMessage.getMsgType() <= 10000) || chatMessage.getTo() != FinalUtils.INTERACTION_USER_ID)) {
                    onItemClickListener.onClickHeadIcon(chatMessage.getFrom());
                }
            });
        }
    }

    /**
     * 延时发送撤回的消息，到时后更改消息内容
     *
     * @param chatMessage
     */
    private void sendMessage(Message chatMessage) {
        // Handler.hasMessages(what, object) matches on the what value and on the very same Message
        // instance, so rebinding a row whose rewrite is still queued schedules nothing more.
        if (recallHandle.hasMessages(chatMessage.getMsgType(), chatMessage)) {
            return;
        }
        // A malformed extra throws JsonSyntaxException out to the caller before anything is
        // queued.
        RecallEntity recallEntity = GsonUtil.GsonToBean(chatMessage.getExtra(), RecallEntity.class);
        android.os.Message message = recallHandle.obtainMessage();
        message.obj = chatMessage;
        // RecallHandle does not read what; hasMessages above matches on it.
        message.what = chatMessage.getMsgType();
        // getTime is in seconds: a time of 5 queues the rewrite 5000 ms later. The handler
        // receives the list's Message object itself.
        recallHandle.sendMessageDelayed(message, recallEntity.getTime() * 1000);
    }

    /**
     * 清空添加新的数据
     *
     * @param list
     */
    public void addData(List<Message> list) {
        // A null field is replaced by a new list. The list passed in must not be null, since
        // addAll on null throws.
        if (null == mList) {
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(list);
        // Rebinds every row, which also re-runs recall scheduling for rows still pending;
        // sendMessage skips the ones already queued.
        notifyDataSetChanged();
    }

    /**
     * 撤回消息的时候，把消息变为系统消息并更新保存
     */
    static class RecallHandle extends Handler {
        /**
         * Runs on the Looper thread the adapter was created on, once a recall delay ends.
         */
        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            // obj is the same Message instance held in mList, so the row's data changes in place.
            // Nothing here notifies the adapter, so the screen shows the change only on a later
            // bind.
            Message message = (Message) msg.obj;
            // Type and time are set before the parse, so a malformed extra still turns the message
            // into a system message with its old text and still saves it.
            message.setMsgType(MessageType.SYSTEM_MSG.getCode());
            message.setCreateTime(System.currentTimeMillis());
            try {
                RecallEntity entity = GsonUtil.GsonToBean(message.getExtra(),
                        RecallEntity.class);
                message.setMsg(entity.getRecallMsg());
            } catch (JsonSyntaxException e) {
                L.e(MessageChatAdapter.class, "[更改消息 解析异常]  =  " + e.getMessage());
            }
            // Saved on both the success path and the parse-failure path.
            OneChatManager.update(message);
        }
    }

    /**
     * 公共部分View
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        SimpleDraweeView icon;

        BaseViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind picks the binding by the holder's runtime class, so for a subclass
            // its own binding runs and chains to the base one; subclasses therefore need no bind
            // call of their own.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 文本
     */
    class ContentWordsMeHolder extends BaseViewHolder {
        /**
         * Text, QA, notify and link rows all write into this view; the link branch also sets or
         * clears its click listener.
         */
        @BindView(R.id.content)
        CommonTextView tvWordsMe;

        ContentWordsMeHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 图片
     */
    class ContentPictureMeHolder extends BaseViewHolder {
        @BindView(R.id.iv_picture)
        SimpleDraweeView ivPictureMe;

        ContentPictureMeHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 私密图片
     */
    class ContentPrivatePictureMeHolder extends BaseViewHolder {
        @BindView(R.id.iv_picture)
        SimpleDraweeView ivPictureMe;

        ContentPrivatePictureMeHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 声音
     */
    class ContentVoiceMeHolder extends BaseViewHolder {
        @BindView(R.id.chat_voice_btn)
        VoiceProgressBar chatVoiceBtn;

        ContentVoiceMeHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 系统消息
     */
    class ContentSystemMsgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.system_msg_tv)
        CommonTextView systemMsgTv;

        ContentSystemMsgHolder(View itemView) {
            super(itemView);
            // This holder does not extend BaseViewHolder, so it binds itself and has no avatar.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 礼物
     */
    class ContentGiftHolder extends BaseViewHolder {
        /**
         * content shows the gift text, bi the price and count the amount, as filled in bindData.
         */
        @BindView(R.id.content)
        CommonTextView content;
        @BindView(R.id.count)
        CommonTextView count;
        @BindView(R.id.gift_img)
        SimpleDraweeView giftImg;
        @BindView(R.id.bi)
        CommonTextView bi;

        ContentGiftHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 语音视频 气泡视图
     */
    class ContentVoiceVideoCallHolder extends BaseViewHolder {
        @BindView(R.id.content)
        CommonTextView content;
        /**
         * The whole bubble container; it carries the call tap, not the text view.
         */
        @BindView(R.id.ll_all)
        LinearLayout linearLayout;

        ContentVoiceVideoCallHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 文本 撤回
     */
    class ContentTextRecallHolder extends BaseViewHolder {
        @BindView(R.id.content)
        CommonTextView tvWordsMe;

        ContentTextRecallHolder(View view) {
            super(view);
        }
    }

    /**
     * 图片 撤回
     */
    class ContentPictureRecallHolder extends BaseViewHolder {
        @BindView(R.id.iv_picture)
        SimpleDraweeView ivPictureMe;

        ContentPictureRecallHolder(View view) {
            super(view);
        }
    }

    /**
     * 语音 撤回
     */
    class ContentVoiceRecallHolder extends BaseViewHolder {
        @BindView(R.id.chat_voice_btn)
        VoiceProgressBar chatVoiceBtn;

        ContentVoiceRecallHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for row taps; every call site checks for a null listener before calling.
     */
    public interface OnItemClickListener {
        void onClickHeadIcon(long uid);

        void onClickVoiceVideoCall(long uid, int msgType);

        void onClickLink(long uid, ExtraLink extraLink);

        void onClickPictureItem(View viewItem, String msg);

        /**
         * isShadow is true when the photo came from the other side, matching the blurred display.
         */
        void onClickPrivatePictureItem(View viewItem, String msg, boolean isShadow, Message message);

        /**
         * Receives the tapped voice bar itself so the listener can play on it; msgUrl is the
         * message text unchanged.
         */
        void onClickVoiceItem(VoiceProgressBar voiceProgressBar, String msgUrl);
    }
}
