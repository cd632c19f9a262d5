/*
 * Binds the splash layout to SplashActivity. It looks up the image and login panel views into the
 * activity's fields and attaches debounced click listeners that all forward to onViewClicked. Each
 * clicked view is kept in a field so unbind can detach its listener. unbind clears everything and
 * may run only once, because a second call throws IllegalStateException.
 */
package com.dorbevia.video.online.light.ui.splash.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.video.online.light.R;

public class SplashActivity_ViewBinding implements Unbinder {

    private SplashActivity target;

    private View viewRelLoginFacebook;
    private View viewRelLoginGoogle;
    private View viewRelLoginQuick;
    private View viewAgreementTv;
    private View viewAgreementTvPrivate;

    /**
     * Uses the window's decor view as the lookup root, so the activity's layout must already be
     * set.
     */
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, quoting the given description, when the id is missing or
        // has another type, so layout changes must keep these ids.
        target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
        target.llLogin=Utils.findRequiredViewAsType(source , R.id.ll_login,"field 'llLogin'" ,LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rel_login_facebook, "method 'onViewClicked'");
        viewRelLoginFacebook = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so one tap cannot start two sign-ins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_login_google, "method 'onViewClicked'");
        viewRelLoginGoogle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_login_quick, "method 'onViewClicked'");
        viewRelLoginQuick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_tv, "method 'onViewClicked'");
        viewAgreementTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.agreement_tv_private, "method 'onViewClicked'");
        viewAgreementTvPrivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        // The target is copied and cleared first, so a second unbind hits the null check.
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSplash = null;
        target.llLogin=null;

        // Removing the listeners drops the views' references back to the activity.
        viewRelLoginFacebook.setOnClickListener(null);
        viewRelLoginFacebook = null;
        viewRelLoginGoogle.setOnClickListener(null);
        viewRelLoginGoogle = null;
        viewRelLoginQuick.setOnClickListener(null);
        viewRelLoginQuick = null;
        viewAgreementTv.setOnClickListener(null);
        viewAgreementTv = null;
        viewAgreementTvPrivate.setOnClickListener(null);
        viewAgreementTvPrivate = null;
    }
}
