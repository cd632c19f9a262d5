/*
 * Builds and shows small modal dialogs (two-button prompts, a permission picker, message settings,
 * a report confirmation, VIP and diamond product lists, rating and version update) on the given
 * Context. Each builder inflates a layout, wires its buttons to a caller-supplied listener,
 * creates an AlertDialog, shows it, and only then sets the window width. Two static slots hold the
 * dialogs: `dialog` for general dialogs and `vipDialog` for the two product-list dialogs.
 * dismiss() closes and clears both slots, and isShow() checks only `dialog`. The product-list
 * builders keep the raw server response in static FinalUtils fields, so later openings skip the
 * network request.
 */
package com.dorbevia.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbevia.lib.R;
import com.dorbevia.lib.adapter.PermissionAdapter;
import com.dorbevia.lib.adapter.VipAdapter;
import com.dorbevia.lib.entity.CommodityEntity;
import com.dorbevia.lib.entity.PermissionEntity;
import com.dorbevia.lib.entity.VipEntity;
import com.dorbevia.lib.http.ChangeThread;
import com.dorbevia.lib.http.RetrofitUtils;
import com.dorbevia.lib.log.LogPresenter;
import com.dorbevia.lib.log.LogTag;
import com.dorbevia.lib.service.VipService;
import com.dorbevia.lib.view.CommonTextView;
import com.dorbevia.lib.view.StarBar;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class DialogUtils {

    /**
     * Holds the most recently built general dialog, and with it that dialog's Context. It is
     * protected and static so that subclasses such as DownloadUtils share the same slot. Each
     * builder overwrites it, so dismiss() reaches only the latest dialog.
     */
    protected static AlertDialog dialog;
    /**
     * Holds only the VIP or diamond product dialog, which is kept apart from `dialog`, so isShow()
     * never reports it.
     */
    private static AlertDialog vipDialog;

    /***
     * 带标题弹窗
     */
    public static void createDialog(Context context, String title, String message
            , String rightText, String cancelText, final OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.vt_dialog_layout, null);
        CommonTextView titleTV = view.findViewById(R.id.dialog_title_tv);
        CommonTextView messageTV = view.findViewById(R.id.dialog_content_tv);
        CommonTextView okBtn = view.findViewById(R.id.dialog_right_btn);
        CommonTextView cancelBtn = view.findViewById(R.id.dialog_cancel_btn);
        titleTV.setText(title);
        messageTV.setText(message);
        okBtn.setText(rightText);
        cancelBtn.setText(cancelText);
        // The button only forwards to the listener and does not close the dialog; closing is left
        // to the caller, for example through dismiss(). A null listener surfaces as a
        // NullPointerException at click time, not when the dialog is built.
        okBtn.setOnClickListener(v -> {
            listener.onRightClick();
        });
        cancelBtn.setOnClickListener(v -> {
            listener.onCancelClick();
        });
        dialog = new AlertDialog.Builder(context).setView(view).create();
        Window dialogWindow = dialog.getWindow();
        // A transparent window background leaves only the inflated layout's own background visible
        // around the content.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        // Integer division runs before the multiply, so the width is at most 80 percent of the
        // screen. For example, 1085 px gives 1085/10 = 108, then 108*8 = 864.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialogWindow.setAttributes(layoutParams);
    }

    /***
     * 不带标题弹窗
     */
    public static void createDialog(Context context, String message
            , String rightText, String cancelText, final OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.vt_dialog_no_title_layout, null);
        CommonTextView messageTV = view.findViewById(R.id.dialog_content_tv);
        CommonTextView okBtn = view.findViewById(R.id.dialog_right_btn);
        CommonTextView cancelBtn = view.findViewById(R.id.dialog_cancel_btn);
        messageTV.setText(message);
        okBtn.setText(rightText);
        cancelBtn.setText(cancelText);
        okBtn.setOnClickListener(v -> {
            listener.onRightClick();
        });
        cancelBtn.setOnClickListener(v -> {
            listener.onCancelClick();
        });
        dialog = new AlertDialog.Builder(context).setView(view).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 选择权限
     */
    public static void createDialog(Context context, final OnClickPermissionListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_permission, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        CommonTextView sendBtn = view.findViewById(R.id.send_btn);
        // The same list object goes to the adapter and, later, to onSendListener. Any change made
        // to its entries while the dialog is open is what the send callback receives.
        List<PermissionEntity> list = PermisssionUtils.getPermissionList(context);
        PermissionAdapter adapter = new PermissionAdapter(context, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // The adapter itself is passed along with the clicked entity, so the listener can refresh
        // the rows after changing that entity.
        adapter.setOnClickListener(entity -> listener.onClickPermissionListener(adapter, entity));
        sendBtn.setOnClickListener(v -> {
            listener.onSendListener(list);
        });
        dialog = new AlertDialog.Builder(context).setView(view).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // This must run after show(), because setOutNoCancelable() only touches dialogs that are
        // already showing. It also locks any showing `vipDialog`.
        setOutNoCancelable();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 显示消息设置弹窗
     */
    public static void createDialog(Context context, final OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_message_setting, null);
        TextView setting = view.findViewById(R.id.dialog_msg_setting);
        TextView cancel = view.findViewById(R.id.dialog_msg_cancel);
        cancel.setOnClickListener(v -> {
            listener.onCancelClick();
        });
        setting.setOnClickListener(v -> {
            listener.onRightClick();
        });
        dialog = new AlertDialog.Builder(context).setView(view).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialogWindow.setAttributes(layoutParams);
    }
    /**
     * 显示发送信息
     */
    public static void createDialog(Context context, final OnClickSendListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_main_report, null);
        CommonTextView confirm = view.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report confirmation always delivers an empty string; there is no input field
                // to read.
                listener.onClickSendListener("");
            }
        });
        dialog = new AlertDialog.Builder(context).setView(view).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        setOutNoCancelable();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 创建vip订阅弹窗
     */
    public static void createDialog(Context context, final OnClickListListener listener) {
        // Records a PAY / PAY_VIP event with the application context every time the dialog is
        // opened, whether or not the cache is hit.
        LogPresenter.getInstance().log(context.getApplicationContext() , LogTag.PAY ,  LogTag.PAY_VIP );
        View view = LayoutInflater.from(context).inflate(R.layout.vt_vip_dialog_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        ImageView cancelBtn = view.findViewById(R.id.dialog_cancel_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data. It is filled either synchronously from the cached JSON
        // below or later from the network callback.
        VipAdapter adapter = new VipAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener((index, entity) -> listener.onClickListListener(index, entity));
        //  需要保存一次数据，下一次进入时数据直接读取内存，缩减网络请求
        String list = FinalUtils.VIP_LIST;
        L.i(DialogUtils.class,"vipList  =  " + list);
        // A non-null, non-empty cache means a hit. Both null (never loaded) and "" (reset by
        // onError) fall through to a fresh request.
        if (list!= null && !list.isEmpty()) {
            VipEntity entity = GsonUtil.GsonToBean(list, VipEntity.class);
            L.i(DialogUtils.class,"vipEntity is = " + entity.toString());
            List<CommodityEntity> returnList = null;
            // When the response is not marked successful, returnList stays null and that null is
            // still handed to ListUtils.
            if (entity.isSuccess()) {
                returnList = entity.getData().getProductList();
            }
            adapter.setData(ListUtils.setSelectCommodityEntity(context.getApplicationContext(), returnList));
        } else {
            // The request URL is BuildConfig.HOST followed by Urls.jointUrl applied to the product
            // path and "1". The "1" is what separates this list from the diamond list.
            RetrofitUtils.getInstance()
                    .getService(VipService.class)
                    .loadList(com.dorbevia.lib.BuildConfig.HOST + Urls.jointUrl("/api/trade/product" , "1"))
                    .compose(ChangeThread.changeThread())
                    .subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody value) {
                    try {
                        // string() consumes the body, so its result is kept in the cache field
                        // before parsing. The raw text is cached whether or not the parsed entity
                        // reports success, and later openings reuse it without a request.
                        FinalUtils.VIP_LIST = value.string() ;
                        VipEntity entity = GsonUtil.GsonToBean(FinalUtils.VIP_LIST , VipEntity.class) ;
                        List<CommodityEntity> returnList = null ;
                        if(entity.isSuccess() ) {
                            returnList = entity.getData().getProductList() ;
                        }
                        // If this callback runs after the dialog is already shown, the rows appear
                        // in place inside the open dialog.
                        adapter.setData(ListUtils.setSelectCommodityEntity(context.getApplicationContext(), returnList));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Resetting to "" keeps the cache check failing, so the next opening retries
                    // the request.
                    FinalUtils.VIP_LIST = "";
                }

                @Override
                public void onComplete() {

                }
            });
        }
        // Cancel only notifies the listener; the listener is expected to close the dialog, for
        // example with dismiss().
        cancelBtn.setOnClickListener(v -> listener.onCancelClick());
        // This is stored in `vipDialog`, not `dialog`, so a general dialog shown earlier stays
        // referenced and can still be closed by dismiss().
        vipDialog = new AlertDialog.Builder(context).setView(view).create();
        Window dialogWindow = vipDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        vipDialog.show();
        // Called after show() so the product dialog is already showing and gets locked.
        setOutNoCancelable();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialogWindow.setAttributes(layoutParams);
    }

    /***
     * 创建钻石订阅弹窗
     */
    public static void createDiamondDialog(Context context, final OnClickListListener listener) {
        // Same flow as the VIP dialog, but with its own cache field, log type PAY_DIAMOND and
        // query argument "2".
        LogPresenter.getInstance().log(context.getApplicationContext() , LogTag.PAY ,  LogTag.PAY_DIAMOND );
        View view = LayoutInflater.from(context).inflate(R.layout.vt_vip_dialog_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        ImageView cancelBtn = view.findViewById(R.id.dialog_cancel_btn);
        ImageView title = view.findViewById(R.id.iv_title_bg);
        // This reuses the VIP layout and swaps only the title image.
        title.setImageResource(R.mipmap.vt_diamond_title_bg);
        MyTextView textView = view.findViewById(R.id.tv_bottom_desc);
        // The bottom description is hidden because it is not shown for diamond products.
        textView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        VipAdapter adapter = new VipAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener((index, entity) -> listener.onClickListListener(index, entity));
        // This reads a separate cache field, so a cached VIP list never appears as the diamond
        // list.
        String list = FinalUtils.DIAMOND_LIST;
        L.i(DialogUtils.class,"diamondList  =  " + list);
        if (list != null && !list.isEmpty()) {
            VipEntity entity = GsonUtil.GsonToBean(list, VipEntity.class);
            L.i(DialogUtils.class,"diamondEntity is = " + entity.toString());
            List<CommodityEntity> returnList = null;
            if (entity.isSuccess()) {
                returnList = entity.getData().getProductList();
            }
            adapter.setData(ListUtils.setSelectCommodityEntity(context.getApplicationContext(), returnList ));
        } else {
            RetrofitUtils.getInstance()
                    .getService(VipService.class)
                    .loadList(com.dorbevia.lib.BuildConfig.HOST + Urls.jointUrl("/api/trade/product" , "2"))
                    .compose(ChangeThread.changeThread())
                    .subscribe(new Observer<ResponseBody>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResponseBody value) {
                    try {
                        // The diamond response is cached in its own field, so a failed or empty
                        // VIP load does not affect it.
                        FinalUtils.DIAMOND_LIST = value.string();
                        VipEntity entity = GsonUtil.GsonToBean(FinalUtils.DIAMOND_LIST , VipEntity.class) ;
                        List<CommodityEntity> returnList = null ;
                        if(entity.isSuccess() ) {
                            returnList = entity.getData().getProductList() ;
                        }
                        adapter.setData(ListUtils.setSelectCommodityEntity(context.getApplicationContext(), returnList));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Resetting only the diamond cache makes the next diamond opening retry.
                    FinalUtils.DIAMOND_LIST = "";
                }

                @Override
                public void onComplete() {

                }
            });
        }
        // As with the VIP dialog, cancel only forwards to the listener.
        cancelBtn.setOnClickListener(v -> listener.onCancelClick());
        vipDialog = new AlertDialog.Builder(context).setView(view).create();
        Window dialogWindow = vipDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        vipDialog.show();
        setOutNoCancelable();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialogWindow.setAttributes(layoutParams);
    }

    /***
     * 评分弹窗
     */
    public static void createDialog(Context context, int vipTime, final ClickGrade grade) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_grade, null);
        StarBar starBar = view.findViewById(R.id.star_bar);
        CommonTextView sloganTV = view.findViewById(R.id.grade_tv);
        CommonTextView gradeBtn = view.findViewById(R.id.grade_btn);
        CommonTextView cancelBtn = view.findViewById(R.id.cancel_btn);
        // vipTime is substituted as the format argument into the score_slogan string resource.
        sloganTV.setText(context.getResources().getString(R.string.score_slogan, vipTime));
        gradeBtn.setOnClickListener(v -> {
            // The current StarBar position is passed to the callback. The button does not close
            // the dialog.
            grade.ClickBtn(starBar.getPosition());
        });
        cancelBtn.setOnClickListener(v -> {
            // dismiss() clears both slots, so cancelling the rating prompt also closes any product
            // dialog held in `vipDialog`.
            dismiss();
        });
        dialog = new AlertDialog.Builder(context).setView(view).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 版本更新弹窗
     */
    public static void createDialog(Context context, String newVersion, final ClickButton button) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_version, null);
        CommonTextView tvNewVersion = view.findViewById(R.id.new_version_tv);
        CommonTextView uploadBtn = view.findViewById(R.id.upload_btn);
        CommonTextView cancelBtn = view.findViewById(R.id.cancel_btn);
        // Shows the installed version with a "v" prefix, while newVersion goes on the button after
        // the update text and a space. For newVersion "2.1", the button reads "<update text> 2.1".
        tvNewVersion.setText("v" + VersionUtils.getVerName(context));
        uploadBtn.setText(context.getResources().getString(R.string.update) + " " + newVersion);
        uploadBtn.setOnClickListener(v -> {
            button.onClickButton();
        });
        cancelBtn.setOnClickListener(v -> {
            dismiss();
        });
        dialog = new AlertDialog.Builder(context).setView(view).create();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Closes whatever the two slots hold and clears them, so they no longer hold the dialogs and
     * their Activity.
     */
    public static void dismiss() {
        // Each slot is cleared even when dismissWithCheck skips the close because the Activity is
        // finishing. The reference is dropped either way.
        if (dialog != null) {
            dismissWithCheck(dialog);
            dialog = null;
        }

        if (vipDialog != null) {
            dismissWithCheck(vipDialog);
            vipDialog = null;
        }
    }

    /**
     * 仅在宿主Activity未结束时关闭弹窗
     */
    protected static void dismissWithCheck(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // AlertDialog.Builder wraps the Context it is given, so the dialog's own context is a
            // ContextWrapper. Unwrapping one level recovers the Context originally passed in. If
            // that Context was itself a wrapper rather than an Activity, the else branch dismisses
            // without the Activity check.
            Context contextTmp = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (contextTmp instanceof Activity) {
                Activity activity = (Activity) contextTmp;
                // Dismissing a dialog whose Activity window is going away can throw, so a
                // finishing or destroyed Activity is left alone.
                if (activity.isFinishing() || activity.isDestroyed()) {
                } else {
                    dismissWithTryCatch( dialog );
                }
            } else {
                dismissWithTryCatch( dialog );
            }
        }
    }

    private static void dismissWithTryCatch( AlertDialog dialog ) {
        try{
            // Any exception from dismiss() is swallowed, so a failed close never propagates to the
            // caller.
            dialog.dismiss();
        }catch(Exception ex){

        }
    }


    /**
     * Used by both product dialogs. It receives the row index and commodity that VipAdapter
     * reports on click, plus the close-button tap.
     */
    public interface OnClickListListener {
        void onClickListListener(int index, CommodityEntity item);

        void onCancelClick();
    }

    /**
     * Used by the report dialog, which always passes "".
     */
    public interface OnClickSendListener {
        void onClickSendListener(String s);
    }

    /**
     * Used by the permission picker. The adapter is passed for refreshing rows, and the full list
     * is passed on send.
     */
    public interface OnClickPermissionListener {
        void onClickPermissionListener(RecyclerView.Adapter adapter, PermissionEntity entity);

        void onSendListener(List<PermissionEntity> itemList);
    }

    /**
     * Shared by the titled, untitled and message-settings dialogs. In the settings dialog,
     * onRightClick is the settings button.
     */
    public interface OnClickListener {
        void onRightClick();

        void onCancelClick();
    }

    /**
     * Receives the star position read from StarBar when the rating button is tapped.
     */
    public interface ClickGrade {
        void ClickBtn(int position);
    }

    /**
     * Fired by the version dialog's update button.
     */
    public interface ClickButton {
        void onClickButton();
    }

    /**
     * Reports only the general slot, so an open VIP or diamond dialog still returns false here.
     */
    public static boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 设置对话框非外部不可取消
     */
    public static void setOutNoCancelable(){
        // Both slots are checked, so a builder calling this also locks whichever other dialog is
        // still showing.
        if(vipDialog != null && vipDialog.isShowing() ){
            L.i(DialogUtils.class,"--------");
            // With cancelable set to false, neither the back key nor an outside tap cancels the
            // dialog; it closes only through dismiss() or a caller's button handling.
            vipDialog.setCancelable(false);
        }

        if(dialog != null && dialog.isShowing()){
            dialog.setCancelable(false);
        }
    }

}
