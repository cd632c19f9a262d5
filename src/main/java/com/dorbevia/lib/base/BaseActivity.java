/*
 * Base activity that inflates the layout, binds views, creates a presenter by reflection from the
 * generic type argument and attaches itself to it, sets up the status bar, then calls init and
 * loadData. As the BaseView, it gives presenters toasts, a loading dialog, permission requests and
 * Rx lifecycle binding. onDestroy undoes the attachment and the EventBus registration, and
 * onResume attaches the presenter again. It also handles a double-press exit and switches
 * fragments by hiding and showing them.
 */
package com.dorbevia.lib.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dorbevia.lib.R;
import com.dorbevia.lib.listener.IPermissionListener;
import com.dorbevia.lib.utils.FinalUtils;
import com.dorbevia.lib.utils.L;
import com.dorbevia.lib.utils.LanguageUtils;
import com.dorbevia.lib.utils.LoadingDialogUtils;
import com.dorbevia.lib.utils.PermisssionUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity implements BaseView {
    protected T presenter;
    private Context mContext;
    /**
     * True requests dark status bar icons through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. It starts true,
     * so every screen gets dark icons until setStatusBarTextColor changes it.
     */
    private boolean statusBarTextColor = true;
    private long exitTime;
    /**
     * Read in onCreate after init and again in onDestroy, so setUseEventBus has to be called
     * before or inside init for registration to happen.
     */
    private boolean useEventBus = false;
    /**
     * The fragment shown by the last setCreateView call, which the next call hides.
     */
    private Fragment lastFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // The presenter is attached before init and loadData, so both can use it.
        presenter = getPresenter();
        if (presenter != null)
            presenter.actualView(this);
        initStatusBar();
        // getContext returns null until this line runs and again after onDestroy.
        this.mContext = this;
        init(savedInstanceState);
        loadData();
        if (useEventBus) EventBus.getDefault().register(this);
    }

    private void initStatusBar(){
        // From Lollipop on, the status bar is transparent and the layout is drawn behind it. The
        // two flag sets differ only in whether dark icons are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int visibility = statusBarTextColor
                    ? (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    : (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.getDecorView().setSystemUiVisibility(visibility);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(attributes);
        }
    }

    /**
     * Only FinalUtils.BLACK selects dark text. Any other value, such as FinalUtils.WHITE, gives
     * light text. The change is applied at once.
     */
    protected void setStatusBarTextColor(int color) {
        statusBarTextColor = color == FinalUtils.BLACK;
        initStatusBar();
    }

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void loadData();

    protected abstract int getLayoutId();

    protected void setUseEventBus() {
        useEventBus = true;
    }

    /**
     * 请求运行时权限
     *
     * @param permissionListener 运行的接口
     * @param permission         注册启用的权限
     */
    public void requestPermisssion(IPermissionListener permissionListener, String... permission) {
        // Delegates to the shared PermisssionUtils instance, which gets the outcome through
        // onRequestPermissionsResult below.
        PermisssionUtils.getInstance().requestPermisssion(this, permissionListener, permission);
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

    /**
     * 获得 Context
     */
    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Instantiates the first generic argument of the direct superclass. For example, LoginActivity
     * extends BaseActivity<LoginPresenter> yields LoginPresenter, built through its no-argument
     * constructor. A subclass of the raw BaseActivity gets null. It also gets null when either
     * reflective exception is thrown, and that exception is printed.
     */
    protected T getPresenter(){
        Type genericSuperclass = this.getClass().getGenericSuperclass();
        if (genericSuperclass == null||BaseActivity.class.equals(genericSuperclass))return null;
        Class<T> presenterClass = (Class<T>) ((ParameterizedType)genericSuperclass).getActualTypeArguments()[0];
        try {
            return presenterClass.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null presenter is retried on every resume, and an existing one is attached to this
        // activity again.
        if (presenter == null) presenter = getPresenter();
        if (presenter != null){
            presenter.actualView(this);
        }
    }

    /**
     * 显示错误消息
     */
    @Override
    public void showErrorMsg(String msg) {
        dismissLoading();
        // Null or empty messages show nothing, and neither do calls after onDestroy, when mContext
        // is null.
        if (msg != null && !msg.isEmpty() && mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        LoadingDialogUtils.showDialogForLoading(this);
    }

    /**
     * 隐藏加载
     */
    @Override
    public void dismissLoading() {
        LoadingDialogUtils.cancelDialogForLoading();
    }

    /**
     * 绑定生命周期
     */
    @Override
    public <R> LifecycleTransformer<R> bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: the dialog is closed, EventBus is unregistered if it was
        // enabled, and the presenter releases this view.
        dismissLoading();
        if (useEventBus) EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.unActualView();
        this.mContext = null;
    }

    @Override
    public void onBackPressed() {
        // Only activities whose simple class name is exactly MainActivity or GuidanceActivity need
        // two presses within 2000 ms to leave. For example, a press at 10000 ms comes more than
        // 2000 ms after exitTime 0, so it shows the toast and stores 10000. A press at 11500 ms
        // comes 1500 ms later and runs the default back action.
        if (getClass().getSimpleName().equals("MainActivity") || getClass().getSimpleName().equals("GuidanceActivity")) {         //双击退出
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.exit_procedure_again), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.setLocal(newBase));
    }

    /**
     * 切换Fragment
     *
     * @param id       Layout中用于添加Fragment的容器的控件ID
     * @param fragment 需要添加的fragment
     */
    protected void setCreateView(int id, Class<? extends BaseFragment> fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment currentFragment = null;
        // The simple class name is the tag, so a fragment added by an earlier call is found again
        // and reused.
        String tag = fragment.getSimpleName();
        currentFragment = manager.findFragmentByTag(tag);
        if (currentFragment == null) {
            try {
                currentFragment = fragment.newInstance();
                transaction.add(id, currentFragment, tag);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        // If instantiation failed, the transaction is never committed and the visible fragment
        // stays.
        if (currentFragment == null) {
            L.e(BaseActivity.class, "fragment is null object");
            return;
        }
        // Hide and show run in one transaction. Requesting A, then B, then A adds A; then adds B
        // and hides A; then hides B and shows the existing A.
        if (lastFragment != null) transaction.hide(lastFragment);
        transaction.show(currentFragment);
        lastFragment = currentFragment;
        transaction.commit();

    }


}
