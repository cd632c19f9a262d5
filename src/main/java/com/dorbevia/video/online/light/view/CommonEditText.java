/*
 * Wraps an EditText, a right-hand image button and an underline from layout_common_edit_text into
 * one field whose look and input kind come from CommonEditText XML attributes. The focus listener
 * thickens and recolours the underline and shows or hides the button. A text watcher, added only
 * when my_edit_show_del is set, toggles the button as text appears or clears and forwards each
 * change to the OnChangeListener. Callers reach the text through getText and setText, or the inner
 * EditText through getMy_edit.
 */
package com.dorbevia.video.online.light.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.SizeUtils;
import com.dorbevia.lib.utils.TypefaceUtils;
import com.dorbevia.video.online.light.R;

/**
 * 封装普通的EditText控件
 */
public class CommonEditText extends FrameLayout {

    private EditText my_edit;
    private ImageView my_del_btn;
    private View my_line;
    private int clickColor;
    private int unclickColor;
    private boolean showDel;
    private OnChangeListener onChangeListener;

    public CommonEditText(Context context) {
        this(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflated without attaching so the views can be set up first; addView at the end of init
        // adds it as this layout's child.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_edit_text, this, false);
        my_del_btn = view.findViewById(R.id.my_del_btn);
        my_edit = view.findViewById(R.id.my_edit);
        // Applies the medium typeface before the input type switch, so case 3 can later replace
        // it.
        TypefaceUtils.setMedium(context, my_edit);
        my_line = view.findViewById(R.id.my_line);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText);
        String text = a.getString(R.styleable.CommonEditText_my_edit_hint);
        clickColor = a.getColor(R.styleable.CommonEditText_my_edit_click_line_color, R.color.white_fff);
        unclickColor = a.getColor(R.styleable.CommonEditText_my_edit_unclick_line_color, context.getResources().getColor(R.color.gray_dc));
        showDel = a.getBoolean(R.styleable.CommonEditText_my_edit_show_del, false);
        // Attribute my_edit_input_type: 0 is plain text, 1 is digits, 2 is a text password that
        // keeps the medium typeface, and 3 is a text password with Typeface.DEFAULT. Any other
        // value leaves the input type from the layout.
        int inputType = a.getInt(R.styleable.CommonEditText_my_edit_input_type, 0);
        int resImgId = a.getResourceId(R.styleable.CommonEditText_my_edit_right_img_id, R.drawable.icon_clear);
        // recycle comes after the last read, because the TypedArray goes back to a shared pool.
        a.recycle();
        L.e(CommonEditText.class, "inputType  =  " + inputType);
        my_del_btn.setImageResource(resImgId);
        switch (inputType) {
            case 0:  //普通文本输入框
                break;
            case 1:  //只能输入数字的输入框
                my_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:  //文字密码
                my_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 3:  //普通密码(固定不可变动)
                my_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                my_edit.setTypeface(Typeface.DEFAULT);
                break;
        }
        // Without the hint attribute, any hint from the layout keeps its default size.
        if (null != text) {
            setEditTextHintSize(my_edit, text, 16);
        }
        if (showDel) {
            // OnChangeListener only hears about changes through this watcher, so with showDel
            // false it is never called.
            my_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s)) {
                        my_del_btn.setVisibility(VISIBLE);
                    } else {
                        my_del_btn.setVisibility(GONE);
                    }
                    if (null != onChangeListener) {
                        onChangeListener.onChangeListener(s);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        // When focused, the line takes the register_btn_shape drawable at 1.5 dp; when unfocused,
        // it takes unclickColor at 0.5 dp. On focus the button shows only if there is text, and
        // with showDel on it is hidden whenever focus leaves.
        my_edit.setOnFocusChangeListener((v, hasFocus) -> {
            ViewGroup.LayoutParams params = my_line.getLayoutParams();
            if (hasFocus) {
                my_line.setBackgroundResource(R.drawable.register_btn_shape);
                params.height = SizeUtils.dp2px(1.5f);
                if (showDel && !TextUtils.isEmpty(my_edit.getText().toString())) {
                    my_del_btn.setVisibility(VISIBLE);
                }
            } else {
                my_line.setBackgroundColor(unclickColor);
                params.height = SizeUtils.dp2px(0.5f);
                if (showDel) {
                    my_del_btn.setVisibility(GONE);
                }
            }
            // Setting the params again is what applies the new height.
            my_line.setLayoutParams(params);
        });
        addView(view);
    }

    public void setRightImgId(int resId) {
        my_del_btn.setImageResource(resId);
    }

    public void setRightBtnListener(OnClickListener listener) {
        my_del_btn.setOnClickListener(listener);
    }

    public String getText() {
        return my_edit.getText().toString();
    }

    public void setText(String text) {
        my_edit.setText(text);
    }

    public void setShowPwd(boolean isShow) {
        if (isShow) {
            my_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            my_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end so switching between shown and hidden characters does not
        // leave it elsewhere.
        my_edit.setSelection(my_edit.getText().length());
    }

    public void setHint(String hint) {
        my_edit.setHint(hint);
        setEditTextHintSize(my_edit, hint, 16);
    }

    public EditText getMy_edit() {
        return my_edit;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void onChangeListener(CharSequence s);
    }

    /**
     * The span's second argument, true, makes size density-independent, so 16 gives a 16 dp hint
     * whatever the field's text size. The span covers the whole hint.
     */
    public void setEditTextHintSize(EditText editText, String text, int size) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(size, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }
}
