/*
 * Holds static application-wide settings: environment and debug switches that can change at run
 * time, constant service keys, and a lazily built Version with this project's apk name, icons,
 * notification name and park ID.
 */
package com.solnevex.library.config;

import com.solnevex.library.R;
import com.solnevex.library.bean.Version;

/**
 * 项目配置
 * Environment switch, debug flag, the keys of the push / WeChat / storage services (local
 * placeholder keys: those services are stand-ins here) and the project's own settings (apk name,
 * icons, park).
 */
public class ZLConfig {

    /**
     * 运行环境: 0 测试环境, 1 生产环境. The login screens index their picker list with it, so only
     * 0 and 1 are valid.
     */
    public static int envMode = 0;

    /**
     * 调试模式: ZLLogger prints only while this is true.
     */
    public static boolean isDebug = false;

    /**
     * 友盟 AppKey / Message Secret
     */
    public static final String APP_KEY = "park_umeng_app_key";
    public static final String MESSAGE_SECRET = "park_umeng_message_secret";

    /**
     * 小米推送
     */
    public static final String XM_ID = "park_xiaomi_app_id";
    public static final String XM_KEY = "park_xiaomi_app_key";

    /**
     * 魅族推送
     */
    public static final String MZ_APP_ID = "park_meizu_app_id";
    public static final String MZ_APP_KEY = "park_meizu_app_key";

    /**
     * OPPO推送
     */
    public static final String OPPO_APP_KEY = "park_oppo_app_key";
    public static final String OPPO_APP_SECRET = "park_oppo_app_secret";

    /**
     * 微信开放平台 AppID
     */
    public static final String WECHAT_APP_KEY = "park_wechat_app_id";

    /**
     * 阿里云OSS bucket (the bucket of SolneVexConfig.TEST_PIC / PROD_PIC)
     */
    public static final String INIT_BUCKETNAME = "ap-open";

    /**
     * Built on the first getProjectConfig call and then shared; every caller gets the same
     * instance, so a change made through one caller is seen by all.
     */
    private static Version mProjectConfig;

    /**
     * 当前项目的配置: apk文件名, 登录页图标, 通知栏图标及名称, 园区ID
     */
    public static synchronized Version getProjectConfig() {
        if (mProjectConfig == null) {
            Version config = new Version();
            config.setApkName("park_manage.apk");
            config.setLoginIcon(R.mipmap.default_icon);
            config.setNotificatIcon(R.mipmap.default_icon);
            config.setNotificatName("园区消息");
            config.setParkId("1");
            mProjectConfig = config;
        }
        return mProjectConfig;
    }
}
