/*
 * Drives Google and Facebook sign-in through one instance shared across the process.
 * initGoogleClient builds a client from the held activity, and callers start the sign-in with it
 * through getmGoogleSignInClient. initFacebookClient registers a callback on the LoginManager
 * singleton through a new CallbackManager. Activity results must be passed to that
 * CallbackManager's onActivityResult for the callback to fire. On success, getFacebookInfo runs an
 * async Graph "me" request and reports the id, name and picture url to ThirdLoginCallBack. Cancel
 * and error are ignored, so the callback only ever hears of a success.
 */
package com.dorbevia.video.online.light.utils;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.dorbevia.lib.utils.L;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Singleton; the Google client is built from the Activity held here, the one of the latest
 * getInstace call.
 */
public class ThirdLoginUtils {
    /**
     * openId and name are empty strings when missing, and url is empty when no picture comes back.
     */
    public interface ThirdLoginCallBack {
        void onFacebookSuccess(String openId, String name, String url);
    }

    private Activity activity;
    private static ThirdLoginUtils thirdLoginUtils;
    private GoogleSignInClient mGoogleSignInClient;
    private CallbackManager callbackManager;

    private ThirdLoginUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every call binds the instance to the activity it passes, so the Google client is built from
     * the calling screen, not from a closed one.
     */
    public static ThirdLoginUtils getInstace(Activity activity) {
        if (thirdLoginUtils == null) {
            synchronized (ThirdLoginUtils.class) {
                if (thirdLoginUtils == null) {
                    thirdLoginUtils = new ThirdLoginUtils(activity);
                }
            }
        }
        thirdLoginUtils.activity = activity;
        return thirdLoginUtils;
    }

    /**
     * Returns null until initFacebookClient has run, and after each call returns the newest
     * manager.
     */
    public CallbackManager getCallManager() {
        return callbackManager;
    }

    /**
     * Returns null until initGoogleClient has run.
     */
    public GoogleSignInClient getmGoogleSignInClient() {
        return mGoogleSignInClient;
    }

    public void initGoogleClient() {
        // Only email and profile are requested on top of the default sign-in. No ID token or
        // server auth code is asked for.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
    }


    public void initFacebookClient(ThirdLoginCallBack thirdLoginCallBack) {
        // Each call replaces the held CallbackManager, so callers must fetch it again through
        // getCallManager afterwards to forward activity results.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken loginToken = loginResult.getAccessToken();
                getFacebookInfo(loginToken, thirdLoginCallBack);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
    }

    /**
     * 获取facebook token获取用户信息
     * @param token
     */
    public void getFacebookInfo(AccessToken token, ThirdLoginCallBack thirdLoginCallBack) {
        Bundle parameters = new Bundle();
        // The fields parameter limits the response to these four fields. Gender is only logged and
        // is not passed on.
        parameters.putString("fields", "id,name,gender,picture");
        GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // A null object means the request failed, and nothing is reported to the
                        // callback.
                        if (null != object) {
                            try {
                                Iterator<String> it = object.keys();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    L.e(ThirdLoginUtils.class, key + "--" + object.getString(key));
                                }
                                JSONObject picture = object.optJSONObject("picture");
                                String url = "";
                                if (null != picture) {
                                    // The url sits at picture.data.url. Any exception inside the
                                    // try, including one from a picture without a data object,
                                    // ends the handler with no callback.
                                    url = picture.optJSONObject("data").optString("url");
                                }

                                String name = object.optString("name");
                                String openId = object.optString("id");
                                if (null != thirdLoginCallBack)
                                    thirdLoginCallBack.onFacebookSuccess(openId, name, url);
                            } catch (Exception e) {

                            }
                        }

                    }
                });
        request.setParameters(parameters);
        request.executeAsync();
    }
}
