/*
 * Static helpers for external storage and the app's own folders: fixed directory paths, free-space
 * and folder-size measurement, cache and temporary file deletion, byte-count formatting, text
 * reading and handling of a downloaded APK update. The class cannot be instantiated, and its only
 * state is the set of File constants built from getSDCardPath() when it loads. The update path
 * goes through selectApkNetOrLoc or installApkFromNet. Both make sure SOLNEVEX_PATH exists, look
 * for the APK named by ZLConfig and check its MD5 through SystemTool, then install it or, in the
 * first method only, download it with NetHelper.
 */
package com.solnevex.library.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;

import com.solnevex.library.bean.Version;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.net.connection.NetHelper;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * The File constants below are fixed when this class first loads, so a later change to the storage
 * path is not picked up.
 */
public class SDCardUtils {

    /**
     * project  --- root 应用程序在SD卡的目录
     */
    public static final File SOLNEVEX_PATH = new File(getSDCardPath() + "DemoApp");

    /**
     * project  --- root 应用程序中临时拍照文件的目录
     */
    public static final File PHOTOPATH = new File(getSDCardPath() + "DemoApp/park/pic");

    /**
     * project  --- root 应用程序中保存语音信息的目录
     */
    public static final File PROPERTY_VOICE = new File(getSDCardPath() + "DemoApp/park/property/voice");

    /**
     * project  --- root 应用程序中保存图片信息的目录
     */
    public static final File PROPERTY_PIC = new File(getSDCardPath() + "DemoApp/park/property/pic");

    /**
     * project  --- root 应用程序中保存视频信息的目录
     */
    public static final File PROPERTY_VIDEO = new File(getSDCardPath() + "DemoApp/park/property/video");

    /**
     * project  --- root 应用程序中保存文件信息的目录
     */
    public static final File PROPERTY_FILE = new File(getSDCardPath() + "DemoApp/park/property/file");

    /**
     * project  --- root 应用程序中保存(拍照,视频)文件单独的目录
     */
    public static final File GALLERY_PATH = new File(getSDCardPath()
            + Environment.DIRECTORY_PICTURES
            + File.separator + "示例");

    /**
     * Throws so that even a reflective call cannot create an instance.
     */
    private SDCardUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 判断SDCard是否可用
     * @return
     */
    public static boolean isSDCardEnable() {
        // Returns true only for the mounted state; a read-only mount reports a different state and
        // counts as unavailable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    }

    /**
     * 获取SD卡路径
     * @return
     */
    public static String getSDCardPath() {
        // Ends with a separator, which every path built in this class relies on when it appends a
        // folder name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 获取SD卡的可用空间大小，单位byte
     * @return
     */
    public static long getSDCardAllSize() {
        if (isSDCardEnable()) {
            StatFs stat = new StatFs(getSDCardPath());
            // 获取空闲的数据块的数量
            long availableBlocks = (long) stat.getAvailableBlocks() - 4;
            // 获取单个数据块的大小（byte）
            long freeBlocks = stat.getBlockSize();
            // Four blocks are taken off the available count before multiplying by the block size;
            // with 1004 blocks of 4096 bytes the result is 1000 × 4096 = 4096000. Returns 0 when
            // storage is not mounted.
            return freeBlocks * availableBlocks;
        }
        return 0;
    }


    /**
     * 获取指定路径所在空间的剩余可用容量字节数，单位byte
     *
     * @param filePath
     * @return 容量字节 SDCard可用空间，内部存储可用空间
     */
    public static long getFreeBytes(String filePath) {
        // 如果是sd卡的下的路径，则获取sd卡可用容量
        if (filePath.startsWith(getSDCardPath())) {
            // Any path under the storage root is measured at the root itself; every other path,
            // internal or not, is measured at the data directory.
            filePath = getSDCardPath();
        } else {// 如果是内部存储的路径，则获取内存存储的可用容量
            filePath = Environment.getDataDirectory().getAbsolutePath();
        }
        StatFs stat = new StatFs(filePath);
        long availableBlocks = (long) stat.getAvailableBlocks() - 4;
        // Uses the same four-block deduction as getSDCardAllSize; the long cast keeps the product
        // out of int range.
        return stat.getBlockSize() * availableBlocks;
    }


    /**
     * @Description:递归求取目录文件大小（遍历实现）
     * @Param: [dir]
     * @return: long
     */
    public static long getFolderSize(File dir) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or unreadable folder; the loop then
            // throws, and the catch returns the size counted so far.
            File[] fileList = dir.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    // Each recursive call catches its own errors, so an unreadable subfolder adds
                    // 0 and the sum continues.
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除列表中的文件夹目录的下级文件
     * @param directorys
     */
    public static void deleteListFolderFile(List<File> directorys) {
        try {
            for (File directory : directorys) {
                // Null, missing and non-directory entries are skipped, and the listed directory
                // itself is kept; only its children are removed.
                boolean isDirectoryExists = ((directory != null) && directory.exists() && directory.isDirectory());
                if(isDirectoryExists) {
                    String[] childRen = directory.list();
                    //递归删除目录中的子目录下
                    for (int i = 0; i < childRen.length; i++) {
                        // Each child goes through deleteDir and the result is logged; a failed
                        // child does not stop its siblings.
                        boolean isDelDir = deleteDir(new File(directory, childRen[i]));
                        ZLLogger.debug("Cache (Del)：" + directory.getAbsolutePath() + " --> " + isDelDir);
                    }
                }
            }
        } catch (Exception e) {
            // An exception ends the whole pass, so later directories in the list stay untouched.
            e.printStackTrace();
        }
    }

    /**
     * 用于删除指定目录下的文件及目录,删除文件后,如果文件夹为空也删除.
     * @param dir
     * @return
     */
    private static boolean deleteDir(File dir) {
        // Depth first, because delete() removes a directory only once it is empty.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    // Stops at the first failure and leaves the remaining siblings and this folder
                    // in place.
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * 根据byte长度，返回相应的单位文件长度：如B，KB等
     * @param fileByte 传入byte
     * @return
     */
    public static String getFormatSize(double fileByte) {
        double kiloByte = fileByte / 1024;
        if (kiloByte < 1) {
            // Below 1024 the raw double is returned unrounded, so 512 gives "512.0Byte".
            return fileByte + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString rounds the printed decimal, so 1536
            // bytes give 1.5 and return "1.50KB".
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // At 1024 GB and above, the BigDecimal is built straight from the double, and TB is the
        // largest unit however big the value is.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    /**
     * 获取手机系统根目录路径
     * @return 手机系统根目录路径
     */
    public static String getRootDirectoryPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

    /**
     * 获取需要保存的文件
     *
     * @param folderName 文件夹目录名字,如 test(不需要加/)
     * @param fileName   保存文件名字, 如 test.mp3
     */
    public static File getSaveFile(String folderName, String fileName) {
        // The folder is made through getSavePath first. createNewFile's result is ignored, so an
        // existing file is returned as it is, and a failed create still returns the File.
        File file = new File(getSavePath(folderName) + File.separator + fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 获取存储文件的路径
     *
     * @param folderName
     */
    public static String getSavePath(String folderName) {
        return getSaveFolder(folderName).getAbsolutePath();
    }

    /**
     * 做为获取保存的文件夹,根据传递的文件夹字符串,在SD卡中生成对应目录下的文件夹
     *
     * @param folderName 获取到已经存在的对应路径的文件夹(如果SD卡中不存在,就没有次文件夹),不存在就创建
     */
    public static File getSaveFolder(String folderName) {
        File file = new File(getSDCardPath() + folderName + File.separator);
        // mkdirs runs on every call and its result is ignored, so the File is returned whether or
        // not the folder exists.
        file.mkdirs();// 创建文件夹
        return file;
    }

    /**
     * 检查文件是否存在如果没有 在去新建
     */
    public static boolean isExistsFile(File path) {

        // Returns false whenever the path was missing, even if mkdirs then fails, and true for any
        // existing path, file or folder.
        if (!path.exists()) {
            path.mkdirs();
            ZLLogger.debug("生成文件夹====" + path.getAbsolutePath());
            return false;
        }
        return true;
    }

    /**
     * 以当前年月日时间命名文件名字
     */
    public static String getRandomFileName() {
        String imageName = "demoapp";//公司名字

        // Fourteen digits down to the second, then a random 0 to 999 with no padding, so names
        // within one second can repeat and their lengths vary by up to two characters.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date now = new Date(System.currentTimeMillis());
        imageName += format.format(now);
        //加入随机数，防止重复
        Random random = new Random();
        imageName += random.nextInt(1000);
        return imageName;
    }

    //删除未上传成功的文件,1删除成功，0文件不存，-1删除异常
    public static int deleteSoundFileUnSend(String mSoundData) {
        // Stays -1 for an empty path, since the block below is skipped.
        int flag = -1;
        if (!"".equals(mSoundData)) {
            try {
                // A null path passes the empty check, the File constructor throws, and the catch
                // returns -1.
                File file = new File(mSoundData);
                if (file.exists()) {
                    File sounds = new File(file.getParent());
                    ZLLogger.debug("该文件存在并删除 -- " + file.getName() + " --" + file.getParent());
                    file.delete();

                    // The parent is listed only for logging; flag is set after this loop, so an
                    // exception here returns -1 even though the delete already ran.
                    String[] str = sounds.list();
                    for (String aStr : str) {
                        ZLLogger.debug(aStr);
                    }
                    flag = 1;
                } else {
                    ZLLogger.debug("该文件不存在");
                    flag = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                flag = -1;
            }

        }
        return flag;
    }

    //打印出文件夹中的文件名
    public static void printlnFileListName(File file) {
        String[] str = file.list();
        for (int i = 0; i < str.length; i++) {
            // Numbering in the log starts at 1.
            ZLLogger.debug((i + 1) + " --> " + str[i]);
        }
    }

    /**
     * 读取SDCard中文件
     * @param filePath 文件完整路径
     * @return 文件内容
     */
    public static String readFile(String filePath) {
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the open fails, is stays null and inputStream2String returns null instead of
        // throwing.
        return inputStream2String(is);
    }
    /**
     * 读取assets中文件
     *
     * @param context
     * @param fileName assets 的文件名
     * @return
     */
    public static String readFileFromAssets(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputStream2String(is);
    }

    /** 输入流输入StringBuilder */
    public static String inputStream2String(InputStream is) {
        if (is == null) {
            return null;
        }
        BufferedReader br;
        StringBuilder resultSb = null;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            resultSb = new StringBuilder();
            String len;
            // readLine drops line terminators and none are added back, so "a\nb" comes back as
            // "ab".
            while ((len = br.readLine()) != null) {
                resultSb.append(len);
            }
        } catch (Exception e) {
        } finally {
            // The stream is closed on every path. Read errors are swallowed, so the text read so
            // far is returned.
            closeIO(is);
        }
        return resultSb == null ? null : resultSb.toString();
    }

    public static void closeIO(Closeable... closeables) {
        // A null or empty argument list returns at once. Null entries are skipped, and one failing
        // close does not stop the rest.
        if (closeables == null || closeables.length <= 0)
            return;
        for (Closeable cb : closeables) {
            try {
                if (cb == null)
                    continue;
                cb.close();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
    }
    /*
        * 删除Apk
        * */
    public static void deleteApk() {
        //1、apk文件原
        File apkFilePath = new File(SDCardUtils.SOLNEVEX_PATH, ZLConfig.getProjectConfig().getApkName());
        // The APK name comes from the project config and is looked for only in SOLNEVEX_PATH.
        if (apkFilePath.exists()) {
            apkFilePath.delete();
        }

    }
    /**
     * 检查文件是否存在如果没有 在去新建
     * @param path 传入创建文件夹路径
     * @return 有文件夹返回true 没有返回false
     */
    public static boolean isExistsToCreate(File path) {

        // Same contract as isExistsFile: false means the folder was missing and mkdirs was
        // attempted.
        if (!path.exists()) {
            path.mkdirs();
            ZLLogger.debug("生成文件夹====" + path.getAbsolutePath());
            return false;
        }

        return true;
    }

    /**
     * 检查文件是否存在 不新建
     * @param path 传入创建文件夹路径
     * @return 有文件夹返回true 没有返回false
     */
    public static boolean isExists(File path) {
        return path.exists();

    }

    /**
     * 从本地/网络选择ApK下载更新
     *
     * @param context
     * @param dialog
     * @param version
     * @param handler
     */
    public static void selectApkNetOrLoc(final Activity context, final ZLBaseDialog dialog, final Version version, final Handler handler) {
        //1、生成文件夹及文件 2、判断是否存在apk

        isExistsToCreate(SOLNEVEX_PATH);

        File file2 = new File(SOLNEVEX_PATH,ZLConfig.getProjectConfig().getApkName() );
        // A local APK is installed only when SystemTool confirms its MD5 against the version's. A
        // mismatch or a missing file both lead to a new download into SOLNEVEX_PATH, with dialog
        // and handler passed on to NetHelper.
        if (isExists(file2)) {
            ZLLogger.debug("本地有安装包，安装");
            boolean isSame = SystemTool.checkIsSameApk(file2, version.getMd5_apk(), true);
            if (isSame) {
                ZLLogger.debug("本地apk的md5正确---安装----");
                SystemTool.checkIsAndroidO(context, file2);
            } else {
                ZLLogger.debug("本地apk的md5不正确---下载---");
                NetHelper.downLoadApk(dialog, context, version.getDownload_url(), SDCardUtils.SOLNEVEX_PATH.getAbsolutePath(), handler);
            }
        } else {
            ZLLogger.debug("本地无安装包，下载");
            NetHelper.downLoadApk(dialog, context, version.getDownload_url(), SDCardUtils.SOLNEVEX_PATH.getAbsolutePath(), handler);
        }
    }

    /**
     * 本地安装apk
     * @param context
     */
    public static  void installApkFromNet(final Activity context,String md5apk) {
        isExistsToCreate(SOLNEVEX_PATH);

        File file2 = new File(SOLNEVEX_PATH,ZLConfig.getProjectConfig().getApkName() );
        // Never downloads: a missing file or a wrong MD5 is only logged, and nothing else happens.
        if (isExists(file2)) {
            ZLLogger.debug("installApk");
            boolean isSame = SystemTool.checkIsSameApk(file2, md5apk, false);
            if (isSame) {
                ZLLogger.debug("md5正确---安装");
                SystemTool.checkIsAndroidO(context, file2);
            } else {
                ZLLogger.debug("md5不正确");

            }
        } else {

            ZLLogger.debug("none");

        }
    }
}
