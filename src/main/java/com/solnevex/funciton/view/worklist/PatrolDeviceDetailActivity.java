/*
 * Shows one patrol device's location, name and battery, lets the user pick a location and saves it
 * to the server. initData fills the rows either from a PatrolDevice passed as the "patrolDevice"
 * extra or from separate name, device_id, device_sn and battery extras. The location row opens
 * PatrolAdrDialogFragment, and the dialog's onSuccess callback stores the chosen location id and
 * tab index and rewrites that row's text. Tapping save posts to AppendDevice when mName is set, or
 * to UpdateDevice otherwise. On success it sets result code 10000 and finishes.
 */
package com.solnevex.funciton.view.worklist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.PatrolDevice;
import com.solnevex.funciton.fragment.PatrolAdrDialogFragment;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.LinItemView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements CloseCallBack so the address dialog can hand the picked location back through
 * onSuccess.
 */
public class PatrolDeviceDetailActivity extends BaseFragmentActivity implements PatrolAdrDialogFragment.CloseCallBack {

    @BindView(R.id.item_view)
    LinItemView mItemView;

    @BindView(R.id.more)
    TextView mMore;

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;

    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;

    /**
     * Set only on the separate-extras path, and only a non-empty value makes save call
     * appendDevice instead of updateDevice.
     */
    private String mName;
    private String mDeviceId;
    /**
     * Null until a PatrolDevice supplies one or the address dialog returns a pick; appendDevice
     * sends nothing while it is empty.
     */
    private String mLocationId;
    private String mDeviceSn;
    private int mBattery;
    /**
     * Created on the first showAddressDialog and reused after that, so the close callback is
     * registered only once.
     */
    private PatrolAdrDialogFragment mDialogFragment;
    /**
     * Tab the address dialog last reported; it is passed back in the dialog's arguments on the
     * next open.
     */
    private int mTabIndex;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.patrol_device_detail);
    }

    @Override
    protected void initData() {
        mTitle.setText("设备详情");
        mMore.setText(getText(com.solnevex.park.function.R.string.save));
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        // Text sizes and colours are set before either branch below adds rows.
        initItemView();
        Serializable serializable = getIntent().getSerializableExtra("patrolDevice");
        // The instanceof check also rejects null, so a missing or differently typed extra falls
        // through to the separate extras.
        if (serializable != null && serializable instanceof PatrolDevice) {
            PatrolDevice pd = (PatrolDevice) serializable;
            initPatrolDevice(pd);
        } else {
            mName = getIntent().getStringExtra("name");
            mDeviceId = getIntent().getStringExtra("device_id");
            mDeviceSn = getIntent().getStringExtra("device_sn");
            // A missing battery extra defaults to 0, which is shown as 0%.
            mBattery = getIntent().getIntExtra("battery", 0);
            bindItemUser();
        }
    }

    private void initItemView() {
        mItemView.setTitleSize(15);
        mItemView.setContentSize(13);
        mItemView.setTitleColorRes(com.solnevex.park.function.R.color.title_bar);
        mItemView.setContentColorRes(com.solnevex.park.function.R.color.f888888);
    }

    private void bindItemUser() {

        // Clearing first keeps the location row at child index 0, which onSuccess relies on.
        mItemView.removeAllViews();
        // The location row starts empty and gets its text only when the dialog reports a pick.
        mItemView.addItemView("设备位置", "", false, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressDialog();
            }
        });
        mItemView.addItemView("设备名称", mName);
        mItemView.addItemView("设备电量", mBattery + "%");
    }

    private void initPatrolDevice(PatrolDevice pd) {
        if (pd != null) {
            mDeviceId = pd.getDevice_id();
            mLocationId = pd.getLocation_id();
            // Added first, so it sits at child index 0 for onSuccess.
            mItemView.addItemView("设备位置", pd.getLocation_name(), false, true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddressDialog();
                }
            });
            mItemView.addItemView("设备名称", pd.getDevice_name());
            mItemView.addItemView("设备电量", pd.getDevice_battery() + "%");
        }
    }

    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.more})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (v.getId() == com.solnevex.park.function.R.id.more) {
            // A device passed by name is new and gets added; otherwise the existing one is updated
            if (StringUtils.isNotEmpty(mName)) {
                appendDevice();
            } else {
                updateDevice();
            }
        }
    }

    private void appendDevice() {
        // A new device needs a location; without one the user only sees a toast and no request is
        // sent.
        if (StringUtils.isEmpty(mLocationId)) {
            ToastUtils.toast("请选择设备地址");
        } else {
            Map<String, String> params = new HashMap<>();
            String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/AppendDevice");
            params.put("location_id", "" + mLocationId);
            params.put("device_name", mName);
            params.put("device_sn", mDeviceSn);
            params.put("device_battery", "" + mBattery);
            String park_id = LoginUtils.getParkID(this);
            params.put("park_id", park_id);
            params.put("device_type", "1");
            NetHelper.reqPost(this, url, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast("添加设备成功！");
                    // The list screen refreshes only when it sees this result code together with
                    // its own request code 10000.
                    setResult(10000);
                    finish();
                }
            });
        }
    }

    private void updateDevice() {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/UpdateDevice");
        // Only the device id, location and park are posted, so the name, serial and battery are
        // not sent on update.
        params.put("device_id", mDeviceId);
        // Concatenating with "" turns a null id into the text "null".
        params.put("location_id", "" + mLocationId);
        params.put("replace", "true");
        String park_id = LoginUtils.getParkID(this);
        params.put("park_id", park_id);

        NetHelper.reqPost(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("更新设备成功！");
                setResult(10000);
                finish();
            }
        });
    }

    private void showAddressDialog() {
        if (mDialogFragment == null) {
            mDialogFragment = PatrolAdrDialogFragment.getInstance();
            mDialogFragment.setCloseCallBack(this);
        }
        // The arguments are built after showDialog and carry the current location id and the last
        // tab index.
        mDialogFragment.showDialog(getSupportFragmentManager());
        Bundle bundle = new Bundle();
        bundle.putString("id", mLocationId);
        bundle.putInt("tabIndex", mTabIndex);
        mDialogFragment.setArguments(bundle);
    }

    @Override
    public void onSuccess(String locationId, String msg, int tabIndex) {
        mTabIndex = tabIndex;
        mLocationId = locationId;
        // Child 0 is the location row because both fill paths add it first.
        View childAt = this.mItemView.getChildAt(0);
        TextView tvTitle = (TextView) childAt.findViewById(com.solnevex.park.function.R.id.content);
        tvTitle.setText(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still visible is dismissed so it does not outlive the activity.
        if (mDialogFragment != null && mDialogFragment.isShowing()) {
            mDialogFragment.dismiss();
        }
    }
}
