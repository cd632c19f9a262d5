/*
 * Looks up a language row's checkbox and name text in its item view and stores them on the holder;
 * unbind clears both and fails if called twice.
 */
package com.dorbevia.video.online.light.ui.lang.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.video.online.light.R;

public class LangAdapter$LangHolder_ViewBinding implements Unbinder {
  private LangAdapter.LangHolder target;

  public LangAdapter$LangHolder_ViewBinding(LangAdapter.LangHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a row layout lacking either id fails here rather than leaving
    // a null field.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.select_lang_icon, "field 'checkBox'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.select_lang_name, "field 'tvName'", CommonTextView.class);
  }

  @Override
  public void unbind() {
    LangAdapter.LangHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.tvName = null;
  }
}
