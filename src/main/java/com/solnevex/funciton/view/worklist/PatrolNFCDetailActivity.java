/*
 * Shows and saves an NFC patrol device. Started with a PatrolDevice extra, it edits that device's
 * location. Otherwise it takes a tag identifier from the "name" extra, derives the serial from it
 * with ApkMd5Utils.getMD5String, makes a random name and prepares to add a new device. The
 * location comes from PatrolAdrDialogFragment, whose onSuccess callback stores the location id and
 * tab index and shows the chosen name in the first row. Save picks AppendDevice or UpdateDevice
 * depending on whether mName is set, and on success it sets result 10000 and finishes.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.funciton.bean.PatrolDevice;
import com.solnevex.funciton.fragment.PatrolAdrDialogFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ApkMd5Utils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class PatrolNFCDetailActivity extends BaseFragmentActivity implements PatrolAdrDialogFragment.CloseCallBack {

    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.more)
    TextView mMore;
    @BindView(R2.id.item_view)
    LinItemView mItemView;
    @BindView(R2.id.view_water_mark)
    LinearLayout viewWaterMark;
    /**
     * Set only from a passed PatrolDevice, and sent as device_id by updateDevice.
     */
    private String mDeviceId;
    private String mName;
    /**
     * Derived from the tag identifier and sent as device_sn when a new device is appended.
     */
    private String mDeviceSn;

    /**
     * Stays unset until a device is passed in or a location is picked; appendDevice refuses to
     * send while it is empty.
     */
    private String mLocationId;
    private PatrolAdrDialogFragment mDialogFragment;
    /**
     * Tab index last returned by the dialog, handed back to it when the dialog is reopened.
     */
    private int mTabIndex;

    @Override
    public void setRootView() {
        setContentView(R.layout.patrol_device_detail);
    }

    @Override
    protected void initData() {
        mTitle.setText("设备详情");
        mMore.setText(getText(R.string.save));

           /* 添加水印 */
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        // Styling runs before either branch below adds rows.
        initItemView();

        Serializable serializableExtra = getIntent().getSerializableExtra("patrolDevice");
        if (serializableExtra != null && serializableExtra instanceof PatrolDevice) {
            PatrolDevice patrolDevice = (PatrolDevice) serializableExtra;
            initPatrolDevice(patrolDevice);
        } else {
            String nfcId = getIntent().getStringExtra("name");
            // The name must exist before bindItemUser, which shows it in the second row.
            getRandomName();
            mDeviceSn = ApkMd5Utils.getMD5String(nfcId);
            bindItemUser();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reuses this screen for a newly scanned tag. The serial is taken from the new tag, the rows
        // are rebuilt, and the previous location choice is cleared so it is not carried over.
        mDeviceSn = ApkMd5Utils.getMD5String(intent.getStringExtra("name"));
        getRandomName();
        bindItemUser();

        mLocationId = "";
        mTabIndex = 0;
    }

    private void getRandomName() {
        // nextInt(89999) gives 0 to 89998, so after adding 10000 the suffix is always five digits,
        // from ZL_NFC_10000 to ZL_NFC_99998.
        int nextInt = new Random().nextInt(89999);
        ZLLogger.debug("nextInt==========" + nextInt);
        nextInt = nextInt + 10000;
        mName = "ZL_NFC_" + nextInt;
    }

    private void initItemView() {
        mItemView.setTitleSize(15);
        mItemView.setContentSize(13);
        mItemView.setTitleColorRes(R.color.title_bar);
        mItemView.setContentColorRes(R.color.f888888);
    }

    /**
     * This path never sets mName, so pressing save later calls updateDevice.
     */
    private void initPatrolDevice(PatrolDevice patrolDevice) {
        if (patrolDevice != null) {
            mDeviceId = patrolDevice.getDevice_id();
            mLocationId = patrolDevice.getLocation_id();
            mItemView.addItemView("设备位置", patrolDevice.getLocation_name(), false, true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showAddressDialog();
                        }
                    });
            mItemView.addItemView("设备名称", patrolDevice.getDevice_name());
        }
    }

    private void bindItemUser() {
        // Clearing first keeps rows from piling up when onNewIntent rebuilds them.
        mItemView.removeAllViews();

        // The location row is added first because onSuccess finds it at child index 0.
        mItemView.addItemView("设备位置", "", false, true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAddressDialog();
                    }
                });
        mItemView.addItemView("设备名称", mName);
    }

    @OnClick({R2.id.back, R2.id.more,})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.more) {
            // A non-empty mName marks a new tag, which is set only on the path without a
            // PatrolDevice.
            if (StringUtils.isNotEmpty(mName)) {
                appendDevice();
            } else {
                updateDevice();
            }
        }
    }

    private void appendDevice() {
        if (StringUtils.isEmpty(mLocationId)) {
            ToastUtils.toast("请选择设备地址");
        } else {
            Map<String, String> params = new HashMap<>();
            String hostUrl = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/AppendDevice");
            params.put("location_id", "" + mLocationId);
            params.put("device_name", mName);
            params.put("device_sn", mDeviceSn);
            // Battery, park id and device type go out as fixed or login-derived values, not from
            // user input.
            params.put("device_battery", "" + 0);
            String parkId = LoginUtils.getParkID(PatrolNFCDetailActivity.this);
            params.put("park_id", parkId);
            params.put("device_type", "2");

            NetHelper.reqPost(PatrolNFCDetailActivity.this, hostUrl, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast("添加设备成功！");
                    // 10000 is the same value PatrolMyActivity.onActivityResult checks for both
                    // the request and the result code.
                    setResult(10000);
                    PatrolNFCDetailActivity.this.finish();
                }
            });
        }
    }

    private void updateDevice() {
        Map<String, String> params = new HashMap<>();
        String hostUrl = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/UpdateDevice");

        params.put("device_id", mDeviceId);
        params.put("location_id", "" + mLocationId);
        params.put("replace", "true");
        String parkId = LoginUtils.getParkID(PatrolNFCDetailActivity.this);
        params.put("park_id", parkId);

        NetHelper.reqPost(PatrolNFCDetailActivity.this, hostUrl, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("更新设备成功！");
                setResult(10000);
                PatrolNFCDetailActivity.this.finish();
            }
        });
    }

    /**
     * 展示选择区域，楼层，位置
     */
    private void showAddressDialog() {
        // The fragment is created once and its close callback is registered once, and later calls
        // reuse it.
        if (mDialogFragment == null) {
            mDialogFragment = PatrolAdrDialogFragment.getInstance();
            mDialogFragment.setCloseCallBack(this);
        }
        mDialogFragment.showDialog(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        // The current location id and tab index reach the dialog as its arguments.
        bundle.putString("id", mLocationId);
        bundle.putInt("tabIndex", mTabIndex);
        mDialogFragment.setArguments(bundle);
    }

    @Override
    public void onSuccess(String id, String name, int index) {
        mTabIndex = index;
        mLocationId = id;
        // Child 0 is the location row in both row builders, so its content view receives the
        // chosen name.
        View view = mItemView.getChildAt(0);
        TextView tvTitle = (TextView) view.findViewById(R.id.content);
        tvTitle.setText(name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // An open dialog is dismissed when the activity is destroyed.
        if (mDialogFragment != null && mDialogFragment.isShowing()) {
            mDialogFragment.dismiss();
        }
    }
}
