/*
 * Login screen that enables its login button only when the phone field holds 11 characters, the
 * password more than five and the agreement box is ticked, then passes the credentials to
 * LoginNewPresenter. Text watchers and the agreement toggle both lead into checkLogin. A
 * global-layout listener scrolls the form up when the soft keyboard covers the reset-password
 * link. Outside production mode, a picker switches between the test and production environments
 * and loads their server addresses into static config. WeChat login results arrive as EventBus
 * LoginEvents and are relayed through a Handler to the presenter.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.pickview.LoopListener;
import com.solnevex.login.presenter.LoginNewPresenter;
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
 * Registered with ARouter under this path, so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/login_new/home")
public class LoginNewActivity extends AppVersionActivity implements TextWatcher, View.OnTouchListener {
    @BindView(R2.id.phone)
    EditText mPhone;
    @BindView(R2.id.password)
    EditText mPassword;
    @BindView(R2.id.login)
    TextView mLogin;
    @BindView(R2.id.can_not_login)
    TextView mCanNotLogin;
    @BindView(R2.id.login_contain)
    LinearLayout mContain;
    @BindView(R2.id.tvChoseService)
    TextView mTvChose;
    @BindView(R2.id.logo)
    ImageView mIvLogo;
    @BindView(R2.id.is_agree)
    ImageView mIvAgree;
    private LoginNewPresenter loginPresenter;
    /**
     * Scroll offset in pixels, measured the first time the keyboard hides mCanNotLogin and reused
     * on later layouts; 0 means it has not been measured yet.
     */
    private int mSrollHeight;
    /**
     * Index last reported by the environment picker's scroll listener: 0 is test and 1 is
     * production, the same order as mListItem and ZLConfig.envMode.
     */
    private int currentIndex = 0;
    private List<String> mListItem;
    /**
     * Mirrors the selected state of mIvAgree; login is blocked while it is false.
     */
    private boolean isAgree = false;

    @Override
    public void setRootView() {
        setContentView(R.layout.layout_login);
    }

    @Override
    protected void initData() {
        super.initData();
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loginPresenter = new LoginNewPresenter(this);
        mPhone.addTextChangedListener(this);
        mPassword.addTextChangedListener(this);
        mContain.setOnTouchListener(this);
        // Index 0 is the test environment and index 1 production, so ZLConfig.envMode can be used
        // directly as a list index.
        mListItem = new ArrayList<>();
        mListItem.add("测试环境");
        mListItem.add("生产环境");
        // In production mode (envMode 1) the environment switch is hidden. Otherwise the fields
        // are prefilled with a test account, and because the watchers are already attached this
        // runs checkLogin.
        if (ZLConfig.envMode == 1) {
            mTvChose.setVisibility(View.GONE);
        } else {
            mPhone.setText("13000000000");
            mPassword.setText("test1234");
        }
        // envMode must be 0 or 1 here, because it indexes the two-item list.
        mTvChose.setText(mListItem.get(ZLConfig.envMode));
        // Keeps mCanNotLogin above the soft keyboard by scrolling mContain.
        addLayoutListener(mContain, mCanNotLogin);
        BaseApplication.getInstance();
        // BaseApplication.isFlag is reset to false here, and again when the screen is left by the
        // close button or the back key.
        BaseApplication.isFlag = false;
        mIvLogo.setImageResource(ZLConfig.getProjectConfig().getLoginIcon());
        checkAppVersion(this);
    }


    /**
     * Single dispatcher for every clickable view on the screen, told apart by id. Most branches
     * first call the base class's limitClick, but the reset-password and agreement-toggle branches
     * do not.
     */
    @Override
    @OnClick({R2.id.close, R2.id.login, R2.id.register, R2.id.wechat_login, R2.id.can_not_login, R2.id.tvChoseService, R2.id.registered_agree, R2.id.user_agreement, R2.id.privacy_policy, R2.id.is_agree})
    public void limitClick(View view) {
        if (view.getId() == R.id.close) {
            super.limitClick(view);
            BaseApplication.isFlag = false;
            KeyBoardUtils.closeKeybord(mPhone, this);
            finish();
        } else if (view.getId() == R.id.login) {
            super.limitClick(view);
            // Login only proceeds once the agreement is accepted; in that case checkLogin has
            // normally disabled the button already.
            if (isAgree) {
                ZLLogger.debug("ZLConfig.WECHAT_APP_KEY   " + ZLConfig.WECHAT_APP_KEY);
                loginPresenter.runLogin(getUserName(), getUserPwd());
            }
        } else if (view.getId() == R.id.register) {
            super.limitClick(view);
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (view.getId() == R.id.wechat_login) {//微信登录
            super.limitClick(view);
            closeKeybord();
            // The WeChat request is only sent when the presenter reports WeChat login as
            // available; its result comes back later through onMoonEvent.
            if (loginPresenter.isWxLogin()) {
                LoginUtils.reqWxLogin(this);
            }
        } else if (view.getId() == R.id.can_not_login) {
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
            // Both agreement links open WebViewActivity with a url extra and a title extra; only
            // the agreement key and the title differ.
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
     * Opens a picker over mListItem starting at item 0. Scrolling stores the index in
     * currentIndex, and confirming writes it to ZLConfig.envMode, updates the label and fetches
     * that environment's addresses. If the user confirms without scrolling, currentIndex keeps its
     * last value, which is 0 on first use.
     */
    private void changeEnvironMent() {
        final ZLBaseDialog dialog = new ZLBaseDialog(this).buildSexDialog();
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
     * 手机号为11位、密码多于5位且已同意协议时启用登录按钮
     */
    private void checkLogin() {
        // Example: "13000000000" has 11 characters and "test1234" has 8, so with the agreement
        // ticked the button is enabled. A five-character password or a 12-digit phone keeps it
        // disabled.
        if (!(mPhone.getText().length() == 11 && mPassword.getText().length() > 5 && isAgree)) {
            mLogin.setBackground(getResources().getDrawable(R.drawable.blue_uncheck_tick_shape));
            mLogin.setEnabled(false);
        } else {
            mLogin.setBackground(getResources().getDrawable(R.drawable.blue_tick_shape));
            mLogin.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs for edits to either field, since this activity watches both of them.
        checkLogin();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touching empty space in the container hides the keyboard; returning false lets the touch
        // reach other handlers.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && view.getId() == R.id.login_contain) {
            KeyBoardUtils.closeKeybord(mPhone, this);
        }
        return false;
    }

    /**
     * Returns the raw field text, with no trimming and no checks beyond checkLogin's length rule.
     */
    public String getUserName() {
        return mPhone.getText().toString();
    }

    public String getUserPwd() {
        return mPassword.getText().toString();
    }


    /**
     * Always queries the test API base, sending currentIndex as apptypeId. The apptypeId in the
     * response picks which static URLs are overwritten: 1 updates the test addresses and sets
     * envMode 0, 2 updates production and sets envMode 1. Any other value, or a null body, writes
     * nothing; only onSuccess touches config.
     */
    private void getAppEnvironmentDetails() {
        String url = SolneVexConfig.USER_TEST_SOLNEVEX + "/api/SystemUpdate/GetappenvironmentDetails";
        Map<String, String> params = new HashMap<>();
        params.put("apptypeId", currentIndex + "");
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // fastjson returns null for empty repData, which the check below handles.
                EnvironmentBean environmentBean = JSONObject.parseObject(result.getRepData(), EnvironmentBean.class);
                if (environmentBean != null) {
                    switch (environmentBean.getApptypeId()) {
                        case 1:
                            SolneVexConfig.USER_TEST_SOLNEVEX = environmentBean.getApiSite();
                            SolneVexConfig.USER_TEST_WEIXINSITE = environmentBean.getWeiXinSite();
                            SolneVexConfig.PARK_TEST_SOLNEVEX = environmentBean.getParkSite();

                            ZLConfig.envMode = 0;

                            break;
                        case 2:
                            SolneVexConfig.USER_PROD_SOLNEVEX = environmentBean.getApiSite();
                            SolneVexConfig.USER_PROD_WEIXINSITE = environmentBean.getWeiXinSite();
                            SolneVexConfig.PARK_PROD_SOLNEVEX = environmentBean.getParkSite();

                            ZLConfig.envMode = 1;
                            break;
                    }
                }
            }
        }, false);
    }

    /**
     * 关闭键盘
     */
    public void closeKeybord() {
        KeyBoardUtils.closeKeybord(mPassword, this);
    }

    /**
     * Matches the registration in initData, so EventBus stops delivering LoginEvents to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Treats more than 100 px of hidden window height as an open keyboard. In that case it scrolls
     * main so the bottom of scroll lines up with the bottom of the visible frame; otherwise it
     * scrolls back to 0.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        main.getWindowVisibleDisplayFrame(rect);
                        int statusBarHeight = DensityUtils.getStatusBarHeight(mActivity);
                        // Example: a root height of 1920, a visible bottom of 1100 and a status
                        // bar of 60 leave 760 hidden pixels, so the keyboard counts as open.
                        int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom - statusBarHeight;
                        if (mainInvisibleHeight > 100) {
                            if (mSrollHeight == 0) {
                                int[] location = new int[2];
                                scroll.getLocationInWindow(location);
                                // Example: scroll at y 1200 and 60 high ends at 1260, which is 160
                                // px below the visible bottom of 1100, so main scrolls up by 160.
                                // If scroll already ends above the visible bottom, the value is
                                // not positive and mSrollHeight stays 0.
                                int srollHeight = (location[1] + scroll.getHeight())
                                        - rect.bottom;
                                if (srollHeight > 0) {
                                    mSrollHeight = srollHeight;
                                }
                            }
                            // The cached offset is reused on later layouts without being measured
                            // again.
                            main.scrollTo(0, mSrollHeight);
                        } else {
                            main.scrollTo(0, 0);
                        }

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back resets isFlag the same way the close button does, and still goes through the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseApplication.isFlag = false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Message 200 carries a LoginEvent stored under its class's simple name; its code goes to the
     * presenter with 0 as the second argument. Any other message code is ignored.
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
                default:
                    break;
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final LoginEvent payEvtBean) {
        if (payEvtBean.getRepCode() == 0) {//成功
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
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
