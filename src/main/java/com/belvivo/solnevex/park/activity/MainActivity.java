/*
 * Hosts the three bottom tabs by swapping the home, statistics and personal fragments, fetched
 * through ARouter routes, into the content frame, and keeps the bar's icons and enabled states in
 * step with the selection. It also runs the version check at start-up, shows the update dialog,
 * and drives download progress and installation through a shared Handler. EventBus events handle
 * the unread-message badge, fingerprint setup and a user-started update check; initData registers
 * for them and onDestroy unregisters. Results for APK installation and fingerprint checks come
 * back through the two result callbacks.
 */
package com.belvivo.solnevex.park.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.dd.CircularProgressButton;
import com.belvivo.solnevex.park.ApplicationHelper;
import com.belvivo.solnevex.park.R;
import com.umeng.analytics.MobclickAgent;
import com.solnevex.library.base.MainFragmentActivity;
import com.solnevex.library.bean.Version;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.BadgeUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.utils.status.ZLStatusBarUtil;
import com.solnevex.library.widget.HorizontalProgressBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/main_home")
public class MainActivity extends MainFragmentActivity {
    /**
     * Message code for the double-back exit timer; when it arrives, the Handler decrements
     * backTime.
     */
    private static final int BACKTIMECODE = 123;
    @BindView(R.id.home_main)
    TextView homeMain;
    @BindView(R.id.rl_home_statistics)
    RelativeLayout mRlMsg;
    @BindView(R.id.home_statistics)
    TextView homeStatistics;
    @BindView(R.id.home_my)
    TextView homeMy;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.shortcut_num)
    TextView shortcutNum;

    private FragmentManager mFragmentManager;
    private TextView[] mTvArray;//底部tab
    private int[] mUnResIds, mResIds;//底部icon未选中及选中
    private Fragment mMainFragment, mStatisticsFragment, mMyFragment; // tab对应的子页面
    private FragmentTransaction transaction;
    private boolean mShow = true;
    private BackResetMode mBackResetMode;
    /**
     * Counts recent back presses inside the 3-second window: at 0 the next press only warns, and
     * above 0 the next press exits.
     */
    private int backTime;
    private CircularProgressButton mCircularProgressButton;
    /**
     * Last version info parsed from the server; the update dialog and the Handler's install
     * message both read it, so it must be set before either runs.
     */
    private Version mVersion;
    /**
     * Progress bar taken from the current update dialog; it stays null until a dialog has been
     * shown, which is why the Handler checks it.
     */
    private HorizontalProgressBar mProgressBar;
    /**
     * Static flag set to true whenever a fingerprint check finds an enrolled fingerprint; nothing
     * in this class sets it back to false.
     */
    public static boolean isAuth;
    /**
     * 0 for a normal start; event 85 sets it to 2, which makes showUpdateDialog request
     * installation at once instead of waiting for a tap.
     */
    public int mActivityType = 0;

    /**
     * Created during construction on the main thread, so it uses the main looper. It is handed to
     * PermissionUtils.requestInstallApk, and onBackPressed posts BACKTIMECODE to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BACKTIMECODE:
                    backTime--;
                    break;
                case 1577:
                    // Installs using the current version's md5 value, so mVersion must already
                    // hold a parsed response.
                    SDCardUtils.installApkFromNet(MainActivity.this, mVersion.getMd5_apk());
                    break;
                case 401:
                    // A 401 clears the stored user before returning to the login flow.
                    SharedPreferencesHelper.clearUser(MainActivity.this);
                    LoginUtils.loginToHome(MainActivity.this);
                    break;
                case 1566:
                    if (mProgressBar != null) {
                        // arg1 carries the progress value for the dialog's bar.
                        mProgressBar.setProgressWithAnimation(msg.arg1);//设置实时进度
                    }
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initData() {
        // Registered here and released in onDestroy; events such as 80 and 85 only arrive while
        // this activity is registered.
        EventBus.getDefault().register(this);
        homeMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The home and personal tabs use a dark status-bar style and the statistics tab a
                // light one; selectFlag records the tab as 1, 2 or 3 for positions 0, 1 and 2.
                ZLStatusBarUtil.StatusBarDarkMode(MainActivity.this,
                        getLightMode());
                changeFragment(mMainFragment);
                setTextViewEnabled(0);
                ApplicationHelper.selectFlag = 1;
            }
        });
        // This listener is attached to mRlMsg, not to the homeStatistics TextView that
        // setTextViewEnabled toggles.
        mRlMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZLStatusBarUtil.StatusBarLightMode(MainActivity.this);
                changeFragment(mStatisticsFragment);
                setTextViewEnabled(1);
                ApplicationHelper.selectFlag = 2;

            }
        });
        homeMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZLStatusBarUtil.StatusBarDarkMode(MainActivity.this,
                        getLightMode());
                changeFragment(mMyFragment);
                setTextViewEnabled(2);
                ApplicationHelper.selectFlag = 3;
            }
        });

        // Parallel arrays indexed by tab position 0 to 2. They must be filled before initFragment,
        // because it calls setTextViewEnabled, which reads them.
        mTvArray = new TextView[]{homeMain, homeStatistics, homeMy};
        mUnResIds = new int[]{R.mipmap.home_un_click, R.mipmap.msg_un_click, R.mipmap.my_un_click};
        mResIds = new int[]{R.mipmap.home_click, R.mipmap.msg_click, R.mipmap.my_click};
        initFragment();

        //园区id
        SharedPreferencesHelper.put(this, "park_id", "1");
        // Clears the first-load flag that SplashActivity sets, so the flag is only true between
        // the splash and this screen's start-up.
        if (ApplicationHelper.getInstance().firstLoad) {
            ApplicationHelper.getInstance().firstLoad = false;
        }
        // The version check runs each time this activity is created.
        checkAppVersion();
    }

    private void initFragment() {
        mFragmentManager = getSupportFragmentManager();
        // Each fragment is created once here and reused by changeFragment; the cast requires each
        // route to resolve to a support Fragment.
        mMainFragment = (Fragment) ARouter.getInstance().build("/main_home_fm/main").navigation();
        mStatisticsFragment = (Fragment) ARouter.getInstance().build("/main_stats_fm/main").navigation();
        mMyFragment = (Fragment) ARouter.getInstance().build("/main_person_fm/main").navigation();

        // The home fragment is placed first, with tab 0 marked as selected.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(R.id.content, mMainFragment);
        ft.commit();
        setTextViewEnabled(0);
    }


    /**
     * 设置快捷入口消息条数
     */
    public void setViewMsgConunt(int num) {
        // Zero or negative hides the counter and clears the launcher badge. Positive values set
        // the badge to the real number but cap the text at 99, so 150 shows "99" while 5 shows
        // "5".
        if (num <= 0) {
            shortcutNum.setVisibility(View.GONE);
            BadgeUtil.setBadgeCount(this, 0, null);
        } else {
            BadgeUtil.setBadgeCount(this, num, null);
            shortcutNum.setVisibility(View.VISIBLE);
            if (num >= 99) {
                shortcutNum.setText("99");
            } else {
                shortcutNum.setText(num + "");
            }
        }
    }

    /**
     * Disables the chosen tab's TextView and gives it the selected icon, and enables the others
     * with unselected icons. setCompoundDrawables draws with the drawable's own bounds, so each
     * icon is given a size_22 square first.
     */
    private void setTextViewEnabled(int position) {
        for (int i = 0; i < mTvArray.length; i++) {
            Drawable drawable;
            if (position == i) {
                mTvArray[i].setEnabled(false);//选中
                drawable = getResources().getDrawable(mResIds[i]);
            } else {
                mTvArray[i].setEnabled(true);//未选中
                drawable = getResources().getDrawable(mUnResIds[i]);
            }
            drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.size_22),
                    (int) getResources().getDimension(R.dimen.size_22));
            mTvArray[i].setCompoundDrawables(null, drawable, null, null);
        }
    }


    /**
     * Pops every back-stack entry. Then, only if the target is not already attached, it removes
     * all fragments currently held and replaces the content frame with the target; choosing an
     * already-added fragment changes nothing.
     */
    public void changeFragment(Fragment targetFragment) {
        // popBackStack is asynchronous, so the entry count does not drop during the loop and one
        // pop is queued per entry.
        for (int i = 0; i < mFragmentManager.getBackStackEntryCount(); i++) {
            mFragmentManager.popBackStack();
        }
        if (!targetFragment.isAdded()) {
            transaction = mFragmentManager.beginTransaction();
            if (mFragmentManager.getFragments() != null) {
                for (int i = 0; i < mFragmentManager.getFragments().size(); i++) {
                    if (mFragmentManager.getFragments().get(i) != null) {
                        transaction.remove(mFragmentManager.getFragments().get(i));
                    }
                }
            }
            transaction.replace(R.id.content, targetFragment);
            // commitAllowingStateLoss lets a tab switch go through even after the activity state
            // has been saved, but the change is not part of any restored state.
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking is paired across onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        if (!mShow) {
            mBackResetMode.reset();
        } else if (backTime > 0) {
            super.onBackPressed();
        } else {
            backTime++;
            handler.sendEmptyMessageDelayed(BACKTIMECODE, 3000L);
            ToastUtils.toast("再按一次退出程序");
        }
    }

    /**
     * 检测是否有新版本
     */
    private void checkAppVersion() {
        // Sends this build's version code with fixed app identifiers. Success stores the red-tip
        // flag and parses repData into mVersion before comparing; failure removes both update tip
        // keys.
        String url = SolneVexConfig.getZLUserHttpUrl("/api/ParkApp/CheckAppVer");
        Map<String, String> params = new HashMap<>();
        params.put("app_type", "1");
        params.put("app_mode", "park");
        params.put("codenum", SystemTool.getAppVersionCode(this) + "");
        params.put("app_park", "zhkj");

        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                SharedPreferencesHelper.put(MainActivity.this, "apkUpdateRedTip", true);
                mVersion = JSONObject.parseObject(result.getRepData(), Version.class);
                checkAppUpdate();
            }

            @Override
            public void onError(NetBean error) {
                SharedPreferencesHelper.remove(MainActivity.this, "apkUpdateTip");
                SharedPreferencesHelper.remove(MainActivity.this, "apkUpdateRedTip");
            }
        });
    }

    /**
     * 版本升级
     */
    private void checkAppUpdate() {
        if (mVersion != null) {
            // When the installed code is equal or newer there is nothing to update, so both tip
            // keys are cleared.
            if (SystemTool.getAppVersionCode(this) >= mVersion.getVerison_code()) {
                SharedPreferencesHelper.remove(this, "apkUpdateTip");
                SharedPreferencesHelper.remove(this, "apkUpdateRedTip");

            } else {
                int upgradeType = mVersion.getUpgrade_type();
                // Builds a key from version name, code and upgrade type, such as "2.1.0-->21-->1";
                // it is compared with the stored apkUpdate value for guided updates.
                final String mApkUpdate = mVersion.getVersion_num() + "-->" + mVersion.getVerison_code() +
                        "-->" + mVersion.getUpgrade_type();
                switch (upgradeType) {
                    case 0:
                        // Type 0 means no upgrade is needed, and the downloaded APK is deleted.
                        SDCardUtils.deleteApk();
                        //无需升级
                        break;
                    case 1://引导用户更新
                        String mLocApkUpdate = (String) SharedPreferencesHelper.get(this, "apkUpdate", "");
                        // Type 1 shows the dialog unless the stored key equals the current one;
                        // event 85 resets the stored key to empty, so a manual check shows the
                        // dialog again.
                        if (!mApkUpdate.equals(mLocApkUpdate)) {
                            showUpdateDialog(upgradeType, mApkUpdate);
                            ZLLogger.debug("用户兼容升级中");
                        } else {
                            ZLLogger.debug("用户已经取消过兼容升级");
                        }
                        break;
                    case 2://强制更新
                        // Type 2 shows the dialog whatever was stored; any other type leads to no
                        // action.
                        ZLLogger.debug("用户强制升级中");
                        showUpdateDialog(upgradeType, mApkUpdate);//版本不一样，就提示
                        break;
                }

            }
        }
    }

    private void showUpdateDialog(final int upgradeType, String apkUpdate) {
        final ZLBaseDialog zlDialog = new ZLBaseDialog(this).builderApkDialog(mActivityType, upgradeType, apkUpdate);
        // Keeping the dialog's bar in mProgressBar lets the Handler's progress messages reach it.
        mProgressBar = zlDialog.getHpBar();
        zlDialog.setTitleAndContent(getString(R.string.find_new_version) + mVersion.getVersion_num() + ")", mVersion.getRemark());
        zlDialog.setUpdateGrade(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//避免快速点击
                limitClick(v);
                // A progress of 0 means no download has started, so taps during a running download
                // do not start another request.
                if (mProgressBar.getProgress() == 0) {
                    PermissionUtils.requestInstallApk(MainActivity.this, zlDialog, MainActivity.this.mVersion, handler);
                }
            }
        });

        zlDialog.show();
        // With mActivityType 2, set by event 85, the install request starts as soon as the dialog
        // is shown, without a tap.
        if (mActivityType == 2 && mProgressBar.getProgress() == 0) {
            PermissionUtils.requestInstallApk(this, zlDialog, mVersion, handler);
        }
    }


    /**
     * 重置底部Tab
     */
    public interface BackResetMode {
        void reset();
    }

    public void setBackResetMode(BackResetMode backResetMode) {
        this.mBackResetMode = backResetMode;
    }


    /**
     * 区分首次注册和验证的指纹回调
     */
    public void requestFingerAuth(int code) {
        //先判断是否有指纹权限
        if (1000 == code) {
            // Code 1000 reports through events 1112 on success and 1113 on failure; any other code
            // reports through 1114 and 1115. Failure covers both a refused permission and no
            // enrolled fingerprint, and success also sets isAuth.
            boolean hasF = PermissionUtils.reqFingerPermission(this, code);
            if (hasF) {
                boolean hasFinger = SystemTool.hasFingerprint(this);
                if (hasFinger) {
                    isAuth = true;
                    EventBus.getDefault().post(new MessageEvent(1112));
                } else {
                    EventBus.getDefault().post(new MessageEvent(1113));
                }
            } else {
                EventBus.getDefault().post(new MessageEvent(1113));
            }
        } else {
            boolean hasF = PermissionUtils.reqFingerPermission(this, code);
            if (hasF) {
                boolean hasFinger = SystemTool.hasFingerprint(this);
                if (hasFinger) {
                    isAuth = true;
                    EventBus.getDefault().post(new MessageEvent(1114));
                } else {
                    EventBus.getDefault().post(new MessageEvent(1115));
                }
            } else {
                EventBus.getDefault().post(new MessageEvent(1115));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //跳转安装界面的回调
        if (requestCode == 168) {
            // This handles the return from the install screen. The APK is looked up under
            // SOLNEVEX_PATH with the project's configured file name.
            File file = new File(SDCardUtils.SOLNEVEX_PATH, ZLConfig.getProjectConfig().getApkName());

            // From Android 8.0 the app needs permission to install unknown apps, so installation
            // runs only when canRequestPackageInstalls is true; older versions install directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 判断是否有安装未知来源应用的权限
                boolean hasPer = getPackageManager().canRequestPackageInstalls();
                if (hasPer) {
                    SystemTool.installApk(MainActivity.this, file);
                }
            } else {
                SystemTool.installApk(MainActivity.this, file);
            }
        }

        // Repeats the fingerprint check after returning with request code 1000 or 1111, posting
        // the same event pairs as requestFingerAuth.
        if (requestCode == 1000) {
            boolean hasFinger = SystemTool.hasFingerprint(this);
            if (hasFinger) {
                isAuth = true;
                EventBus.getDefault().post(new MessageEvent(1112));
            } else {
                EventBus.getDefault().post(new MessageEvent(1113));
            }
        } else if (requestCode == 1111) {
            boolean hasFinger = SystemTool.hasFingerprint(this);
            if (hasFinger) {
                isAuth = true;
                EventBus.getDefault().post(new MessageEvent(1114));
            } else {
                EventBus.getDefault().post(new MessageEvent(1115));
            }
        }
    }


    /**
     * Runs on the main thread, so the runOnUiThread calls here execute immediately. The codes are
     * checked in two independent chains: 80 updates the badge from msgNum and 10001 restarts this
     * activity; then 81 fetches the unread count, 1111 and 1000 start fingerprint checks, and 85
     * starts a fresh update check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final MessageEvent messageEvent) {
        if (messageEvent.getCode() == 80) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setViewMsgConunt(messageEvent.getMsgNum());
                }
            });
        } else if (messageEvent.getCode() == 10001) {
            Intent mIntent = new Intent(this, MainActivity.class);
            startActivity(mIntent);
            finish();
        }
        if (messageEvent.getCode() == 81) {
            NetHelper.getMsgNoRead(this);
        } else if (messageEvent.getCode() == 1111) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ZLLogger.debug("点击了开启指纹验证");
                    requestFingerAuth(1111);
                }
            });

        } else if (messageEvent.getCode() == 1000) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ZLLogger.debug("初始化指纹验证");
                    requestFingerAuth(1000);
                }
            });
        } else if (messageEvent.getCode() == 85) {
            // Clearing apkUpdate and setting type 2 makes checkAppUpdate show even a guided update
            // that was stored before, and start the install request straight away.
            mActivityType = 2;
            SharedPreferencesHelper.put(this, "apkUpdate", "");
            checkAppVersion();

        }
    }

    @Override
    public void  onRequestPermissionsResult(int requestCode,
                                            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 399:
                // When the first result is granted, the downloaded APK is installed; otherwise the
                // user is guided to allow installs from unknown sources by hand.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File file = new File(SDCardUtils.SOLNEVEX_PATH, ZLConfig.getProjectConfig().getApkName());
                    SystemTool.installApk(this, file);
                } else {
                    //无安装权限，并禁止再次询问时的解决方案，一般为弹窗提示用户手动授予权限，或点击按钮模拟操作将用户导入授予权限界面
                    SystemTool.guideAppUnKnownAppSources(this);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, matching the register call in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
