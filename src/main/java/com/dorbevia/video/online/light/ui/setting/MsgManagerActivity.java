/*
 * Lets the user edit an auto-greeting setup (a text message, an optional picture, an optional
 * recorded voice clip, an on/off toggle and a question with two answers and replies) and persists
 * it through SpUtils. loadData restores the saved values only when the settings flag was stored.
 * Clicks and onActivityResult then change fields such as picMsg and voiceMsg, and these edit paths
 * set isUpdate. doSave writes everything back and finishes; leaving by the back key or the return
 * button goes through onBack, which prompts to save only when isUpdate is set.
 */
package com.dorbevia.video.online.light.ui.setting;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.MyTextView;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.mediapicker.PickerActivity;
import com.dorbevia.mediapicker.entity.Media;
import com.dorbevia.mediapicker.entity.ResultImgEntity;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.app.DorbeViaApp;
import com.dorbevia.video.online.light.ui.recording.activity.RecordingActivity;
import com.dorbevia.video.online.light.ui.setting.entity.MsgManagerQaEntity;
import com.dorbevia.video.online.light.utils.PlayVoiceUtils;
import com.dorbevia.video.online.light.utils.VideoVoiceUtils;
import com.dorbevia.video.online.light.view.progressbar.VoiceProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MsgManagerActivity extends BaseActivity{

    @BindView(R.id.title_tv)
    CommonTextView tvTitle;

    @BindView(R.id.title_send_btn)
    MyTextView tvSave;

    @BindView(R.id.manager_iv_auto_status)
    ImageView ivAutoStatus;

    @BindView(R.id.manager_edit_text_msg)
    EditText editTextMsg;

    @BindView(R.id.manager_tv_text_msg_length)
    CommonTextView tvMsgLength;

    @BindView(R.id.manager_iv_img_msg)
    SimpleDraweeView ivImgMsg;

    @BindView(R.id.manager_iv_img_msg_logo)
    ImageView ivImgMsGLogo;

    @BindView(R.id.manager_tv_qa_title)
    CommonTextView tvQaTitle;

    @BindView(R.id.manager_tv_qa_answer1)
    CommonTextView tvAnswer1;

    @BindView(R.id.manager_tv_qa_answer2)
    CommonTextView tvAnswer2;

    @BindView(R.id.manager_edit_qa_reply1)
    EditText editReply1;

    @BindView(R.id.manager_edit_qa_reply2)
    EditText editReply2;

    @BindView(R.id.manager_iv_refresh_text)
    ImageView ivRefreshTextMsg;

    @BindView(R.id.manager_iv_refresh_qa)
    ImageView ivRefreshQa;

    @BindView(R.id.manager_iv_clear_iv_msg)
    ImageView ivClearImg;

    @BindView(R.id.manager_voice_bar)
    VoiceProgressBar voiceProgressBar;

    @BindView(R.id.manager_ll_voice)
    LinearLayout llVoiceUnEmpty;

    @BindView(R.id.manager_rel_voice_empty)
    RelativeLayout relVoiceEmpty;

    /**
     * Canned text messages from R.array.manager_text_msg, loaded in init and sampled by
     * refreshTextMsg.
     */
    String[] textArray;


    /**
     * Whether auto greeting is on; it drives the shield icon and is stored by doSave through
     * saveAutoSayHi.
     */
    private boolean isAuto;
    /**
     * Set by the edit paths; onBack uses it to choose between the save/discard dialog and
     * finishing straight away.
     */
    private boolean isUpdate;

    /**
     * Local path of the recorded voice clip; null or empty means no clip, which shows the empty
     * recording panel instead of the progress bar.
     */
    private String voiceMsg;
    /**
     * Clip duration, restored from storage or read from the file by VideoVoiceUtils; reset to 0
     * when the clip is cleared.
     */
    private int voiceTime;

    private String picMsg;
    /**
     * Last restored, randomly picked or saved message; the message watcher compares the field
     * against it so that restoring text alone does not mark a change.
     */
    String textMsg;


    /**
     * Starts the screen with a plain Intent carrying no extras, since the screen reads its state
     * from storage.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context,MsgManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tvTitle.setText("Message Manager");
        tvSave.setText("save");
        tvSave.setVisibility(View.VISIBLE);

        // Must be loaded before any refresh click, because refreshTextMsg indexes into it.
        textArray = getResources().getStringArray(R.array.manager_text_msg);

    }

    @Override
    protected void loadData() {
        // The message watcher is attached before the saved text is restored, so the length counter
        // already shows the restored length.
        initListener();
        // Saved values are restored only after a first successful save has set this flag;
        // otherwise the screen keeps its layout defaults.
        if(SpUtils.getIsSettingMsgManager()){

            // The stored value is inverted so that changeAutoStatus, which flips isAuto, brings it
            // back and paints the matching icon: a saved true becomes false here, then true again
            // with the shield icon.
            isAuto = !SpUtils.getAutoSayHi();

            changeAutoStatus();

            textMsg = SpUtils.getManagerTextMsg();

            if(textMsg!=null&&!textMsg.isEmpty()){
                editTextMsg.setText(textMsg);
            }

            picMsg = SpUtils.getManagerPicMsg();

            // A saved picture hides the placeholder logo and shows the clear button; an empty path
            // leaves the placeholder.
            if(picMsg!=null&&!picMsg.isEmpty()){
                ivImgMsGLogo.setVisibility(View.GONE);
                ivClearImg.setVisibility(View.VISIBLE);
                FrescoUtils.showBasicPic(this, Uri.parse("file://" + picMsg), ivImgMsg);
            }

            voiceMsg = SpUtils.getManagerVoiceMsg();
            voiceTime = SpUtils.getManagerVoiceMsgTime();

            // With a saved clip the progress bar shows its duration; otherwise the empty panel
            // invites a new recording.
            if (voiceMsg != null && !voiceMsg.isEmpty()) {
                llVoiceUnEmpty.setVisibility(View.VISIBLE);
                relVoiceEmpty.setVisibility(View.GONE);
                voiceProgressBar.setTime(voiceTime, true);
            } else {
                llVoiceUnEmpty.setVisibility(View.GONE);
                relVoiceEmpty.setVisibility(View.VISIBLE);
            }

            String qaMsg = SpUtils.getManagerQAMsg();
            // The Q&A block is stored as Gson JSON of MsgManagerQaEntity; a parse failure is only
            // logged, and the Q&A views keep their layout text.
            if(qaMsg!=null&&!qaMsg.isEmpty()){
                try {
                    MsgManagerQaEntity entity = new Gson().fromJson(qaMsg,MsgManagerQaEntity.class);
                    tvQaTitle.setText(entity.getQuestion());
                    tvAnswer1.setText(entity.getAnswerA());
                    tvAnswer2.setText(entity.getAnswerB());
                    editReply1.setText(entity.getAutoreplyA());
                    editReply2.setText(entity.getAutoreplyB());
                }catch (Exception e){
                    L.e(MsgManagerActivity.class.getSimpleName(),e.getMessage());
                }
            }


        }
        // Puts the cursor after whatever is in the message field, whether restored text or
        // nothing.
        editTextMsg.setSelection(editTextMsg.getText().toString().length());

        // A typed reply is a change for onBack too; the restored replies were set above.
        TextWatcher replyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isUpdate = true;
            }
        };
        editReply1.addTextChangedListener(replyWatcher);
        editReply2.addTextChangedListener(replyWatcher);

        // Tapping the bar stops playback if PlayVoiceUtils reports it running, otherwise plays the
        // current clip; with no clip the tap does nothing.
        voiceProgressBar.setOnClickListener(view -> {
            if(PlayVoiceUtils.isPlaying()){
                voiceProgressBar.stopVoice();
            }else{

                if(voiceMsg!=null&&!voiceMsg.isEmpty()){
                    voiceProgressBar.startVoice(voiceMsg);
                }

            }
        });

    }

    /**
     * Keeps the counter as current length over 100; for example, 37 characters show 37/100.
     */
    private void initListener(){
        editTextMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvMsgLength.setText(s.length()+"/100");
                // Typed text is a change for onBack; the restored message equals textMsg.
                if (!s.toString().equals(textMsg)) isUpdate = true;
            }
        });
    }


    /**
     * Dispatches every bound click by view id; edits mark isUpdate either here, in clearVoice or
     * in onActivityResult, while save and return leave through doSave and onBack.
     */
    @OnClick({R.id.return_btn,R.id.title_send_btn,R.id.manager_iv_auto_status,R.id.manager_iv_clear_iv_msg,
            R.id.manager_iv_refresh_text,R.id.manager_iv_refresh_qa,R.id.manager_iv_img_msg,
            R.id.manager_rel_voice_empty,R.id.manager_iv_clear_voice_msg})
    public void onClickView(View view){
        switch (view.getId()){

            case R.id.manager_iv_img_msg:
                // The chosen image comes back through onActivityResult under PickerActivity's
                // request and result codes.
                PickerActivity.jumpPickerActivity(this,false);
                break;

            case R.id.manager_rel_voice_empty:
                // Recording needs storage and microphone permission; a denial leaves the screen
                // unchanged, and 1001 is the request code onActivityResult matches for the
                // returned voice path.
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        RecordingActivity.launch(MsgManagerActivity.this, 1001);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO);
                break;

            case R.id.manager_iv_clear_iv_msg:
                isUpdate = true;
                ivImgMsg.setImageDrawable(null);
                // An empty string rather than null, which doSave stores as is and a later loadData
                // treats as no picture.
                picMsg = "";
                ivImgMsGLogo.setVisibility(View.VISIBLE);
                ivClearImg.setVisibility(View.GONE);
                break;

            case R.id.manager_iv_refresh_text:
                // Spins the refresh icon once over 600 ms as visual feedback.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivRefreshTextMsg, "rotation",0F,360F);
                objectAnimator.setDuration(600);
                objectAnimator.start();

                // Set here because refreshTextMsg stores the new text in textMsg before showing
                // it, so the watcher sees no difference.
                isUpdate = true;

                refreshTextMsg();

                break;

            case R.id.manager_iv_refresh_qa:
                ObjectAnimator oa = ObjectAnimator.ofFloat(ivRefreshQa, "rotation",0F,360F);
                oa.setDuration(600);
                oa.start();
                isUpdate = true;
                // The question list is read from the asset on every tap, and one entry is shown at
                // random.
                refreshQa(getJson());
                break;

            case R.id.manager_iv_auto_status:
                changeAutoStatus();
                isUpdate = true;
                break;

            case R.id.title_send_btn:
                doSave();
                break;

            case R.id.return_btn:
                onBack();
                break;

            case R.id.manager_iv_clear_voice_msg:
                clearVoice();
                break;

        }
    }

    /**
     * Flips isAuto and shows the matching icon: icon_shield when on, un_shield when off.
     */
    private void changeAutoStatus(){
        isAuto = !isAuto;
        if (isAuto) {
            ivAutoStatus.setBackgroundResource(R.drawable.icon_shield);

        } else {
            ivAutoStatus.setBackgroundResource(R.drawable.un_shield);

        }
    }

    /**
     * Stops any playback before dropping the clip, then shows the empty recording panel with the
     * path emptied and the time reset to 0.
     */
    public void clearVoice() {
        isUpdate = true;
        PlayVoiceUtils.stop();
        this.voiceTime = 0;
        this.voiceMsg = "";
        relVoiceEmpty.setVisibility(View.VISIBLE);
        llVoiceUnEmpty.setVisibility(View.GONE);
    }

    /**
     * Writes every field to storage, including the Q&A read back from the views, and then
     * finishes; null picture and voice paths are stored as empty strings.
     */
    private void doSave (){
        textMsg = editTextMsg.getText().toString();
        // An empty message blocks the whole save, so no other field is written and the screen
        // stays open.
        if (textMsg.isEmpty()) {
            showErrorMsg("Please complete the information\n");
            return;
        }
        // This flag is what makes loadData restore the values on the next visit.
        DorbeViaApp.spUtils.saveIsSettingMsgManager( true);
        DorbeViaApp.spUtils.saveManagerTextMsg(textMsg);

        DorbeViaApp.spUtils.saveManagerPicMsg(picMsg!=null?picMsg:"");


        DorbeViaApp.spUtils.saveAutoSayHi(isAuto);

        DorbeViaApp.spUtils.saveManagerVoiceMsg(voiceMsg!=null?voiceMsg:"");

        DorbeViaApp.spUtils.saveManagerVoiceMsgTime(voiceTime);

        MsgManagerQaEntity entity = new MsgManagerQaEntity();

        entity.setQuestion(tvQaTitle.getText().toString());
        entity.setAnswerA(tvAnswer1.getText().toString());
        entity.setAnswerB(tvAnswer2.getText().toString());
        entity.setAutoreplyA(editReply1.getText().toString());
        entity.setAutoreplyB(editReply2.getText().toString());

        // Serialized with Gson, the same form loadData parses back into MsgManagerQaEntity.
        String qaMsg = new Gson().toJson(entity);

        L.e(MsgManagerActivity.class.getSimpleName(),qaMsg);

        DorbeViaApp.spUtils.saveManagerQAMsg(qaMsg);

        finish();
    }

    /**
     * Handles two results: a picked image from PickerActivity and a recorded clip for request
     * 1001.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       if(resultCode==PickerActivity.RESULT_CODE&&requestCode==PickerActivity.REQUEST_CODE){
           ArrayList<Media> media;

           media = data.<ResultImgEntity>getParcelableExtra("select_result").getSelects();

           // Only the first selected item is used; an empty selection changes nothing and does not
           // mark an update.
           if (media != null && !media.isEmpty()) {
               L.e(MsgManagerActivity.class, "select  =  " + media);
               picMsg = media.get(0).path;
               L.e(MsgManagerActivity.class, "select  =  " + media.get(0).path);
               ivImgMsGLogo.setVisibility(View.GONE);
               ivClearImg.setVisibility(View.VISIBLE);
               FrescoUtils.showBasicPic(this, Uri.parse("file://" + picMsg), ivImgMsg);
               isUpdate = true;
           }

       }else if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
           voiceMsg = data.getStringExtra("voice_path");
           // The duration is read from the recorded file itself, not passed back by the recording
           // screen.
           this.voiceTime = VideoVoiceUtils.getLocalVideoDuration(voiceMsg);
           voiceProgressBar.setTime(voiceTime, true);
           llVoiceUnEmpty.setVisibility(View.VISIBLE);
           relVoiceEmpty.setVisibility(View.GONE);
           isUpdate = true;
       }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops voice playback so it does not continue once the screen is gone.
        PlayVoiceUtils.stop();
    }

    /**
     * Finishes directly when nothing changed. Otherwise a dialog offers save, which runs doSave
     * and stays open if the message is empty, or discard, which finishes without writing.
     */
    public void onBack() {

        if(isUpdate) {
            DialogUtils.createDialog(this, getResources().getString(R.string.update_save_title), "", "save", "discard", new DialogUtils.OnClickListener() {
                @Override
                public void onRightClick() {
                    DialogUtils.dismiss();
                    doSave();
                }

                @Override
                public void onCancelClick() {
                    DialogUtils.dismiss();
                    finish();
                }
            });
        }else{
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through onBack, so unsaved changes get the same
        // prompt as the return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reads the asset file msg_manager into one string with the lines joined without separators;
     * on an IOException it returns whatever was read so far, possibly nothing.
     */
    public String getJson(){
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = this.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("msg_manager")));
            String line = "";
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    /**
     * Parses json as a list of MsgManagerQaEntity and shows one random entry with Q, A and B
     * prefixes; a parse error or a null or empty list returns without touching the views.
     */
    public void refreshQa(String json){
        MsgManagerQaEntity msgManagerQaEntity = null;
        try {
            Random random = new Random();

            List<MsgManagerQaEntity> qaList = new Gson().fromJson(json,new TypeToken<List<MsgManagerQaEntity>>() {}.getType());

            if(qaList!=null&&qaList.size()>0){
                msgManagerQaEntity = qaList.get(random.nextInt(qaList.size())%(qaList.size()+1));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (msgManagerQaEntity == null) {
            return;
        }

        tvQaTitle.setText("Q：" + msgManagerQaEntity.getQuestion());
        tvAnswer1.setText("A：" + msgManagerQaEntity.getAnswerA());
        tvAnswer2.setText("B：" + msgManagerQaEntity.getAnswerB());
        // Setting the reply fields also fires the reply watcher attached in loadData, which sets
        // isUpdate.
        editReply1.setText(msgManagerQaEntity.getAutoreplyA());
        editReply2.setText(msgManagerQaEntity.getAutoreplyB());
    }

    /**
     * Picks a random canned message with nextInt over the array length (for five entries, an index
     * from 0 to 4), records it in textMsg first, then shows it with the cursor at the end.
     */
    public void refreshTextMsg(){
        Random random = new Random();

        int index = random.nextInt(textArray.length);

        textMsg = textArray[index];

        editTextMsg.setText(textMsg);
        editTextMsg.setSelection(textMsg.length());
    }
}
