/*
 * Binds the views of OtherHomePageActivity's layout into its fields and wires click handling with
 * ButterKnife's helpers. The constructor looks up each required view by id and assigns it to the
 * activity. It also attaches a debouncing listener that forwards clicks to target.onClickView, and
 * keeps each clickable view in this object's own fields. unbind() reverses that: it nulls the
 * activity fields, detaches every listener and drops the kept views, and it can run only once.
 */
package com.dorbevia.video.online.light.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class OtherHomePageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, which also marks the binding as cleared.
   */
  private OtherHomePageActivity target;

  /**
   * Clickable views kept so unbind() can remove their listeners; five of them (back, more, the two
   * call buttons and say-hi) have no activity field and are held only here.
   */
  private View ivVoiceView;
  private View ivPhoto1View;
  private View ivPhoto2View;
  private View ivPhoto3View;
  private View ivPhoto4View;
  private View ivUserBackView;
  private View ivUserMoreView;
  private View btnCallVoiceView;
  private View btnCallVideoView;
  private View btnSaySayHiView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  public OtherHomePageActivity_ViewBinding(OtherHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherHomePageActivity_ViewBinding(final OtherHomePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", CommonTextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvId'", CommonTextView.class);
    target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_user_voice_time, "field 'tvVoiceTime'", CommonTextView.class);
    // For a view that is both a field and a click target, it is found once, cast separately, and
    // that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_voice, "field 'ivVoice' and method 'onClickView'");
    target.ivVoice = Utils.castView(view, R.id.iv_user_voice, "field 'ivVoice'", SimpleDraweeView.class);
    ivVoiceView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same onClickView, so the activity must tell them apart by the
        // view passed in, for example its id.
        target.onClickView(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tvSign'", CommonTextView.class);
    target.tvNonePhoto = Utils.findRequiredViewAsType(source, R.id.tv_user_none_photo, "field 'tvNonePhoto'", CommonTextView.class);
    target.llPhoto = Utils.findRequiredViewAsType(source, R.id.ll_user_photo, "field 'llPhoto'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_photo1, "field 'ivPhoto1' and method 'onClickView'");
    target.ivPhoto1 = Utils.castView(view, R.id.iv_user_photo1, "field 'ivPhoto1'", SimpleDraweeView.class);
    ivPhoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_photo2, "field 'ivPhoto2' and method 'onClickView'");
    target.ivPhoto2 = Utils.castView(view, R.id.iv_user_photo2, "field 'ivPhoto2'", SimpleDraweeView.class);
    ivPhoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_photo3, "field 'ivPhoto3' and method 'onClickView'");
    target.ivPhoto3 = Utils.castView(view, R.id.iv_user_photo3, "field 'ivPhoto3'", SimpleDraweeView.class);
    ivPhoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_photo4, "field 'ivPhoto4' and method 'onClickView'");
    target.ivPhoto4 = Utils.castView(view, R.id.iv_user_photo4, "field 'ivPhoto4'", SimpleDraweeView.class);
    ivPhoto4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_user_city, "field 'tvLocation'", CommonTextView.class);
    target.tvLang = Utils.findRequiredViewAsType(source, R.id.tv_user_languages, "field 'tvLang'", CommonTextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_user_constellation, "field 'tvConstellation'", CommonTextView.class);
    target.tvNoneInterest = Utils.findRequiredViewAsType(source, R.id.tv_user_none_interests, "field 'tvNoneInterest'", CommonTextView.class);
    target.tvGiftWalltitle = Utils.findRequiredViewAsType(source, R.id.tv_user_gift_wall, "field 'tvGiftWalltitle'", CommonTextView.class);
    target.recyclerGift = Utils.findRequiredViewAsType(source, R.id.recycler_view_gift, "field 'recyclerGift'", RecyclerView.class);
    target.recyclerInterest = Utils.findRequiredViewAsType(source, R.id.interest_recycler, "field 'recyclerInterest'", RecyclerView.class);
    // The say-hi image and text are bound without a listener; say-hi clicks come from
    // btn_user_say_hi further down.
    target.ivSayHi = Utils.findRequiredViewAsType(source, R.id.iv_user_say_hi, "field 'ivSayHi'", SimpleDraweeView.class);
    target.tvSayHi = Utils.findRequiredViewAsType(source, R.id.tv_user_say_hi, "field 'tvSayHi'", CommonTextView.class);
    // Bound only for its click, so nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.iv_user_back, "method 'onClickView'");
    ivUserBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_more, "method 'onClickView'");
    ivUserMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_call_voice, "method 'onClickView'");
    btnCallVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_call_video, "method 'onClickView'");
    btnCallVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_say_hi, "method 'onClickView'");
    btnSaySayHiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared on the first one.
   */
  @Override
  public void unbind() {
    OtherHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets these views be released while the activity object is
    // still referenced.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvId = null;
    target.tvVoiceTime = null;
    target.ivVoice = null;
    target.tvSign = null;
    target.tvNonePhoto = null;
    target.llPhoto = null;
    target.ivPhoto1 = null;
    target.ivPhoto2 = null;
    target.ivPhoto3 = null;
    target.ivPhoto4 = null;
    target.tvLocation = null;
    target.tvLang = null;
    target.tvConstellation = null;
    target.tvNoneInterest = null;
    target.tvGiftWalltitle = null;
    target.recyclerGift = null;
    target.recyclerInterest = null;
    target.ivSayHi = null;
    target.tvSayHi = null;

    // Each anonymous listener captures target, so removing it from its view drops that reference
    // before the view itself is released from this object.
    ivVoiceView.setOnClickListener(null);
    ivVoiceView = null;
    ivPhoto1View.setOnClickListener(null);
    ivPhoto1View = null;
    ivPhoto2View.setOnClickListener(null);
    ivPhoto2View = null;
    ivPhoto3View.setOnClickListener(null);
    ivPhoto3View = null;
    ivPhoto4View.setOnClickListener(null);
    ivPhoto4View = null;
    ivUserBackView.setOnClickListener(null);
    ivUserBackView = null;
    ivUserMoreView.setOnClickListener(null);
    ivUserMoreView = null;
    btnCallVoiceView.setOnClickListener(null);
    btnCallVoiceView = null;
    btnCallVideoView.setOnClickListener(null);
    btnCallVideoView = null;
    btnSaySayHiView.setOnClickListener(null);
    btnSaySayHiView = null;
  }
}
