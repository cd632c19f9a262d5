/*
 * A dialog that shows the stored user id and password from SpUtils, each with a copy action, plus
 * a close button. onCreate inflates and binds the layout, sizes the window and fills the two
 * texts. onClickView copies the chosen text to the clipboard, shows a toast when the copy reports
 * success, and closes the dialog in each case.
 */
package com.dorbevia.video.online.light.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbevia.lib.utils.SpUtils;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.utils.ClipBoardUtils;

public class UserIdDialog extends Dialog {

    @BindView(R.id.tv_dialog_id)
    CommonTextView tvId;
    @BindView(R.id.tv_dialog_pwd)
    CommonTextView tvPwd;
    @BindView(R.id.tv_copy_id)
    CommonTextView copyId;
    @BindView(R.id.tv_copy_pwd)
    CommonTextView copyPwd;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private Context context;

    public UserIdDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View userView= LayoutInflater.from(context).inflate(R.layout.layout_dialog_user_pwd,null);
        setContentView(userView);
        ButterKnife.bind(this, userView);

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Integer arithmetic divides first: a 1080-pixel display gives 1080 / 10 * 8 = 864 pixels,
        // and a 1085-pixel one also gives 864.
        attributes.width = this.getContext().getResources().getDisplayMetrics().widthPixels /10*8;
        window.setAttributes(attributes);
        // Appending "" makes the argument a String, so setText shows the value as text.
        tvId.setText(SpUtils.getUid()+"");
        tvPwd.setText(SpUtils.getPwd());
    }


    @OnClick({R.id.tv_copy_id,R.id.tv_copy_pwd,R.id.iv_close})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.tv_copy_id:
                // Copies the text as currently shown. The toast appears only when the copy returns
                // true, but the dialog closes either way.
                if(ClipBoardUtils.copy(getContext(),tvId.getText().toString())){
                    Toast.makeText(getContext(), context.getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case R.id.tv_copy_pwd:
                if(ClipBoardUtils.copy(getContext(),tvPwd.getText().toString())){
                    Toast.makeText(getContext(), context.getResources().getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }

    }
}
