/*
 * Sends analytics events to the server as fire-and-forget calls through one lazily created
 * service. Each log overload builds a LogEntity, sometimes with an Extra payload, turns it into
 * JSON, runs the request off the main thread and subscribes an observer that only writes success
 * or failure to the log. Callers get no result or handle back.
 */
package com.dorbevia.lib.log;

import android.content.Context;

import com.dorbevia.lib.base.BaseNoDataObserver;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.log.entity.LogEntity;
import com.dorbevia.lib.utils.JsonUtils;
import com.dorbevia.lib.utils.L;

public class LogPresenter {

    private LogService logService;
    /**
     * Volatile for the double-checked locking in getInstance; destroy sets it back to null.
     */
    private static volatile LogPresenter logPresenter;

    public static LogPresenter getInstance() {
        if (logPresenter == null) {
            synchronized (LogPresenter.class) {
                if (logPresenter == null)
                    logPresenter = new LogPresenter();
            }
        }
        return logPresenter;
    }

    /**
     * Creating the presenter also creates the RetrofitUtils singleton if it does not exist yet.
     */
    private LogPresenter() {
        logService = RetrofitUtils.getInstance().getService(LogService.class);
    }

    /**
     * Sends the bare event name with no extra payload.
     */
    public void log(Context context, String event) {
        logService.log(JsonUtils.entity2Json(new LogEntity(event)))
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        L.i(LogPresenter.class, "Buried point success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Failures are only logged, never retried or passed back to the caller.
                        L.e(LogPresenter.class, "Buried point error. errorCode  =  " + errorCode + ",errorMsg  =  " + errorMsg);
                    }

                    @Override
                    public void onError(String e) {
                        L.e(LogPresenter.class, "Buried point error. errorMsg  =  " + e);
                    }
                });
    }

    /**
     * Java picks this overload for int arguments, so log(ctx, LogTag.PAY, LogTag.PAY_VIP) lands
     * here with type 1; the byte overload needs an explicit cast such as (byte) 3.
     */
    public void log(Context context, String event, int type) {
        logService.log(JsonUtils.entity2Json(new LogEntity(event, new LogEntity.Extra(type))))
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        L.i(LogPresenter.class, "Buried point success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        L.e(LogPresenter.class, "Buried point error. errorCode  =  " + errorCode + ",errorMsg  =  " + errorMsg);
                    }

                    @Override
                    public void onError(String e) {
                        L.e(LogPresenter.class, "Buried point error. errorMsg  =  " + e);
                    }
                });
    }

    /**
     * Only reached with a byte-typed argument; the index travels inside the Extra JSON string.
     */
    public void log(Context context, String event, byte index) {
        logService.log(JsonUtils.entity2Json(new LogEntity(event, new LogEntity.Extra(index))))
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        L.i(LogPresenter.class, "Buried point success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        L.e(LogPresenter.class, "Buried point error. errorCode  =  " + errorCode + ",errorMsg  =  " + errorMsg);
                    }

                    @Override
                    public void onError(String e) {
                        L.e(LogPresenter.class, "Buried point error. errorMsg  =  " + e);
                    }
                });
    }

    /**
     * Packs pid, gType and gPrice into one Extra; the other Extra fields keep their defaults.
     */
    public void log(Context context, String event, long pid, String gType, String gPrice) {
        logService.log(JsonUtils.entity2Json(new LogEntity(event, new LogEntity.Extra(pid, gType, gPrice))))
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseNoDataObserver() {
                    @Override
                    public void onSuccess() {
                        L.i(LogPresenter.class, "Buried point success");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        L.e(LogPresenter.class, "Buried point error. errorCode  =  " + errorCode + ",errorMsg  =  " + errorMsg);
                    }

                    @Override
                    public void onError(String e) {
                        L.e(LogPresenter.class, "Buried point error. errorMsg  =  " + e);
                    }
                });
    }

    /**
     * Only clears the static reference, so the next getInstance builds a new presenter and service
     * while holders of the old one can still use it.
     */
    public void destroy() {
        if (logPresenter != null) {
            logPresenter = null;
        }
    }
}
