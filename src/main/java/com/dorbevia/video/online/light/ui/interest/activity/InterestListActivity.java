/*
 * Shows the interest catalogue as grouped, checkable tags and returns the user's picks to the
 * caller. launch passes the earlier picks as a Serializable extra and starts the screen for a
 * result. init keeps those picks as checkList and wires an empty list to an InterestsAdapter with
 * a flow layout. loadData asks the presenter for the catalogue. onSuccess marks the entries found
 * in checkList as selected, groups them behind header rows, and refreshes the adapter. On back, a
 * dialog offers save, which returns the adapter's selected entries with RESULT_OK, or discard,
 * which finishes without setting a result.
 */
package com.dorbevia.video.online.light.ui.interest.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.utils.DialogUtils;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.interest.adapter.InterestsAdapter;
import com.dorbevia.video.online.light.ui.interest.contract.InterestsContract;
import com.dorbevia.video.online.light.ui.interest.entity.InterestsEntity;
import com.dorbevia.video.online.light.ui.interest.presenter.InterestsPresenter;
import com.dorbevia.video.online.light.view.FlowLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterestListActivity extends BaseActivity<InterestsPresenter> implements InterestsContract.View {

    @BindView(R.id.recycler_interest)
    RecyclerView recyclerView;

    private InterestsAdapter interestsAdapter;
    /**
     * The rows the adapter shows: each group is a header entry of type 0 followed by its items.
     * The adapter holds this same list instance, so onSuccess fills it in place.
     */
    List<InterestsEntity> list;
    /**
     * Holds the entries passed in by launch and is used only to pre-select matching ids. It is
     * null if the intent carries no "data" extra.
     */
    List<InterestsEntity> checkList;

    public static void launch(Activity activity, List<InterestsEntity> list, int requestCode) {
        Intent intent = new Intent(activity, InterestListActivity.class);
        // The list is cast to Serializable, so the caller must pass a serializable implementation
        // such as ArrayList, or the cast throws at runtime.
        intent.putExtra("data", (Serializable) list);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        list = new ArrayList<>();
        checkList = (List<InterestsEntity>) getIntent().getSerializableExtra("data");
        // With itemCanClick true, the checkboxes both show and update each entry's selected flag.
        interestsAdapter = new InterestsAdapter(this, list, true);
        recyclerView.setLayoutManager(new FlowLayoutManager());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(interestsAdapter);
    }

    @Override
    protected void loadData() {
        presenter.interestList();
    }

    @OnClick({R.id.iv_interests_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_interests_back:
                onBack();
                break;
        }
    }

    @Override
    public void onSuccess(List<InterestsEntity> data) {
        // A null catalogue leaves the screen empty.
        if (data == null) {
            return;
        }

        Map<String, List<InterestsEntity>> map = new HashMap<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            String typeName = data.get(i).getTypeName();
            // Pre-selection runs only when checkList is non-empty and its first entry has an id.
            // Each catalogue entry then gets selected 1 if any checkList id equals its id, else 0.
            // E.g. checkList ids {3, 7} with catalogue ids 3 and 5 give 1 and 0. Otherwise the
            // flags stay as the server sent them.
            if (checkList != null && checkList.size() > 0 && checkList.get(0).getId() != null) {//如果查到回显数据
                int k = 0;
                for (int j = 0; j < checkList.size(); j++) {
                    if (checkList.get(j).getId().equals(data.get(i).getId())) {
                        k = 1;
                    }
                }
                data.get(i).setSelected(k);
            }
            if (map.containsKey(typeName)) {
                List<InterestsEntity> entities = map.get(typeName);
                entities.add(data.get(i));
                map.put(typeName, entities);

            } else {
                List<InterestsEntity> entities = new ArrayList<>();
                entities.add(data.get(i));
                map.put(typeName, entities);

            }
        }
        // Groups come out in HashMap key order, not server order, and each gets a new header
        // entity with type 0 and the group's name. So the catalogue A1, B1, A2 becomes header A,
        // A1, A2, header B, B1, or the same with group B first.
        for (String key : map.keySet()) {
            InterestsEntity titleEntity = new InterestsEntity();
            titleEntity.setType(0);
            titleEntity.setTypeName(key);
            list.add(titleEntity);

            list.addAll(map.get(key));
        }

        // list is not cleared first, so each call appends a full set of headers and items.
        interestsAdapter.notifyDataSetChanged();

    }

    public void onBack() {
        DialogUtils.createDialog(InterestListActivity.this, "Whether to save", "", "save", "discard", new DialogUtils.OnClickListener() {
            @Override
            public void onRightClick() {
                Intent intent = new Intent();
                // Returns the entries whose flag is 1, including pre-selected ones the user left
                // checked.
                intent.putExtra("data", (Serializable) interestsAdapter.getCheckList());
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
