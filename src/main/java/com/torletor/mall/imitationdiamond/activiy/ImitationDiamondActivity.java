/*
 * Shows the user's diamond balance and a list of purchasable commodities, and opens the payment
 * dialog when one is tapped. getLayoutId turns on EventBus, init builds the views and an adapter
 * over a shared list, and loadData asks the presenter for data. The presenter then calls
 * onSuccess, which refills that same list. A VDPayOrderSuccessEvent triggers the same load again.
 * The optional "source" extra decides which PayDialogActivity overload a tap uses.
 */
package com.torletor.mall.imitationdiamond.activiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.mall.R;
import com.torletor.mall.imitationdiamond.adapter.VDImitationDiamondAdapter;
import com.torletor.mall.imitationdiamond.contract.VDImitationDiamondContract;
import com.torletor.mall.imitationdiamond.entity.VDImitationDiamondEntity;
import com.torletor.mall.imitationdiamond.presenter.VDImitationDiamondPresenter;
import com.torletor.mall.pay.activity.PayDialogActivity;
import com.torletor.mall.pay.entity.VDPayOrderSuccessEvent;
import com.dorbevia.lib.base.BaseActivity;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.utils.EventUtils;
import com.dorbevia.lib.utils.RecyclerUtils;
import com.dorbevia.lib.view.CommonTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImitationDiamondActivity extends BaseActivity<VDImitationDiamondPresenter> implements
        VDImitationDiamondContract.View {

    /**
     * Starts the screen without a source extra, so source reads as 0. If the first start throws,
     * for example from a non-Activity context, it retries with FLAG_ACTIVITY_NEW_TASK.
     */
    public static void jumpImitationDiamondActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ImitationDiamondActivity.class);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Same as above, but stores source in the intent. Any non-zero value makes item taps use the
     * four-argument pay dialog call.
     */
    public static void jumpImitationDiamondActivity(Context context, int source) {
        if (context != null) {
            Intent intent = new Intent(context, ImitationDiamondActivity.class);
            try {
                intent.putExtra("source", source);
                context.startActivity(intent);
            } catch (Exception e) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    ImageView titleReturnBtn;
    CommonTextView imitationDiamondMyDiamondTv, titleTv;
    RecyclerView imitationDiamondRecycler;

    private VDImitationDiamondAdapter imitationDiamondAdapter;
    /**
     * One instance is shared by the adapter, the click handler and onSuccess. This keeps a click
     * position indexing exactly the rows on screen.
     */
    private List<CommodityEntity> list;

    /**
     * Read from the intent in initView. It is 0 when absent.
     */
    private int source;

    @Override
    protected int getLayoutId() {
        // Enables EventBus delivery so paySuccess receives payment events.
        setUseEventBus();
        return R.layout.activity_diamond;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventUtils.setDiamondEvent(getApplicationContext());
        // The loading indicator is dismissed in onSuccess.
        showLoading();
        // Must run before the lines below, because it assigns titleReturnBtn and
        // imitationDiamondRecycler and reads source.
        initView();
        titleReturnBtn.setVisibility(View.VISIBLE);

        imitationDiamondRecycler.setLayoutManager(new LinearLayoutManager(this));
        RecyclerUtils.addOnScrollListener(imitationDiamondRecycler, this);
        list = new ArrayList<>();
        imitationDiamondAdapter = new VDImitationDiamondAdapter(list);
        imitationDiamondRecycler.setAdapter(imitationDiamondAdapter);
        imitationDiamondAdapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // On a null or empty list the presenter shows the please_select_goods message and
            // returns false, so nothing opens.
            boolean b = presenter.checkImitationDiamond(list);
            if (b) {
                CommodityEntity entity = list.get(position);
                if (presenter.checkCommodityEntity(entity)) {
                    // Logs the chosen product id with the tag "diamond" and its market price as a
                    // string.
                    LogPresenter.getInstance().log(this, "chooseProduct", entity.getId(), "diamond", entity.getMarketPrice() + "");
                    // Source 0, the default, uses the three-argument pay dialog. Any other value
                    // passes an extra 1.
                    if (source == 0) {
                        PayDialogActivity.jumpPayDialogActivity(this, 2, entity);
                    } else {
                        PayDialogActivity.jumpPayDialogActivity(this, 2, 1, entity);
                    }
                    // Must follow the start call so the new screen slides in from the top while
                    // this one fades.
                    overridePendingTransition(R.anim.in_from_up, android.R.anim.fade_out);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadList();
    }

    private void initView() {
        titleReturnBtn = findViewById(R.id.title_return_btn);
        titleTv = findViewById(R.id.title_tv);
        imitationDiamondMyDiamondTv = findViewById(R.id.tv_diamond_balance);
        imitationDiamondRecycler = findViewById(R.id.imitation_diamond_recycler);

        titleReturnBtn.setOnClickListener(v -> {
            finish();
        });
        // getIntExtra falls back to 0, matching the no-source overload above.
        source = getIntent().getIntExtra("source", 0);
    }

    @Override
    public void onSuccess(VDImitationDiamondEntity entity) {
        dismissLoading();
        // Concatenating with "" turns the int balance into a string, so the number itself is
        // displayed.
        imitationDiamondMyDiamondTv.setText(entity.getBalance() + "");
        // Clearing and refilling keeps the same list instance the adapter and click handler hold.
        // A null product list would make addAll throw.
        list.clear();
        list.addAll(entity.getProductList());
        imitationDiamondAdapter.setNewData(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(VDPayOrderSuccessEvent event) {
        // Reloads after a payment so the balance and list reflect the purchase.
        loadData();
    }
}
