/*
 * Lets the signed-in user edit their profile. It loads the profile through the presenter for the
 * stored uid and fills the form in onSuccess. Edits come from a date dialog, two text fields, and
 * child screens for languages, interests, voice recording and avatar picking, whose replies arrive
 * in onActivityResult. On save, a new local voice file and a picked avatar, if any, are uploaded
 * first through the presenter; each finished upload calls onSaveSuccess, and once the expected
 * count is reached doUpdate sends the text fields, language codes and interest ids. The fields
 * userEntity, voicePath, select, languagesEntities and interestsEntities carry state between these
 * callbacks.
 */
package com.dorbevia.video.online.light.ui.user.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.ImageEntity;
import com.dorbevia.lib.entity.UpdateEntity;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.utils.TypefaceUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.mediapicker.PickerActivity;
import com.dorbevia.mediapicker.entity.Media;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.interest.activity.InterestListActivity;
import com.dorbevia.video.online.light.ui.interest.adapter.InterestsAdapter;
import com.dorbevia.video.online.light.ui.interest.entity.InterestsEntity;
import com.dorbevia.video.online.light.ui.lang.activity.SelectLanguageActivity;
import com.dorbevia.video.online.light.ui.lang.entity.LanguagesEntity;
import com.dorbevia.video.online.light.ui.recording.activity.RecordingActivity;
import com.dorbevia.video.online.light.ui.user.contract.UpdateUserContract;
import com.dorbevia.video.online.light.ui.user.entity.UpdateInfoEntity;
import com.dorbevia.video.online.light.ui.user.presenter.UpdateUserPresenter;
import com.dorbevia.video.online.light.utils.VideoVoiceUtils;
import com.dorbevia.video.online.light.view.DateDialog;
import com.dorbevia.video.online.light.view.FlowLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Acts as the View side of UpdateUserContract. The presenter answers through onSuccess,
 * onUploadVoiceSuccess, onSaveSuccess and onUpdateSuccess.
 */
public class UpdateUserInfoActivity extends BaseActivity<UpdateUserPresenter> implements UpdateUserContract.View {

    @BindView(R.id.iv_update_back)
    SimpleDraweeView ivBack;
    @BindView(R.id.iv_update_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_update_name_length)
    CommonTextView tvNameLength;
    @BindView(R.id.edit_update_name)
    EditText editName;
    @BindView(R.id.rb_update_male)
    RadioButton rbMale;
    @BindView(R.id.rb_update_female)
    RadioButton rbFemale;
    @BindView(R.id.tv_update_birth)
    CommonTextView tvBirth;
    @BindView(R.id.ll_update_voice_show)
    LinearLayout llVoiceShow;
    @BindView(R.id.tv_update_voice_desc)
    CommonTextView tvVoiceDesc;
    @BindView(R.id.tv_update_voice_time)
    CommonTextView tvVoiceTime;
    @BindView(R.id.iv_update_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_update_sign_length)
    CommonTextView tvSignLength;
    @BindView(R.id.edit_update_sign)
    EditText editSign;
    @BindView(R.id.tv_update_location)
    CommonTextView tvLocation;
    @BindView(R.id.tv_update_languages)
    CommonTextView tvLanguage;
    @BindView(R.id.tv_update_interest_more)
    CommonTextView tvInterestsDesc;
    @BindView(R.id.recycler_update_interests)
    RecyclerView recyclerInterest;

    /**
     * Null until SelectLanguageActivity replies with request code 1001; doUpdate and setTvLang
     * both treat null as no languages.
     */
    private List<LanguagesEntity> languagesEntities;
    /**
     * The same list object is handed to interestsAdapter, so it is changed in place with clear and
     * addAll, followed by notifyDataSetChanged, rather than replaced.
     */
    private List<InterestsEntity> interestsEntities;
    /**
     * Profile from the last onSuccess. It is null before that, which is why the avatar and voice
     * taps check it.
     */
    private UserEntity userEntity;
    private InterestsAdapter interestsAdapter;
    /**
     * Picker result. Only the first entry is used, both for the preview and for updateHeadImg.
     */
    private ArrayList<Media> select;
    /**
     * Holds either the server path from the profile's voice sign or a local recording path from
     * request 1003. A value containing http is not uploaded again on save.
     */
    String voicePath;
    /**
     * Duration read from the local recording and shown with an s suffix. It is set only by request
     * 1003 and is sent by onUploadVoiceSuccess.
     */
    int voiceTime;

    /**
     * Uploads started by the current save: 1 for the voice and 2 for the avatar. Its size tells
     * onSaveSuccess how many completions to wait for.
     */
    private Set<Integer> changeType = new HashSet<>();
    /**
     * Number of onSaveSuccess calls since the last save tap.
     */
    private int saveCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    /**
     * Starts the screen with no extras; everything it shows comes from loadData.
     */
    public static void launch(Context from){
        from.startActivity(new Intent(from, UpdateUserInfoActivity.class));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTypeface();
        initListener();
        interestsEntities = new ArrayList<>();
        // The adapter works on interestsEntities directly, so the list must exist before the
        // adapter is built.
        interestsAdapter = new InterestsAdapter(this, interestsEntities, false);
        recyclerInterest.setLayoutManager(new FlowLayoutManager());
        recyclerInterest.setHasFixedSize(true);
        recyclerInterest.setAdapter(interestsAdapter);
    }

    @Override
    protected void loadData() {
        // Requests the profile for the uid stored by SpUtils, converted to text; the answer
        // arrives in onSuccess.
        presenter.getUserInfo(SpUtils.getUid() + "");
    }

    public void initTypeface() {
        TypefaceUtils.setMedium(this, editName);
        TypefaceUtils.setMedium(this, editSign);
        TypefaceUtils.setMedium(this, rbFemale);
        TypefaceUtils.setMedium(this, rbMale);
    }

    @OnClick({R.id.iv_update_avatar, R.id.iv_update_back, R.id.tv_update_birth, R.id.tv_update_voice_desc, R.id.tv_update_languages, R.id.tv_update_interest_more, R.id.tv_update_save})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_update_back:
                finish();
                break;
            case R.id.iv_update_avatar:
                // Until onSuccess has stored the profile, an avatar tap does nothing. An icon
                // status of AUDITING shows the auditing toast instead of opening the picker.
                if (null != userEntity) {
                    if (userEntity.getIconStatus() == FinalUtils.AUDITING) {
                        Toast.makeText(this, getString(R.string.head_image_auditing), Toast.LENGTH_SHORT).show();
                    } else {
                        requestPermisssion(new IPermissionListener() {
                            @Override
                            public void onGranted() {
                                goPhotoAlbum();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {

                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
                break;
            case R.id.tv_update_birth:
                // The chosen date is only written into tvBirth; doUpdate later reads it back from
                // that text.
                DateDialog dialog = new DateDialog(this);
                dialog.setOnDateClicked(date -> tvBirth.setText(date));
                dialog.show();
                break;
            case R.id.tv_update_voice_desc:
                requestPermisssion(new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        if (null != userEntity) {
                            // Request code 1003 routes the recording's reply to the voice branch
                            // of onActivityResult.
                            RecordingActivity.launch(UpdateUserInfoActivity.this, 1003);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tv_update_languages:
                // Passes the current selection, which may be null, and expects the new one back
                // under the lang extra with request code 1001.
                SelectLanguageActivity.launch(this, languagesEntities, 1001);
                break;
            case R.id.tv_update_interest_more:
                // Passes the shown interests and expects the new list back under the data extra
                // with request code 1002.
                InterestListActivity.launch(this, interestsEntities, 1002);
                break;
            case R.id.tv_update_save:
                // Nothing needs uploading when the voice path is empty or remote (contains http)
                // and no avatar was picked, so the profile text is sent at once.
                if ((voicePath == null || TextUtils.isEmpty(voicePath) || voicePath.contains("http"))
                            && (null == select || select.isEmpty())) {
                    doUpdate();
                } else {
                    // Otherwise doUpdate is deferred until onSaveSuccess has run once for each
                    // upload added to changeType; both start anew with each save.
                    changeType.clear();
                    saveCount = 0;
                    // Example: a new recording plus a picked avatar gives changeType {1, 2}, so
                    // doUpdate waits for the second onSaveSuccess. A recording alone gives {1},
                    // and the first call triggers it.
                    if (voicePath != null && !TextUtils.isEmpty(voicePath) && !voicePath.contains("http")) {
                        changeType.add(1);
                        presenter.uploadVoice(voicePath, FinalUtils.VOICE_SIGN);
                    }
                    if (null != select && !select.isEmpty()) {
                        changeType.add(2);
                        presenter.updateHeadImg(select.get(0).path);
                    }
                }
                break;
        }
    }

    /**
     * Reads the form as it stands now and sends one update for the stored uid. Languages and
     * interests are joined with commas and the trailing comma is cut: codes en and fr give
     * "en,fr", and an empty list gives an empty string.
     */
    public void doUpdate() {
        String nickname = editName.getText().toString();
        String birthday = tvBirth.getText().toString();
        long uid = SpUtils.getUid();

        StringBuilder languages = new StringBuilder();
        if (null != languagesEntities) {
            for (int i = 0; i < languagesEntities.size(); i++) {
                languages.append(languagesEntities.get(i).getCode() + ",");
            }
        }
        String lang = languages.toString().length() > 0 ? languages.toString().substring(0, languages.toString().length() - 1) : languages.toString();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < interestsEntities.size(); i++) {
            ids.append(interestsEntities.get(i).getId() + ",");
        }
        String id = ids.toString();
        String interests = id.length() > 0 ? id.substring(0, id.length() - 1) : id;
        // If any id renders as the text null, the constructor without interests is used, so the
        // update leaves the interests out.
        if (interests.contains("null")) {
            presenter.update(uid + "", new UpdateInfoEntity(nickname, birthday, editSign.getText().toString(), lang));
        } else {
            presenter.update(uid + "", new UpdateInfoEntity(nickname, birthday, editSign.getText().toString(), lang, interests));
        }
    }

    @Override
    public void onSuccess(UserEntity userEntity) {
        if (null != userEntity) {
            this.userEntity = userEntity;
            editName.setText(userEntity.getNickname());
            editName.setSelection(editName.getText().length());
            tvBirth.setText(this.userEntity.getBirthday());
            tvLocation.setText(this.userEntity.getCcTika());
            editSign.setText(this.userEntity.getSign() == null ? "" : this.userEntity.getSign());
            FrescoUtils.showCirclePic(this, FinalUtils.getImageUrl(this.userEntity.getIcon(), ".200."), ivAvatar);
            // Sex WOMAN checks female. Any other value checks male.
            if (this.userEntity.getSex() == FinalUtils.WOMAN) {
                rbFemale.setChecked(true);
            } else {
                rbMale.setChecked(true);
            }
            ImageEntity voiceSign = this.userEntity.getVoiceSign();
            // A voice sign without a file path hides the voice row and leaves voicePath as it was.
            if (null != voiceSign && voiceSign.getFilePath() != null) {
                voicePath = voiceSign.getFilePath();
                llVoiceShow.setVisibility(View.VISIBLE);
                tvVoiceTime.setText(voiceSign.getTime() + "s");
            } else {
                llVoiceShow.setVisibility(View.GONE);
            }
            // Both helpers read this.userEntity, so they must run after it is assigned above.
            initLanguage();
            initInterest();
        }
    }

    @Override
    public void onUpdateSuccess() {
        showErrorMsg(getResources().getString(R.string.update_success));
        finish();
    }

    @Override
    public void onUploadVoiceSuccess(UpdateEntity updateEntity) {
        // The uploaded path is registered with the duration measured on the local file. The type
        // VOICE_SIGN matches the one passed to uploadVoice.
        presenter.uploadVoiceSave(updateEntity.getFilePath(), voiceTime, FinalUtils.VOICE_SIGN);
        // Keeps the in-memory profile in step with the upload, either by building a new voice sign
        // or by updating the existing one.
        if (this.userEntity == null || this.userEntity.getVoiceSign() == null) {
            ImageEntity voice = new ImageEntity();
            voice.setTime(voiceTime);
            voice.setFilePath(updateEntity.getFilePath());
            voice.setType(FinalUtils.VOICE_SIGN);
            this.userEntity.setVoiceSign(voice);
        } else {
            // An existing voice sign stores the path with the lib BuildConfig.HOST prefix, while a
            // new one keeps the path as returned.
            this.userEntity.getVoiceSign().setFilePath(com.dorbevia.lib.BuildConfig.HOST + updateEntity.getFilePath());
            this.userEntity.getVoiceSign().setTime(voiceTime);
        }
    }

    @Override
    public void onSaveSuccess() {
        // Counts finished uploads. With one upload pending, the first call runs doUpdate; with
        // two, only the second call does. With changeType empty, nothing is sent.
        saveCount++;
        if ((changeType.size() == 1) || (changeType.size() == 2 && saveCount == 2)) {
            doUpdate();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
    }

    /**
     * Keeps the counters beside the two text fields current, showing the length over 20 for the
     * name and over 140 for the sign. This code only displays the count; it does not cut input.
     * The setText calls in onSuccess also trigger it.
     */
    public void initListener() {
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvNameLength.setText(s.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvSignLength.setText(s.length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the profile's language names from getLangTika, joined by commas; a null list leaves
     * tvLanguage unchanged. It does not fill languagesEntities, which stays null until request
     * 1001 returns.
     */
    public void initLanguage() {
        if (null != userEntity) {
            List<String> langTikas = userEntity.getLangTika();
            if (null != langTikas) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < langTikas.size(); i++) {
                    builder.append(langTikas.get(i) + ",");
                }
                String lang = builder.toString();
                lang = lang.length() > 0 ? lang.substring(0, lang.length() - 1) : lang;
                tvLanguage.setText(lang);
            }
        }
    }

    /**
     * Turns each interest name of the profile into an InterestsEntity with type 100 and appends it
     * to the shared list as it stands. A null list shows "not filled" instead.
     */
    public void initInterest() {
        if (null != userEntity) {
            List<String> interests = userEntity.getInterests();
            if (null != interests) {
                for (int i = 0; i < interests.size(); i++) {
                    InterestsEntity interestsEntity = new InterestsEntity();
                    interestsEntity.setType(100);
                    interestsEntity.setName(interests.get(i));
                    interestsEntities.add(interestsEntity);
                }
                interestsAdapter.notifyDataSetChanged();
                tvInterestsDesc.setText("");
            } else {
                tvInterestsDesc.setText("not filled");
            }
        }
    }

    /**
     * Opens the media picker for one item of at most 180 * 1024 * 1024 = 188,743,680 bytes; the
     * product fits in an int before the cast to long. The reply returns to onActivityResult with
     * PickerActivity.REQUEST_CODE.
     */
    public void goPhotoAlbum() {
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_size", (long) (180 * 1024 * 1024)); // Maximum file size，unit：byte
        intent.putExtra("max_select_count", 1);  //Maximum value of selectable
        startActivityForResult(intent, PickerActivity.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker replies with its RESULT_CODE, not RESULT_OK, so its result is handled in the
        // branch below.
        if (resultCode == RESULT_OK) {
            // Request codes 1001, 1002 and 1003 match the launches in onClickView; any other code
            // with RESULT_OK is ignored.
            switch (requestCode) {
                case 1001:
                    // Replaces the selection with the returned list and shows its English names;
                    // doUpdate later sends the codes from the same list.
                    languagesEntities = (List<LanguagesEntity>) data.getSerializableExtra("lang");
                    Log.e("xxxx", languagesEntities.size() + "");
                    setTvLang();
                    break;
                case 1002:
                    List<InterestsEntity> list = (List<InterestsEntity>) data.getSerializableExtra("data");
                    // A null list keeps the current interests, but the adapter is still refreshed
                    // and the hint cleared.
                    if (null != list) {
                        interestsEntities.clear();
                        interestsEntities.addAll(list);
                    }
                    interestsAdapter.notifyDataSetChanged();
                    tvInterestsDesc.setText("");
                    break;
                case 1003:
                    voicePath = data.getStringExtra("voice_path");
                    // The duration is measured on the local file so that onUploadVoiceSuccess can
                    // send it with the upload.
                    voiceTime = VideoVoiceUtils.getLocalVideoDuration(voicePath);
                    llVoiceShow.setVisibility(View.VISIBLE);
                    tvVoiceTime.setText(voiceTime + "s");
                    break;
            }
        } else if(resultCode == PickerActivity.RESULT_CODE && requestCode == PickerActivity.REQUEST_CODE) {
            // Without data, the previous selection and preview stay.
            if (data == null) return;
            select = data.getParcelableArrayListExtra("select_result");
            // From API level 23 (M) on, the preview Uri comes from the FileProvider with authority
            // package name plus .dmc; older versions use a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".dmc", new File(select.get(0).path));
                FrescoUtils.showCirclePic(this, uri, ivAvatar);
            } else {
                Uri uri = Uri.fromFile(new File(select.get(0).path));
                FrescoUtils.showCirclePic(this, uri, ivAvatar);
            }
        }
    }

    /**
     * Shows the English names of the selected languages joined by commas. A null selection clears
     * the text, and an empty list gives empty text.
     */
    public void setTvLang() {
        if (null != languagesEntities) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < languagesEntities.size(); i++) {
                builder.append(languagesEntities.get(i).getEnglishName() + ",");
            }
            String lang = builder.toString();
            lang = lang.length() > 0 ? lang.substring(0, lang.length() - 1) : lang;
            tvLanguage.setText(lang);
        } else {
            tvLanguage.setText("");
        }
    }

}
