/*
 * Keeps at most one loading dialog in a static field shared by all callers. The show methods
 * inflate the loading layout into a full-screen Dialog that ignores outside touches and store it.
 * cancelDialogForLoading dismisses it only while its host Activity is alive, and always drops the
 * reference.
 */
package com.dorbevia.lib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorbevia.lib.R;

public class LoadingDialogUtils {
    private static Dialog mLoadingDialog;

    /**
     * 对话框显示加载动画
     */
    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.vt_layout_dialog_loading, null);
        // This overload always creates a dialog and replaces the shared reference; one already
        // showing is closed first, so no dialog is left on screen out of reach.
        cancelDialogForLoading();
        mLoadingDialog = new Dialog(context, R.style.dialog_load);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();

        return mLoadingDialog;
    }

//    显示加载对话框
    public static Dialog showDialogForLoading(Activity context) {
        // Unlike the three-argument version, this one returns a dialog that is already showing, so
        // repeated calls open no second dialog. The dialog it creates can always be cancelled with
        // back.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return mLoadingDialog;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.vt_layout_dialog_loading, null);
        mLoadingDialog = new Dialog(context, R.style.dialog_load);
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();

        return mLoadingDialog;
    }

    /**
     * 对话框取消加载动画
     */
    public static void cancelDialogForLoading(){
        if(mLoadingDialog != null){
            if(mLoadingDialog.isShowing()){
                // The dialog's context wraps the Activity it was created with. Unwrapping it with
                // getBaseContext lets the code skip dismiss when that Activity is finishing or
                // destroyed, because dismissing a window whose Activity is gone can throw.
                Context context = ((ContextWrapper) mLoadingDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    // isDestroyed exists only from API 17, so older versions check isFinishing
                    // alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            dismissWithTryCatch();
                        }
                    }else{
                        if (!((Activity) context).isFinishing()) {
                            dismissWithTryCatch();
                        }
                    }
                } else{ //其他情况
                    dismissWithTryCatch();
                }
            }
        }
        // The reference is cleared even when dismiss was skipped, so the next show call starts
        // with no stored dialog.
        mLoadingDialog = null;
    }

    //安全关闭Dialog
    private static void dismissWithTryCatch() {
        // Any exception from dismiss is swallowed, and the field is cleared in finally, so a
        // failed dismiss still leaves no stored reference.
        try {
            mLoadingDialog.dismiss();
        } catch (Exception e) {
            // do nothing
        } finally {
            mLoadingDialog = null;
        }
    }
}
