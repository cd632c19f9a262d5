/*
 * Binds the views of MeFragment's layout to the fragment's fields and wires up click handling,
 * then undoes both in unbind. The constructor looks up each view by id in source and assigns the
 * typed fields. For fourteen views it also attaches a debouncing listener that forwards the click
 * to target.onClickView, and it keeps each of those views in a view2131... field of this class.
 * unbind clears the fragment's fields and those listeners, and it works once per instance: a
 * second call throws. The layout given as source must contain every id used here, since every
 * lookup is required.
 */
package com.dorbevia.video.online.light.ui.me.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment receiving the bindings; it is set in the constructor and nulled by unbind,
     * which uses null as its already-unbound marker.
     */
    private MeFragment target;

    /**
     * Each view field from here through view2131297189 keeps a view that got a click listener, so
     * unbind can remove that listener without looking the view up again.
     */
    private View view2131296340;

    private View view2131296366;

    private View view2131296367;

    private View view2131296503;

    private View view2131297394;

    private View view2131296386;

    private View view2131296625;

    private View view2131297390;

    private View view2131297391;

    private View view2131297393;

    private View view2131297392;

    private View view2131296616;

    private View view2131296329;

    private View view2131297189;

    /**
     * Every lookup runs eagerly. If an id is missing from source, or a view's class doesn't match
     * what the field needs, ButterKnife throws an IllegalStateException naming the quoted field or
     * method, and the fragment is left partly bound.
     */
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // Reused scratch variable: each clickable view is first found as a plain View, because the
        // listener needs only View while the field needs the cast type.
        View view;
        target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullRefresh'", SmartRefreshLayout.class);
        target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", CommonTextView.class);
        target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_me_vip_logo, "field 'ivVipLogo'", SimpleDraweeView.class);
        target.tvMeId = Utils.findRequiredViewAsType(source, R.id.tv_me_id, "field 'tvMeId'", CommonTextView.class);
        target.ivMeAvatar = Utils.findRequiredViewAsType(source, R.id.iv_me_avatar, "field 'ivMeAvatar'", SimpleDraweeView.class);
        target.tvMeFollowerNum = Utils.findRequiredViewAsType(source, R.id.tv_me_num_follower, "field 'tvMeFollowerNum'", CommonTextView.class);
        target.tvMeFollower = Utils.findRequiredViewAsType(source, R.id.tv_me_follower, "field 'tvMeFollower'", CommonTextView.class);
        target.tvMeFollowingNum = Utils.findRequiredViewAsType(source, R.id.tv_me_num_following, "field 'tvMeFollowingNum'", CommonTextView.class);
        target.tvMeFollowing = Utils.findRequiredViewAsType(source, R.id.tv_me_following, "field 'tvMeFollowing'", CommonTextView.class);
        target.tvMeVisitorNum = Utils.findRequiredViewAsType(source, R.id.tv_me_num_visitor, "field 'tvMeVisitorNum'", CommonTextView.class);
        target.tvMeVisitor = Utils.findRequiredViewAsType(source, R.id.tv_me_visitor, "field 'tvMeVisitor'", CommonTextView.class);
        target.tvMeVipTime = Utils.findRequiredViewAsType(source, R.id.tv_me_vip_time, "field 'tvMeVipTime'", CommonTextView.class);
        target.tvMeVipDredge = Utils.findRequiredViewAsType(source, R.id.tv_me_vip_dredge, "field 'tvMeVipDredge'", CommonTextView.class);
        target.ivMeVipArrow = Utils.findRequiredViewAsType(source, R.id.iv_me_vip_arrow, "field 'ivMeVipArrow'", ImageView.class);
        target.tvMeNumDiamond = Utils.findRequiredViewAsType(source, R.id.tv_me_num_diamond, "field 'tvMeNumDiamond'", CommonTextView.class);
        // For views that are both a field and a click source, findRequiredView fetches the view
        // once and castView checks its type, so the field and the listener refer to the same
        // instance.
        view = Utils.findRequiredView(source, R.id.btn_me_bill, "field 'tvMeBill' and method 'onClickView'");
        target.tvMeBill = Utils.castView(view, R.id.btn_me_bill, "field 'tvMeBill'", CommonTextView.class);
        view2131296340 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // handling has been released on the main thread, so a quick double tap reaches onClickView
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same onClickView with the clicked
                // view p0, so that method has to tell the sources apart from p0 itself.
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_me_photo, "field 'tvMePhoto' and method 'onClickView'");
        target.tvMePhoto = Utils.castView(view, R.id.btn_me_photo, "field 'tvMePhoto'", CommonTextView.class);
        view2131296366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_me_service, "field 'tvMeService' and method 'onClickView'");
        target.tvMeService = Utils.castView(view, R.id.btn_me_service, "field 'tvMeService'", CommonTextView.class);
        view2131296367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_me_grade, "field 'btnMeGrade' and method 'onClickView'");
        target.btnMeGrade = Utils.castView(view, R.id.btn_me_grade, "field 'btnMeGrade'", LinearLayout.class);
        view2131296503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvGradeReview = Utils.findRequiredViewAsType(source, R.id.tv_me_review, "field 'tvGradeReview'", CommonTextView.class);
        // gradeDot stays a plain View, so no type is checked for R.id.isClick.
        target.gradeDot = Utils.findRequiredView(source, R.id.isClick, "field 'gradeDot'");
        // llMsgManager is bound as a field only; the click for the message-manager row comes from
        // R.id.tv_me_msg_manager further down, which is a different id.
        target.llMsgManager = Utils.findRequiredViewAsType(source, R.id.ll_me_msg_manager, "field 'llMsgManager'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_me_msg_manager_status, "field 'tvMsgManagerStatus' and method 'onClickView'");
        target.tvMsgManagerStatus = Utils.castView(view, R.id.tv_me_msg_manager_status, "field 'tvMsgManagerStatus'", TextView.class);
        view2131297394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // From here on the views carry only a listener and no fragment field, so the quoted
        // description names just the method for the error message.
        view = Utils.findRequiredView(source, R.id.iv_me_id, "method 'onClickView'");
        view2131296386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_me_setting, "method 'onClickView'");
        view2131296625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_me_info, "method 'onClickView'");
        view2131297390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_me_follower, "method 'onClickView'");
        view2131297391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_me_following, "method 'onClickView'");
        view2131297393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_me_visitor, "method 'onClickView'");
        view2131297392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_me_vip, "method 'onClickView'");
        view2131296616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_me_diamond, "method 'onClickView'");
        view2131296329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Last listener; any listener added to this constructor also needs its own view field and
        // a matching removal in unbind, as this one is paired with view2131297189.
        view = Utils.findRequiredView(source, R.id.tv_me_msg_manager, "method 'onClickView'");
        view2131297189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    /**
     * Copies target into a local and nulls this.target before doing anything else, so a second
     * unbind fails at the check instead of clearing twice; the local is still used to null the
     * fragment's fields.
     */
    @Override
    public void unbind() {
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the views of the layout being
        // released.
        target.pullRefresh = null;
        target.tvMeName = null;
        target.ivVipLogo = null;
        target.tvMeId = null;
        target.ivMeAvatar = null;
        target.tvMeFollowerNum = null;
        target.tvMeFollower = null;
        target.tvMeFollowingNum = null;
        target.tvMeFollowing = null;
        target.tvMeVisitorNum = null;
        target.tvMeVisitor = null;
        target.tvMeVipTime = null;
        target.tvMeVipDredge = null;
        target.ivMeVipArrow = null;
        target.tvMeNumDiamond = null;
        target.tvMeBill = null;
        target.tvMePhoto = null;
        target.tvMeService = null;
        target.btnMeGrade = null;
        target.tvGradeReview = null;
        target.gradeDot = null;
        target.llMsgManager = null;
        target.tvMsgManagerStatus = null;

        // Removing each listener matters because the anonymous listeners capture target, so a view
        // that outlives unbind would otherwise still reach the fragment; the view fields are then
        // nulled too.
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
        view2131296366.setOnClickListener(null);
        view2131296366 = null;
        view2131296367.setOnClickListener(null);
        view2131296367 = null;
        view2131296503.setOnClickListener(null);
        view2131296503 = null;
        view2131297394.setOnClickListener(null);
        view2131297394 = null;
        view2131296386.setOnClickListener(null);
        view2131296386 = null;
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
        view2131297390.setOnClickListener(null);
        view2131297390 = null;
        view2131297391.setOnClickListener(null);
        view2131297391 = null;
        view2131297393.setOnClickListener(null);
        view2131297393 = null;
        view2131297392.setOnClickListener(null);
        view2131297392 = null;
        view2131296616.setOnClickListener(null);
        view2131296616 = null;
        view2131296329.setOnClickListener(null);
        view2131296329 = null;
        view2131297189.setOnClickListener(null);
        view2131297189 = null;
    }
}
