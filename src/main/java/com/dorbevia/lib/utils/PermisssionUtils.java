/*
 * Singleton that runs Android runtime permission requests and reports the results to one
 * IPermissionListener. requestPermisssion stores the Activity and listener and asks only for
 * permissions not yet granted. The Activity must forward its onRequestPermissionsResult here so
 * the stored listener gets onGranted or onDenied. A second request before the first is answered
 * replaces the stored listener. getPermissionList separately builds camera, microphone and storage
 * entries for display.
 */
package com.dorbevia.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorbevia.lib.R;
import com.dorbevia.lib.entity.PermissionEntity;
import com.dorbevia.lib.listener.IPermissionListener;

import java.util.ArrayList;
import java.util.List;

public class PermisssionUtils {

    /**
     * onRequestPermissionsResult ignores results with any other code, so the Activity can forward
     * every result without filtering.
     */
    private final int PERMISSION_REQUESTCODE = 100;//权限申请码

    /**
     * Created eagerly; mActivity and mListener live on this one instance across requests.
     */
    private final static PermisssionUtils instance = new PermisssionUtils();

    private Activity mActivity;
    private IPermissionListener mListener;

    private PermisssionUtils() {
    }

    public static PermisssionUtils getInstance() {
        return instance;
    }

    //activity,权限回调接口,权限
    public void requestPermisssion(Activity activity, IPermissionListener listener, String... permisssions) {
        mActivity = activity;
        mListener = listener;
        // 6.0才用动态权限,小于6.0公权限全部默认赋予
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needAppliedPermisssions = new ArrayList<>();
            for (String permisssion : permisssions) {//遍历权限
                // Collects only permissions that are not yet granted. For example, asking for
                // CAMERA and RECORD_AUDIO while CAMERA is held requests just RECORD_AUDIO, and the
                // result then lists only that one.
                if (ContextCompat.checkSelfPermission(activity, permisssion) != PackageManager.PERMISSION_GRANTED) {
                    needAppliedPermisssions.add(permisssion);//寻找需要申请的权限
                }
            }
            if (!needAppliedPermisssions.isEmpty()) {//需要申请权限
                ActivityCompat.requestPermissions(mActivity,
                        needAppliedPermisssions.toArray(new String[needAppliedPermisssions.size()]),
                        PERMISSION_REQUESTCODE);
            } else {
                // An empty permisssions argument also reaches this branch, so asking for nothing
                // counts as granted.
                mListener.onGranted();//都有直接回调申请成功
            }

        } else {
            mListener.onGranted();
        }

    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty grantResults, which Android delivers when the request is interrupted, produces
        // no callback.
        if (requestCode == PERMISSION_REQUESTCODE && grantResults.length > 0) {
            List<String> deniedPermisssions = new ArrayList<>();
            // grantResults and permissions are matched by index, because Android returns them in
            // the same order.
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                String permisssion = permissions[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    deniedPermisssions.add(permisssion);
                }
            }

            if (deniedPermisssions.isEmpty()) {
                if (mListener != null) {
                    mListener.onGranted();
                }
            } else {
                if (mListener != null) {
                    mListener.onDenied(deniedPermisssions);
                }
            }
        }
    }

    public static List<PermissionEntity> getPermissionList (Context context) {
        List<PermissionEntity> permissionEntityList = new ArrayList<>();
        PermissionEntity permissionEntity;

        // 拍摄权限
        permissionEntity = new PermissionEntity(R.drawable.vt_ic_camera_permission, Manifest.permission.CAMERA, context.getResources().getString(R.string.camera));
        permissionEntityList.add(permissionEntity);

        // 录音权限
        permissionEntity = new PermissionEntity(R.drawable.vt_ic_record_audio_permission, Manifest.permission.RECORD_AUDIO, context.getResources().getString(R.string.microphone));
        permissionEntityList.add(permissionEntity);

        // 存储权限
        permissionEntity = new PermissionEntity(R.drawable.vt_ic_storage_permission, Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getResources().getString(R.string.storage), lacksPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE));
        permissionEntityList.add(permissionEntity);

        return permissionEntityList;
    }

    //    判断某个权限是否被开启
    private static int lacksPermission(Context mContext, String permission) {
        // Any result other than PERMISSION_DENIED counts as ALLOWED, since checkSelfPermission
        // returns only granted or denied.
        if (ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED) {
            return PermissionEntity.NOT_ALLOWED;
        } else {
            return PermissionEntity.ALLOWED;
        }
    }

}
