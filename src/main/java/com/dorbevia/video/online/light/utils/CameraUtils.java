/*
 * Wraps a Context to check for camera hardware and to attach a SurfaceCallback to a SurfaceView's
 * holder.
 */
package com.dorbevia.video.online.light.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraUtils {
    private Context context;
    /**
     * One callback instance is reused for every SurfaceView passed in, and each call gives it the
     * same context.
     */
    private SurfaceCallback callback = new SurfaceCallback();

    public CameraUtils(Context context) {
        this.context = context;
    }

    public boolean checkCameraHardware() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public void setCameraSurfaceHolder(SurfaceView sv) {
        SurfaceHolder holder = sv.getHolder();
        holder.addCallback(callback);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        callback.setContext(context);
    }
}
