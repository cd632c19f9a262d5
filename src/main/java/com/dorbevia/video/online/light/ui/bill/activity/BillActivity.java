/*
 * Shows a list of bill records. init creates an empty list and hands it to a BillAdapter on a
 * vertical RecyclerView. loadData asks the presenter for records of type 2, and the presenter's
 * onSuccess callback refills that same list and refreshes the adapter. onSuccess relies on init
 * having created list and billAdapter first. The back icon closes the screen.
 */
package com.dorbevia.video.online.light.ui.bill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.video.online.light.R;
import com.dorbevia.video.online.light.ui.bill.adapter.BillAdapter;
import com.dorbevia.video.online.light.ui.bill.contract.BillContract;
import com.dorbevia.video.online.light.ui.bill.entity.BillEntity;
import com.dorbevia.video.online.light.ui.bill.presenter.BillPresenter;

import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity<BillPresenter> implements BillContract.View {


    @BindView(R.id.recycler_bill)
    RecyclerView recyclerView;

    private List<BillEntity> list;
    private BillAdapter billAdapter;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // onSuccess clears and refills this list object rather than assigning a new one, so the
        // adapter is never handed a different list.
        list = new ArrayList<>();
        billAdapter = new BillAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Row changes never resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(billAdapter);

    }

    @Override
    protected void loadData() {
        // The value 2 is sent unchanged as the type query parameter of the request.
        presenter.loadList(2);
    }

    @OnClick(R.id.iv_bill_back)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_bill_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(List<BillEntity> list) {

        // A null result keeps the rows already shown; an empty list clears them.
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            billAdapter.notifyDataSetChanged();
        }

    }
}
