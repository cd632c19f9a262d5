/*
 * Static helpers only. One registers a layout listener that infers keyboard visibility from the
 * visible window frame. The other two hide the keyboard now or keep it hidden when the screen
 * opens.
 */
package com.dorbevia.video.online.light.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers: watch it open and close, hide it.
 */
public class KeyboardUtil {

    public interface OnSoftKeyBoardVisibleListener {
        void onSoftKeyBoardVisible(boolean visible, int keyboardHeight);
    }

    /**
     * Reports each change of the keyboard's visibility, read from the part of the window that it
     * covers (more than a quarter of the window counts as the keyboard).
     */
    public static void addOnSoftKeyBoardVisibleListener(Activity activity, OnSoftKeyBoardVisibleListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean lastVisible;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = decorView.getHeight();
                // The keyboard height is the decor height minus the bottom of the visible frame.
                // For example, height 2000 and bottom 1200 give 800, which is above 2000 / 4 =
                // 500, so the keyboard counts as visible. A 100 px navigation bar stays below the
                // threshold.
                int keyboardHeight = height - rect.bottom;
                boolean visible = keyboardHeight > height / 4;
                // lastVisible starts false, so nothing is reported until the keyboard first opens.
                // Repeated layouts that keep the same state are ignored.
                if (visible != lastVisible) {
                    lastVisible = visible;
                    // A hidden keyboard is always reported with height 0.
                    listener.onSoftKeyBoardVisible(visible, visible ? keyboardHeight : 0);
                }
            }
        });
    }

    /**
     * Hides the keyboard that is open now.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // When nothing has focus, the decor view supplies the window token instead.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Keeps the keyboard closed when the screen opens.
     */
    public static void hideSoftKeyboard(Activity activity) {
        // This changes the window's soft input mode rather than closing a keyboard that is already
        // open.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
