/*
 * Base fragment that inflates the layout, binds views, creates a presenter from the generic type
 * argument and calls init. When a presenter exists, it also wraps the view in a LoadSir load
 * layout and calls loadData. With lazy loading enabled, onViewCreated marks the view prepared, and
 * setUserVisibleHint runs onLazyLoad when the fragment is both visible and prepared. onDestroyView
 * undoes the binding, the EventBus registration and the presenter attachment, and resets the
 * prepared flag.
 */
package com.dorbevia.lib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.dorbevia.lib.R;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.utils.LoadingDialogUtils;
import com.dorbevia.lib.utils.NetworkUtils;
import com.dorbevia.lib.utils.PermisssionUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends BasePresenter> extends RxFragment implements BaseView {
    protected T presenter;
    /**
     * Stays null for fragments without a presenter, because onCreateView returns before
     * registering with LoadSir.
     */
    protected LoadService loadService;
    protected boolean isLazyLoad;
    /**
     * True only while a lazy-load fragment's view exists, from onViewCreated until onDestroyView.
     */
    protected boolean isPrepared = false;
    private boolean useEventBus = false;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // A new presenter is created each time the view is rebuilt.
        presenter = getPresenter();
        if (presenter != null)
            presenter.actualView(this);
        init();
        // Without a presenter, the raw view is returned and this method neither registers with
        // LoadSir nor calls loadData.
        if (presenter == null) return rootView;
        loadService = LoadSir.getDefault()
                .register(rootView, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // A retry from the load layout reloads only when the network is available;
                        // otherwise it shows the no-network toast.
                        if (NetworkUtils.isNetworkAvailable(getContext())) loadData();
                        else
                            Toast.makeText(getContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
                    }
                });
        loadData();
        // The LoadSir layout that holds rootView, not rootView itself, becomes the fragment's
        // view.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after init, so calling setUseEventBus inside init takes effect here.
        if (useEventBus) EventBus.getDefault().register(this);
        if (isLazyLoad) isPrepared = true;
    }

    protected abstract int getLayoutId();

    /**
     * Always returns true.
     */
    public boolean setUseEventBus() {
        useEventBus = true;
        return useEventBus;
    }

    protected void setLazyLoad() {
        isLazyLoad = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes are the only trigger for onLazyLoad. A hint that arrives before
        // onViewCreated does nothing and is not repeated once the view is prepared.
        lazyLoad();
    }

    private void lazyLoad() {
        if (getUserVisibleHint() && isPrepared) {
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {

    }

    protected abstract void init();

    protected abstract void loadData();

    public void requestPermisssion(IPermissionListener listener, String... permission) {
        PermisssionUtils.getInstance().requestPermisssion(getActivity(), listener, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermisssionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestRunPermissions(IPermissionListener listener, String... permission) {
        requestPermisssion(listener, permission);
    }

    @Override
    public void showErrorMsg(String msg) {
        dismissLoading();
        // Without a network, the generic no-network text replaces msg. With a network, null or
        // empty messages show nothing.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
        } else if (msg != null && !msg.isEmpty()) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.showDialogForLoading(getActivity());
    }

    @Override
    public void dismissLoading() {
        LoadingDialogUtils.cancelDialogForLoading();
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public <R> LifecycleTransformer<R> bindLifecycle() {
        return this.bindToLifecycle();
    }

    /**
     * Uses the same reflection as in BaseActivity: the first generic argument of the direct
     * superclass is built through its no-argument constructor, and a subclass of the raw
     * BaseFragment gets null.
     */
    private T getPresenter() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (BaseFragment.class.equals(genericSuperclass)) return null;
        Class<T> presenterClass = (Class<T>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
        try {
            return presenterClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        dismissLoading();
        if (useEventBus) EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.unActualView();
        // Cleared so that onLazyLoad cannot run until onViewCreated prepares the next view.
        if (isLazyLoad) {
            isPrepared = false;//重置
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
