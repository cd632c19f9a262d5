/*
 * Assigns the views of a MessageChatActivity layout to the activity's fields and forwards clicks
 * on nine of them to the activity's onViewClicked. The constructor resolves each required id under
 * a root view, casts it where a type is given, and keeps every clickable view in a private field
 * along with its DebouncingOnClickListener. unbind reverses this once: it nulls the activity's
 * fields, removes the listeners and releases the kept views. A second call throws
 * IllegalStateException.
 */
package com.dorbevia.video.online.light.ui.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.view.sendvoiceview.SendVoiceView;

public class MessageChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null value is what a repeated unbind call checks for.
   */
  private MessageChatActivity target;

  /**
   * This and the eight View fields after it exist only so unbind can detach the click listeners.
   * The activity's own fields are nulled before these are used.
   */
  private View followBtnView;

  private View returnBtnView;

  private View sendMessageBtnView;

  private View sendVoiceBtnView;

  private View sendFaceBtnView;

  private View sendImgBtnView;

  private View sendVideoCallBtnView;

  private View sendVoiceCallBtnView;

  private View sendGiftBtnView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups throw.
   */
  public MessageChatActivity_ViewBinding(MessageChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in source order. A missing or mistyped id throws at that point and leaves
   * the earlier fields and listeners attached.
   */
  public MessageChatActivity_ViewBinding(final MessageChatActivity target, View source) {
    this.target = target;

    View view;
    // follow_btn binds to the field followBtn and must be an ImageView in this layout, while
    // MessageActivity expects a LinearLayout for the same id.
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", ImageView.class);
    followBtnView = view;
    // The listener captures the final target parameter rather than this.target, so clicks keep
    // reaching the activity until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine clickable views route here, and the activity distinguishes them by v's id.
        target.onViewClicked(v);
      }
    });
    // giftSeat is fetched as a plain View with no cast, so any view class at gift_seat is
    // accepted. It gets no listener and therefore no kept view field.
    target.giftSeat = Utils.findRequiredView(source, R.id.gift_seat, "field 'giftSeat'");
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    returnBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", CommonTextView.class);
    // This layout needs an id named recycler, whereas MessageActivity's binding reads
    // message_recycler.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.send_message_btn, "field 'sendMessageBtn' and method 'onViewClicked'");
    target.sendMessageBtn = Utils.castView(view, R.id.send_message_btn, "field 'sendMessageBtn'", ImageView.class);
    sendMessageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.message_et, "field 'messageEt'", EditText.class);
    target.sendVoiceImg = Utils.findRequiredViewAsType(source, R.id.send_voice_img, "field 'sendVoiceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_voice_btn, "field 'sendVoiceBtn' and method 'onViewClicked'");
    target.sendVoiceBtn = Utils.castView(view, R.id.send_voice_btn, "field 'sendVoiceBtn'", FrameLayout.class);
    sendVoiceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sendFaceImg = Utils.findRequiredViewAsType(source, R.id.send_face_img, "field 'sendFaceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_face_btn, "field 'sendFaceBtn' and method 'onViewClicked'");
    target.sendFaceBtn = Utils.castView(view, R.id.send_face_btn, "field 'sendFaceBtn'", FrameLayout.class);
    sendFaceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sendImgImg = Utils.findRequiredViewAsType(source, R.id.send_img_img, "field 'sendImgImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_img_btn, "field 'sendImgBtn' and method 'onViewClicked'");
    target.sendImgBtn = Utils.castView(view, R.id.send_img_btn, "field 'sendImgBtn'", FrameLayout.class);
    sendImgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sendVideoCallImg = Utils.findRequiredViewAsType(source, R.id.send_video_call_img, "field 'sendVideoCallImg'", ImageView.class);
    // The video call button is bound before the voice call button here. The order only decides
    // which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.send_video_call_btn, "field 'sendVideoCallBtn' and method 'onViewClicked'");
    target.sendVideoCallBtn = Utils.castView(view, R.id.send_video_call_btn, "field 'sendVideoCallBtn'", FrameLayout.class);
    sendVideoCallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sendVoiceCallImg = Utils.findRequiredViewAsType(source, R.id.send_voice_call_img, "field 'sendVoiceCallImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_voice_call_btn, "field 'sendVoiceCallBtn' and method 'onViewClicked'");
    target.sendVoiceCallBtn = Utils.castView(view, R.id.send_voice_call_btn, "field 'sendVoiceCallBtn'", FrameLayout.class);
    sendVoiceCallBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sendGiftImg = Utils.findRequiredViewAsType(source, R.id.send_gift_img, "field 'sendGiftImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_gift_btn, "field 'sendGiftBtn' and method 'onViewClicked'");
    target.sendGiftBtn = Utils.castView(view, R.id.send_gift_btn, "field 'sendGiftBtn'", FrameLayout.class);
    sendGiftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.controllerLayout = Utils.findRequiredViewAsType(source, R.id.controller_layout, "field 'controllerLayout'", LinearLayout.class);
    target.qaIssueTv = Utils.findRequiredViewAsType(source, R.id.qa_issue_tv, "field 'qaIssueTv'", CommonTextView.class);
    target.qaAnswerRecycler = Utils.findRequiredViewAsType(source, R.id.qa_answer_recycler, "field 'qaAnswerRecycler'", RecyclerView.class);
    target.qaAnswerLayout = Utils.findRequiredViewAsType(source, R.id.qa_answer_layout, "field 'qaAnswerLayout'", LinearLayout.class);
    target.sendVoiceLayout = Utils.findRequiredViewAsType(source, R.id.send_voice_layout, "field 'sendVoiceLayout'", ConstraintLayout.class);
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voiceView'", SendVoiceView.class);
    target.faceRecycler = Utils.findRequiredViewAsType(source, R.id.face_recycler, "field 'faceRecycler'", RecyclerView.class);
    // inputLayout is the last lookup, so once it succeeds every field cleared in unbind has been
    // assigned.
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before this.target is nulled, so the fields below can still be
    // cleared through it.
    MessageChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity's view fields are null, and any code that runs after unbind
    // must not dereference them.
    target.followBtn = null;
    target.giftSeat = null;
    target.returnBtn = null;
    target.titleTv = null;
    target.recycler = null;
    target.sendMessageBtn = null;
    target.messageEt = null;
    target.sendVoiceImg = null;
    target.sendVoiceBtn = null;
    target.sendFaceImg = null;
    target.sendFaceBtn = null;
    target.sendImgImg = null;
    target.sendImgBtn = null;
    target.sendVideoCallImg = null;
    target.sendVideoCallBtn = null;
    target.sendVoiceCallImg = null;
    target.sendVoiceCallBtn = null;
    target.sendGiftImg = null;
    target.sendGiftBtn = null;
    target.controllerLayout = null;
    target.qaIssueTv = null;
    target.qaAnswerRecycler = null;
    target.qaAnswerLayout = null;
    target.sendVoiceLayout = null;
    target.voiceView = null;
    target.faceRecycler = null;
    target.inputLayout = null;

    // Removing each listener releases its captured reference to the activity. Nulling the kept
    // views afterwards means the binding object itself pins no views.
    followBtnView.setOnClickListener(null);
    followBtnView = null;
    returnBtnView.setOnClickListener(null);
    returnBtnView = null;
    sendMessageBtnView.setOnClickListener(null);
    sendMessageBtnView = null;
    sendVoiceBtnView.setOnClickListener(null);
    sendVoiceBtnView = null;
    sendFaceBtnView.setOnClickListener(null);
    sendFaceBtnView = null;
    sendImgBtnView.setOnClickListener(null);
    sendImgBtnView = null;
    sendVideoCallBtnView.setOnClickListener(null);
    sendVideoCallBtnView = null;
    sendVoiceCallBtnView.setOnClickListener(null);
    sendVoiceCallBtnView = null;
    sendGiftBtnView.setOnClickListener(null);
    sendGiftBtnView = null;
  }
}
