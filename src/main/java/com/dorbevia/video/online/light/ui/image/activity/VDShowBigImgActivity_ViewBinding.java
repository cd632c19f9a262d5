/*
 * Connects the activity's view fields to the layout. The constructor finds each required id in the
 * source view, casts it into the matching field, and gives the three clickable views debouncing
 * listeners that all call onViewClicked. unbind reverses this by nulling the fields and detaching
 * the listeners, and it can run only once.
 */
package com.dorbevia.video.online.light.ui.image.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class VDShowBigImgActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private VDShowBigImgActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields have been nulled.
     */
    private View returnBtnClickView;
    private View sayHiClickView;
    private View goChatClickView;

    public VDShowBigImgActivity_ViewBinding(VDShowBigImgActivity target) {
        // Without an explicit root, the lookup runs against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VDShowBigImgActivity_ViewBinding(final VDShowBigImgActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        View view;
        // A required lookup fails if the id is absent, and its message names both the field and
        // the click method.
        view = Utils.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
        target.returnBtn = Utils.castView(view, R.id.return_btn, "field 'returnBtn'", ImageView.class);
        returnBtnClickView = view;
        // The Butter Knife debouncing listener filters rapid repeat clicks before doClick forwards
        // the view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.showBigImgPageTv = Utils.findRequiredViewAsType(source, R.id.show_big_img_page_tv, "field 'showBigImgPageTv'", CommonTextView.class);
        target.showBigImgAllPageTv = Utils.findRequiredViewAsType(source, R.id.show_big_img_all_page_tv, "field 'showBigImgAllPageTv'", CommonTextView.class);
        target.bigImgContentTv = Utils.findRequiredViewAsType(source, R.id.big_img_content_tv, "field 'bigImgContentTv'", CommonTextView.class);
        // This view is bound to a field but gets no click listener.
        target.otherSpaceSayHiImg = Utils.findRequiredViewAsType(source, R.id.other_space_say_hi_img, "field 'otherSpaceSayHiImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.show_big_img_say_hi_btn, "field 'showBigImgSayHiBtn' and method 'onViewClicked'");
        target.showBigImgSayHiBtn = Utils.castView(view, R.id.show_big_img_say_hi_btn, "field 'showBigImgSayHiBtn'", LinearLayout.class);
        sayHiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.show_big_img_go_chat_btn, "field 'showBigImgGoChatBtn' and method 'onViewClicked'");
        target.showBigImgGoChatBtn = Utils.castView(view, R.id.show_big_img_go_chat_btn, "field 'showBigImgGoChatBtn'", ImageView.class);
        goChatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VDShowBigImgActivity target = this.target;
        // A second call throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.returnBtn = null;
        target.showBigImgPageTv = null;
        target.showBigImgAllPageTv = null;
        target.bigImgContentTv = null;
        target.otherSpaceSayHiImg = null;
        target.showBigImgSayHiBtn = null;
        target.showBigImgGoChatBtn = null;

        // Removing the listeners drops the anonymous classes, which hold the final target, so the
        // views no longer reference the activity.
        returnBtnClickView.setOnClickListener(null);
        returnBtnClickView = null;
        sayHiClickView.setOnClickListener(null);
        sayHiClickView = null;
        goChatClickView.setOnClickListener(null);
        goChatClickView = null;
    }
}
