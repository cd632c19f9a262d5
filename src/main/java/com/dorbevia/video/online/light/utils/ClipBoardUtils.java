/*
 * Copies plain text to the system clipboard under the label "Label". Any exception, such as one
 * from a null context, gives false instead of being thrown.
 */
package com.dorbevia.video.online.light.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipBoardUtils {

    public static boolean copy(Context mContext, String content) {
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
