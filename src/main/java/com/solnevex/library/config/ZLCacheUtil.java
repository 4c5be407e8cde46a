/*
 * Reads and writes small files in the app's private storage as whole UTF-8 texts. writeFileData
 * serializes a map to JSON with fastjson and overwrites the file. readFileData returns the raw
 * text for the caller to parse. Errors are logged and never thrown to the caller.
 */
package com.solnevex.library.config;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.utils.ZLLogger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * 本地文件缓存
 * Small JSON files in the app's private files folder (Context.openFileInput/openFileOutput). They
 * are not cleared with the shared preferences, so the agreement consent survives a logout.
 */
public class ZLCacheUtil {

    /**
     * 用户协议及隐私政策同意记录
     */
    public static final String CACHE_AGREEMENT_NAME = "cache_agreement";

    /**
     * 读取缓存文件
     *
     * @return the file content, or "" when the file does not exist or cannot be read
     */
    public static String readFileData(Context context, String fileName) {
        FileInputStream in = null;
        try {
            in = context.openFileInput(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Reads in 1 KB chunks until end of stream; a 2500-byte file takes reads of 1024, 1024
            // and 452 bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding waits until all bytes are collected, so a multi-byte character split across
            // two chunks stays intact.
            return new String(out.toByteArray(), "UTF-8");
        } catch (FileNotFoundException e) {
            ZLLogger.debug("缓存文件不存在 --> " + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Every failure ends here, so an empty result can mean a missing file, an unreadable file
        // or an empty one.
        return "";
    }

    /**
     * 写入缓存文件: the map is stored as one JSON object and replaces the previous content.
     */
    public static void writeFileData(Context context, String fileName, Map<String, Object> data) {
        FileOutputStream out = null;
        try {
            String json = JSONObject.toJSONString(data);
            // MODE_PRIVATE opens the file without append, so keys not present in this map are lost
            // from the file.
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            out.write(json.getBytes("UTF-8"));
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
