/*
 * Settings screen that mirrors four stored notification flags in SwitchViews. initData loads each
 * flag into a field and into its switch. Every tap flips the field, updates the switch and writes
 * the new value back at once, so there is no separate save step. A sixth clickable row leaves the
 * app for the system notification settings.
 */
package com.solnevex.shop.person.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.SP;
import com.solnevex.library.widget.SwitchView;
import com.solnevex.park.person.R;

/**
 * 新消息通知设置页面
 * <p>
 * 四个开关按当前用户和园区保存在 SharedPreferences 中（见 SP）：接收新消息通知（推送是否显示通知，
 * PushHelper 读取）、通知显示消息详情、声音、振动。“选择消息”一行打开系统的通知设置。
 */
public class PrivacyNotificationActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout mLlBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.receive_notification_message)
    SwitchView mReceiveNotify;
    @BindView(R.id.display_message_preview)
    SwitchView mDisplayMsg;
    @BindView(R.id.app_receive_message)
    SwitchView mAppReceiveMessage;
    @BindView(R.id.short_receive_message)
    SwitchView mShortReceiveMessage;

    /**
     * 接收新消息通知
     */
    private boolean mReceive;
    /**
     * 通知显示消息详情
     */
    private boolean mDisplay;
    /**
     * 声音
     */
    private boolean mVoice;
    /**
     * 振动
     */
    private boolean mShake;

    @Override
    public void setRootView() {
        setContentView(R.layout.user_privacy_notification);
    }

    @Override
    protected void initData() {
        super.initData();
        mTvTitle.setText("新消息通知");

        mReceive = SP.getReceive(this);
        mDisplay = SP.getDisplay(this);
        mVoice = SP.getVtoice(this);
        mShake = SP.getShake(this);

        mReceiveNotify.toggleSwitch(mReceive);
        mDisplayMsg.toggleSwitch(mDisplay);
        mAppReceiveMessage.toggleSwitch(mVoice);
        mShortReceiveMessage.toggleSwitch(mShake);
    }

    /**
     * ButterKnife binds all six ids to this one method, and the view id decides the action.
     */
    @Override
    @OnClick({R.id.back, R.id.receive_notification_message, R.id.display_message_preview,
            R.id.app_receive_message, R.id.short_receive_message, R.id.select_mgs_lin})
    public void limitClick(View view) {
        // The base class's handling runs first for every tap, including the back tap.
        super.limitClick(view);

        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.receive_notification_message) {
            // The field is flipped first, then the switch and storage both take the new value, so
            // they stay in step with the screen.
            mReceive = !mReceive;
            mReceiveNotify.toggleSwitch(mReceive);
            SP.putReceive(this, mReceive);
        } else if (view.getId() == R.id.display_message_preview) {
            mDisplay = !mDisplay;
            mDisplayMsg.toggleSwitch(mDisplay);
            SP.putDisplay(this, mDisplay);
        } else if (view.getId() == R.id.app_receive_message) {
            mVoice = !mVoice;
            mAppReceiveMessage.toggleSwitch(mVoice);
            SP.putVtoice(this, mVoice);
        } else if (view.getId() == R.id.short_receive_message) {
            mShake = !mShake;
            mShortReceiveMessage.toggleSwitch(mShake);
            SP.putShake(this, mShake);
        } else if (view.getId() == R.id.select_mgs_lin) {
            openNotificationSettings();
        }
    }

    /**
     * 打开系统中本应用的通知设置，低版本系统打开应用详情页
     */
    private void openNotificationSettings() {
        Intent intent;
        // The per-app notification settings page exists from API 26. Older systems open the app's
        // details page instead, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        startActivity(intent);
    }
}
