/*
 * Wraps android.util.Log so that every method logs only when ZLConfig.isDebug is true. Only
 * debug(String) goes through subLog, which splits messages longer than 3072 characters into
 * consecutive chunks. It also replaces backslash-u escape sequences with the characters they
 * encode, while the other methods pass text unchanged. debug(msg, tr) logs at info level, and
 * msg() uses the fixed tag "Tag".
 */
package com.solnevex.library.utils;

import android.text.TextUtils;
import android.util.Log;

import com.solnevex.library.config.ZLConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZLLogger {
	/**
	 * Public and non-final, so reassigning it changes the tag of every call that takes no tag
	 * argument.
	 */
	public static String TAG = ZLLogger.class.getSimpleName();

	/**
	 * 打印基础信息。正常运行打印，不应过多
	 */
	public final static void info(String msg) {
		if (ZLConfig.isDebug)
			Log.i(TAG, msg);
	}

	/**
	 * 打印详细信息
	 */
	public final static void debug(String msg) {
		if (ZLConfig.isDebug)
			subLog(TAG, msg);
	}

	/**
	 * 打印重要信息，输出信息必须仔细斟酌
	 */
	public final static void error(String msg) {
		if (ZLConfig.isDebug)
			Log.e(TAG, msg);
	}

	public final static void info(String tag, String msg) {
		if (ZLConfig.isDebug)
			Log.i(tag, msg);
	}

	public final static void debug(String tag, String msg) {
		if (ZLConfig.isDebug)
			Log.d(tag, msg);
	}

	public final static void error(String tag, String msg) {
		if (ZLConfig.isDebug)
			Log.e(tag, msg);
	}

	/**
	 * 详细错误信息
	 */
	public final static void debug(String msg, Throwable tr) {
		if (ZLConfig.isDebug)
			Log.i(TAG, msg, tr);
	}

	/**
	 * 用于刷新状态前后的状态对比
	 * <p>
	 * 前后两次调用同一个方法，所使用的包名和方法签名完全一致
	 *
	 * @param packName
	 *            包名+方法签名
	 * @param state
	 *            刷新状态
	 */
	public final static void state(String packName, String state) {
		if (ZLConfig.isDebug) {
			Log.i(TAG, packName + "---->" + state);
		}
	}

	public final static void msg(String msg) {
		if (ZLConfig.isDebug)
			Log.i("Tag", msg);
	}


	/**
	 * 分段打印出较长log的log日志
	 */
	private static void subLog(String tag, String msg) {
		// A null or empty tag or message is dropped without logging anything.
		if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
			return;
		}

		int LOG_MAX_LENGTH = 3072;

		long strLength = msg.length();

		// A 7000-character message is logged as chunks of 3072, 3072 and 856 characters, and each
		// chunk is decoded on its own.
		if (strLength <= LOG_MAX_LENGTH) {
			Log.d(tag, decodeUnicode(msg));
			return;
		}
		while (msg.length() > LOG_MAX_LENGTH) {
			String logContent = msg.substring(0, LOG_MAX_LENGTH);
			msg = msg.substring(LOG_MAX_LENGTH);
			Log.d(tag, decodeUnicode(logContent));

		}
		// 把剩余的消息输出出来
		Log.d(tag, decodeUnicode(msg));
	}

	private static String decodeUnicode(String string) {
		List list = new ArrayList();
		String reg = "\\\\u[0-9,a-f,A-F]{4}";
		Pattern p = Pattern.compile(reg);

		Matcher m = p.matcher(string);

		while (m.find()) {
			list.add(m.group());
		}
		// Each match is a backslash, a u and four more characters. substring(2, 6) keeps those
		// four and parses them as hex, so a match ending in 0041 becomes 'A'. String.replace then
		// swaps every occurrence of that escape at once.
		int start = 2;
		for (int i = 0; i < list.size(); i++) {
			char c = (char) Integer.parseInt(((String) list.get(i)).substring(start, 6), 16);
			string = string.replace((CharSequence) list.get(i), String.valueOf(c));
		}
		return string;
	}

}
