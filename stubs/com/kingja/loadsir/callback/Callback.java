// Stand-in for LoadSir (com.kingja.loadsir.callback.Callback): one state page (error, empty...)
// that a LoadService can show instead of its target; a tap on the page asks for a reload.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    /** The layout of this state page. */
    protected abstract int onCreateView();

    public View createView(Context context, ViewGroup parent, OnReloadListener onReloadListener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        if (onReloadListener != null) {
            view.setOnClickListener(onReloadListener::onReload);
        }
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
