/*
 * Runs the start-up screen: it marks first activation, stores device and app identifiers in
 * SpUtils, sets up third-party sign-in, then either auto-logs in from saved credentials or shows
 * the login panel. Facebook and Google results go through the presenter's thirdLoginCheck, whose
 * onCheckSuccess answer either opens registration or calls thirdLogin, while quick login reads a
 * saved user file. Any success callback opens MainActivity and finishes this screen, and
 * showErrorMsg falls back to revealing the login panel. The fields thirdId, thirdName, thirdIco
 * and type are filled by a sign-in callback and must be set before onCheckSuccess reads them.
 */
package com.dorbevia.video.online.light.ui.splash.acitivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.torletor.mall.pay.web.WebActivity;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.UserEntity;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.utils.APKInfoUtils;
import com.dorbevia.lib.utils.AndroidIdUtils;
import com.dorbevia.lib.utils.BranchUtils;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.app.DorbeViaApp;
import com.dorbevia.video.online.light.ui.main.activity.MainActivity;
import com.dorbevia.video.online.light.ui.register.activity.RegisterActivity;
import com.dorbevia.video.online.light.ui.splash.contract.SplashContract;
import com.dorbevia.video.online.light.ui.splash.presenter.SplashPresenter;
import com.dorbevia.video.online.light.utils.GoogleAdsIDUtils;
import com.dorbevia.video.online.light.utils.ThirdLoginUtils;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {
    private static final String TAG = SplashActivity.class.getSimpleName();

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows it.
     */
    private long exitTime = 0;
    private String thirdIco;
    private String thirdName;
    private String thirdId;
    /**
     * Sign-in provider code passed to registration and thirdLogin: the Facebook callback sets 1,
     * the Google result sets 2.
     */
    private int type;


    /**
     * Starts this screen with a tag extra; the value "log out" makes loadDataAfterGif show the
     * login panel at once instead of trying auto-login.
     */
    public static void launch(Context context, String tag) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        // The status bar text colour is set as a side effect of the layout lookup.
        setStatusBarTextColor(FinalUtils.WHITE);
        return R.layout.activity_splash;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        // The activate flag lets the activate log event fire only on the first launch; later
        // launches skip it.
        if (!(boolean) SpUtils.getInstance(this).get("activate", false)) {
            LogPresenter.getInstance().log(this, "activate");
            SpUtils.getInstance(this).put("activate", true);
        }else {
            L.i(SplashActivity.class ,"alreadly has activated !!!");
        }
        // Identifiers are stored first, then the sign-in clients are created, and only then does
        // the login flow start.
        initSpUtils();
        initThirdInfo();
        loadDataAfterGif();
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.rel_login_facebook, R.id.rel_login_google, R.id.rel_login_quick, R.id.agreement_tv,R.id.agreement_tv_private})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_login_facebook://fb
                // The result comes back through onActivityResult, which forwards it to
                // ThirdLoginUtils' call manager and so to the callback registered in
                // initThirdInfo.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));

                break;
            case R.id.rel_login_google://go
                Intent signInIntent = ThirdLoginUtils.getInstace(this).getmGoogleSignInClient().getSignInIntent();
                // Request code 1001 is matched in onActivityResult to read the Google account.
                startActivityForResult(signInIntent, 1001);
                break;
            case R.id.rel_login_quick://快速
                try {
                    // Quick login expects stored JSON with userId and pwd; a missing key or
                    // unparsable text throws JSONException and sends the user to registration, as
                    // an empty userId does.
                    JSONObject js = new JSONObject(FileUtils.readUserFileJson());
                    String userid = js.getString("userId");
                    String psw = js.getString("pwd");
                    L.e(TAG, userid);
                    if (userid == null || userid.isEmpty()) {
                        RegisterActivity.launch(this, 1002);//跳转去登陆
                    } else {
                        presenter.login(userid, psw, 0);//快速登陆
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    RegisterActivity.launch(this, 1002);//跳转
                }

                break;
            case R.id.agreement_tv://用户协议
                // Both agreement entries open the same page in WebActivity and differ only in
                // title.
                WebActivity.jumpAgreementActivity(this, "User Agreement", "https://api.service.example/static/regist_protocol.html");

                break;
            case R.id.agreement_tv_private://隐私协议
                WebActivity.jumpAgreementActivity(this,
                        getResources().getString(R.string.privacy_agreement),
                        "https://api.service.example/static/regist_protocol.html");

                break;
        }
    }

    public void initSpUtils() {
        // The advertising ID lookup runs off the main thread because it blocks, and nothing waits
        // for it before the values below are stored.
        new Thread(()->GoogleAdsIDUtils.getGoogleId(getApplicationContext())).start();
        // Every start overwrites these SpUtils entries, so they always match the current device,
        // locale and app version.
        String deviceId = AndroidIdUtils.getPseudoUniqueID(getApplicationContext());
        SpUtils.getInstance(this).put("deviceId", deviceId);
        SpUtils.getInstance(this).put("cc", AndroidIdUtils.getCountryCode(this));
        SpUtils.getInstance(this).put("lang", AndroidIdUtils.getLanguage());
        L.e("xxxx",AndroidIdUtils.getCountryCode(this)+"    "+AndroidIdUtils.getLanguage());
        SpUtils.getInstance(this).put("appId", FinalUtils.APPID_VOLUE);
        SpUtils.getInstance(this).put("fid", FinalUtils.FID_VOLUE);
        SpUtils.getInstance(this).put("pid", FinalUtils.PID_VALUE);
        SpUtils.getInstance(this).put("version", APKInfoUtils.getVerName(this));
    }

    public void initThirdInfo() {
        // The Google client is created here because the sign-in button later reads it through
        // getmGoogleSignInClient.
        ThirdLoginUtils.getInstace(this).initGoogleClient();
        // On Facebook success the callback records the profile, sets type 1 and asks the server
        // whether this id is known; the answer arrives in onCheckSuccess.
        ThirdLoginUtils.getInstace(this).initFacebookClient((id, name, photo) -> {//fb登陆回调
            SplashActivity.this.thirdIco = photo;
            SplashActivity.this.thirdId = id;
            SplashActivity.this.thirdName = name;
            type = 1;
            presenter.thirdLoginCheck(thirdId);
        });

    }

    public void loadDataAfterGif() {
        String tag = getIntent().getStringExtra("tag");
        // A plain launch has no tag, so the null check lets it go on to the permission request.
        if(tag!=null&&tag.equals("log out")){
            llLogin.setVisibility(View.VISIBLE);
        }else {
            // The storage permission is requested before FileUtils reads the saved user file.
            requestPermisssion(new IPermissionListener() {
                @Override
                public void onGranted() {//获取权限后，判断登入
                    String[] read = FileUtils.readUserFile();
                    // With no stored uid and no user file there is nothing to log in with. For
                    // example, uid 0 with read null shows the panel, while uid 42 with psw "abc"
                    // logs in as "42".
                    if (SpUtils.getUid() == 0 && read == null) {
                        llLogin.setVisibility(View.VISIBLE);//显示登陆
                    } else {
                        long uid = SpUtils.getUid();
                        String psw = (String) DorbeViaApp.spUtils.get("psw", "");
                        // This branch is reached only when uid is nonzero or a user file exists.
                        // So with uid 0 or no password, auto-login runs only when read is null,
                        // meaning a nonzero uid with an empty password; a user file shows the
                        // panel.
                        if (uid == 0 || psw == null || psw.isEmpty()) {
                            if (read == null) {
                                // uid + "" turns the numeric id into the string the presenter
                                // takes, e.g. 42 becomes "42".
                                presenter.login(uid + "", psw, FileUtils.readUserFileType());//自动登陆
                            } else {
                                llLogin.setVisibility(View.VISIBLE);//显示登陆
                            }
                        } else {
                            presenter.login(uid + "", psw, FileUtils.readUserFileType());//自动登陆
                        }
                    }


                }

                @Override
                public void onDenied(List<String> deniedList) {//未获取权限到达次界面
                    // When permission is denied, neither login nor the login panel is triggered
                    // here.
                    SpUtils.getUid();
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    @Override
    public void onCheckSuccess(boolean isRegister) {//账号检查成功

        if (isRegister) {
            RegisterActivity.launch(this, 1002,type,thirdId, thirdIco, thirdName);

        } else {
            presenter.thirdLogin(thirdId, thirdName, thirdIco, 0, 0, type);//登陆

        }
    }

    @Override
    public void onSuccess(UserEntity userEntity) {
            // Records a login event tagged with this class name before leaving for MainActivity.
            EventUtils.setLoginEvent(getApplicationContext(), getClass().getSimpleName());
            MainActivity.launch(SplashActivity.this);
            finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on the down event only, and a second press within 2000 ms finishes the
        // screen. For example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms show
        // the toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.exit_procedure_again),
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key so the default handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // BranchUtils.initSession runs on every start, including returns from the sign-in screens.
        BranchUtils.initSession(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls destroy on the LogPresenter singleton that logged the activate event.
        LogPresenter.getInstance().destroy();
    }


    @Override
    public void showErrorMsg(String msg) {
        super.showErrorMsg(msg);
        // Every presenter error, from auto-login or third-party login, reveals the login panel so
        // the user can retry by hand.
        llLogin.setVisibility(View.VISIBLE);//显示登陆
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to ThirdLoginUtils' call manager first, so a Facebook callback fires
        // before the request codes below are checked.
        ThirdLoginUtils.getInstace(this).getCallManager().onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (null == task) {
                L.e(TAG, "account=null");
            } else {
                GoogleSignInAccount account = null;
                try {
                    // getResult throws ApiException on a failed sign-in, leaving account null so
                    // the finally block only logs.
                    account = task.getResult(ApiException.class);
                } catch (ApiException e) {
                    // The ApiException status code indicates the detailed failure reason.
                    e.printStackTrace();
                    L.e(TAG, "account失败+" + e.getStatusCode() + "--" + e.getStatusMessage());
                } finally {
                    if (null == account) {
                        L.e(TAG, "account=null");
                    } else {
                        // The photo URL may be absent, so thirdIco falls back to an empty string;
                        // type 2 marks Google.
                        thirdIco = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
                        type = 2;
                        thirdId = account.getId();
                        thirdName = account.getDisplayName();
                        // As with Facebook, Google sign-in continues in onCheckSuccess after the
                        // server check.
                        presenter.thirdLoginCheck(account.getId());


                    }
                }

            }

        }else if(requestCode == 1002&&resultCode==Activity.RESULT_OK){
            // RegisterActivity returned RESULT_OK for request 1002, so the app goes straight to
            // MainActivity.
            MainActivity.launch(SplashActivity.this);
            finish();
        }
    }
}
