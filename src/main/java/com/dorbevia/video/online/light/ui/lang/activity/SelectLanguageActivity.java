/*
 * Shows a checkable list of languages, pre-ticks those the caller passed in, and returns the
 * ticked ones as an activity result. The caller starts it with launch. init reads the passed
 * selection and wires an empty list into LangAdapter, loadData asks LanguagesPresenter for the
 * languages, and onSuccess fills that same list so the adapter sees it. Leaving by the back icon
 * or the back key goes through onBack's dialog, where Save sets the result and discard finishes
 * without one.
 */
package com.dorbevia.video.online.light.ui.lang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.lang.adapter.LangAdapter;
import com.dorbevia.video.online.light.ui.lang.contract.LanguageContract;
import com.dorbevia.video.online.light.ui.lang.entity.LanguagesEntity;
import com.dorbevia.video.online.light.ui.lang.presenter.LanguagesPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectLanguageActivity extends BaseActivity<LanguagesPresenter> implements LanguageContract.View {
    @BindView(R.id.recycler_language)
    RecyclerView recyclerView;

    private LangAdapter langAdapter;
    /**
     * Backing list shared with langAdapter; it is cleared and refilled in place, never replaced,
     * so the adapter keeps seeing it.
     */
    private List<LanguagesEntity> list;

    /**
     * Languages chosen earlier, as passed in the intent; may be null when no extra was given.
     */
    private List<LanguagesEntity> selectList;

    /**
     * The list must actually be Serializable (an ArrayList is), or the cast throws; the chosen
     * languages come back under the extra key lang.
     */
    public static void launch(Activity context, List<LanguagesEntity> list, int requestCode) {
        Intent intent = new Intent(context, SelectLanguageActivity.class);
        intent.putExtra("data", (Serializable) list);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_language;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        selectList = (List<LanguagesEntity>) getIntent().getSerializableExtra("data");

        list = new ArrayList<>();
        langAdapter = new LangAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(langAdapter);
    }

    @Override
    protected void loadData() {
        presenter.langList();
    }

    @OnClick({
            R.id.iv_lang_back,

    })
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_lang_back:
                onBack();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:


                onBack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(List<LanguagesEntity> entities) {
        if (entities != null) {
            list.clear();
            // With a prior selection, each fetched entry is flagged 1 if its code matches any
            // passed code and 0 otherwise; for example passed codes en and fr against fetched en,
            // de, fr give flags 1, 0, 1. Without a prior selection, the flags are kept as
            // received.
            if (selectList != null && selectList.size() > 0){
                for (int i = 0; i <entities.size() ; i++) {
                    int k = 0;
                    for (int j = 0; j < selectList.size(); j++) {
                        if (selectList.get(j).getCode().equals(entities.get(i).getCode())){
                            k = 1;
                        }
                    }

                    entities.get(i).setSelected(k);
                }
            }
            list.addAll(entities);
            langAdapter.notifyDataSetChanged();
        }
    }

    public void onBack() {
        DialogUtils.createDialog(this, getResources().getString(R.string.update_save_title), "",
                "Save",
                "discard", new DialogUtils.OnClickListener() {
                    @Override
                    public void onRightClick() {
                        Intent intent = new Intent();
                        intent.putExtra("lang", (Serializable) langAdapter.getCheckList());
                        setResult(RESULT_OK, intent);
                        DialogUtils.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancelClick() {
                        DialogUtils.dismiss();
                        finish();
                    }
                });

    }
}
