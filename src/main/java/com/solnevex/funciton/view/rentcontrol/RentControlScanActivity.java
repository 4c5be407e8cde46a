/*
 * Shows a list of properties that expand to show their buildings, and hands the chosen building on
 * to RentControlHomeActivity. initData reads the current selection and a tree from the intent, and
 * fetches the projects tree only when no tree was passed. Tapping a property flips its open flag
 * and, the first time, fetches its buildings into that property's own children list. Each outer
 * row builds a nested adapter over those same children, so both levels share the CompanyMode
 * objects held in mUnitList. Picking a building records its id and its property's id, starts the
 * home screen with the whole tree, sets result 10000 and finishes.
 */
package com.solnevex.funciton.view.rentcontrol;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房产楼栋
 */
public class RentControlScanActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView    mTitle;
    @BindView(R.id.rv_unit_item)
    RecyclerView mRvUnitItem;
    @BindView(R.id.sw_config)
    SwitchView mSwConfig;

    /**
     * Created in binUnitAdapter; the network callbacks call notifyDataSetChanged on it, so it must
     * exist before any fetch is started.
     */
    private ModelUnitAdapter mModelUnitAdapter;
    /**
     * Backing list of the outer adapter, so it is changed in place and never reassigned.
     */
    private List<CompanyMode> mUnitList = new ArrayList<>();
    /**
     * State of the config switch, read from the intent and passed on when a building is picked.
     */
    private boolean isOpen;
    private String mPropertyId = "";
    /**
     * Id of the selected building; the nested adapter draws the row with this id in blue.
     */
    private String mBuildingsTreeId = "";
    private String mPropertyName = "";
    private String mBuildingsName = "";

    @Override
    public void setRootView() {
        setContentView(R.layout.rent_control_scan);
    }

    @Override
    protected void initData() {
        mTitle.setText("房产楼栋");
        isOpen = getIntent().getBooleanExtra("isOpen", false);
        // getStringExtra can replace the empty defaults with null, which is why the nested adapter
        // checks mBuildingsTreeId for null.
        mPropertyId = getIntent().getStringExtra("mPropertyId");
        mBuildingsTreeId = getIntent().getStringExtra("mBuildingsTreeId");
        List<CompanyMode> mItems = (List<CompanyMode>) getIntent().getSerializableExtra("list");
        mSwConfig.toggleSwitch(isOpen);
        WaterMarkUtil.drawWhiteBitmap(this);
        // The adapter has to exist before the list is filled or a request is made, because both
        // notify it.
        binUnitAdapter();
        // A passed tree is reused with its loaded children and open flags, and no request is made;
        // an absent or empty one triggers the projects fetch.
        if (mItems != null && mItems.size() > 0) {
            mUnitList.addAll(mItems);
            mModelUnitAdapter.notifyDataSetChanged();
        } else {
            getPropertyData();
        }
        // With no building selected, result 1 is set now; picking a building later replaces it
        // with 10000.
        if (StringUtils.isEmpty(mBuildingsTreeId)) {
            setResult(1);
        }
    }

    @Override
    @OnClick({R.id.back, R.id.sw_config})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.sw_config) {
            // The switch only flips local state here; the new value leaves this screen only when a
            // building is picked.
            isOpen = !isOpen;
            mSwConfig.toggleSwitch(isOpen);
        }
    }

    //获取房产信息
    private void getPropertyData() {
        // The projects tree request sends an empty parameter map.
        Map<String, String> reqParams = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_projects/GetProjectsTree");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<CompanyMode> mModeList = ZLJson.list(result.getRepData(), CompanyMode.class);
                // The list is cleared before adding, so a repeated response replaces the rows
                // instead of appending, and an empty response leaves no rows.
                mUnitList.clear();
                if (mModeList.size() > 0) {
                    mUnitList.addAll(mModeList);
                }
                mModelUnitAdapter.notifyDataSetChanged();
            }
        });
    }

    //楼栋信息
    private void getBuildingsTree(String mProjectId, final List<CompanyMode> mItems) {
        Map<String, String> reqParams = new HashMap<>();
        // The project id is the only parameter, so one property's buildings come back per call.
        reqParams.put("project_id", mProjectId);
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_buildings/GetBuildingsTree");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Fills the tapped property's children list in place, not a new list. The nested
                // adapter is rebuilt over that same list when the outer adapter rebinds, so
                // notifying the outer adapter is enough to show the buildings.
                mItems.clear();
                List<CompanyMode> mModeList = ZLJson.list(result.getRepData(), CompanyMode.class);
                if (mModeList.size() > 0) {
                    mItems.addAll(mModeList);
                }
                mModelUnitAdapter.notifyDataSetChanged();
            }
        });
    }

    private void binUnitAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvUnitItem.setLayoutManager(manager);

        mModelUnitAdapter = new ModelUnitAdapter(this, R.layout.rent_control_scan_item, mUnitList);
        mRvUnitItem.setAdapter(mModelUnitAdapter);
        mModelUnitAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Position i indexes mUnitList directly because the outer adapter was built on
                // that list.
                CompanyMode companyMode = mUnitList.get(i);
                if (companyMode.isOpen()) {
                    companyMode.setOpen(false);
                } else {
                    companyMode.setOpen(true);
                }
                mPropertyId = companyMode.getId();
                // An empty children list means the buildings are not loaded yet, so they are
                // fetched, even when the tap closes the row. Otherwise only a redraw is needed for
                // the new open flag.
                List<CompanyMode> mItems = companyMode.getChildren();
                if (mItems.size() <= 0) {
                    getBuildingsTree(companyMode.getId(), mItems);
                } else {
                    mModelUnitAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    /**
     * One row per property, with a nested vertical list of its buildings below it.
     */
    private class ModelUnitAdapter extends CommonAdapter<CompanyMode> {
        private ModelUnitAdapter(Context context, int layoutId, List<CompanyMode> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, final CompanyMode mItem, int position) {
            holder.setText(R.id.tv_name, mItem.getText());
            RecyclerView mRvItemData = holder.getView(R.id.rv_item_data);
            // The nested list is visible only when the property is open, and the arrow icon is
            // chosen to match.
            if (mItem.isOpen()) {
                mRvItemData.setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.iv_property_info, R.mipmap.pull_bounce);
            } else {
                mRvItemData.setVisibility(View.GONE);
                holder.setImageResource(R.id.iv_property_info, R.mipmap.pull_down);
            }
            // A new layout manager and nested adapter are made on every bind, so each redraw picks
            // up the current children and the current selection.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRvItemData.setLayoutManager(manager);

            CommonAdapter<CompanyMode> commonAdapter =
                new CommonAdapter<CompanyMode>(mContext, R.layout.rent_control_scan_child_item, mItem.getChildren()) {
                    @Override
                    protected void convert(ViewHolder holder, CompanyMode mBean, int i) {
                        // For example, with mBuildingsTreeId "b2" and rows "b1" and "b2", only the
                        // second row is blue.
                        if (mBuildingsTreeId != null && mBuildingsTreeId.equals(mBean.getId())) {
                            holder.setTextColor(R.id.tv_item_name, ContextCompat.getColor(mContext, R.color.blue));
                        } else {
                            holder.setTextColor(R.id.tv_item_name,
                                ContextCompat.getColor(mContext, R.color.black));
                        }
                        holder.setText(R.id.tv_item_name, mBean.getText());
                    }
                };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    // Row i is read from the same children list the nested adapter shows, so the
                    // index and the building match.
                    mBuildingsTreeId = mItem.getChildren().get(i).getId();
                    mPropertyId = mItem.getId();
                    mModelUnitAdapter.notifyDataSetChanged();
                    Intent mIntent = new Intent(mActivity, RentControlHomeActivity.class);
                    // Sends the whole tree, with its loaded children and open flags. The cast
                    // relies on the list and its CompanyMode elements being serializable.
                    mIntent.putExtra("list", (Serializable) mUnitList);
                    mIntent.putExtra("mPropertyId", mPropertyId);
                    mIntent.putExtra("mBuildingsTreeId", mBuildingsTreeId);
                    mIntent.putExtra("isOpen", isOpen);
                    mIntent.putExtra("mPropertyName", mItem.getText());
                    mIntent.putExtra("mBuildingsName", mItem.getChildren().get(i).getText());
                    // Starts the home screen and also returns the same intent to this screen's
                    // caller as result 10000 before closing.
                    startActivity(mIntent);
                    setResult(10000, mIntent);
                    finish();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    return false;
                }
            });

            mRvItemData.setAdapter(commonAdapter);
        }
    }
}
