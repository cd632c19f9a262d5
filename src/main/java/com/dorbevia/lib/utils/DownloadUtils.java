package com.dorbevia.lib.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorbevia.lib.R;
import com.dorbevia.lib.view.CommonTextView;

/**
 * Extends DialogUtils only to reach the protected dialog field and dismissWithCheck, so
 * DialogUtils.dismiss() closes this dialog too.
 */
public class DownloadUtils extends DialogUtils {
    public static void createDownloadDialog(Context context,String title,String subTitle,int imgResId){
        View view = LayoutInflater.from(context).inflate(R.layout.download_dorbevia_layout, null);
        CommonTextView titleTV = view.findViewById(R.id.title_tv);
        CommonTextView sloganTV = view.findViewById(R.id.slogan_tv);
        ImageView img = view.findViewById(R.id.img);
        CommonTextView dw = view.findViewById(R.id.download_btn);
        titleTV.setText(title);
        sloganTV.setText(subTitle);
        img.setImageResource(imgResId);
        dw.setOnClickListener(v -> {
            //跳转到应用市场
           AppMarketUtlis.launchAppDetail(context, "com.dorbevia.video.online.chat");
        });

        // Replaces any dialog stored in the shared slot by DialogUtils, closing it first if it is
        // still showing.
        dismissWithCheck(dialog);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels/10*8;
        dialogWindow.setAttributes(layoutParams);
    }

}
