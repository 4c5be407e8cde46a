/*
 * Lists nearby beacons reported by the scanner and sorts each one by its device_sn against the
 * server's registered devices. The two result lists, mFound and mHas, are each the backing list of
 * their own adapter and are only changed in place before the adapter is notified. Registered
 * devices are fetched first; the scan is started from that request's success callback. Tapping an
 * unregistered beacon opens PatrolDeviceDetailActivity with its fields as extras. The scanner is
 * stopped in onDestroy.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.bean.PatrolDevice;
import com.solnevex.funciton.bean.PatrolDeviceList;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加蓝牙设备：扫描附近的蓝牙设备，未添加的列在 swipeTarget，点击进入设备详情添加；
 * 已添加的（device_sn 相同）列在 swipeTargetAddList，数量显示在 mTvHas。
 */
public class PatrolDeviceAddListActivity extends BaseActivity {
    View mLine;
    ImageView mIvMore;
    TextView title;
    EditText mEdSearch;
    TextView mTvHas;
    RecyclerView swipeTarget;
    RecyclerView swipeTargetAddList;
    LinearLayout viewWaterMark;

    /**
     * Registered devices from the server, filled once by getDevices and only read by the scan
     * callback.
     */
    private List<PatrolDevice> mDevices = new ArrayList<>();
    /**
     * Beacons whose device_sn matches no registered device, in the order first seen.
     */
    private List<PatrolDevice> mFound = new ArrayList<>();
    /**
     * Registered devices seen in range; holds the mDevices entries themselves, not the beacon
     * objects.
     */
    private List<PatrolDevice> mHas = new ArrayList<>();
    private PatrolBeaconScanner mScanner;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.partol_device_add_list);
    }

    /**
     * The scan starts once the registered devices are loaded, so each beacon found goes to the
     * right list.
     */
    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        // Each adapter keeps the list it is given, so the lists are mutated and then the adapter
        // notified.
        final DeviceAdapter foundAdapter = new DeviceAdapter(this, mFound);
        final DeviceAdapter hasAdapter = new DeviceAdapter(this, mHas);
        swipeTarget.setAdapter(foundAdapter);
        swipeTargetAddList.setAdapter(hasAdapter);
        foundAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Passes name, id, sn and battery as extras for the detail screen to read.
                PatrolDevice pd = mFound.get(position);
                Intent intent = new Intent(mActivity, PatrolDeviceDetailActivity.class);
                intent.putExtra("name", pd.getDevice_name());
                intent.putExtra("device_id", pd.getDevice_id());
                intent.putExtra("device_sn", pd.getDevice_sn());
                intent.putExtra("battery", pd.getDevice_battery());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mScanner = new PatrolBeaconScanner(this) {
            @Override
            protected void onBeacon(PatrolDevice beacon, int rssi) {
                // A beacon whose sn is already in mFound is dropped, so repeated reports of the
                // same device add no rows.
                for (PatrolDevice pd : mFound) {
                    if (pd.getDevice_sn().equals(beacon.getDevice_sn())) {
                        return;
                    }
                }
                // A linear search through up to 1000 registered devices runs on every beacon
                // report.
                for (PatrolDevice pd : mDevices) {
                    if (beacon.getDevice_sn().equals(pd.getDevice_sn())) {
                        // Keeps a registered device from being listed twice when it is reported
                        // again.
                        if (!mHas.contains(pd)) {
                            mHas.add(pd);
                            // Example: when a third distinct registered device is seen, the label
                            // reads "已添加设备(3)".
                            mTvHas.setText("已添加设备(" + mHas.size() + ")");
                            hasAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }
                // Reached only when the sn matches neither mFound nor any registered device.
                mFound.add(beacon);
                foundAdapter.notifyDataSetChanged();
            }
        };
        getDevices();
    }

    private void getDevices() {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/GetDevices");
        // Only a single page of up to 1000 is requested; devices beyond that are not in mDevices,
        // so their beacons are listed as found.
        params.put("page", "1");
        params.put("page_size", "1000");
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                PatrolDeviceList list = JSONObject.parseObject(result.getRepData(), PatrolDeviceList.class);
                // With no items, mDevices stays empty and the scan still starts, so every beacon
                // lands in mFound.
                if (list != null && list.getItems() != null) {
                    mDevices.addAll(list.getItems());
                }
                // Called only from this success callback.
                mScanner.start();
            }
        });
    }

    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScanner.stop();
    }

    private class DeviceAdapter extends CommonAdapter<PatrolDevice> {

        private DeviceAdapter(Context context, List<PatrolDevice> data) {
            super(context, com.solnevex.park.function.R.layout.partol_device_item, data);
        }

        @Override
        protected void convert(ViewHolder holder, PatrolDevice dp, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_device_name, dp.getDevice_name());
            holder.setText(com.solnevex.park.function.R.id.tv_device_addr, dp.getDevice_sn());
            // Battery is shown as a percentage; for example, 87 becomes "87%".
            holder.setText(com.solnevex.park.function.R.id.tv_electric, dp.getDevice_battery() + "%");
        }
    }
}
