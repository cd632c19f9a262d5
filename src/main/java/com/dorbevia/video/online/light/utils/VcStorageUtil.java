/*
 * Works out where the video cache is stored and deletes cached files. getIndividualCacheDirectory
 * adds video-cache to a base directory, chosen in this order: the app's folder on external storage
 * when it is mounted, then the context's internal cache directory, then a path built from the
 * files directory and the package name. The returned directory is not created here. deleteFiles
 * removes only the plain files directly inside a folder, while deleteFile removes a single file or
 * a whole tree.
 */
package com.dorbevia.video.online.light.utils;

import android.content.Context;
import android.os.Environment;

import com.dorbevia.lib.utils.L;

import java.io.File;

class VcStorageUtil {

  private static final String INDIVIDUAL_DIR_NAME = "video-cache";

  static File getIndividualCacheDirectory(final Context context) {
    File cacheDir = getCacheDirectory(context);
    return new File(cacheDir, INDIVIDUAL_DIR_NAME);
  }

  private static File getCacheDirectory(final Context context) {
    File appCacheDir = null;
    String externalStorageState = "";
    try {
      externalStorageState = Environment.getExternalStorageState();
    } catch (NullPointerException e) {}
    if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
      appCacheDir = getExternalCacheDir(context);
    }
    if (appCacheDir == null) {
      appCacheDir = context.getCacheDir();
    }
    if (appCacheDir == null) {
      final String cacheDirPath =
          context.getFilesDir().getPath() + context.getPackageName() + "/cache/";
      L.w(VcStorageUtil.class, "Can't define system cache directory! '" + cacheDirPath + "%s' will be used.");
      appCacheDir = new File(cacheDirPath);
    }
    return appCacheDir;
  }

  private static File getExternalCacheDir(final Context context) {
    File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
    File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
    // Android/data/<package>/cache is created on external storage if missing. A failed mkdirs
    // returns null, so the caller falls back to the internal cache.
    if (!appCacheDir.exists()) {
      if (!appCacheDir.mkdirs()) {
        L.w(VcStorageUtil.class, "Unable to create external cache directory");
        return null;
      }
    }
    return appCacheDir;
  }

  static boolean deleteFiles(File parentDir) {

    // listFiles returns null when parentDir cannot be listed as a directory, and that case counts
    // as success.
    File[] files = parentDir.listFiles();
    if (files == null) {
      return true;
    }

    for (File child : files) {
      if (child.isDirectory()) {
        continue;
      } else if (!child.exists())
        continue;
      // Subdirectories are skipped. Deletion stops at the first file that cannot be removed and
      // reports false, and files deleted before it stay deleted.
      if (!child.delete()) {
        return false;
      }
    }
    return true;
  }

  static boolean deleteFile(String dirPath) {
    File file = new File(dirPath);
    // 如果dir对应的文件不存在
    if (!file.exists()) {
      return true;
    } else {
      if (file.isFile()) {
        // 删除单个文件
        return file.delete();
      } else {
        // 删除目录下的所有文件
        String[] fileNames = file.list();
        for (String name : fileNames) {
          // Children are removed depth first and their results are ignored. The directory delete
          // below succeeds only if they are all gone, so its result speaks for the whole tree.
          deleteFile(dirPath + File.separator + name);
        }
        // 删除该文件夹
        return file.delete();
      }
    }
  }
}
