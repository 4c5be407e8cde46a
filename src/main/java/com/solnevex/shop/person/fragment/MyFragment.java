/*
 * Shows the signed-in user's profile page (name, position, avatar, app version, fingerprint-login
 * state and WeChat binding) and turns taps on its rows into navigation, dialogs or server calls.
 * initData fills the views from the user stored in preferences and registers this fragment on
 * EventBus. limitClick sends every bound click to one branch by view id. Fingerprint handling runs
 * over the bus: a tap only posts code 1111, while onMoonEvent reacts to codes 1112 to 1115 by
 * refreshing the label or opening enable and disable dialogs. mUser is the state shared by the
 * dialogs, the unbind request and the activity result.
 */
package com.solnevex.shop.person.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.base.WebViewActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.ZLCacheConfig;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.RoundImageView;
import com.solnevex.park.person.R;
import com.solnevex.park.person.R2;
import com.solnevex.shop.person.view.NetCacheActivity;
import com.solnevex.shop.person.view.PrivacyNotificationActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter path under which other modules can look up this fragment.
 */
@Route(path = "/main_person_fm/main")
public class MyFragment extends ViewPagerFragment {
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.tv_position)
    TextView mTvPosition;
    @BindView(R2.id.head)
    RoundImageView head;
    @BindView(R2.id.tv_finger_auth)
    TextView mTvFingerAuth;
    @BindView(R2.id.tv_we_chat)
    TextView mTvWeChat;
    @BindView(R2.id.open_fingerprint)
    LinearLayout openFingerprint;
    @BindView(R2.id.version_number)
    TextView mVersionNumber;

    /**
     * User read from preferences in initData and replaced in onActivityResult; the WeChat and
     * fingerprint handlers change this same instance and then save it back.
     */
    User mUser;
    /**
     * Counts taps on the ll_click_debug row; limitClick uses it to switch debug mode on.
     */
    private int debug = 0;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params of frm_home_my are not resolved
        // against container.
        return inflater.inflate(R.layout.frm_home_my, null);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy, so onMoonEvent only receives events between
        // these two points.
        EventBus.getDefault().register(this);
        String appVersionName = SystemTool.getAppVersionName(getActivity());
        mVersionNumber.setText(appVersionName);
        mUser = SharedPreferencesHelper.getUserFromPreferences(getActivity());
        // Profile views are filled only when LoginUtils reports a login; otherwise they keep the
        // values from the layout.
        if (LoginUtils.isLogin(getActivity())) {
            name.setText(mUser.getUser_name());
            if (mUser.getOwner_position() != null) {
                mTvPosition.setText(mUser.getOwner_position().getPosition_name());
            }

            String url = SolneVexConfig.getZLThumbUrl(mUser.getUser_img(), 100);
            GlideUtils.loadImageRoundIcon(mContext, url, head);

            // No record and a record with the flag off both show 去开启; only an enabled record shows
            // 已开启.
            User mFingerAuthUser = SharedPreferencesHelper.getFingerAuthList(getActivity(), mUser);
            if (mFingerAuthUser == null) {
                mTvFingerAuth.setText("去开启");
            } else {
                if (mFingerAuthUser.isOpenFingerAuth()) {
                    mTvFingerAuth.setText("已开启");
                } else {
                    mTvFingerAuth.setText("去开启");
                }
            }

            // The fingerprint row is hidden when the stored password is empty, which matches
            // openFingerAuth: it only enables fingerprint login when a password exists.
            if (StringUtils.isEmpty(mUser.getUser_pwd())) {
                openFingerprint.setVisibility(View.GONE);
            } else {
                openFingerprint.setVisibility(View.VISIBLE);
            }

            if (!mUser.isWx_bound()) {
                mTvWeChat.setText("未绑定");
            } else {
                mTvWeChat.setText("已绑定");
            }
        }
    }

    @Override
    protected void onLoadData() {
        // Load hook from the base fragment; here it only calls closeWatermarkView.
        super.closeWatermarkView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Code 1000 is posted on every resume; onMoonEvent here does not handle it, so only other
        // subscribers react.
        EventBus.getDefault().post(new MessageEvent(1000));
    }

    @OnClick({R2.id.head, R2.id.open_fingerprint, R2.id.mine_exit_login, R2.id.set_cache_lin,
            R2.id.open_msg_lin, R2.id.up_pwd_lin, R2.id.un_we_chat_lin, R2.id.ll_click_debug,R2.id.ll_privacy,R2.id.ll_agreement})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        // Every id listed in @OnClick selects exactly one branch below.
        if (view.getId() == R.id.head) {
            if (LoginUtils.isLogin(mContext)) {
                // Request code 1 is the one onActivityResult waits for before it refreshes the
                // name and avatar.
                ARouter.getInstance().build("/mine_person/info").navigation(getActivity(), 1);
            }
        }  else if (view.getId() == R.id.mine_exit_login) {
            // Kept final so the confirm listener can dismiss it before the logout request starts.
            final ZLBaseDialog dialog = new ZLBaseDialog(mContext).builderExitLogin();
            dialog.setConfirm(getResources().getString(R.string.exit_login), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    //调用退出登录
                    appLoginOut();
                }
            });
            dialog.show();
        } else if (view.getId() == R.id.set_cache_lin) {
            //缓存页面
            startActivity(new Intent(getActivity(), NetCacheActivity.class));

        } else if (view.getId() == R.id.open_msg_lin) {
            //隐私设置
            startActivity(new Intent(getActivity(), PrivacyNotificationActivity.class));

        } else if (view.getId() == R.id.up_pwd_lin) {
            //修改密码
            if (LoginUtils.isLogin(mContext)) {
                ARouter.getInstance().build("/update_user/home").navigation();
            }

        } else if (view.getId() == R.id.open_fingerprint) {
            // Only posts code 1111; this fragment acts on fingerprint state when codes 1112 to
            // 1115 arrive in onMoonEvent.
            EventBus.getDefault().post(new MessageEvent(1111));
        }else if (view.getId() == R.id.un_we_chat_lin) {
            showDialog();
        }else if(view.getId()==R.id.ll_click_debug){
            // Debug mode turns on at the fifth tap: taps one to four raise debug from 0 to 4, and
            // the fifth sees 4 > 3, sets ZLConfig.isDebug and resets the counter. Nothing here
            // turns it off.
            if(debug>3){
               debug=0;
                ZLConfig.isDebug=true;
                ToastUtils.toast("调试模式");
            }else {
                debug++;
            }
        }else if(view.getId()==R.id.ll_privacy){
            String url = SolneVexConfig.getAgreementUrl("privacy_policy_park");
            // The park id is joined with "&", so the URL from getAgreementUrl is expected to
            // already carry a query part.
            url = url + "&pid=" + LoginUtils.getParkID(getActivity());
            Intent mPrivacy = new Intent(mContext, WebViewActivity.class);
            mPrivacy.putExtra("url", url);
            mPrivacy.putExtra("title", "隐私政策");
            startActivity(mPrivacy);
        }else if(view.getId()==R.id.ll_agreement){
            // Same URL building as the privacy row, with the register-protocol key and its own
            // page title.
            String url = SolneVexConfig.getAgreementUrl("user_register_protocol");
            url = url + "&pid=" + LoginUtils.getParkID(getActivity());
            Intent mPrivacy = new Intent(mContext, WebViewActivity.class);
            mPrivacy.putExtra("url", url);
            mPrivacy.putExtra("title", "服务协议");
            startActivity(mPrivacy);
        }
    }

    /**
     * 退出登录
     */
    private void appLoginOut() {
        String url = SolneVexConfig.getGatewayUrl("/gatewayAction/logout");
        Map<String, Object> reqParams = new HashMap<>();

        // Only onSuccess is overridden, so the local cleanup runs only after the server accepts
        // the logout.
        NetHelper2.reqPostJson(getActivity(), url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast(getResources().getString(R.string.exit_login_success));
                // Cleanup order: login data, then the user cache, then common preference data,
                // then navigation home and finishing the hosting activity.
                LoginUtils.exitClear(getActivity());
                ZLCacheConfig.removeUserAnd(getActivity());
                //删除sp共享参数
                SP.cleanCommonData(getActivity());
                LoginUtils.loginToHome(getActivity());
                getActivity().finish();
            }
        }, true);
    }

    private void showDialog() {
        // A null user does nothing. An unbound account only gets a toast, and only a bound account
        // is asked to confirm before unBindWeiXin runs.
        if (mUser != null) {
            if (!mUser.isWx_bound()) {
                ToastUtils.toast("该账号未绑定微信号");
            } else {
                final ZLDialog zlDialog = new ZLDialog(getActivity()).builderSelectTipDialog();
                zlDialog.setTitle("解绑提示");
                zlDialog.setContent("解除绑定后，将不能使用微信登录等功能，请确认操作");
                zlDialog.setConfirm("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zlDialog.dismiss();
                        unBindWeiXin();
                    }
                });
                zlDialog.show();
            }
        }
    }

    /**
     * 解绑微信
     */
    private void unBindWeiXin() {
        final String url = SolneVexConfig.getGatewayUrl("/gatewayAction/wxUnBound");
        Map<String, Object> params = new HashMap<>();

        // On success the label, the in-memory user and the stored copy are all set to unbound, so
        // a later tap on the row gets the not-bound toast.
        NetHelper2.reqPostJson(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ZLLogger.debug("微信解绑成功！");
                ToastUtils.toast("微信解绑成功!");
                mTvWeChat.setText("未绑定");
                mUser.setWx_bound(false);
                SharedPreferencesHelper.saveUserToSP(getActivity(), mUser);
            }
        }, true);
    }

    /**
     * Reached for code 1114 when no enabled record exists. Confirming sets the flag on mUser and
     * writes it to both the finger-auth list and SP, but only when the user has a password.
     */
    private void openFingerAuth() {
        final ZLDialog zlDialog = new ZLDialog(getActivity()).builderSelectTipDialog();
        zlDialog.setTitle("是否开启指纹登录？");
        zlDialog.setContent("方便下一次登录");
        zlDialog.show();
        zlDialog.setConfirm("开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zlDialog.dismiss();
                if (!StringUtils.isEmpty(mUser.getUser_pwd())) {
                    mUser.setOpenFingerAuth(true);
                    SharedPreferencesHelper.addAndUpdateFingerAuth(getActivity(), mUser);
                    SP.putFingerUser(getActivity(), mUser);
                    ToastUtils.toast("已开启指纹登录！");
                    mTvFingerAuth.setText("已开启");
                }
            }
        });
    }

    /**
     * Counterpart of openFingerAuth: confirming clears the flag and writes the same two stores,
     * with no password check.
     */
    private void showCloseFingerAuth() {
        final ZLDialog baseDialog = new ZLDialog(getActivity()).builderSelectTipDialog();
        baseDialog.setTitle("温馨提示");
        baseDialog.setContent("确定关闭指纹登录？");
        baseDialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseDialog.dismiss();
                ToastUtils.toast("指纹登录关闭成功！");
                mTvFingerAuth.setText("去开启");
                mUser.setOpenFingerAuth(false);
                SharedPreferencesHelper.addAndUpdateFingerAuth(getActivity(), mUser);
                SP.putFingerUser(getActivity(), mUser);
            }
        });
        baseDialog.show();
    }

    /**
     * Delivered on the main thread, where runOnUiThread runs its Runnable at once, so the wrappers
     * below do not defer anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Codes 1112 and 1113 only refresh the label, 1114 and 1115 also open a dialog, and any
        // other code is ignored.
        if (messageEvent.getCode() == 1112) {
            // 手机指纹功能初始化已开启
            ZLLogger.debug("INIT_手机指纹功能初始化已开启");
            User mFingerAuthUser = SharedPreferencesHelper.getFingerAuthList(getActivity(), mUser);
            if (mFingerAuthUser == null) {
                mTvFingerAuth.setText("去开启");
            } else {
                if (mFingerAuthUser.isOpenFingerAuth()) {
                    mTvFingerAuth.setText("已开启");
                } else {
                    mTvFingerAuth.setText("去开启");
                }
            }
        } else if (messageEvent.getCode() == 1113) {
            // 手机指纹功能初始化未开启
            ZLLogger.debug("INIT_手机指纹功能初始化未开启");
            // The finger_user preference entry is removed before the label is reset to 去开启.
            SharedPreferencesHelper.remove(getActivity(), "finger_user");
            mTvFingerAuth.setText("去开启");

        } else if (messageEvent.getCode() == 1114) {
            ZLLogger.debug("手机指纹功能已开启");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Acts as a toggle: an enabled record opens the close dialog, and a missing or
                    // disabled record opens the enable dialog.
                    User mFingerAuthUser = SharedPreferencesHelper.getFingerAuthList(getActivity(), mUser);
                    if (mFingerAuthUser == null) {
                        openFingerAuth();
                    } else {
                        if (mFingerAuthUser.isOpenFingerAuth()) {
                            showCloseFingerAuth();
                        } else {
                            openFingerAuth();
                        }
                    }
                }
            });
        } else if (messageEvent.getCode() == 1115) {
            ZLLogger.debug("手机指纹功能未开启");
            SharedPreferencesHelper.remove(getActivity(), "finger_user");
            mTvFingerAuth.setText("去开启");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final ZLBaseDialog baseDialog = new ZLBaseDialog(getActivity()).builderSelectTipDialog();
                    baseDialog.setTitle("手机指纹功能未开启，请先录入指纹？");
                    baseDialog.setConfirm("设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            baseDialog.dismiss();
                            // Opens the main system Settings screen, not a fingerprint page.
                            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        }
                    });
                    baseDialog.show();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 from the avatar click is handled. resultCode and data are ignored,
        // and the values come from mUser as reloaded from preferences.
        switch (requestCode) {
            case 1:
                // 修改用户信息
                mUser = SharedPreferencesHelper.getUserFromPreferences(getActivity());
                if (mUser != null) {
                    // Adding "" turns a null name into the text "null" instead of passing null to
                    // setText.
                    name.setText(mUser.getUser_name() + "");
                    // Unlike initData, the raw image path is loaded without going through
                    // getZLThumbUrl.
                    GlideUtils.loadImageRoundIcon(mContext, mUser.getUser_img(), head);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first because initData may not have registered this instance before it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
