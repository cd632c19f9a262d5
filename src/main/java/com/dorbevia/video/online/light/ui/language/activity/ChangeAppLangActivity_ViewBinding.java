/*
 * Connects ChangeAppLangActivity's back arrow and four language rows to its onClickView handler,
 * and later detaches them. The constructor looks up each view by id, keeps a reference to it and
 * sets a debouncing click listener; unbind reverses this. Every view is required, so a layout
 * missing any of the five ids fails at bind time rather than on the first tap.
 */
package com.dorbevia.video.online.light.ui.language.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.video.online.light.R;

public class ChangeAppLangActivity_ViewBinding implements Unbinder {
  private ChangeAppLangActivity target;

  private View viewLangSystem;

  private View viewLangEn;

  private View viewLangIndia;

  private View viewLangChina;

  private View viewBack;

  public ChangeAppLangActivity_ViewBinding(ChangeAppLangActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAppLangActivity_ViewBinding(final ChangeAppLangActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    viewBack = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap reaches onClickView
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lang_system, "method 'onClickView'");
    viewLangSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lang_en, "method 'onClickView'");
    viewLangEn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lang_india, "method 'onClickView'");
    viewLangIndia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lang_china, "method 'onClickView'");
    viewLangChina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call throws, because target is cleared on the first call before anything
    // else is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLangSystem.setOnClickListener(null);
    viewLangSystem = null;
    viewLangEn.setOnClickListener(null);
    viewLangEn = null;
    viewLangIndia.setOnClickListener(null);
    viewLangIndia = null;
    viewLangChina.setOnClickListener(null);
    viewLangChina = null;
  }
}
