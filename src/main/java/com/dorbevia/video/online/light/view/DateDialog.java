/*
 * Shows a DatePicker in a full-width dialog pinned to the bottom of the screen and returns the
 * chosen date as text. Pressing save builds a year-month-day string, hands it to the OnDateClicked
 * listener and dismisses the dialog. With no listener set, the press does nothing and the dialog
 * stays open.
 */
package com.dorbevia.video.online.light.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class DateDialog extends Dialog {

    private CommonTextView tvSave;
    private DatePicker datePicker;
    private Context context;
    OnDateClicked onDateClicked;

    public DateDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_date);
        // init runs after setContentView because its findViewById lookups need the inflated
        // layout.
        init();
        Window window = this.getWindow();
        // A transparent window background lets the layout's own background show, and MATCH_PARENT
        // width with BOTTOM gravity docks the dialog to the screen's lower edge.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    public void init() {
        tvSave = findViewById(R.id.tv_save);
        datePicker = findViewById(R.id.date_spinner);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDateClicked != null) {
                    int year = datePicker.getYear();
                    // DatePicker months are zero-based, so adding 1 turns index 0 into 1. The
                    // parts are joined with hyphens and are not zero-padded.
                    int month = datePicker.getMonth() + 1;
                    int day = datePicker.getDayOfMonth();
                    onDateClicked.onSave(year + "-" + month + "-" + day);
                    dismiss();
                }
            }
        });
    }

    public void setOnDateClicked(OnDateClicked clicked) {
        this.onDateClicked = clicked;
    }

    public interface OnDateClicked {
        void onSave(String date);
    }
}
