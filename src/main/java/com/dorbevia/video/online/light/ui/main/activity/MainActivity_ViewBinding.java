/*
 * Binds MainActivity's annotated view fields to views in its layout, routes the four tab buttons'
 * clicks to onViewClicked, and undoes all of it in unbind. The one-argument constructor searches
 * the window's decor view. The two-argument one looks up each id in the given source, throws
 * through Utils for a required view that is missing or of the wrong type, and keeps the four
 * clickable views in fields so unbind can detach their listeners. unbind works once: it clears the
 * target first and throws IllegalStateException on a second call.
 */
package com.dorbevia.video.online.light.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
     */
    private MainActivity target;

    /**
     * These four views are kept only so unbind can remove the tab buttons' click listeners.
     */
    private View view7f090298;
    private View view7f090292;
    private View view7f090296;
    private View view7f090294;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", FrameLayout.class);
        // Each button is looked up once as a plain View, cast for the field, stored, and given a
        // DebouncingOnClickListener that passes the clicked view to onViewClicked. The description
        // strings appear only in the error for a missing or mistyped view.
        view = Utils.findRequiredView(source, R.id.tab_chat_btn, "field 'tabChatBtn' and method 'onViewClicked'");
        target.tabChatBtn = Utils.castView(view, R.id.tab_chat_btn, "field 'tabChatBtn'", LinearLayout.class);
        view7f090292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_recommend_btn, "field 'tabRecommendBtn' and method 'onViewClicked'");
        target.tabRecommendBtn = Utils.castView(view, R.id.tab_recommend_btn, "field 'tabRecommendBtn'", LinearLayout.class);
        view7f090298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_me_btn, "field 'tabMeBtn' and method 'onViewClicked'");
        target.tabMeBtn = Utils.castView(view, R.id.tab_me_btn, "field 'tabMeBtn'", LinearLayout.class);
        view7f090296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_fate_btn, "field 'tabFateBtn' and method 'onViewClicked'");
        target.tabFateBtn = Utils.castView(view, R.id.tab_fate_btn, "field 'tabFateBtn'", LinearLayout.class);
        view7f090294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The image views and the badge need no listener, so they are found and cast in one call.
        target.ivTabChat = Utils.findRequiredViewAsType(source, R.id.tab_chat_img, "field 'ivTabChat'", ImageView.class);
        target.ivTabFate = Utils.findRequiredViewAsType(source, R.id.tab_fate_img, "field 'ivTabFate'", ImageView.class);
        target.ivTabMe = Utils.findRequiredViewAsType(source, R.id.tab_me_img, "field 'ivTabMe'", ImageView.class);
        target.ivTabRecommend = Utils.findRequiredViewAsType(source, R.id.tab_recommend_img, "field 'ivTabRecommend'", ImageView.class);
        target.mainMessageCountTv = Utils.findRequiredViewAsType(source, R.id.main_message_count_tv, "field 'mainMessageCountTv'", CommonTextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // The reference is read and cleared before any field is nulled, so a second call throws
        // instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentLayout = null;
        target.tabChatBtn = null;
        target.tabRecommendBtn = null;
        target.tabMeBtn = null;
        target.tabFateBtn = null;
        target.ivTabChat = null;
        target.ivTabFate = null;
        target.ivTabMe = null;
        target.ivTabRecommend = null;
        target.mainMessageCountTv = null;

        // Listeners are removed before the stored views are dropped, so the buttons stop holding
        // listeners that reach the activity.
        view7f090298.setOnClickListener(null);
        view7f090298 = null;
        view7f090292.setOnClickListener(null);
        view7f090292 = null;
        view7f090296.setOnClickListener(null);
        view7f090296 = null;
        view7f090294.setOnClickListener(null);
        view7f090294 = null;
    }
}
