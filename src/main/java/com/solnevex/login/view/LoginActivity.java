/*
 * Runs the login screen: phone and password entry, an agreement checkbox, links to register, reset
 * password, the agreements and WeChat login, plus an environment picker shown outside production.
 * Text edits and agreement toggles feed checkLogin, which enables the login button, and the login
 * click hands the entered text to LoginPresenter. Choosing an environment writes ZLConfig.envMode
 * and fetches that environment's site addresses into SolneVexConfig. WeChat results arrive as a
 * LoginEvent through EventBus, are posted to a Handler and end in LoginPresenter.loginWeChat. A
 * layout listener scrolls the content up while the soft keyboard covers it.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.BaseApplication;
import com.solnevex.library.base.AppVersionActivity;
import com.solnevex.library.base.WebViewActivity;
import com.solnevex.library.bean.EnvironmentBean;
import com.solnevex.library.callback.LoginEvent;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.pickview.LoopListener;
import com.solnevex.login.presenter.LoginPresenter;
import com.solnevex.park.login.R;
import com.solnevex.park.login.R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under the router path /login/home, so other modules can open it through ARouter
 * without a direct class reference.
 */
@Route(path = "/login/home")
public class LoginActivity extends AppVersionActivity implements TextWatcher, View.OnTouchListener {

    @BindView(R2.id.phone)
    EditText mPhone;
    @BindView(R2.id.password)
    EditText mPassword;
    @BindView(R2.id.logo)
    ImageView mIvLogo;
    @BindView(R2.id.login)
    TextView mLogin;
    @BindView(R2.id.can_not_login)
    TextView mCanNotLogin;
    @BindView(R2.id.login_contain)
    LinearLayout mContain;//登录界面内容
    @BindView(R2.id.tvChoseService)
    TextView mTvChose;
    @BindView(R2.id.is_agree)
    ImageView mIvAgree;

    /**
     * Position picked in the environment dialog: 0 is test and 1 is production, matching
     * mListItem. It is also sent as apptypeId when fetching environment details.
     */
    private int currentIndex = 0;
    /**
     * Cached on the first positive result and reused each time the keyboard opens again.
     */
    private int mSrollHeight;//scrollview 的滚动高度
    private List<String> mListItem = new ArrayList<>();
    private LoginPresenter loginPresenter;
    /**
     * Kept in step with mIvAgree's selected state; the login click starts login only when this is
     * true.
     */
    private boolean isAgree = false;//是否同意隐私协议

    @Override
    public void setRootView() {
        setContentView(R.layout.layout_login);
    }

    @Override
    protected void initData() {
        super.initData();
        // EventBus throws if the same subscriber registers twice, so this check guards repeated
        // initData calls. onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loginPresenter = new LoginPresenter(this);
        mPhone.addTextChangedListener(this);
        mPassword.addTextChangedListener(this);
        mContain.setOnTouchListener(this);

        // Order matters: list positions double as envMode values, so test must stay at 0 and
        // production at 1.
        mListItem.add("测试环境");
        mListItem.add("生产环境");

        // In production the picker is hidden; otherwise both fields are prefilled with preset
        // values. envMode must be 0 or 1, or the get below throws.
        if (ZLConfig.envMode == 1) {
            mTvChose.setVisibility(View.GONE);
        } else {
            mPhone.setText("13800000000");
            mPassword.setText("PASSWORD_PLACEHOLDER");
        }
        mTvChose.setText(mListItem.get(ZLConfig.envMode));

        // The can't-login link is the view kept visible above the keyboard.
        addLayoutListener(mContain, mCanNotLogin);

        BaseApplication.getInstance();
        BaseApplication.isFlag = false;
        mIvLogo.setImageResource(ZLConfig.getProjectConfig().getLoginIcon());

        checkAppVersion(this);
    }

    /**
     * One handler for ten bound views, dispatching on the view id. Only the agreement toggle skips
     * super.limitClick.
     */
    @Override
    @OnClick({R2.id.close, R2.id.login, R2.id.register, R2.id.wechat_login, R2.id.can_not_login, R2.id.tvChoseService, R2.id.registered_agree
            , R2.id.is_agree, R2.id.user_agreement, R2.id.privacy_policy})
    public void limitClick(View view) {
        if (view.getId() == R.id.close) {
            super.limitClick(view);
            KeyBoardUtils.closeKeybord(mPhone, LoginActivity.this);
            finish();
        } else if (view.getId() == R.id.login) {
            super.limitClick(view);
            if (isAgree) {
                loginPresenter.runLogin(getUserName(), getUserPwd());
            }
        } else if (view.getId() == R.id.register) {
            super.limitClick(view);
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (view.getId() == R.id.wechat_login) {
            super.limitClick(view);
            closeKeybord();
            // WeChat authorization is requested only when the presenter reports it as available.
            // Its result comes back later as a LoginEvent.
            if (loginPresenter.isWxLogin()) {
                LoginUtils.reqWxLogin(this);
            }
        } else if (view.getId() == R.id.can_not_login) {
            super.limitClick(view);
            startActivity(new Intent(this, ResetPasswordActivity.class));
        } else if (view.getId() == R.id.tvChoseService) {
            super.limitClick(view);
            changeEnvironMent();
        } else if (view.getId() == R.id.registered_agree || view.getId() == R.id.is_agree) {
            if (mIvAgree.isSelected()) {
                mIvAgree.setSelected(false);
                isAgree = false;
            } else {
                mIvAgree.setSelected(true);
                isAgree = true;
            }
            checkLogin();
        } else if (view.getId() == R.id.user_agreement) {
            super.limitClick(view);
            // Both agreement links open WebViewActivity with "url" and "title" extras; only the
            // agreement key and title differ.
            String url = SolneVexConfig.getAgreementUrl("user_register_protocol");
            Intent mPrivacy = new Intent(this, WebViewActivity.class);
            mPrivacy.putExtra("url", url);
            mPrivacy.putExtra("title", "服务协议");
            startActivity(mPrivacy);
        } else if (view.getId() == R.id.privacy_policy) {
            super.limitClick(view);
            String url = SolneVexConfig.getAgreementUrl("privacy_policy_park");
            Intent mPrivacy = new Intent(this, WebViewActivity.class);
            mPrivacy.putExtra("url", url);
            mPrivacy.putExtra("title", "隐私政策");
            startActivity(mPrivacy);
        }
    }

    /**
     * Opens a wheel dialog starting at position 0. Scrolling stores the position in currentIndex.
     * Confirm commits it to ZLConfig.envMode, updates the label and refreshes the server addresses
     * for that environment.
     */
    private void changeEnvironMent() {
        ZLBaseDialog dialog = new ZLBaseDialog(this).buildSexDialog();
        dialog.setListItem(mListItem, 0);
        dialog.show();
        dialog.setScollListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                currentIndex = item;
            }
        });
        dialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ZLConfig.envMode = currentIndex;
                mTvChose.setText(mListItem.get(currentIndex));

                getAppEnvironmentDetails();
            }
        });
    }

    /**
     * Enables login only when the phone has exactly 11 characters, the password at least 6 and the
     * agreement is accepted. For example, an 11-digit phone with password "abcde" (5 characters)
     * stays disabled.
     */
    private void checkLogin() {
        if (mPhone.getText().length() == 11 && mPassword.getText().length() > 5 && isAgree) {
            mLogin.setBackground(getResources().getDrawable(R.drawable.blue_tick_shape));
            mLogin.setEnabled(true);
        } else {
            mLogin.setBackground(getResources().getDrawable(R.drawable.blue_uncheck_tick_shape));
            mLogin.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Both fields share this watcher, so any edit to the phone or the password rechecks the
     * button.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        checkLogin();
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * A touch on the content area hides the keyboard. Returning false leaves the event unconsumed,
     * so normal touch handling still runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.getId() == R.id.login_contain) {
                KeyBoardUtils.closeKeybord(mPhone, LoginActivity.this);
            }
        }
        return false;
    }

    /**
     * Returns the raw, untrimmed text that is passed to the presenter.
     */
    public String getUserName() {
        return mPhone.getText().toString();
    }

    public String getUserPwd() {
        return mPassword.getText().toString();
    }

    /**
     * /api/SystemUpdate/GetappenvironmentDetails
     *
     */
    private void getAppEnvironmentDetails() {
        // Sends currentIndex (0 or 1) as apptypeId, but the response uses other ids. An apptypeId
        // of 1 fills the test addresses and sets envMode 0; 2 fills the production ones and sets
        // envMode 1. Any other id, or a null parsed body, leaves the config unchanged.
        String url = SolneVexConfig.getZLUserHttpUrl("/api/SystemUpdate/GetappenvironmentDetails");
        Map<String, String> params = new HashMap<>();
        params.put("apptypeId", "" + currentIndex);
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                EnvironmentBean environmentBean = JSONObject.parseObject(result.getRepData(), EnvironmentBean.class);
                if (environmentBean != null) {
                    switch (environmentBean.getApptypeId()) {
                        case 1://测试地址
                            SolneVexConfig.USER_TEST_SOLNEVEX = environmentBean.getApiSite();
                            SolneVexConfig.USER_TEST_WEIXINSITE = environmentBean.getWeiXinSite();
                            SolneVexConfig.PARK_TEST_SOLNEVEX = environmentBean.getParkSite();
                            SolneVexConfig.PARK_TEST_OAUTHSITE = environmentBean.getOauthSite();
                            ZLConfig.envMode = 0;
                            break;
                        case 2://生产地址
                            SolneVexConfig.USER_PROD_SOLNEVEX = environmentBean.getApiSite();
                            SolneVexConfig.USER_PROD_WEIXINSITE = environmentBean.getWeiXinSite();
                            SolneVexConfig.PARK_PROD_SOLNEVEX = environmentBean.getParkSite();
                            SolneVexConfig.PARK_PROD_OAUTHSITE = environmentBean.getOauthSite();
                            ZLConfig.envMode = 1;
                            break;
                    }
                }
            }
        }, false);
    }

    public void closeKeybord() {
        KeyBoardUtils.closeKeybord(mPassword, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles what 200 from onMoonEvent and passes the WeChat code from the bundled LoginEvent to
     * loginWeChat, with 0 as the second argument.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 200:
                    LoginEvent loginEvent = (LoginEvent) msg.getData().getSerializable(LoginEvent.class.getSimpleName());
                    loginPresenter.loginWeChat(loginEvent.getCode(), 0);
                    break;
            }
        }
    };

    /**
     * Attached once from initData. The listener runs on every layout pass, so it must stay cheap
     * and idempotent.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        //获取root在窗体的可视区域
                        main.getWindowVisibleDisplayFrame(rect);
                        //获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int statusBarHeight = DensityUtils.getStatusBarHeight(mActivity);
                        // Example: root height 2000, visible bottom 1200 and status bar 60 leave
                        // 740 hidden, which is above 100, so the keyboard counts as shown.
                        int rootInvisibleHeight = main.getRootView().getHeight() - rect.bottom - statusBarHeight;
                        //若不可视区域高度大于100，则键盘显示,其实相当于键盘的高度
                        if (rootInvisibleHeight > 100) {
                            //显示键盘时
                            if (mSrollHeight == 0) {
                                //获取scrollview在窗体的坐标 location[1]是y坐标
                                int[] location = new int[2];
                                scroll.getLocationInWindow(location);

                                //计算root滚动高度，使scrollview在可见区域的底部
                                int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                                // Example: scroll top at y=1500 with height 60 and visible bottom
                                // 1200 gives 360, so main scrolls up 360 px. A result of 0 or less
                                // is not cached and is recomputed on the next layout.
                                if (srollHeight > 0) {
                                    mSrollHeight = srollHeight;
                                }
                            }
                            // With nothing cached this scrolls to 0, which leaves the layout where
                            // it is.
                            main.scrollTo(0, mSrollHeight);
                        } else {
                            //隐藏键盘时
                            main.scrollTo(0, 0);
                        }
                    }
                });
    }

    /**
     * Delivered on the main thread. Only events with repCode 0 are forwarded; any other code is
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final LoginEvent payEvtBean) {
        if (payEvtBean.getRepCode() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The event travels in a Bundle under its simple class name, the same key the
                    // handler reads back.
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(LoginEvent.class.getSimpleName(), payEvtBean);
                    message.setData(bundle);
                    message.what = 200;
                    handler.sendMessage(message);
                }
            });
        }
    }

}
