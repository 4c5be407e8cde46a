/*
 * Both onCreate and onNewIntent pass the launching intent to handleIntent, which lets the IWXAPI
 * parse it and call back onReq or onResp on this activity. Every path through the page ends in
 * finish.
 */
package com.belvivo.solnevex.park.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solnevex.library.callback.LoginEvent;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.utils.ZLLogger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页
 * WeChat starts this page (the SDK's "<package>.wxapi.WXEntryActivity") with the answer to
 * LoginUtils.reqWxLogin. The auth answer goes to the login screens as a LoginEvent: repCode is
 * WeChat's errCode (0 = the user agreed) and code the auth code the presenters exchange for a
 * token. The page shows nothing and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before handleIntent runs, because that call needs it; the false argument turns off
        // the SDK's signature check.
        mApi = WXAPIFactory.createWXAPI(this, ZLConfig.WECHAT_APP_KEY, false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest WeChat callback instead of the one that first
        // opened the page.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * An intent that does not come from WeChat (or fails its checksum) is dropped.
     */
    private void handleIntent(Intent intent) {
        try {
            // A true return means onReq or onResp has taken over and will finish the page itself.
            if (!mApi.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            ZLLogger.error("微信回调处理失败：" + e.getMessage());
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast holds because the type was checked as COMMAND_SENDAUTH. On cancel or denial
            // the event carries the non-zero errCode and a null code.
            String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : null;
            ZLLogger.debug("微信授权结果 errCode = " + resp.errCode);
            // A plain post, not a sticky one, so only subscribers registered at this moment
            // receive it.
            EventBus.getDefault().post(new LoginEvent(resp.errCode, code));
        }
        finish();
    }
}
