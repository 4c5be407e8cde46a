package com.solnevex.library.utils;

import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.solnevex.library.AppContext;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.config.ZLConfig;

/**
 * 阿里云 OSS 客户端（单例），UploadHelper 用它把图片、音视频上传到 ZLConfig.INIT_BUCKETNAME
 */
public class OSSClientUtils {

    /**
     * OSS 访问密钥（本构建为本地占位值，同 ZLConfig 中的其他服务密钥）
     */
    private static final String ACCESS_KEY_ID = "park_oss_access_key_id";
    private static final String ACCESS_KEY_SECRET = "park_oss_access_key_secret";

    private static OSSClientUtils instance;

    private final OSS mOss;
    private final String mEndpoint;

    private OSSClientUtils(String endpoint) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        mEndpoint = endpoint;
        ZLLogger.debug("OSS endpoint --> " + endpoint);
        mOss = new OSSClient(AppContext.get(), endpoint, credentialProvider, conf);
    }

    /**
     * The endpoint follows ZLConfig.envMode, which the login screens can switch at run time, so the
     * client is rebuilt when it no longer matches.
     */
    public static synchronized OSSClientUtils getInstance() {
        String endpoint = getEndpoint();
        if (instance == null || !instance.mEndpoint.equals(endpoint)) {
            instance = new OSSClientUtils(endpoint);
        }
        return instance;
    }

    public OSS getOss() {
        return mOss;
    }

    /**
     * OSS 地域节点：取图片根地址（即 bucket 的访问域名），去掉前面的 bucket 名，
     * 例如 https://ap-open.oss-cn-hangzhou.aliyuncs.com/ → https://oss-cn-hangzhou.aliyuncs.com
     */
    private static String getEndpoint() {
        Uri uri = Uri.parse(SolneVexConfig.getZLPicUrl(""));
        String host = uri.getHost() == null ? "" : uri.getHost();
        String bucketPrefix = ZLConfig.INIT_BUCKETNAME + ".";
        if (host.startsWith(bucketPrefix)) {
            host = host.substring(bucketPrefix.length());
        }
        String endpoint = uri.getScheme() + "://" + host;
        if (uri.getPort() != -1) {
            endpoint += ":" + uri.getPort();
        }
        return endpoint;
    }
}
