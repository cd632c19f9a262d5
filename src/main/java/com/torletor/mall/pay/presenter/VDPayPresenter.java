/*
 * Runs the pay screen's network flow: it loads channels, checks checkout preconditions, creates an
 * order, then sends a billing purchase for server verification. Once verification succeeds, a
 * one-thread scheduler calls queryOrder every second. Polling stops when the server reports state
 * 2, when the view detaches, or after 15 runs, at which point a VDPayOrderFailEvent is posted on
 * EventBus. order, times and scheduledFuture are shared between the request callbacks and the
 * scheduler thread.
 */
package com.torletor.mall.pay.presenter;

import com.android.billingclient.api.Purchase;
import com.torletor.mall.R;
import com.torletor.mall.pay.biz.VDPayService;
import com.torletor.mall.pay.contract.VDPayContract;
import com.torletor.mall.pay.entity.VDCreateOrderEntity;
import com.torletor.mall.pay.entity.VDCreateOrderRequestEntity;
import com.torletor.mall.pay.entity.VDPayEntity;
import com.torletor.mall.pay.entity.VDPayOrderFailEvent;
import com.torletor.mall.pay.entity.VDQueryOrderEntity;
import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.base.BaseObserver;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.lib.utils.L;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VDPayPresenter implements VDPayContract.Presenter {
    private VDPayService payService;
    private VDPayContract.View view;
    /**
     * A single worker thread used only to run the polling runnable. It is created once per
     * presenter.
     */
    ScheduledExecutorService executorService = Executors.newScheduledThreadPool(1);
    /**
     * Not null while polling is scheduled. startTimeTask checks it so it never starts a second
     * schedule, and stopTask clears it.
     */
    private ScheduledFuture scheduledFuture;
    /**
     * Number of polls made so far in the current run. stopTask resets it.
     */
    private int times;
    /**
     * The order number saved by orderVerify so the polling runnable knows which order to query.
     */
    private String order;
    private Purchase purchase;

    public VDPayPresenter() {
        payService = RetrofitUtils.getInstance().getService(VDPayService.class);
    }

    @Override
    public void loadPayList() {
        payService.loadPayList()
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<List<VDPayEntity>>() {
                    @Override
                    public void onSuccess(List<VDPayEntity> data) {
                        view.onSuccess(data);
                    }

                    @Override
                    public void onError(int failCode, String error) {
                        view.showErrorMsg(error);
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }
                });
    }

    @Override
    public boolean checkoutPay(List<VDPayEntity> data, boolean hasSelectAgree, CommodityEntity commodityItemData) {
        if (!hasSelectAgree) {
            view.showErrorMsg(view.getContext().getString(R.string.agree_agreement));
            return false;
        }
        if (data == null || data.isEmpty()) {
            view.showErrorMsg(view.getContext().getString(R.string.agree_agreement));
            return false;
        }
        if (commodityItemData == null) {
            view.showErrorMsg(view.getContext().getString(R.string.agree_agreement));
            return false;
        }
        return true;
    }

    @Override
    public void createOrder(VDCreateOrderRequestEntity entity) {
        // JsonUtils turns the request entity into the JSON body the service expects.
        payService.createOrder(JsonUtils.entity2Json(entity))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<VDCreateOrderEntity>() {
                    @Override
                    public void onSuccess(VDCreateOrderEntity data) {
                        view.onCreateOrderSuccess(data);
                    }

                    @Override
                    public void onError(int failCode, String error) {
                        view.onCreateOrderFail(error);
                    }

                    @Override
                    public void onError(String error) {
                        view.onCreateOrderFail(error);
                    }
                });
    }

    @Override
    public void orderVerify(String order, Purchase purchase) {
        this.order = order;
        this.purchase = purchase;
        // The purchase's original JSON from the billing library goes through entity2Json to become
        // the body. order and purchase are stored first so polling can use the order number later.
        payService.orderVerify(order, JsonUtils.entity2Json(purchase.getOriginalJson()))
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        view.onOrderVerify();
                        // Polling starts only after the server has accepted the verification. A
                        // failed verification shows an error and never schedules queries.
                        startTimeTask();
                    }

                    @Override
                    public void onError(int failCode, String error) {
                        view.showErrorMsg(error);
                    }

                    @Override
                    public void onError(String error) {
                        view.showErrorMsg(error);
                    }
                });
    }

    @Override
    public void queryOrder(String orderNum) {
        payService.queryOrder(orderNum)
                .compose(ChangeThread.changeThread())
                .compose(view.bindLifecycle())
                .subscribe(new BaseObserver<VDQueryOrderEntity>() {
                    @Override
                    public void onSuccess(VDQueryOrderEntity data) {
                        // Any state other than 2 is ignored here, so polling continues until the
                        // next tick or the limit.
                        if (data.state == 2) {
                            view.queryOrderStatus(data.state);
                            stopTask();
                        }
                    }

                    // Errors during a poll are dropped on purpose, so one failed query just waits
                    // for the next scheduled run.
                    @Override
                    public void onError(int failCode, String error) {

                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    @Override
    public void actualView(VDPayContract.View view) {
        this.view = view;
    }

    @Override
    public void unActualView() {
        this.view = null;
        // Cancels polling when the view detaches, so no more queries are issued.
        this.stopTask();
    }

    /**
     * Runs on the scheduler thread. Each run queues a query and then counts it. With the first run
     * at 1 second and one run per second, the 15th run comes at about 15 seconds, posts the fail
     * event and stops, unless state 2 arrived earlier.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            queryOrder(order);
            times++;
            L.i("google pay", String.format("times :: %s", times));
            if (times >= 15) {
                EventBus.getDefault().post(new VDPayOrderFailEvent());
                stopTask();
            }
        }
    };

    private void stopTask() {
        if (scheduledFuture != null) {
            // cancel(true) also interrupts the runnable if it is running. Clearing the future and
            // resetting times lets a later startTimeTask begin a fresh 15-run cycle.
            scheduledFuture.cancel(true);
            scheduledFuture = null;
            times = 0;
        }
    }

    public void startTimeTask() {
        if (scheduledFuture == null) {
            // The first query runs after 1 second and the rest run every second after that.
            scheduledFuture = executorService.scheduleAtFixedRate(runnable, 1, 1, TimeUnit.SECONDS);
        }
    }
}
