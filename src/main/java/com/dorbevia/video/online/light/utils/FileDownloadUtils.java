/*
 * Starts downloads through FileDownloader. downImg saves an image to the given path and, once it
 * completes, adds it to the device's media store. downloadVoice only starts a task and leaves all
 * callbacks to the caller's listener. SimpleInterestImgList is a lazily created holder, shared
 * through getInstance, for a list of ImageEntity values and a sayHi int.
 */
package com.dorbevia.video.online.light.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorbevia.lib.entity.ImageEntity;
import com.dorbevia.lib.utils.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 实现框架：FileDownload。
 */
public class FileDownloadUtils {

    private static String filePackagePath = Environment.getDataDirectory().getAbsolutePath();

    public static void downImg(String url, String filePath, Context ctx) {
        // The task runs asynchronously after start(), and the large-file listener variant reports
        // byte counts as long values.
        final BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(filePath)
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    pending");
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    progress");

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    paused");

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    completed");
                        try {
                            // Adds the downloaded file to MediaStore images, titled with its file
                            // name. A missing file only prints a stack trace, and the scan
                            // broadcast below still runs.
                            MediaStore.Images.Media.insertImage(ctx.getContentResolver(), task.getPath(), task.getFilename(), null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // The broadcast asks the media scanner to index the file at its download
                        // path as well.
                        ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(task.getPath()))));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Errors are only logged, so the caller of downImg gets no signal of
                        // success or failure.
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    error      =    " + e.getMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        Log.e("FileDownloadUtils", ">>>>>>>>>>>    warn");
                    }
                });
        task.start();
    }

    /**
     * Unlike downImg, all progress, completion and error handling is left to the caller's
     * listener, and nothing is added to the media store.
     */
    public static void downloadVoice(String url, String filePath, FileDownloadListener listener) {
        final BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(filePath)
                .setListener(listener);
        task.start();
    }

    public static class SimpleInterestImgList {

        private static SimpleInterestImgList simpleInterestImgList;
        private ArrayList<ImageEntity> imageEntities = new ArrayList<>();
        private int sayHi;

        private SimpleInterestImgList() {

        }

        /**
         * The instance is created on the first call. The second null check inside the synchronized
         * block keeps two racing threads from each creating one.
         */
        public static SimpleInterestImgList getInstance() {
            if (simpleInterestImgList == null) {
                synchronized (SimpleInterestImgList.class) {
                    if (simpleInterestImgList == null) {
                        simpleInterestImgList = new SimpleInterestImgList();
                    }
                }
            }
            return simpleInterestImgList;
        }

        /**
         * A null list is logged and ignored, leaving the old contents in place. Otherwise the old
         * entries are replaced by the given ones, so passing an empty list empties the holder.
         */
        public void setData(List<ImageEntity> list) {
            if (list == null) {
                L.e(SimpleInterestImgList.class, "空集合");
                return;
            }

            if (!imageEntities.isEmpty()) {
                imageEntities.clear();
            }

            imageEntities.addAll(list);
        }

        /**
         * Returns the live list rather than a copy, so a caller's edits change the shared data.
         */
        public ArrayList<ImageEntity> getData() {
            return imageEntities;
        }

        /**
         * position must lie in 0..size-1, or ArrayList throws IndexOutOfBoundsException;
         * setData(position, ...) behaves the same way.
         */
        public ImageEntity getData(int position) {
            return imageEntities.get(position);
        }

        public void setData(int position, ImageEntity imageEntity) {
            imageEntities.set(position, imageEntity);
        }

        public int getSayHi() {
            return sayHi;
        }

        public void setSayHi(int sayHi) {
            this.sayHi = sayHi;
        }
    }
}
