/*
 * Saves a bitmap as a JPEG file and decodes image files at a reduced sample size, logging the
 * pixel-buffer size before and after. decodeSampledBitmap decodes the file once in full to log its
 * size. It then decodes bounds only, so that calculateInSampleSize can read the source dimensions
 * from the shared Options. A final decode uses the chosen inSampleSize.
 */
package com.dorbevia.video.online.light.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorbevia.lib.utils.L;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    //Bitmap转File
    public static File bitmap2File(Bitmap bm, String fileName) {
        File file = new File(fileName);
        BufferedOutputStream bos;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // Quality 100 is the highest JPEG setting. On IOException the trace is printed and the
            // same File is still returned, so callers cannot tell a failed write from a good one.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static Bitmap decodeSampledBitmap(String imageFile, int reqWidth, int reqHeight) {


        Bitmap bitmap = BitmapFactory.decodeFile(imageFile);
        int oldsize = getBitmapSize(bitmap);
        L.i(ImageUtils.class, "old size is   =   " + oldsize);

        // 第一次解析,设置为true,解析时不为bitmap分配内存，返回值为null，但是可以获取到图片的信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(imageFile, options);

        // The bounds-only decode above filled outWidth and outHeight, which this call reads from
        // the same Options object.
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);// 计算inSampleSize的值

        // 再次解码，解码成bitmap，并加载到内存
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imageFile, options);

        int newsize = getBitmapSize(bitmap);
        L.i(ImageUtils.class, "newBitmap size is   =   " + newsize);
        return bitmap;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选取高和宽比率中较小的那个
            int ratio = heightRatio >= widthRatio ? widthRatio : heightRatio;

            // Because ratio is an int, ratios 3 to 6 return 4 and 7 returns 8. Ratios 8 and above,
            // and 1 or 2, are returned unchanged.
            if (ratio >= 3) {
                if (ratio < 6.5) {
                    return 4;
                } else if (ratio < 8) {
                    return 8;
                }
            }
            inSampleSize = ratio;

        }
        return inSampleSize;
    }

    public static int getBitmapSize(Bitmap bitmap) {
        // Bytes per row times the row count gives the size of the pixel buffer.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

}
