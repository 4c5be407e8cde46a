/*
 * Sets up the Umeng analytics and push SDKs for the app. preInit builds the ACCS push client
 * configuration and pre-initialises Umeng. init then fully initialises Umeng, installs a custom
 * message handler, registers the device for push, and registers the phone-vendor push channels.
 * The device token that registration yields is saved in shared preferences under "device_token".
 * isMainProcess exposes the Umeng check for whether the code runs in the app's main process.
 */
package com.solnevex.library;

import android.app.Application;
import android.content.Context;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.service.NotificationCenter;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLLogger;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 消息推送实现
 */
public class PushHelper {
    /**
     * ACCS setup errors are caught and only printed, so the Umeng pre-initialisation after the
     * block still runs. The same "default" tag is given to the client config and to TaobaoRegister
     * so both refer to one configuration.
     */
    public static void preInit(Context context) {
        try {
            AccsClientConfig.Builder builder = new AccsClientConfig.Builder();
            builder.setAppKey("umeng:" + ZLConfig.APP_KEY);
            builder.setAppSecret(ZLConfig.MESSAGE_SECRET);
            builder.setTag("default");
            ACCSClient.init(context, builder.build());
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception e){
            e.printStackTrace();
        }
        // 预初始化
        UMConfigure.preInit(context, ZLConfig.APP_KEY, "solnevex");
    }

    public static void init(Context context){
        UMConfigure.init(context, ZLConfig.APP_KEY, "apex_park",
                UMConfigure.DEVICE_TYPE_PHONE, ZLConfig.MESSAGE_SECRET);
        // In this mode page statistics are not collected automatically; pages are recorded only
        // where the app reports them itself. Uncaught exceptions are captured for reporting, and
        // SDK logging is switched on.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // 捕获异常
        MobclickAgent.setCatchUncaughtExceptions(true);
        UMConfigure.setLogEnabled(true);
        // The handler is installed before register is called, so notification messages are already
        // routed through it by the time registration completes.
        PushAgent pushAgent = PushAgent.getInstance(context);
        // 消息回调
        pushAdvancedFunction(context);
        // 推送回调
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // 注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                ZLLogger.debug("DeviceToken --> " + deviceToken);
                // The token is written under "device_token", replacing any value saved on an
                // earlier run.
                SharedPreferencesHelper.put(AppContext.get(), "device_token", deviceToken);

            }

            @Override
            public void onFailure(String s, String s1) {
                // On failure a fixed string is written under the same key, so the key holds a
                // value after every registration attempt, whether it succeeded or not.
                SharedPreferencesHelper.put(AppContext.get(), "device_token", "12345678");
                ZLLogger.debug("DeviceToken --> 注册失败");
            }
        });

        // 第三方推送注册
        registerDeviceChannel(context);
    }

    /**
     * 第三方推送注册
     * @param context
     */
    private static void registerDeviceChannel(Context context) {

        // 小米
        MiPushRegistar.register(context,ZLConfig.XM_ID,ZLConfig.XM_KEY);
        // 华为
        HuaWeiRegister.register((Application) context.getApplicationContext());
        //魅族
        MeizuRegister.register(context, ZLConfig.MZ_APP_ID, ZLConfig.MZ_APP_KEY);
        // Oppo
        OppoRegister.register(context,ZLConfig.OPPO_APP_KEY,ZLConfig.OPPO_APP_SECRET);
        // Vivo
        VivoRegister.register(context);
    }

    /**
     * 判断是否是主进程
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context){
        return UMUtils.isMainProgress(context);
    }
    /**
     * 高级功能
     * 自定义消息处理方式
     */
    private static void pushAdvancedFunction(Context context) {
        // 获取消息推送代理示例
        PushAgent pushAgent = PushAgent.getInstance(context);
        //设置桌面消息数量角标
        pushAgent.setDisplayNotificationNumber(0);
        //自定义消息处理
        UmengMessageHandler msgHandler = new UmengMessageHandler() {
            /**
             * create and show notification
             *
             * @param context  context
             * @param msg      msg
             */
            @Override
            public void dealWithNotificationMessage(final Context context, UMessage msg) {
                // Replaces the SDK's default notification display: the raw message text is handed
                // to NotificationCenter only when it is non-empty and SP.getReceive reports the
                // user setting as on. Any exception, including one from reading the raw payload,
                // is printed, and the message is then dropped instead of crashing the callback.
                try {
                    String message = msg.getRaw().toString();
                    if (StringUtils.isNotEmpty(message)) {
                        // 根据用户设置决定是否显示通知
                        boolean receive = SP.getReceive(context);
                        ZLLogger.debug("用户是否开启 -->" + receive + " --> 收到message = " + message);
                        if (receive) {
                            NotificationCenter.getInstance(context).showNotification(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The handler is set on the same PushAgent singleton that init registers.
        pushAgent.setMessageHandler(msgHandler);

    }
}
