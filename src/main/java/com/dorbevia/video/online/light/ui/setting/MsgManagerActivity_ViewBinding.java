/*
 * Wires the message-manager screen's views into a MsgManagerActivity and routes their clicks back
 * to it. The constructor finds each view under a root and stores it in the activity's field with
 * its expected type. Clickable views also get a debouncing listener that calls the activity's
 * onClickView, and each of these views is kept in a field here. unbind must follow the constructor
 * exactly once: it nulls the activity's fields, then detaches and drops each listener.
 */
package com.dorbevia.video.online.light.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.utils.MyTextView;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.view.progressbar.VoiceProgressBar;

public class MsgManagerActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set by the constructor and nulled by unbind, which uses the null to
     * refuse a second call.
     */
    private MsgManagerActivity target;

    /**
     * Each of these fields keeps a view that received a click listener, so unbind can reach it
     * again and set its listener to null; views bound without a click handler are not kept here.
     */
    private View view2131296330;
    private View view2131296738;
    private View view2131296741;
    private View view2131296740;
    private View view2131296742;
    private View view2131296739;
    private View view2131296737;
    private View view2131296360;
    private View view2131296736;

    /**
     * Uses the window's decor view as the root, so lookups search the activity's whole window
     * content; the layout must already be set, or the first required lookup fails.
     */
    public MsgManagerActivity_ViewBinding(MsgManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: Utils.findRequiredView throws IllegalStateException when an id is
     * absent under source, and castView throws when the view is not of the named class. The quoted
     * text only serves that error message, and a failure midway leaves the earlier fields already
     * assigned.
     */
    public MsgManagerActivity_ViewBinding(final MsgManagerActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", CommonTextView.class);
        // The send button is both stored as tvSave and made clickable, so it is looked up once as
        // a plain View, then cast, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.title_send_btn, "field 'tvSave' and method 'onClickView'");
        target.tvSave = Utils.castView(view, R.id.title_send_btn, "field 'tvSave'", MyTextView.class);
        view2131296330 = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier one from any
        // debouncing listener has been handled. The listener captures target, so it keeps the
        // activity reachable until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, and one method serves all nine clickable
                // views here, so onClickView has to tell the sources apart from that view.
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manager_iv_auto_status, "field 'ivAutoStatus' and method 'onClickView'");
        target.ivAutoStatus = Utils.castView(view, R.id.manager_iv_auto_status, "field 'ivAutoStatus'", ImageView.class);
        view2131296740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Views that are only assigned, like this input and its length label, get no listener and
        // no field in this class.
        target.editTextMsg = Utils.findRequiredViewAsType(source, R.id.manager_edit_text_msg, "field 'editTextMsg'", EditText.class);
        target.tvMsgLength = Utils.findRequiredViewAsType(source, R.id.manager_tv_text_msg_length, "field 'tvMsgLength'", CommonTextView.class);
        view = Utils.findRequiredView(source, R.id.manager_iv_refresh_text, "field 'ivRefreshTextMsg' and method 'onClickView'");
        target.ivRefreshTextMsg = Utils.castView(view, R.id.manager_iv_refresh_text, "field 'ivRefreshTextMsg'", ImageView.class);
        view2131296739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manager_iv_clear_iv_msg, "field 'ivClearImg' and method 'onClickView'");
        target.ivClearImg = Utils.castView(view, R.id.manager_iv_clear_iv_msg, "field 'ivClearImg'", ImageView.class);
        view2131296737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manager_iv_img_msg, "field 'ivImgMsg' and method 'onClickView'");
        target.ivImgMsg = Utils.castView(view, R.id.manager_iv_img_msg, "field 'ivImgMsg'", SimpleDraweeView.class);
        view2131296738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manager_iv_refresh_qa, "field 'ivRefreshQa' and method 'onClickView'");
        target.ivRefreshQa = Utils.castView(view, R.id.manager_iv_refresh_qa, "field 'ivRefreshQa'", ImageView.class);
        view2131296741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.ivImgMsGLogo = Utils.findRequiredViewAsType(source, R.id.manager_iv_img_msg_logo, "field 'ivImgMsGLogo'", ImageView.class);
        target.editReply1 = Utils.findRequiredViewAsType(source, R.id.manager_edit_qa_reply1, "field 'editReply1'", EditText.class);
        target.editReply2 = Utils.findRequiredViewAsType(source, R.id.manager_edit_qa_reply2, "field 'editReply2'", EditText.class);
        target.tvAnswer1 = Utils.findRequiredViewAsType(source, R.id.manager_tv_qa_answer1, "field 'tvAnswer1'", CommonTextView.class);
        target.tvAnswer2 = Utils.findRequiredViewAsType(source, R.id.manager_tv_qa_answer2, "field 'tvAnswer2'", CommonTextView.class);
        target.tvQaTitle = Utils.findRequiredViewAsType(source, R.id.manager_tv_qa_title, "field 'tvQaTitle'", CommonTextView.class);
        target.voiceProgressBar = Utils.findRequiredViewAsType(source, R.id.manager_voice_bar, "field 'voiceProgressBar'", VoiceProgressBar.class);
        target.llVoiceUnEmpty = Utils.findRequiredViewAsType(source, R.id.manager_ll_voice, "field 'llVoiceUnEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.manager_rel_voice_empty, "field 'relVoiceEmpty' and method 'onClickView'");
        target.relVoiceEmpty = Utils.castView(view, R.id.manager_rel_voice_empty, "field 'relVoiceEmpty'", RelativeLayout.class);
        view2131296742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The back button and the voice-clear button are not stored on the activity; they are
        // looked up only to receive the listener, and only the view fields here keep them.
        view = Utils.findRequiredView(source, R.id.return_btn, "method 'onClickView'");
        view2131296360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manager_iv_clear_voice_msg, "method 'onClickView'");
        view2131296736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first means a second call finds null and
        // throws instead of clearing again.
        MsgManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each view field the constructor assigned on the activity is nulled, so the activity no
        // longer holds the views after unbind.
        target.tvTitle = null;
        target.tvSave = null;
        target.ivAutoStatus = null;
        target.editTextMsg = null;
        target.tvMsgLength = null;
        target.ivRefreshTextMsg = null;
        target.ivClearImg = null;
        target.ivImgMsg = null;
        target.ivRefreshQa = null;
        target.ivImgMsGLogo = null;
        target.editReply1 = null;
        target.editReply2 = null;
        target.tvAnswer1 = null;
        target.tvAnswer2 = null;
        target.tvQaTitle = null;
        target.voiceProgressBar = null;
        target.llVoiceUnEmpty = null;
        target.relVoiceEmpty = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // still references the activity through the captured target; the view field is then
        // dropped too.
        view2131296330.setOnClickListener(null);
        view2131296330 = null;
        view2131296740.setOnClickListener(null);
        view2131296740 = null;
        view2131296739.setOnClickListener(null);
        view2131296739 = null;
        view2131296737.setOnClickListener(null);
        view2131296737 = null;
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
        view2131296741.setOnClickListener(null);
        view2131296741 = null;
        view2131296742.setOnClickListener(null);
        view2131296742 = null;
        view2131296360.setOnClickListener(null);
        view2131296360 = null;
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
    }
}
