/*
 * Builds absolute URLs for the app's backends by picking a test or production base string and
 * appending a caller-supplied path. Most getters choose by ZLConfig.envMode, with 0 meaning test.
 * The upload and picture getters also read BuildConfig.platformMode: 0 selects the OSS bucket
 * root, and any other value selects the gateway upload endpoint or the production picture host.
 * getZLThumbUrl adds a resize or video-snapshot suffix to a stored media URL, choosing the suffix
 * family by which storage host the URL contains. All state is static and read on each call, so a
 * change to envMode affects the next URL built.
 */
package com.solnevex.library.config;

import android.content.Context;

import com.solnevex.library.BuildConfig;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;

import java.util.HashMap;

public class SolneVexConfig {

    public static String PARK_TEST_SOLNEVEX = "http://park.test.example";
    public static String PARK_PROD_SOLNEVEX = "https://park.prod.example";

    public static String PARK_TEST_OAUTHSITE = "https://gateway.test.example";
    public static String PARK_PROD_OAUTHSITE = "https://gateway.prod.example";


    public static String USER_TEST_SOLNEVEX = "http://api.test.example";
    public static String USER_PROD_SOLNEVEX = "https://api.prod.example";

    public static String USER_TEST_WEIXINSITE = "http://wechat.test.example";
    public static String USER_PROD_WEIXINSITE = "https://wechat.prod.example";

    public static String USER_TEST_HOST_URL = "https://pay.test.example";
    public static String USER_PRODUCE_HOST_URL = "https://pay.prod.example";

    /**
     * 上传图片
     */
    public static String FILE_API = "/solnevex-system/api/file/upload";

    /**
     * Full upload endpoints on the gateway hosts, used by getZLUploadUrl when platformMode is not
     * 0; each is the gateway host followed by FILE_API.
     */
    public static String GATEWAY_TEST_PIC = "https://gateway.test.example/solnevex-system/api/file/upload";

    public static String GATEWAY_PROD_PIC = "https://gateway.prod.example/solnevex-system/api/file/upload";

    /**
     * Bucket root, used both as the OSS upload target and as the prefix for relative picture paths
     * in getZLPicUrl.
     */
    public static String TEST_PIC = "https://ap-open.oss-cn-hangzhou.aliyuncs.com/";

    public static String PROD_PIC = "https://ap-open.oss-cn-hangzhou.aliyuncs.com/";


    /**
     * Hash-route path of the agreement page, served from the WeChat web host by getAgreementUrl.
     */
    private static final String AGREEMENT_URL = "/#/txts";

    /**
     * 网关地址
     *
     * @param url
     * @return
     */
    public static String getGatewayUrl(String url) {
        return ZLConfig.envMode == 0 ? PARK_TEST_OAUTHSITE + url : PARK_PROD_OAUTHSITE + url;
    }


    /**
     * 默认的公共api到达url带有parkID
     *
     * @param url
     * @return
     */
    public static String getGatewayParkUrl(Context mContext, String url) {
        // The park ID from LoginUtils is appended as a last path segment before the host is
        // chosen, so "/list" with park ID 12 becomes "/list/12" on the selected gateway.
        url = url + "/" + LoginUtils.getParkID(mContext);
        return ZLConfig.envMode == 0 ? PARK_TEST_OAUTHSITE + url : PARK_PROD_OAUTHSITE + url;
    }

    /**
     * 园区接口地址
     *
     * @param url
     * @return
     */
    public static String getZLParkHttpUrl(String url) {
        return ZLConfig.envMode == 0 ? PARK_TEST_SOLNEVEX + url : PARK_PROD_SOLNEVEX + url;
    }

    public static String getZLUserHttpUrl(String url) {
        return ZLConfig.envMode == 0 ? USER_TEST_SOLNEVEX + url : USER_PROD_SOLNEVEX + url;
    }

    /**
     * 获取上传地址
     *
     * @return
     */
    public static String getZLUploadUrl() {
        // This getter tests envMode == 1 for production, while getGatewayUrl tests envMode == 0
        // for test, so only 0 and 1 give matching choices across the two. Within each environment,
        // platformMode 0 uploads straight to the bucket root and any other value uses the gateway
        // upload endpoint.
        return ZLConfig.envMode == 1 ?
                getUploadType() ? PROD_PIC : GATEWAY_PROD_PIC :
                getUploadType() ? TEST_PIC : GATEWAY_TEST_PIC;
    }

    /**
     * 获取完整图片地址
     *
     * @param url
     * @return
     */
    public static String getZLPicUrl(String url) {
        // Only platform 0 switches by environment, where envMode 1 picks PROD_PIC and every other
        // value TEST_PIC.
        return BuildConfig.platformMode == 0 ?
                ZLConfig.envMode == 1 ? PROD_PIC + url : TEST_PIC + url :
                //其他平台只用正式地址
                PROD_PIC + url;
    }

    //获取微信的跟地址
    public static String getWeixinUrl(String url) {
        return ZLConfig.envMode == 0 ? USER_TEST_WEIXINSITE + url : USER_PROD_WEIXINSITE + url;
    }

    //跳转到协议页面
    public static String getAgreementUrl(String cid) {
        // The query carries cid, iswxweb fixed at "2", and pid from the project config's park ID.
        // HashMap iteration order is unspecified, so the order of parameters in the built string
        // is not fixed.
        HashMap<String, String> params = new HashMap<>();
        params.put("cid", cid);
        params.put("iswxweb", "2");
        params.put("pid", ZLConfig.getProjectConfig().getParkId());
        String url = AGREEMENT_URL + StringUtils.getParamsUrl(params);
        // The relative hash route plus query gets the WeChat host for the current environment in
        // front of it.
        url = getWeixinUrl(url);
        return url;
    }

    //获取图片类型的穿透图
    public static final int IMG_100 = 100;
    /**
     * Type codes accepted by getZLThumbUrl; IMG_400 maps to a 400x300 fill rather than a square.
     */
    public static final int IMG_300 = 300;
    public static final int IMG_400 = 400;
    public static final int IMG_500 = 500;
    public static final int IMG_800 = 800;

    //视频缩略图, 只有前面一帧
    public static final int VIDEO_THUM = 900;
    /**
     * 8000 keeps IMG_800S apart from IMG_800: it maps to a width-only 800 resize that keeps the
     * aspect ratio, while IMG_800 fills 800x450.
     */
    public static final int IMG_800S = 8000;

    /**
     * Suffixes for the non-OSS host start with "&", so they join onto a query string already
     * present in the stored URL.
     */
    private static final String IMG_100_100 = "&style=image/resize,m_fill,w_100,h_100";

    private static final String IMG_300_300 = "&style=image/resize,m_fill,w_300,h_300";

    private static final String IMG_400_300 = "&style=image/resize,m_fill,w_400,h_300";

    private static final String IMG_500_500 = "&style=image/resize,m_fill,w_500,h_500";

    private static final String IMG_800_450 = "&style=image/resize,m_fill,w_800,h_450";

    //只压缩宽度 不改变长度
    private static final String IMG_800_X = "&style=image/resize,w_800";

    //视频缩略图
    private static final String VIDEO_FAST = "&style=video/snapshot,t_0,f_png,w_0,h_0,m_fast,ar_auto";


    /**
     * OSS suffixes open their own "?x-oss-process=" query and name styles on the bucket, except
     * the video snapshot, which spells out its parameters inline.
     */
    private static final String OSS_IMG_100_100 = "?x-oss-process=style/img_100_100";

    private static final String OSS_IMG_300_300 = "?x-oss-process=style/img_300_300";

    private static final String OSS_IMG_400_300 = "?x-oss-process=style/img_400_300";

    private static final String OSS_IMG_500_500 = "?x-oss-process=style/img_500_500";

    private static final String OSS_IMG_800_450 = "?x-oss-process=style/img_800_450";

    private static final String OSS_IMG_800_X = "?x-oss-process=style/img_800_x";

    private static final String OSS_VIDEO_FAST = "?x-oss-process=video/snapshot,t_0,f_png,w_0,h_0,m_fast,ar_auto";


    /**
     * 传入进来的type只能是原型状态
     * 不能带有type值
     *
     * @param url
     * @return
     */
    public static String getZLThumbUrl(String url, int imgType) {
        // When StringUtils.isEmpty reports the URL empty the result is "". The OSS test runs
        // first, so a URL matching both host substrings gets the OSS suffix, and one matching
        // neither comes back unchanged. Example: ".../a.jpg" on the OSS host with IMG_300 becomes
        // ".../a.jpg?x-oss-process=style/img_300_300".
        if (StringUtils.isEmpty(url)) {
            url = "";
        } else if (url.contains("aliyuncs.com")) {
            //oss
            url = getOssThumbUrl(url, imgType);
        } else if (url.contains("huawei")) {
            //华为
            url = getHuaWeiThumbUrl(url, imgType);
        }
        return url;
    }

    /**
     * 是否OSS上传
     *
     * @return
     */
    public static boolean getUploadType() {
        // platformMode 0 means OSS upload; getZLUploadUrl and getZLPicUrl both branch on this same
        // flag.
        return BuildConfig.platformMode == 0;
    }

    /**
     * OSS获取缩略图地址
     *
     * @param url
     * @param imgType
     * @return
     */
    private static String getOssThumbUrl(String url, int imgType) {
        // An imgType outside the seven constants, such as 200, falls to default and returns the
        // URL untouched, giving the original size.
        switch (imgType) {
            case IMG_100:
                url = url + OSS_IMG_100_100;
                break;
            case IMG_300:
                url = url + OSS_IMG_300_300;
                break;
            case IMG_400:
                url = url + OSS_IMG_400_300;
                break;
            case IMG_500:
                url = url + OSS_IMG_500_500;
                break;
            case IMG_800:
                url = url + OSS_IMG_800_450;
                break;
            case IMG_800S:
                url = url + OSS_IMG_800_X;
                break;
            case VIDEO_THUM:
                url = url + OSS_VIDEO_FAST;
                break;
            //返回原大小
            default:
                break;
        }
        return url;
    }

    /**
     * 华为获取缩略图地址
     *
     * @param url
     * @param imgType
     * @return
     */
    private static String getHuaWeiThumbUrl(String url, int imgType) {
        // Same type-to-size mapping as getOssThumbUrl, but with the "&style=" suffix family.
        switch (imgType) {
            case IMG_100:
                url = url + IMG_100_100;
                break;
            case IMG_300:
                url = url + IMG_300_300;
                break;
            case IMG_400:
                url = url + IMG_400_300;
                break;
            case IMG_500:
                url = url + IMG_500_500;
                break;
            case IMG_800:
                url = url + IMG_800_450;
                break;
            case IMG_800S:
                url = url + IMG_800_X;
                break;
            case VIDEO_THUM:
                url = url + VIDEO_FAST;
                break;
            //返回原大小
            default:
                break;
        }
        return url;
    }
}
