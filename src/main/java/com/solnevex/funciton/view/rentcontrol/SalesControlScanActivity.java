/*
 * Shows a two-level list of properties and their buildings, lets the user pick one building, and
 * passes that choice to SalesControlHomeActivity. initData reads the incoming switch state, ids
 * and an optional list from the intent. It binds the outer adapter, then either reuses the passed
 * list or fetches the property tree. Tapping a property toggles its expanded flag and, on first
 * expansion, fills its children list in place from the buildings request. mUnitList, the child
 * lists and both adapters share the same list objects, so each change to them is followed by
 * notifyDataSetChanged on mModelUnitAdapter to redraw.
 */
package com.solnevex.funciton.view.rentcontrol;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.park.function.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.SwitchView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售管控 - 房产楼栋
 */
public class SalesControlScanActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.ll_select_conf)
    LinearLayout mLlSelectConf;
    @BindView(R.id.rv_unit_item)
    RecyclerView mRvUnitItem;
    @BindView(R.id.sw_config)
    SwitchView mSwConfig;

    /**
     * Backing list handed by reference to mModelUnitAdapter; it is cleared and refilled, never
     * reassigned, so the adapter keeps seeing the current data.
     */
    private List<CompanyMode> mUnitList = new ArrayList<>();
    private ModelUnitAdapter mModelUnitAdapter;
    /**
     * Switch state, flipped by sw_config clicks and forwarded as "isOpen" when a building is
     * picked.
     */
    private boolean isOpen;
    private String mPropertyId = "";
    /**
     * Id of the selected building; the nested adapter colors the row with this id blue. It may be
     * null when the intent has no such extra.
     */
    private String mBuildingsTreeId = "";
    private String mPropertyName = "";
    private String mBuildingsName = "";

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.rent_control_scan);
    }

    @Override
    protected void initData() {
        mTitle.setText("房产楼栋");
        mLlSelectConf.setVisibility(View.GONE);
        isOpen = getIntent().getBooleanExtra("isOpen", false);
        mPropertyId = getIntent().getStringExtra("mPropertyId");
        mBuildingsTreeId = getIntent().getStringExtra("mBuildingsTreeId");
        // A list from an earlier visit keeps each property's expanded flag and loaded children, so
        // reusing it restores the tree without a request.
        List<CompanyMode> mItems = (List<CompanyMode>) getIntent().getSerializableExtra("list");
        mSwConfig.toggleSwitch(isOpen);
        WaterMarkUtil.drawWhiteBitmap(this);
        // Must run before the branch below, because both paths call notifyDataSetChanged on
        // mModelUnitAdapter, which is null until this binds it.
        binUnitAdapter();
        if(mItems != null && mItems.size() > 0){
            mUnitList.addAll(mItems);
            mModelUnitAdapter.notifyDataSetChanged();
        }else {
            getPropertyData();
        }
        // With no building id from the intent, the result code is set to 1; picking a building
        // later replaces it with 10000.
        if(StringUtils.isEmpty(mBuildingsTreeId)){
            setResult(1);
        }
    }

    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.sw_config})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (v.getId() == com.solnevex.park.function.R.id.sw_config) {
            // The flag is flipped first and then pushed to the switch view, so the view always
            // shows isOpen rather than its own touch state.
            isOpen = !isOpen;
            mSwConfig.toggleSwitch(isOpen);
        }
    }

    /**
     * 获取楼盘树
     */
    private void getPropertyData() {
        Map<String, String> reqParams = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_projects/GetProjectsTree");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Clearing and refilling mUnitList keeps the adapter's reference valid; an empty
                // response leaves the list empty and the screen blank.
                List<CompanyMode> mModeList = ZLJson.list(result.getRepData(), CompanyMode.class);
                mUnitList.clear();
                if (mModeList.size() > 0) {
                    mUnitList.addAll(mModeList);
                }
                mModelUnitAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取楼栋树
     */
    private void getBuildingsTree(String mProjectId, List<CompanyMode> mItems) {
        // mItems is the tapped property's own children list, the same object its nested adapter
        // reads, so filling it here shows the buildings once the outer row rebinds.
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("project_id", mProjectId);
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_buildings/GetBuildingsTree");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mItems.clear();
                List<CompanyMode> mModeList = ZLJson.list(result.getRepData(), CompanyMode.class);
                if (mModeList.size() > 0) {
                    mItems.addAll(mModeList);
                }
                // The outer adapter is notified because each property row builds its nested
                // adapter over getChildren() during convert.
                mModelUnitAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 房产楼栋适配器
     */
    private class ModelUnitAdapter extends CommonAdapter<CompanyMode> {
        private ModelUnitAdapter(Context context, int layoutId, List<CompanyMode> list) {
            super(context, layoutId, list);
        }

        /**
         * Runs on every bind of a property row. The nested list's visibility and the arrow icon
         * follow mItem.isOpen(), and a new LinearLayoutManager and CommonAdapter over
         * mItem.getChildren() are attached, so the nested list always reflects the current
         * children and selection.
         */
        @Override
        protected void convert(ViewHolder holder, final CompanyMode mItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getText());
            final RecyclerView mRvItemData = holder.getView(com.solnevex.park.function.R.id.rv_item_data);
            if (mItem.isOpen()) {
                mRvItemData.setVisibility(View.VISIBLE);
                holder.setImageResource(com.solnevex.park.function.R.id.iv_property_info, com.solnevex.park.function.R.mipmap.pull_bounce);
            } else {
                mRvItemData.setVisibility(View.GONE);
                holder.setImageResource(com.solnevex.park.function.R.id.iv_property_info, com.solnevex.park.function.R.mipmap.pull_down);
            }

            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.VERTICAL);
            mRvItemData.setLayoutManager(manager);
            CommonAdapter<CompanyMode> commonAdapter = new CommonAdapter<CompanyMode>(mContext, com.solnevex.park.function.R.layout.rent_control_scan_child_item, mItem.getChildren()) {
                @Override
                protected void convert(ViewHolder holder, CompanyMode mBean, int i) {
                    // The null check covers an intent without "mBuildingsTreeId"; only the row
                    // whose id equals the selected building turns blue.
                    if (mBuildingsTreeId != null && mBuildingsTreeId.equals(mBean.getId())) {
                        holder.setTextColor(com.solnevex.park.function.R.id.tv_item_name, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.blue));
                    } else {
                        holder.setTextColor(com.solnevex.park.function.R.id.tv_item_name, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.black));
                    }
                    holder.setText(com.solnevex.park.function.R.id.tv_item_name, mBean.getText());
                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Example: tapping the second building under property P sets mBuildingsTreeId
                    // to that child's id and mPropertyId to P's id, then rebinds so the highlight
                    // moves.
                    mBuildingsTreeId = mItem.getChildren().get(position).getId();
                    mPropertyId = mItem.getId();
                    mModelUnitAdapter.notifyDataSetChanged();
                    Intent mIntent = new Intent(mActivity, SalesControlHomeActivity.class);
                    // The whole tree, with expanded flags and loaded children, is sent on so a
                    // later visit can rebuild it from the intent instead of the network.
                    mIntent.putExtra("list", (Serializable) mUnitList);
                    mIntent.putExtra("mPropertyId", mPropertyId);
                    mIntent.putExtra("mBuildingsTreeId", mBuildingsTreeId);
                    mIntent.putExtra("isOpen", isOpen);
                    mIntent.putExtra("mPropertyName", mItem.getText());
                    mIntent.putExtra("mBuildingsName", mItem.getChildren().get(position).getText());
                    startActivity(mIntent);
                    // The same intent is set as the result with code 10000, so the screen that
                    // opened this one receives the picked ids as well.
                    setResult(10000, mIntent);
                    finish();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mRvItemData.setAdapter(commonAdapter);
        }
    }

    /**
     * 绑定房产楼栋适配器
     */
    private void binUnitAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvUnitItem.setLayoutManager(manager);
        mModelUnitAdapter = new ModelUnitAdapter(this, com.solnevex.park.function.R.layout.rent_control_scan_item, mUnitList);
        mRvUnitItem.setAdapter(mModelUnitAdapter);
        // Tapping a property flips its expanded flag and records it as mPropertyId. Example: the
        // first tap on a property with an empty children list calls getBuildingsTree, while later
        // taps with loaded children only rebind.
        mModelUnitAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                final CompanyMode companyMode = mUnitList.get(position);
                if (companyMode.isOpen()) {
                    companyMode.setOpen(false);
                } else {
                    companyMode.setOpen(true);
                }
                mPropertyId = companyMode.getId();
                List<CompanyMode> mItems = companyMode.getChildren();
                // An empty list triggers a request on every tap, including for a property whose
                // server list has no buildings. The rebind then happens in the request's callback,
                // so the toggled state appears only after the response arrives.
                if (mItems.size() <= 0) {
                    getBuildingsTree(companyMode.getId(), mItems);
                } else {
                    mModelUnitAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

}
