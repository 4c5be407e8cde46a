/*
 * Persists per-account settings in shared preferences under a key built from the user ID, and
 * records which user is logged in. putUserCache stores the user and its ID at login. initConfig
 * later copies that account's saved shortcuts for the current park into the local shortcut list.
 * removeUserAnd, at logout, clears the token in the config but keeps the config itself, then
 * deletes the user.
 */
package com.solnevex.library.config;

import android.content.Context;

import com.solnevex.library.admin.UserConfig;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.bean.CompanyModeList;
import com.solnevex.library.bean.User;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLLogger;

import java.util.List;

/**
 * 用户缓存配置
 * Keeps, per account, a UserConfig (its last token and the home shortcuts chosen in each park) in
 * the shared preferences, next to the logged-in user. The config outlives a logout, so an account
 * that logs in again gets its shortcuts back.
 */
public class ZLCacheConfig {

    /**
     * Key prefix of a UserConfig; the user ID is appended.
     */
    private static final String SP_USER_CONFIG = "user_config_";

    /**
     * The ID of the user last saved by putUserCache, kept apart from the user object so the
     * logout clean-up still finds the account after the user itself has been removed.
     */
    private static final String SP_CACHE_USER_ID = "cache_user_id";

    /**
     * 获取用户的缓存配置
     *
     * @return the stored config, a new empty one for an account without one, or null when no user
     * ID is given
     */
    public static UserConfig getConfig(Context context, String userId) {
        // This is the only null return; any other ID yields a config, a fresh one when nothing of
        // type UserConfig is stored under its key.
        if (context == null || StringUtils.isEmpty(userId)) {
            return null;
        }
        Object object = SharedPreferencesHelper.getObjectFromSP(context, SP_USER_CONFIG + userId);
        UserConfig config;
        if (object instanceof UserConfig) {
            config = (UserConfig) object;
        } else {
            // A fresh config is only returned, not stored, until putCacheConfig is called with it.
            config = new UserConfig();
            config.setUserId(userId);
        }
        return config;
    }

    /**
     * 保存用户的缓存配置
     */
    public static void putCacheConfig(Context context, UserConfig config) {
        if (context == null || config == null || StringUtils.isEmpty(config.getUserId())) {
            return;
        }
        SharedPreferencesHelper.putObjectToSP(context, config, SP_USER_CONFIG + config.getUserId());
    }

    /**
     * 保存当前登录的用户
     */
    public static void putUserCache(Context context, User user) {
        if (context == null || user == null) {
            return;
        }
        SharedPreferencesHelper.saveUserToSP(context, user);
        // A missing user ID is stored as an empty string, which makes removeUserAnd fall back to
        // LoginUtils.
        SharedPreferencesHelper.put(context, SP_CACHE_USER_ID, user.getUser_id() == null ? "" : user.getUser_id());
    }

    /**
     * 初始化当前用户在当前园区的配置: the home shortcuts this account saved for the current park
     * become the local shortcut list again.
     */
    public static void initConfig(Context context) {
        String userId = LoginUtils.getUserID(context);
        UserConfig config = getConfig(context, userId);
        if (config == null) {
            return;
        }
        String parkId = LoginUtils.getParkID(context);
        // Stops at the first entry matching both the current park and the current user; later
        // matches are ignored, and an empty saved list leaves the local list unchanged.
        for (CompanyModeList modeList : config.getCommonList()) {
            if (parkId.equals(modeList.getParkId()) && userId.equals(modeList.getUserId())) {
                List<CompanyMode> list = modeList.getList();
                if (list != null && list.size() > 0) {
                    SP.putLocService(context, list);
                    ZLLogger.debug("恢复常用服务 --> " + list.size());
                }
                break;
            }
        }
    }

    /**
     * 退出登录时移除用户及其token: the stored user goes, and the account's config keeps its
     * shortcuts but drops the token.
     */
    public static void removeUserAnd(Context context) {
        if (context == null) {
            return;
        }
        // Prefers the ID saved at login, since the stored user may already be gone; falls back to
        // LoginUtils when no ID was saved.
        String userId = (String) SharedPreferencesHelper.get(context, SP_CACHE_USER_ID, "");
        if (StringUtils.isEmpty(userId)) {
            userId = LoginUtils.getUserID(context);
        }
        UserConfig config = getConfig(context, userId);
        if (config != null) {
            config.setToken(null);
            putCacheConfig(context, config);
        }
        // The config is saved before the cached ID and the user are removed, because the ID lookup
        // above depends on them.
        SharedPreferencesHelper.remove(context, SP_CACHE_USER_ID);
        SharedPreferencesHelper.clearUser(context);
    }
}
