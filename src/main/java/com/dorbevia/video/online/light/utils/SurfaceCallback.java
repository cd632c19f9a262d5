/*
 * The surface callbacks own the camera's lifetime. Creation picks and opens a camera and starts
 * the preview. A change restarts the preview with the orientation for the current rotation, and
 * destruction releases the camera. setContext should be called before the surface exists, or the
 * rotation counts as 0.
 */
package com.dorbevia.video.online.light.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dorbevia.lib.utils.L;

/**
 * Shows the front camera (or the first one) in the surface while it exists.
 */
public class SurfaceCallback implements SurfaceHolder.Callback {
    private Context context;
    private Camera camera;
    private int cameraId;

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Stays 0 when no camera faces front.
            cameraId = 0;
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = i;
                    break;
                }
            }
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(displayOrientation());
            camera.startPreview();
        } catch (Exception e) {
            // no camera, no permission, or the camera is in use: no preview
            L.e(SurfaceCallback.class, "camera preview failed: " + e.getMessage());
            // Release leaves camera null, so surfaceChanged and any later release skip it.
            release();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) return;
        camera.stopPreview();
        camera.setDisplayOrientation(displayOrientation());
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        release();
    }

    private void release() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * The preview turn that makes the picture upright for the screen's rotation.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Only an Activity context gives the display rotation. Any other context, or none, counts
        // as ROTATION_0.
        int rotation = context instanceof Activity ? ((Activity) context).getWindowManager().getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        // The rotation constants run from 0 to 3, so this gives 0, 90, 180 or 270 degrees.
        int degrees = rotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera: for example, orientation 270 and rotation 90 give (270+90)%360 = 0,
            // then (360-0)%360 = 0. The subtraction from 360 undoes the front camera's mirroring.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: for example, orientation 90 and rotation 0 give (90-0+360)%360 = 90. Adding
        // 360 keeps the result non-negative.
        return (info.orientation - degrees + 360) % 360;
    }
}
