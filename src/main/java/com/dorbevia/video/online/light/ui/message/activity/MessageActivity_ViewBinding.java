/*
 * Assigns the views of a MessageActivity layout to the activity's fields and sends clicks on nine
 * of them to the activity's onViewClicked. The constructor looks up each required id under a root
 * view and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field and attaches a DebouncingOnClickListener. A later single call to unbind clears the
 * activity's fields and detaches those listeners; a second call throws IllegalStateException.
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

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private MessageActivity target;

  /**
   * This and the eight View fields below it hold the clickable views apart from the activity's
   * fields, so unbind can still remove their listeners after it has nulled the activity's copies.
   */
  private View returnBtnView;

  private View sendMessageBtnView;

  private View sendVoiceBtnView;

  private View sendFaceBtnView;

  private View sendImgBtnView;

  private View sendVoiceCallBtnView;

  private View sendVideoCallBtnView;

  private View sendGiftBtnView;

  private View followBtnView;

  /**
   * Searches from the window's decor view, so this must run after the activity has set its content
   * view; otherwise the first required lookup throws.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order. The first id missing from source, or bound to the wrong view
   * class, throws and stops the rest, but fields and listeners assigned before it stay in place.
   */
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    // A reused temporary that holds each clickable view between its lookup, its cast and the
    // listener attachment.
    View view;
    // The description string is used only in the exception message when return_btn is absent.
    view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
    returnBtnView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread. That state is shared by all such listeners, so two quick taps on
    // different buttons can reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this single handler, so onViewClicked has to tell them apart
        // by v's id.
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are looked up and cast in one call and are not kept here, because
    // unbind only needs to null the activity's field for them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", CommonTextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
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
    target.sendVideoCallImg = Utils.findRequiredViewAsType(source, R.id.send_video_call_img, "field 'sendVideoCallImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_video_call_btn, "field 'sendVideoCallBtn' and method 'onViewClicked'");
    target.sendVideoCallBtn = Utils.castView(view, R.id.send_video_call_btn, "field 'sendVideoCallBtn'", FrameLayout.class);
    sendVideoCallBtnView = view;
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
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voiceView'", SendVoiceView.class);
    target.sendVoiceLayout = Utils.findRequiredViewAsType(source, R.id.send_voice_layout, "field 'sendVoiceLayout'", ConstraintLayout.class);
    target.faceRecycler = Utils.findRequiredViewAsType(source, R.id.face_recycler, "field 'faceRecycler'", RecyclerView.class);
    target.qaIssueTv = Utils.findRequiredViewAsType(source, R.id.qa_issue_tv, "field 'qaIssueTv'", CommonTextView.class);
    target.qaAnswerRecycler = Utils.findRequiredViewAsType(source, R.id.qa_answer_recycler, "field 'qaAnswerRecycler'", RecyclerView.class);
    target.messageRecycler = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'messageRecycler'", RecyclerView.class);
    target.qaAnswerLayout = Utils.findRequiredViewAsType(source, R.id.qa_answer_layout, "field 'qaAnswerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.follow_btn, "field 'followBtn' and method 'onViewClicked'");
    // follow_btn is cast to LinearLayout in this layout, so changing that view's class in the XML
    // breaks this cast at bind time.
    target.followBtn = Utils.castView(view, R.id.follow_btn, "field 'followBtn'", LinearLayout.class);
    followBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", ConstraintLayout.class);
  }

  /**
   * Call this only once per binding, after which the activity must not read any of the bound
   * fields.
   */
  @Override
  public void unbind() {
    // target is copied to a local before this.target is cleared, so the activity's fields can
    // still be nulled. Clearing the field first makes any later call fail at the null check.
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references means the views are no longer reachable through an
    // activity that outlives its layout.
    target.returnBtn = null;
    target.titleTv = null;
    target.titleLayout = null;
    target.sendMessageBtn = null;
    target.messageEt = null;
    target.sendVoiceImg = null;
    target.sendVoiceBtn = null;
    target.sendFaceImg = null;
    target.sendFaceBtn = null;
    target.sendImgImg = null;
    target.sendImgBtn = null;
    target.sendVoiceCallImg = null;
    target.sendVoiceCallBtn = null;
    target.sendVideoCallImg = null;
    target.sendVideoCallBtn = null;
    target.sendGiftImg = null;
    target.sendGiftBtn = null;
    target.controllerLayout = null;
    target.voiceView = null;
    target.sendVoiceLayout = null;
    target.faceRecycler = null;
    target.qaIssueTv = null;
    target.qaAnswerRecycler = null;
    target.messageRecycler = null;
    target.qaAnswerLayout = null;
    target.followBtn = null;
    target.inputLayout = null;

    // Each anonymous listener captures target, so removing the listeners drops the views' hold on
    // the activity. The view fields are then nulled so this binding holds no views either.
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
    sendVoiceCallBtnView.setOnClickListener(null);
    sendVoiceCallBtnView = null;
    sendVideoCallBtnView.setOnClickListener(null);
    sendVideoCallBtnView = null;
    sendGiftBtnView.setOnClickListener(null);
    sendGiftBtnView = null;
    followBtnView.setOnClickListener(null);
    followBtnView = null;
  }
}
