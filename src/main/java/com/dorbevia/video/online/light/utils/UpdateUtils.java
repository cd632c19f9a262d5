/*
 * Builds OkHttp multipart parts for uploads: lists of images, a single voice or video file, a
 * video's first-frame bitmap, and chat messages. Large images, and every image sent as message
 * content, are decoded again at a 360x640 request size and written into the FileUtils compress
 * folder before being wrapped. That folder must exist before anything is written to it, so each
 * such path first calls createCompressFolder. Messages go through getSendMessageParts, which puts
 * the content, from, to and msgType parts first and then appends the optional parts that the
 * caller built with the single-field helpers. Every method is static and no state is kept between
 * calls.
 */
package com.dorbevia.video.online.light.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dorbevia.lib.utils.FileUtils;
import com.dorbevia.lib.utils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateUtils {

    /**
     * Requested decode size passed to ImageUtils.decodeSampledBitmap on every compression path in
     * this class.
     */
    private static final int REQ_WIDTH = 360;
    private static final int REQ_HEIGHT = 640;

    //多个文件上传
    public static List<MultipartBody.Part> getUpdateList(String... imgUrls) {
        // An empty varargs call returns null, while the List overload returns an empty list, so
        // callers must handle both results.
        if (imgUrls.length == 0) {
            return null;
        }

        FileUtils.createCompressFolder();

        List<MultipartBody.Part> parts = new ArrayList<>();

        RequestBody requestBody;
        MultipartBody.Part temp;
        File file;
        for (String url : imgUrls){
            file = new File(url);
            // The threshold is 500000 bytes: a 600000-byte photo is decoded and rewritten, and a
            // 400000-byte one is sent unchanged. The compressed copy keeps the source's last path
            // segment as its name inside the compress folder.
            if (file.length() > 500000) {
                //图片是大于500k的图片，需要压缩大小
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(url, REQ_WIDTH, REQ_HEIGHT);
                file = ImageUtils.bitmap2File(bitmap, FileUtils.getCompressFolderPath() + getFileName(url));
            }
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Every file goes under the one field name multipartFiles, so the server receives a
            // single repeated field in input order.
            temp = MultipartBody.Part.createFormData("multipartFiles", file.getName(), requestBody);//文件名
            parts.add(temp);
        }

        return parts;
    }

    /**
     * Behaves like the varargs version and also logs the file size before and after compression.
     * An empty list gives an empty list rather than null.
     */
    public static List<MultipartBody.Part> getUpdateList(List<String> imgs) {

        List<MultipartBody.Part> parts = new ArrayList<>();

        RequestBody requestBody;
        MultipartBody.Part temp;
        File file;

        FileUtils.createCompressFolder();

        for (int i = 0; i < imgs.size(); i++) {

            file = new File(imgs.get(i));
            L.i(UpdateUtils.class, "old file size  is  =  " + file.length());
            if (file.length() > 500000) {
                //图片是大于500k的图片，需要压缩大小
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(imgs.get(i), REQ_WIDTH, REQ_HEIGHT);
                file = ImageUtils.bitmap2File(bitmap, FileUtils.getCompressFolderPath() + getFileName(imgs.get(i)));
                L.i(UpdateUtils.class, "img file url is  =  " + file.getAbsolutePath());
                L.i(UpdateUtils.class, "new img file size is  =  " + file.length());
            }
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            temp = MultipartBody.Part.createFormData("multipartFiles", file.getName(), requestBody);//文件名
            parts.add(temp);

        }

        return parts;
    }

    //上传语音或者视频文件
    public static MultipartBody.Part getUpdateVideoVoicePart(String voiceVideUrl) {
        // A null or empty path yields null. Otherwise the file is sent as is under the field
        // filePath, with no size check or compression.
        if (voiceVideUrl == null || TextUtils.isEmpty(voiceVideUrl))
            return null;

        MultipartBody.Part part;
        File file = new File(voiceVideUrl);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        part = MultipartBody.Part.createFormData("filePath", file.getName(), requestBody);//文件名

        return part;
    }

    //上传视频首帧图片
    public static MultipartBody.Part getUpdateVideoFirstPart(Bitmap bitmap) {

        if (bitmap == null) return null;

        FileUtils.createCompressFolder();
        // Only the file name of this path is used, a millisecond timestamp plus .jpg. The frame is
        // therefore written into the compress folder, not into the video first-image folder.
        String path = FileUtils.getVideoFirstImgPath() + new Date().getTime() + ".jpg";
        File file = ImageUtils.bitmap2File(bitmap, FileUtils.getCompressFolderPath() + getFileName(path));

        // If the saved frame exceeds 500000 bytes, it is decoded again at the requested size and
        // written over the same path, so only one file remains.
        if (file.length() > 500000) {
            //图片是大于500k的图片，需要压缩大小
            bitmap = ImageUtils.decodeSampledBitmap(file.getAbsolutePath(), REQ_WIDTH, REQ_HEIGHT);
            file = ImageUtils.bitmap2File(bitmap, file.getAbsolutePath());
        }

        MultipartBody.Part part;
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        part = MultipartBody.Part.createFormData("videoFirstPath", file.getName(), requestBody);//文件名

        return part;
    }

    //获取必须部分
    private static List<MultipartBody.Part> getMustParts(String content, long from, long to, int msgType) {

        // Null or empty content returns null. getSendMessageParts then sends only the caller's
        // optional parts.
        if (content == null || TextUtils.isEmpty(content))
            return null;

        L.i(UpdateUtils.class, "content is : " + content);

        L.i(UpdateUtils.class, "is img : " + isImage(content));

        MultipartBody.Part part;//为了保存内容
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Branch order matters: a string ending in amr is treated as an audio file before the
        // image test runs. Anything that matches neither test is sent as plain text under msg.
        if (content.endsWith("amr")) {//是音频文件
            File file = new File(content);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            part = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestBody);//文件名
        } else if (isImage(content)) {
            FileUtils.createCompressFolder();
            // Unlike the upload lists, a message image is always decoded again and rewritten,
            // whatever its size.
            File file = ImageUtils.bitmap2File(ImageUtils.decodeSampledBitmap(content, REQ_WIDTH, REQ_HEIGHT), FileUtils.getCompressFolderPath() + getFileName(content));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            part = MultipartBody.Part.createFormData("multipartFile", file.getName(), requestBody);//文件名
        } else {
            part = MultipartBody.Part.createFormData("msg", "" + content);
        }
        MultipartBody.Part fromPart = MultipartBody.Part.createFormData("from", "" + (from));
        MultipartBody.Part toPart = MultipartBody.Part.createFormData("to", "" + (to));
        MultipartBody.Part msgTypePart = MultipartBody.Part.createFormData("msgType", "" + msgType);

        // The returned list is always in the order content, from, to, msgType.
        parts.add(part);
        parts.add(fromPart);
        parts.add(toPart);
        parts.add(msgTypePart);

        return parts;
    }

    //通过扩展名判断文件类型
    private static boolean isImage(String url) {
        // matches() must cover the whole string, so at least one character has to come before the
        // extension. Only all-lowercase or all-uppercase spellings pass, so photo.Jpg fails and
        // reaches the text branch of getMustParts.
        String reg = ".+(.JPEG|.jpeg|.JPG|.jpg|.png|.PNG|.webp|.WEBP|.gif|.GIF)$";
        if (url.matches(reg)) {
            return true;
        }
        return false;
    }

    //获取选定部分
    public static MultipartBody.Part getClientMsgIdPart(long clientMsgId) {
        MultipartBody.Part part;//为了保存内容
        // Numbers and booleans in these helpers become form text through string concatenation: 42
        // is sent as 42, and true as true.
        part = MultipartBody.Part.createFormData("clientMsgId", "" + clientMsgId);
        return part;
    }

    public static MultipartBody.Part getDurationPart(long duration) {
        MultipartBody.Part part;//为了保存内容
        part = MultipartBody.Part.createFormData("duration", "" + duration);
        return part;
    }

    public static MultipartBody.Part getExtraPart(String extra) {
        MultipartBody.Part part;//为了保存内容
        part = MultipartBody.Part.createFormData("extra", extra);
        return part;
    }

    public static MultipartBody.Part getSendMyselfPart(boolean sendMyself) {
        MultipartBody.Part part;//为了保存内容
        part = MultipartBody.Part.createFormData("sendMyself", "" + sendMyself);
        return part;
    }

    public static MultipartBody.Part getSourcefPart(int source) {
        MultipartBody.Part part;//为了保存内容
        part = MultipartBody.Part.createFormData("source", "" + source);
        return part;
    }

    public static MultipartBody.Part getPushContentfPart(String pushContent) {
        MultipartBody.Part part;//为了保存内容
        part = MultipartBody.Part.createFormData("pushContent", pushContent);
        return part;
    }

    /**
     * 获取发送消息 multipartFile/msg-from-to-msgType-clientMsg_id
     *
     * @param content   用户输入的原始数据
     * @param from      发送者
     * @param to        接收者
     * @param msgType   消息类型
     * @param selfParts 所有的部分
     */
    public static List<MultipartBody.Part> getSendMessageParts(String content, long from, long to, int msgType, MultipartBody.Part... selfParts) {
        // The mandatory parts come first, then selfParts in the order given. Passing no selfParts
        // adds nothing.
        List<MultipartBody.Part> parts = new ArrayList<>();

        //必须部分
        List<MultipartBody.Part> mustParts = getMustParts(content, from, to, msgType);
        if (mustParts != null) {
            parts.addAll(mustParts);
        }

        //选定部分
        parts.addAll(Arrays.asList(selfParts));

        return parts;
    }

    private static String getFileName(String pathandname) {
        // Returns the last path segment: /sdcard/DCIM/a.jpg gives a.jpg, and a path with no slash
        // is returned whole.
        String[] strs =  pathandname.split("/");
        return strs[strs.length - 1];
    }
}
