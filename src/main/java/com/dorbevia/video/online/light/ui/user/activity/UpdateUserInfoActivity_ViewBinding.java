/*
 * Connects UpdateUserInfoActivity to its layout in ButterKnife's style. The constructor looks up
 * each view by id, assigns it to the matching activity field, and gives seven views a
 * DebouncingOnClickListener that forwards to onClickView. Those seven clickable views are also
 * kept in fields of this class so that unbind can detach their listeners. unbind clears the target
 * first and then nulls every view field, so each instance can be unbound once.
 */
package com.dorbevia.video.online.light.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

/**
 * All lookups happen during construction, so every view must already exist in the source view;
 * findRequiredView fails on a missing id.
 */
public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees null and throws.
     */
    private UpdateUserInfoActivity target;

    /**
     * In order, these hold the back, avatar, birth date, voice, languages, interests and save
     * views, kept only so unbind can remove their listeners.
     */
    private View view2131296611;
    private View view2131296610;
    private View view2131297036;
    private View view2131297044;
    private View view2131297038;
    private View view2131297037;
    private View view2131297041;

    public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity target) {
        // Searches the whole window from its decor view, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
        this.target = target;

        // Reused for each lookup that needs both a field and a click listener.
        View view;
        // The description text goes into the error raised when the id is missing from source.
        view = Utils.findRequiredView(source, R.id.iv_update_back, "field 'ivBack' and method 'onClickView'");
        target.ivBack = Utils.castView(view, R.id.iv_update_back, "field 'ivBack'", SimpleDraweeView.class);
        view2131296611 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap does not run onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_update_avatar, "field 'ivAvatar' and method 'onClickView'");
        target.ivAvatar = Utils.castView(view, R.id.iv_update_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
        view2131296610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Views with no click handler are found and cast in one call.
        target.tvNameLength = Utils.findRequiredViewAsType(source, R.id.tv_update_name_length, "field 'tvNameLength'", CommonTextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_update_name, "field 'editName'", EditText.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_update_male, "field 'rbMale'", RadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_update_female, "field 'rbFemale'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_update_birth, "field 'tvBirth' and method 'onClickView'");
        target.tvBirth = Utils.castView(view, R.id.tv_update_birth, "field 'tvBirth'", CommonTextView.class);
        view2131297036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.llVoiceShow = Utils.findRequiredViewAsType(source, R.id.ll_update_voice_show, "field 'llVoiceShow'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_update_voice_desc, "field 'tvVoiceDesc' and method 'onClickView'");
        target.tvVoiceDesc = Utils.castView(view, R.id.tv_update_voice_desc, "field 'tvVoiceDesc'", CommonTextView.class);
        view2131297044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tvVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_update_voice_time, "field 'tvVoiceTime'", CommonTextView.class);
        target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_update_voice, "field 'ivVoice'", ImageView.class);
        target.tvSignLength = Utils.findRequiredViewAsType(source, R.id.tv_update_sign_length, "field 'tvSignLength'", CommonTextView.class);
        target.editSign = Utils.findRequiredViewAsType(source, R.id.edit_update_sign, "field 'editSign'", EditText.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_update_location, "field 'tvLocation'", CommonTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_update_languages, "field 'tvLanguage' and method 'onClickView'");
        target.tvLanguage = Utils.castView(view, R.id.tv_update_languages, "field 'tvLanguage'", CommonTextView.class);
        view2131297038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_update_interest_more, "field 'tvInterestsDesc' and method 'onClickView'");
        target.tvInterestsDesc = Utils.castView(view, R.id.tv_update_interest_more, "field 'tvInterestsDesc'", CommonTextView.class);
        view2131297037 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.recyclerInterest = Utils.findRequiredViewAsType(source, R.id.recycler_update_interests, "field 'recyclerInterest'", RecyclerView.class);
        // The save button gets a listener but has no field in the activity, so there is no
        // castView step.
        view = Utils.findRequiredView(source, R.id.tv_update_save, "method 'onClickView'");
        view2131297041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateUserInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the views, so a repeated call fails at the check above instead of
        // touching the fields again.
        this.target = null;

        // Nulls every bound field so the activity no longer refers to its views after unbind.
        target.ivBack = null;
        target.ivAvatar = null;
        target.tvNameLength = null;
        target.editName = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.tvBirth = null;
        target.llVoiceShow = null;
        target.tvVoiceDesc = null;
        target.tvVoiceTime = null;
        target.ivVoice = null;
        target.tvSignLength = null;
        target.editSign = null;
        target.tvLocation = null;
        target.tvLanguage = null;
        target.tvInterestsDesc = null;
        target.recyclerInterest = null;

        // Removing each listener stops these views from calling back into the activity.
        view2131296611.setOnClickListener(null);
        view2131296611 = null;
        view2131296610.setOnClickListener(null);
        view2131296610 = null;
        view2131297036.setOnClickListener(null);
        view2131297036 = null;
        view2131297044.setOnClickListener(null);
        view2131297044 = null;
        view2131297038.setOnClickListener(null);
        view2131297038 = null;
        view2131297037.setOnClickListener(null);
        view2131297037 = null;
        view2131297041.setOnClickListener(null);
        view2131297041 = null;
    }
}
