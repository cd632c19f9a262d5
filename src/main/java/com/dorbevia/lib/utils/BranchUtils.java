/*
 * Thin wrappers around the Branch SDK: one sets up the auto instance from a context, another
 * starts a session for an activity. initSession passes the activity intent's data URI and writes
 * either the referring parameters or the error message to the Android log.
 */
package com.dorbevia.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class BranchUtils {
    public static void branchInit(Context context) {
        // Branch init
        Branch.getAutoInstance(context);
    }

    public static void initSession(Activity activity) {
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.i("BRANCH SDK", referringParams.toString());
                } else {
                    Log.i("BRANCH SDK", error.getMessage());
                }
            }

        }, activity.getIntent().getData(), activity);
    }

    public static void isDebug() {
    }
}
