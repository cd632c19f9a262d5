/*
 * Builds every path from one external-storage root, keeps a fixed folder tree under it, and stores
 * sign-in details in a JSON file at that root. Each subfolder getter first calls a private create
 * method, which makes the DorbeVia root and then the subfolder, so the returned path exists once
 * mkdirs has succeeded. getCompressFolderPath only reports that folder and never creates it.
 * writeUserFile reads the current JSON through readUserFileJson before it truncates the file, then
 * merges the new values in. readUserFile and readUserFileType parse the same file back, and the
 * remaining methods are independent helpers for files, sizes, copying and an asset.
 */
package com.dorbevia.lib.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：文件类
 */
public class FileUtils {

    /**
     * Makes the DorbeVia folder at the storage root; the boolean from createFolder is dropped, so
     * a failed mkdirs goes unnoticed here.
     */
    public static void createCheetahs() {
        if (!isDirExists("DorbeVia")) {
            createFolder(filePackagePath + "/DorbeVia");
        }
    }

    /**
     * Each create method below takes the same two steps: make sure the root exists, then make its
     * own child if the root lists no matching entry. Because createFolder uses mkdirs, the child
     * would be made together with its parents even without the first step.
     */
    public static void createVoiceDownload() {
        if (!isDirExists("DorbeVia")) {
            createCheetahs();
        }
        if (!isDirExists("DorbeVia", "VoiceDownload")) {
            createFolder(filePackagePath + "/DorbeVia/VoiceDownload");
        }
    }


    private static void createVideoCache() {
        if (!isDirExists("DorbeVia")) {
            createCheetahs();
        }
        if (!isDirExists("DorbeVia", "VideoCache")) {
            createFolder(filePackagePath + "/DorbeVia/VideoCache");
        }
    }

    private static void createVoice() {
        if (!isDirExists("DorbeVia")) {
            createCheetahs();
        }
        if (!isDirExists("DorbeVia", "Voice")) {
            createFolder(filePackagePath + "/DorbeVia/Voice");
        }
    }

    private static void createClipImages() {
        if (!isDirExists("DorbeVia")) {
            createCheetahs();
        }
        if (!isDirExists("DorbeVia", "ClipImages")) {
            createFolder(filePackagePath + "/DorbeVia/ClipImages");
        }
    }

    private static void createVideoFirstImgs(){
        if (!isDirExists("DorbeVia")) {
            createCheetahs();
        }
        if (!isDirExists("DorbeVia", "VideoFirstImgs")) {
            createFolder(filePackagePath + "/DorbeVia/VideoFirstImgs");
        }
    }

    public static void createCompressFolder() {
        if (!isDirExists("DorbeVia")) {
            createCheetahs();
        }
        if (!isDirExists("DorbeVia", "CompressFolder")) {
            createFolder(filePackagePath + "/DorbeVia/CompressFolder");
        }
    }

    /**
     * Returns true when the folder is already absent, so true means the folder is gone; otherwise
     * the result is whatever deleteDirectory reports.
     */
    public static boolean deleteCompressFolder() {
        if (!isDirExists("DorbeVia/CompressFolder")) {
            return true;
        }

        return FileUtils.deleteDirectory(new File(filePackagePath + "/DorbeVia/CompressFolder"));
    }

    /**
     * Checks VoiceDownload for a file named voicePath; because getVoicePath goes through
     * getVoiceDownload, this check also creates that folder when it is missing.
     */
    public static boolean isHaveVoice(String voicePath) {
        return new File(getVoicePath(voicePath)).exists();
    }

    /**
     * Appends the name as given, so netVoice "a.amr" gives <root>/DorbeVia/VoiceDownload/a.amr,
     * and a name containing slashes points into deeper folders.
     */
    public static String getVoicePath(String netVoice) {
        return FileUtils.getVoiceDownload().getAbsolutePath() + "/" + netVoice;
    }

    /**
     * Unlike the other getters this does not create the folder: it returns an empty string while
     * CompressFolder is missing, so callers need createCompressFolder first. The returned path
     * ends with a slash, ready for a file name.
     */
    public static String getCompressFolderPath() {
        if (!isDirExists("DorbeVia/CompressFolder")) {
            return "";
        }
        return filePackagePath + "/DorbeVia/CompressFolder/";
    }

    /**
     * This path ends with a slash, as does getVoiceFilePath, while getClipImagesPath has none;
     * callers that append file names must allow for the difference.
     */
    public static String getVideoFirstImgPath() {
        createVideoFirstImgs();
        return filePackagePath + "/DorbeVia/VideoFirstImgs/";
    }

    public static File getVideoCacheFile() {
        createVideoCache();
        return new File(filePackagePath + "/DorbeVia/VideoCache");
    }

    public static File getVoiceDownload() {
        createVoiceDownload();
        return new File(filePackagePath + "/DorbeVia/VoiceDownload");
    }


    public static String getVoiceFilePath() {
        createVoice();
        return filePackagePath + "/DorbeVia/Voice/";
    }

    public static String getClipImagesPath() {
        createClipImages();
        return filePackagePath + "/DorbeVia/ClipImages";
    }

    /**
     * Root of every path in this class, read once when the class is initialized. It is public and
     * not final, so assigning it redirects all later path building, including the user file.
     */
    public static String filePackagePath = Environment.getExternalStorageDirectory().getAbsolutePath();


    /**
     * 判断SD卡是否可用
     */
    public static boolean isSDCardState() {
        // Only the fully mounted state counts; storage mounted read-only reports
        // MEDIA_MOUNTED_READ_ONLY and gives false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 创建用户信息文件
     *
     * @return 文件是否创建成功
     */
    private static boolean createUserFile() {
        // createFile returns false for a file that already exists, so writeUserFile checks
        // existence first; a false here then means creation failed.
        return FileUtils.createFile(filePackagePath, "dorbeVia_user");
    }

    public static boolean deleteUserFile() {
        return FileUtils.deleteFile(filePackagePath, "dorbeVia_user");
    }

    /**
     * Looks only at the storage root, where the user file is created and read.
     */
    public static boolean isUserFileExist() {
        return FileUtils.isFileExist("dorbeVia_user");
    }

    /**
     * 存储用户信息
     *
     * @param userId    用户id
     * @param pwd       密码
     * @param loginType 登录方式，-1 沿用已存储的方式
     * @return 是否写入成功
     */
    public static boolean writeUserFile(String userId, String pwd, int loginType) {
        if (!isFileExist("dorbeVia_user")) {
            if (!createUserFile()) {
                return false;
            }
        }
        boolean isWrite = false;
        FileOutputStream fos = null;
        try {
            // 打开输出流会清空文件，需先读取已有内容
            String _value = readUserFileJson();
            fos = new FileOutputStream(filePackagePath + "/dorbeVia_user");
            L.e("xxx", "FileUtils.write--tuype=" + loginType);
            JSONObject jsonObject = new JSONObject(_value);
            // loginType -1 keeps the stored type: with a file holding {"type":2,...} and a call
            // passing -1, the values go under the "google_" keys and type stays 2.
            if (loginType != -1) {
                jsonObject.put("type", loginType);
            } else {
                // a file with no type yet takes 0, the ID and password sign-in
                loginType = jsonObject.optInt("type");
                jsonObject.put("type", loginType);
            }
            // Only the key pair of the chosen type is replaced, and pairs stored earlier for other
            // types stay in the object. One file can therefore hold all three sign-ins while
            // "type" picks the pair that readUserFile returns.
            if (loginType == 1) {
                jsonObject.put("facebook_userId", userId);
                jsonObject.put("facebook_pwd", pwd);
            } else if (loginType == 2) {
                jsonObject.put("google_userId", userId);
                jsonObject.put("google_pwd", pwd);
            } else {
                jsonObject.put("userId", userId);
                jsonObject.put("pwd", pwd);
            }
            _value = jsonObject.toString();
            // getBytes uses the platform default charset, the same one the readers use when they
            // turn the bytes back into text.
            fos.write(_value.getBytes());
            L.e("xxx", "FileUtils.write");
            isWrite = true;
        } catch (Exception e) {
            isWrite = false;
            e.printStackTrace();
        } finally {
            // flush and close run even when writing failed, so the stream is released on every
            // path.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isWrite;
    }

    /**
     * 读取用户信息
     *
     * @return 用户信息json字符串
     */
    public static String readUserFileJson() {
        // Every failure path returns "{}" rather than null, so writeUserFile can always hand the
        // result to the JSONObject constructor.
        if (!isFileExist("dorbeVia_user")) {
            return "{}";
        }
        try (FileInputStream fis = new FileInputStream(filePackagePath + "/dorbeVia_user")) {
            String message = null;
            StringBuffer bos = new StringBuffer();
            byte[] buf = new byte[1024];
            int len = -1;
            // Each chunk of up to 1024 bytes is turned into text on its own and appended, until
            // read returns -1 at end of file.
            while ((len = fis.read(buf)) != -1) {
                bos.append(new String(buf, 0, len));
            }
            message = bos.toString();
            // An existing but empty file, such as one just made by createUserFile, is treated like
            // a missing one.
            if (message == null || message.isEmpty()) {
                return "{}";
            }
            return message;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "{}";
    }

    /**
     * 读取用户信息
     *
     * @return 当前登录方式的用户id和密码
     */
    public static String[] readUserFile() {
        // Returns null when the file is missing or empty and on any read error. It also returns
        // null when "type" or either key of the selected pair is absent, since getInt and
        // getString throw JSONException for missing keys.
        if (!isFileExist("dorbeVia_user")) {
            return null;
        }
        try (FileInputStream fis = new FileInputStream(filePackagePath + "/dorbeVia_user")) {
            String message = null;
            StringBuffer bos = new StringBuffer();
            byte[] buf = new byte[1024];
            int len = -1;
            while ((len = fis.read(buf)) != -1) {
                bos.append(new String(buf, 0, len));
            }
            message = bos.toString();
            if (message.isEmpty()) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(message);
                // Any type other than 1 or 2, including 0, selects the plain "userId" and "pwd"
                // pair.
                int type = jsonObject.getInt("type");
                // Index 0 holds the user id and index 1 the password of the selected pair.
                String[] userInfo = new String[2];
                if (type == 1) {
                    userInfo[0] = jsonObject.getString("facebook_userId");
                    userInfo[1] = jsonObject.getString("facebook_pwd");
                } else if (type == 2) {
                    userInfo[0] = jsonObject.getString("google_userId");
                    userInfo[1] = jsonObject.getString("google_pwd");
                } else {
                    userInfo[0] = jsonObject.getString("userId");
                    userInfo[1] = jsonObject.getString("pwd");
                }
                return userInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取type 0 普通 1 facebook 2 google
     *
     */
    public static int readUserFileType() {
        // Falls back to 0 when the file is missing or empty, when "type" is absent, and on any
        // read or parse error, so 0 is also the answer when nothing is stored.
        if (!isFileExist("dorbeVia_user")) {
            return 0;
        }
        try (FileInputStream fis = new FileInputStream(filePackagePath + "/dorbeVia_user")) {
            String message = null;
            StringBuffer bos = new StringBuffer();
            byte[] buf = new byte[1024];
            int len = -1;
            while ((len = fis.read(buf)) != -1) {
                bos.append(new String(buf, 0, len));
            }
            message = bos.toString();
            if (message.isEmpty()) {
                return 0;
            }
            JSONObject jsonObject = new JSONObject(message);
            return jsonObject.getInt("type");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断文件是否存在
     *
     * @param fileName
     * @return 文件是否存在
     */
    public static boolean isFileExist(String fileName) {
        // The name is resolved against filePackagePath, so a name containing slashes reaches into
        // subfolders.
        File file = new File(filePackagePath + "/" + fileName);
        return file.exists();
    }

    /**
     * 判断文件夹是否存在
     *
     * @param fileDirectory
     * @return 文件夹是否存在
     */
    private static boolean isDirExists(String fileDirectory) {
        File file = new File(filePackagePath + "/" + fileDirectory);
        // Any existing entry counts, so a plain file with the folder's name also gives true and
        // keeps the folder from being made.
        if (file.exists() || file.isDirectory()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断文件夹是否存在
     *
     * @param fileDirectory
     * @return 文件夹是否存在
     */
    private static boolean isDirExists(String fileDirectory, String childName) {
        // Lists the parent and returns true when some entry's name is a suffix of childName. Files
        // count as well as folders, and a missing parent gives false.
        File file = new File(filePackagePath + "/" + fileDirectory);
        if (file.exists()) {
            File[] files = getFileList(file.getAbsolutePath());
            for (File f : files) {
                if (childName.endsWith(f.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 创建文件夹
     *
     * @param fileName
     * @return 文件夹是否创建成功
     */
    private static boolean createFolder(final String fileName) {
        // mkdirs also makes missing parents, and it returns false when the folder already exists.
        File file = new File(fileName);
        return file.mkdirs();
    }

    /**
     * 创建文件
     *
     * @param dir 文件夹路径
     * @return 文件是否创建成功
     */
    public static boolean createFile(String dir, String fileName) {
        // Returns false both when the file already exists and when createNewFile fails with an
        // IOException.
        File file = new File(dir + File.separator + fileName);
        if (file.exists()) {
            return false;
        } else {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * 删除文件
     *
     * @param dir 文件夹路径
     * @return 文件是否删除成功
     */
    public static boolean deleteFile(String dir, String fileName) {
        // A missing file also gives false, so false does not tell an absent file from one that
        // could not be deleted.
        File file = new File(dir + File.separator + fileName);
        if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * 递归方法删除文件夹
     */
    public static boolean deleteDirectory(File dir) {
        // Deletes files first and then subfolders depth first, because File.delete only removes an
        // empty folder. The result is true whenever dir was an existing folder, and the individual
        // delete results are not checked. null, a missing path or a plain file gives false.
        if (dir != null && dir.exists() && !dir.isFile()) {
            // 先清空文件夹中的子文件
            for (File file : dir.listFiles()) {
                if (file.isFile()) {
                    file.delete();
                } else if (file.isDirectory()) {
                    deleteDirectory(file);
                }
            }
            //删除文件夹
            dir.delete();
            return true;
        }
        return false;
    }

    /**
     * 获取文件大小
     *
     * @param path
     */
    public static long getFileSize(String path) {
        // File.length gives 0 for a missing path, so 0 covers both an empty file and one that does
        // not exist.
        File file = new File(path);
        return file.length();
    }


    /**
     * 获取指定的文件夹的大小 单位M
     *
     * @param file
     */
    public static double getDirSize(File file) {
        //判断文件是否存在
        if (file.exists()) {
            //如果是目录则递归计算其内容的总大小
            if (file.isDirectory()) {
                // Each file is converted to megabytes before summing: a folder holding files of
                // 1,048,576 and 524,288 bytes gives 1.0 + 0.5 = 1.5.
                File[] children = file.listFiles();
                double size = 0;
                for (File f : children)
                    size += getDirSize(f);
                return size;
            } else {//如果是文件则直接返回其大小,以“兆”为单位
                return (double) file.length() / 1024 / 1024;
            }
        } else {
            return 0.0;
        }
    }

    /**
     * 返回指定目录的文件列表
     *
     * @param dir
     * @return 文件列表，不是目录时为null
     */
    public static File[] getFileList(String dir) {
        File file = new File(dir);
        // A folder that cannot be listed gives null, like a path that is not a folder, while an
        // empty folder gives an empty array.
        if (file.isDirectory()) {
            File[] fileList = file.listFiles();
            if (fileList != null) {
                return fileList;
            }
        }
        return null;
    }

    /**
     * 获取指定文件夹下所有文件的个数
     *
     * @param fileDirectory
     * @return 文件个数
     */
    public static int getFileCount(String fileDirectory) {
        // Counts direct entries only, files and folders alike, without descending into subfolders.
        File file = new File(fileDirectory);
        File[] files = file.listFiles();
        return files.length;
    }

    /**
     * 获取sdcard总大小
     *
     * @return 单位M
     */
    public long getSDCardTotal(String filePath) {
        // This is an instance method, unlike the rest, so it needs a FileUtils object. Casting
        // both factors to long before multiplying avoids int overflow: 1,000,000 blocks of 4096
        // bytes make 4,096,000,000 bytes, beyond the int range, and integer division then gives
        // 3906 MB.
        if (filePath != null && !filePath.equals("")) {
            StatFs sf = new StatFs(filePath);
            return ((long) sf.getBlockCount() * (long) sf.getBlockSize() / 1024 / 1024);
        }
        return 0;
    }

    /**
     * 获取sdcard可用大小
     *
     * @return 单位M
     */
    public long getSDCardFree(String filePath) {
        // Counts only the blocks available to the app, which can be fewer than all free blocks. It
        // uses the same long arithmetic and the same truncating division to whole megabytes as
        // getSDCardTotal.
        if (filePath != null && !filePath.equals("")) {
            StatFs sf = new StatFs(filePath);
            return ((long) sf.getAvailableBlocks() * (long) sf.getBlockSize() / 1024 / 1024);
        }
        return 0;
    }

    /**
     * 文件拷贝
     *
     * @param from
     * @param to
     */
    public static boolean copy(String from, String to) {
        // FileOutputStream creates the destination or truncates an existing one, and both streams
        // are closed in finally, even after a failed read or write.
        File fromFile = new File(from);
        File toFile = new File(to);
        FileInputStream ins = null;
        FileOutputStream out = null;
        try {
            ins = new FileInputStream(fromFile);
            out = new FileOutputStream(toFile);
            byte[] b = new byte[1024];
            int n = 0;
            while ((n = ins.read(b)) != -1) {
                out.write(b, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ins != null) ins.close();
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        L.e(FileUtils.class, "fromFile length  =  " + fromFile.length());
        L.e(FileUtils.class, "toFile length  =  " + toFile.length());
        // Success is judged only by the destination's length, so copying an empty source returns
        // false and any non-empty destination returns true.
        return toFile.length() > 0;
    }

    /**
     * 逐行读取assets目录下的emoji文件并存放到list里面
     *
     * @return 每行内容组成的列表，读取失败时为null
     */
    public static List<String> getEmojiFile(Context context) {
        try {
            List<String> list = new ArrayList<>();
            // Reads the asset named emoji as UTF-8 and returns one list entry per line, without
            // line terminators; an IOException at any point gives null instead of a partial list.
            InputStream ims = context.getResources().getAssets().open("emoji");
            BufferedReader br = new BufferedReader(new InputStreamReader(ims, "UTF-8"));
            String line = null;
            while ((line = br.readLine()) != null) {
                list.add(line);
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


}
