/*
 * Binds SettingActivity's version label, id input and developer buttons to its fields and sends
 * ten clickable views to its onClickView. The constructor looks up each required view under a
 * root, stores typed views on the activity, attaches debouncing listeners, and keeps each listened
 * view in a field here. unbind, called once after it, nulls the activity's fields and detaches
 * those listeners.
 */
package com.dorbevia.video.online.light.ui.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; unbind nulls it first and throws IllegalStateException when it is already
     * null.
     */
    private SettingActivity target;

    /**
     * Views that carry a listener, kept only so unbind can remove it; several, such as the back
     * and exit views, have no field on the activity.
     */
    private View view2131297105;
    private View view2131297104;
    private View view2131297107;
    private View view2131297106;
    private View view2131297108;
    private View view2131296668;
    private View view2131296436;
    private View view2131296813;
    private View view2131296876;
    private View view2131297102;

    /**
     * Searches the whole window from its decor view, so the content layout must be set before this
     * runs.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id missing under source, or a view of a class other than the one named, makes Utils
     * throw; the quoted strings only name the field or method in that message.
     */
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvVersion'", CommonTextView.class);
        // tvHomePager, tvChat and tvTest are both stored and clickable, so each is found once and
        // cast, and the same instance gets the listener; SettingActivity.isShowTest later hides or
        // shows them.
        view = Utils.findRequiredView(source, R.id.tv_setting_home, "field 'tvHomePager' and method 'onClickView'");
        target.tvHomePager = Utils.castView(view, R.id.tv_setting_home, "field 'tvHomePager'", CommonTextView.class);
        view2131297105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, and SettingActivity.onClickView switches on
                // its id to pick the action.
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_chat, "field 'tvChat' and method 'onClickView'");
        target.tvChat = Utils.castView(view, R.id.tv_setting_chat, "field 'tvChat'", CommonTextView.class);
        view2131297104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_test, "field 'tvTest' and method 'onClickView'");
        target.tvTest = Utils.castView(view, R.id.tv_setting_test, "field 'tvTest'", CommonTextView.class);
        view2131297108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // editId gets no listener; its text is only read when the home or chat view is clicked.
        target.editId = Utils.findRequiredViewAsType(source, R.id.edit_setting_id, "field 'editId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_setting_back, "method 'onClickView'");
        view2131296668 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_pwd, "method 'onClickView'");
        view2131297106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_lang, "method 'onClickView'");
        view2131297102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_exit, "method 'onClickView'");
        view2131297107 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_setting_version, "method 'onClickView'");
        view2131296813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.log_out, "method 'onClickView'");
        view2131296436 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Each tap that gets past the debounce is one call to continuousClick, counting toward the
        // seven needed to unlock the developer views.
        view = Utils.findRequiredView(source, R.id.show_dev_layout, "method 'onClickView'");
        view2131296876 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the activity's five view fields so it holds no views after unbind.
        target.tvVersion = null;
        target.tvHomePager = null;
        target.tvChat = null;
        target.tvTest = null;
        target.editId = null;

        // Each listener still references the activity through the captured target, so it is
        // removed from its view before the view field is dropped.
        view2131297105.setOnClickListener(null);
        view2131297105 = null;
        view2131297104.setOnClickListener(null);
        view2131297104 = null;
        view2131297108.setOnClickListener(null);
        view2131297108 = null;
        view2131296668.setOnClickListener(null);
        view2131296668 = null;
        view2131297106.setOnClickListener(null);
        view2131297106 = null;
        view2131297102.setOnClickListener(null);
        view2131297102 = null;
        view2131297107.setOnClickListener(null);
        view2131297107 = null;
        view2131296813.setOnClickListener(null);
        view2131296813 = null;
        view2131296436.setOnClickListener(null);
        view2131296436 = null;
        view2131296876.setOnClickListener(null);
        view2131296876 = null;
    }
}
