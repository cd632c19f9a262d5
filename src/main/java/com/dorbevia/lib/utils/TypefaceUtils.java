/*
 * Applies font files bundled in the app's assets fonts folder to text views, edit fields, radio
 * buttons and check boxes. Every method loads a fresh Typeface from the asset on each call, with
 * nothing cached between calls. Every method also does nothing when the context is null, while a
 * null view with a non-null context throws NullPointerException.
 */
package com.dorbevia.lib.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorbevia.lib.view.CommonTextView;

public class TypefaceUtils {

    /**
     * Touches the view only when the context is non-null.
     */
    public static void setBold(Context mContext, CommonTextView mTextView){
        if(null != mContext){
            // createFromAsset throws a RuntimeException when fonts/Bold.ttf is missing from the
            // assets.
            Typeface typeface = Typeface .
                    createFromAsset(mContext.getAssets(), "fonts/Bold.ttf");
            mTextView.setTypeface(typeface);
        }
    }

    /**
     * Applies Bold.ttf, as the two-argument setBold does, and then sets the text. With a null
     * context the text is not set either, which also holds for the text-taking setMedium
     * overloads.
     */
    public static void setBold(Context mContext, CommonTextView mTextView,String text){
        if(null != mContext){
            Typeface typeface = Typeface .
                    createFromAsset(mContext.getAssets(), "fonts/Bold.ttf");
            mTextView.setTypeface(typeface);
            mTextView.setText(text);
        }
    }

    /**
     * Same steps as setBold, using fonts/Book.ttf; setHeavy and setLight below differ only in the
     * asset name.
     */
    public static void setBook(Context mContext, CommonTextView mTextView){
        if(null != mContext){
            Typeface typeface = Typeface .
                    createFromAsset(mContext.getAssets(), "fonts/Book.ttf");
            mTextView.setTypeface(typeface);
        }
    }

    public static void setHeavy(Context mContext, CommonTextView mTextView){
        if(null != mContext){
            Typeface typeface = Typeface .
                    createFromAsset(mContext.getAssets(), "fonts/Heavy.ttf");
            mTextView.setTypeface(typeface);
        }
    }

    public static void setLight(Context mContext, CommonTextView mTextView){
        if(null != mContext){
            Typeface typeface = Typeface .
                    createFromAsset(mContext.getAssets(), "fonts/Light.ttf");
            mTextView.setTypeface(typeface);
        }
    }

    /**
     * Every setMedium overload, whatever the view type, loads fonts/Medium.ttf. The overloads that
     * take text set it after the font.
     */
    public static void setMedium(Context mContext, CommonTextView mTextView){
        if(null != mContext){
            Typeface typeface = Typeface .
                    createFromAsset(mContext.getAssets(), "fonts/Medium.ttf");
            mTextView.setTypeface(typeface);
        }
    }
    /**
     * The EditText gets the font only; its current text is left as it is.
     */
    public static void setMedium(Context mContext, EditText editText){
        if(null != mContext){
            Typeface typeface = Typeface .
                    createFromAsset(mContext.getAssets(), "fonts/Medium.ttf");
            editText.setTypeface(typeface);
        }
    }
    public static void setMedium(Context mContext, RadioButton radioButton){
        if(null != mContext){
            Typeface typeface = Typeface .
                    createFromAsset(mContext.getAssets(), "fonts/Medium.ttf");
            radioButton.setTypeface(typeface);
        }
    }

    public static void setMedium(Context mContext, CommonTextView mTextView,String text){
        if(null != mContext){
            Typeface typeface = Typeface .
                    createFromAsset(mContext.getAssets(), "fonts/Medium.ttf");
            mTextView.setTypeface(typeface);
            mTextView.setText(text);
        }
    }



    /**
     * Sets the font and then the label; with a null context, the label is skipped together with
     * the font.
     */
    public static void setMedium(Context mContext, CheckBox mCheckBox,String text){
        if(null != mContext){
            Typeface typeface = Typeface .
                    createFromAsset(mContext.getAssets(), "fonts/Medium.ttf");
            mCheckBox.setTypeface(typeface);
            mCheckBox.setText(text);
        }
    }

}
