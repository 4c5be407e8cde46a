/*
 * getMD5String encodes the text as UTF-8, digests it with the platform MessageDigest and passes
 * the 16 bytes to bufferToHex. bufferToHex writes two characters per byte. The class keeps no
 * state, and its constructor throws even when called through reflection.
 */
package com.solnevex.library.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要工具：登录密码、NFC 设备号等以 32 位小写十六进制 MD5 发送
 */
public class ApkMd5Utils {

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private ApkMd5Utils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 字符串的 MD5 值（UTF-8 编码），null 按空串处理
     *
     * @param str 原文
     * @return 32 位小写十六进制
     */
    public static String getMD5String(String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes("UTF-8"));
            return bufferToHex(digest.digest());
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform ships MD5 and UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    private static String bufferToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The high half of the byte is written first. Byte 0x3A gives '3' then 'a'. Masking
            // before the shift keeps a negative byte's sign bits out of the index, so 0xF0 gives
            // 'f' then '0'.
            builder.append(HEX_DIGITS[(b & 0xf0) >> 4]);
            builder.append(HEX_DIGITS[b & 0x0f]);
        }
        return builder.toString();
    }
}
