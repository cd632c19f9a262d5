/*
 * Shows a short in-app notice for an incoming message: a dialog pinned to the top of the screen
 * with the sender's avatar and nickname and the given text. All state is held in static fields, so
 * at most one notice exists at a time. createMessageDialog returns at once while one is held, and
 * dismiss clears it. A notice closes after 3000 milliseconds through the handler or when
 * cancelled, and the device vibrates for 500 milliseconds when one appears. dismiss is the one
 * cleanup path: it cancels the pending close, closes the dialog and stops the vibration.
 */
package com.dorbevia.video.online.light.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorbevia.imlib.entity.Message;
import com.dorbevia.lib.utils.FrescoUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class MessageDialog {

    /**
     * The notice currently held. While it is non-null, new notices are blocked; dismiss sets it
     * back to null.
     */
    private static AlertDialog dialog;
    private static Handler handler;


    /**
     * Tapping the notice calls onMessageClick but does not close the dialog here; closing is left
     * to the caller, a cancel or the timer.
     */
    public static void createMessageDialog(final Context context, Message message, String text, final OnMessageClick onMessageClick) {


        // A message arriving while a notice is held is dropped, not queued.
        if (dialog != null) return;

        View view = LayoutInflater.from(context).inflate(R.layout.layout_notification, null);

        CommonTextView notice_name = view.findViewById(R.id.notice_name);
        CommonTextView notice_content = view.findViewById(R.id.notice_content);
        SimpleDraweeView notice_avatar = view.findViewById(R.id.notice_avatar);
        FrescoUtils.showCirclePic(context, FrescoUtils.getImgUrl(message.getIcon(), ".200."), notice_avatar);


        RelativeLayout notice_container = view.findViewById(R.id.notice_container);
        notice_name.setText(message.getNickname());
        notice_content.setText(text);

        notice_container.setOnClickListener(v -> onMessageClick.onClick());
        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.setCanceledOnTouchOutside(true);
        // A cancel, such as a touch outside, goes through dismiss so the timer and the vibration
        // are cleaned up too.
        dialog.setOnCancelListener(dialog -> MessageDialog.dismiss());
        Window window = dialog.getWindow();

        window.setBackgroundDrawableResource(R.color.black_2d3);


        WindowManager.LayoutParams attributes;
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


        dialog.show();


        // The dim is removed so the screen behind the banner stays fully visible.
        window.setDimAmount(0.0f);

        attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width, content height and top gravity make the dialog sit as a banner across the
        // top of the screen.
        attributes.gravity = Gravity.TOP;
        window.setAttributes(attributes);

        handler = new Handler();
        // Closes the notice after 3000 ms. dismiss removes this callback, so an early close leaves
        // nothing pending.
        handler.postDelayed(() -> MessageDialog.dismiss(), 3000);


        startVibrator(context);

    }

    private static Vibrator vibrator;

    /**
     * Vibrates once for 500 ms if the device has a vibrator. The service is kept in a field so
     * dismiss can cancel it.
     */
    private static void startVibrator(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(500);
        }
    }

    /**
     * Can be called more than once. It clears the held dialog and cancels its pending close and
     * any vibration.
     */
    public static void dismiss() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (dialog != null) {
            dismissWithCheck();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    /**
     * Closes the dialog only when it is showing. If its base context is an Activity, it also
     * requires that activity to be neither finishing nor destroyed. In every case the held
     * reference is cleared, so the next notice can be created.
     */
    private static void dismissWithCheck() {
        if (dialog != null) {

            if (dialog.isShowing()) {
                Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dismissWithTryCatch(dialog);
                    }
                } else {
                    dismissWithTryCatch(dialog);
                }
            }
            dialog = null;
        }
    }

    /**
     * Any exception from dismiss is caught, so dismiss still goes on to cancel the vibrator.
     */
    private static void dismissWithTryCatch(AlertDialog dialog) {
        try {
            dialog.dismiss();
        } catch (final Exception e) {
        }
    }


    public interface OnMessageClick {
        void onClick();
    }

}
