/*
 * Shows a sales report for one property and one of its buildings: project totals, building totals,
 * and for each floor a grid of rooms with their owners. initData reads the intent extras. With no
 * building tree id it opens SalesControlScanActivity for a result. Otherwise it calls
 * getProjectUsage, whose success callback chains getBuildingUsage, which fills the floor list and
 * reveals the scroll view. Each list below is held by its adapter, so callbacks refill the list
 * and then notify. spanCount is shared with ModelUnitAdapter and read on every bind. Tapping a
 * room opens RentControlListActivity directly or through a chooser.
 */
package com.solnevex.funciton.view.rentcontrol;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.park.function.R;
import com.solnevex.funciton.bean.RentControlMenu;
import com.solnevex.funciton.bean.RentFloorsItem;
import com.solnevex.funciton.bean.RentOwnersItem;
import com.solnevex.funciton.bean.RentProject;
import com.solnevex.funciton.bean.RentRoomsItem;
import com.solnevex.funciton.bean.visitor.VisitorData;
import com.solnevex.funciton.view.enterprise.RentControlListActivity;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.DividerGridItemBlackDecoration;
import com.solnevex.library.widget.date.dialog.OptionsDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/sales_control/home")
public class SalesControlHomeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;

    // 楼栋名称
    @BindView(R.id.tv_buildings_name)
    TextView mTvBuildingsName;

    // 项目销售统计
    @BindView(R.id.rv_group)
    RecyclerView mRvGroup;
    /**
     * Renders mGroupList, the project-level rows that getProjectUsage fills.
     */
    private ModelAdapter mModelGroupAdapter;
    private List<RentControlMenu> mGroupList = new ArrayList<>();

    // group Item
    @BindView(R.id.rv_group_item)
    RecyclerView mRvGroupItem;
    /**
     * Renders mGroupItemList, the building-level rows that getBuildingUsage fills.
     */
    private ModelAdapter mModelGroupItemAdapter;
    private List<RentControlMenu> mGroupItemList = new ArrayList<>();

    // unit
    @BindView(R.id.rv_unit_item)
    RecyclerView mRvUnitItem;
    private ModelUnitAdapter mModelUnitAdapter;
    /**
     * Each entry is one floor; its row nests its own grid of rooms built by getDataAdapter.
     */
    private List<RentFloorsItem> mUnitList = new ArrayList<>();

    /**
     * CompanyMode items received in the "list" extra and passed on as-is each time
     * SalesControlScanActivity is opened.
     */
    private List<CompanyMode> mList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(R.layout.sales_control_home);
    }

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    /**
     * Column count of every floor's room grid: 3 in portrait, 5 in landscape. It only takes effect
     * when a floor row is bound again.
     */
    private int spanCount = 3;

    /**
     * Read from the extras and only forwarded to SalesControlScanActivity.
     */
    private boolean isOpen;
    private String mPropertyId = "";
    private String mBuildingsTreeId = "";
    private String mPropertyName = "";
    private String mBuildingsName = "";

    @Override
    protected void initData() {
        mTitle.setText("");
        mMore.setText("切换楼栋");
        // Stays hidden until getBuildingUsage succeeds, so the half-filled report is never shown.
        mScrollView.setVisibility(View.INVISIBLE);

        // The adapters must exist before any network callback or onConfigurationChanged calls
        // notifyDataSetChanged on them.
        binAdapter();
        binItemAdapter();
        binUnitAdapter();
        Intent data = getIntent();
        isOpen = data.getBooleanExtra("isOpen", false);
        mPropertyId = data.getStringExtra("mPropertyId");
        mBuildingsTreeId = data.getStringExtra("mBuildingsTreeId");
        mPropertyName = data.getStringExtra("mPropertyName");
        mBuildingsName = data.getStringExtra("mBuildingsName");

        // No building chosen yet, so the building picker is opened instead of loading the report.
        if (StringUtils.isEmpty(mBuildingsTreeId)) {
            // Turns a missing extra (null) into an empty string before it is forwarded.
            mBuildingsTreeId = "";
            List<CompanyMode> mItems = (List<CompanyMode>) data.getSerializableExtra("list");
            if (mItems != null)
                mList.addAll(mItems);
            Intent mIntent = new Intent(this, SalesControlScanActivity.class);
            mIntent.putExtra("mPropertyId", mPropertyId);
            mIntent.putExtra("mBuildingsTreeId", mBuildingsTreeId);
            mIntent.putExtra("isOpen", isOpen);
            mIntent.putExtra("list", (Serializable) mList);

            // Request code 10000 is the one onActivityResult checks.
            startActivityForResult(mIntent, 10000);
        } else {
            mTitle.setText(mPropertyName + "销报表");
            mTvBuildingsName.setText(mBuildingsName);

            List<CompanyMode> mItems = (List<CompanyMode>) data.getSerializableExtra("list");
            mList.clear();
            if (mItems != null && mItems.size() > 0)
                mList.addAll(mItems);

            // Starts the chain project report → building report; nothing else loads data on this
            // path.
            getProjectUsage();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Example: rotating to landscape sets spanCount to 5. The notify rebinds each floor row,
        // and ModelUnitAdapter.convert then builds a 5-column GridLayoutManager.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 5;
            mModelUnitAdapter.notifyDataSetChanged();
        } else {
            spanCount = 3;
            mModelUnitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @OnClick({R.id.back, R.id.more})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.more) {
            // 楼栋切换
            Intent mIntent = new Intent(this, SalesControlScanActivity.class);
            // Same extras as the empty-building branch of initData, so the picker reopens with the
            // current selection.
            mIntent.putExtra("mPropertyId", mPropertyId);
            mIntent.putExtra("mBuildingsTreeId", mBuildingsTreeId);
            mIntent.putExtra("isOpen", isOpen);
            mIntent.putExtra("list", (Serializable) mList);
            startActivityForResult(mIntent, 10000);
        }
    }

    /**
     * Fixed 3 columns, not tied to spanCount, matching the three summary rows. Code 100 gives
     * these cells a white background in ModelAdapter.
     */
    private void binAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvGroup.setLayoutManager(manager);
        mRvGroup.addItemDecoration(new DividerGridItemBlackDecoration(this));
        mModelGroupAdapter = new ModelAdapter(this, R.layout.rent_control_table_item, mGroupList, 100);
        mRvGroup.setAdapter(mModelGroupAdapter);
    }

    private void binItemAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvGroupItem.setLayoutManager(manager);
        mRvGroupItem.addItemDecoration(new DividerGridItemBlackDecoration(this));
        // Code 101 selects the second background colour in ModelAdapter.
        mModelGroupItemAdapter = new ModelAdapter(this, R.layout.rent_control_table_item, mGroupItemList, 101);
        mRvGroupItem.setAdapter(mModelGroupItemAdapter);

    }

    /**
     * One row per floor. Each row hosts a nested grid, so this list only stacks the rows
     * vertically.
     */
    private void binUnitAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvUnitItem.setLayoutManager(manager);
        mModelUnitAdapter = new ModelUnitAdapter(this, R.layout.rent_control_unit_item, mUnitList);
        mRvUnitItem.setAdapter(mModelUnitAdapter);
    }

    /**
     * Builds the room grid for one floor over mItem.getRooms(), the same list the click handler
     * indexes. Each room cell nests a list of owners. A click collects the owners that carry visit
     * data and hands them to select.
     */
    public CommonAdapter getDataAdapter(Context mContext, RentFloorsItem mItem) {

        CommonAdapter<RentRoomsItem> dataAdapter = new CommonAdapter<RentRoomsItem>(mContext, R.layout.rent_control_unit_table, mItem.getRooms()) {
            @Override
            protected void convert(ViewHolder holderItem, RentRoomsItem mItem, int i) {

                // The "/" placeholder room is shown bare. Any other room shows its name with its
                // built area; for name A101 and area 85.5 the cell reads "A101(85.5m²)".
                if (!"/".equals(mItem.getRoomName()))
                    holderItem.setText(R.id.tv_name, mItem.getRoomName() + "(" + mItem.getBuiltArea() + "m²)");
                else
                    holderItem.setText(R.id.tv_name, mItem.getRoomName());

                List<RentOwnersItem> owners = mItem.getOwners();

                // The owner list is rebuilt with a new layout manager and adapter on every bind of
                // the room cell.
                RecyclerView mRlVaule = holderItem.getView(R.id.rl_value);

                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRlVaule.setLayoutManager(manager);

                CommonAdapter<RentOwnersItem> commonAdapter = new CommonAdapter<RentOwnersItem>(mContext, R.layout.rent_control_unit_table_item, owners) {
                    @Override
                    protected void convert(ViewHolder v, RentOwnersItem mItem, int i) {
                        TextView mTvName = v.getView(R.id.tv_name);
                        // Owners with non-empty data get a marker appended. That data is attached
                        // by getDoVisitRecord.
                        if (mItem.getData().size() > 0)
                            mTvName.setText(mItem.getOwnerName() + "【访】");
                        else
                            mTvName.setText(mItem.getOwnerName());
                    }
                };
                mRlVaule.setAdapter(commonAdapter);

                // INVISIBLE rather than GONE, so cells without owners keep their space in the
                // grid.
                if (owners.size() > 0)
                    mRlVaule.setVisibility(View.VISIBLE);
                else
                    mRlVaule.setVisibility(View.INVISIBLE);

                // isSold 0 gives a white background and 1 the other colour. Other values set no
                // colour.
                switch (mItem.getIsSold()) {
                    case 0:
                        holderItem.setBackgroundColor(R.id.lin_bg, ContextCompat.getColor(mActivity, R.color.white));
                        break;
                    case 1:
                        holderItem.setBackgroundColor(R.id.lin_bg, ContextCompat.getColor(mActivity, R.color.f00cc66));
                        break;
                }
            }
        };

        dataAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {

                // i is the adapter position, so it points into the same rooms list the grid
                // displays.
                RentRoomsItem rentRoomsItems = mItem.getRooms().get(i);

                // Only owners whose data list is non-empty are offered.
                List<RentOwnersItem> roomsItems = new ArrayList<>();
                for (RentOwnersItem w : rentRoomsItems.getOwners()) {
                    if (w.getData().size() > 0) {
                        roomsItems.add(w);
                    }
                }

                select(roomsItems);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        return dataAdapter;
    }

    /**
     * An empty list does nothing. Exactly one owner opens RentControlListActivity directly. Two or
     * more show a chooser first.
     */
    public void select(List<RentOwnersItem> list) {

        if (list.size() > 0) {
            if (list.size() == 1) {
                Intent m = new Intent(this, RentControlListActivity.class);
                m.putExtra("item", list.get(0));
                this.startActivity(m);
            } else {
                // The dialog asks addItem for one title per owner (its name). The picked owner is
                // passed as the "item" extra, just as in the single-owner case.
                OptionsDialog<RentOwnersItem> mOptionsDialog = new OptionsDialog<RentOwnersItem>(mActivity, list) {
                    @Override
                    public void addItem(RentOwnersItem dict, List<String> mTitleList) {
                        mTitleList.add(dict.getOwnerName());
                    }

                    @Override
                    public void onItemClick(RentOwnersItem t, int index) {
                        Intent m = new Intent(mActivity, RentControlListActivity.class);
                        m.putExtra("item", t);
                        startActivity(m);
                    }
                };
                mOptionsDialog.show();
            }
        }
    }

    /**
     * For request 10000, result code 10000 or 1 closes this screen as well. Any other combination
     * leaves it open with its current data, and the returned intent is not read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000 && resultCode == 10000) {
            finish();
        } else if (requestCode == 10000 && resultCode == 1) {
            finish();
        }
    }

    /**
     * 获取项目销报表
     */
    private void getProjectUsage() {
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/property/report/projectSales");

        // The project report is requested by property id.
        Map<String, Object> map = new HashMap<>();
        map.put("id", mPropertyId);

        NetHelper2.reqPostJson(this, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mGroupList.clear();
                // Three rows are built from the response: total area, sold, and unsold. The sold
                // and unsold values combine area and rate; sold area 1200 at rate 40 gives
                // "1200m²|40%".
                RentProject mBean = JSONObject.parseObject(result.getRepData(), RentProject.class);
                mGroupList.add(new RentControlMenu("总建筑面积：", mBean.getTotalBuildArea() + "m²"));
                mGroupList.add(new RentControlMenu("已售：", mBean.getSoldArea() + "m²|" + mBean.getSoldRate() + "%"));
                mGroupList.add(new RentControlMenu("未售：", mBean.getUnSaleArea() + "m²|" + mBean.getUnSaleRate() + "%"));
                mModelGroupAdapter.notifyDataSetChanged();

                // Called only after a successful project response, so the building request always
                // follows it.
                getBuildingUsage();
            }
        }, false);
    }

    /**
     * Fetches visit records keyed by owner id and attaches each match to owners in the given
     * floors, then refreshes both lists. Both visit-time bounds are sent as empty strings. The
     * parameter shares the field's name, and the loop walks the parameter.
     */
    private void getDoVisitRecord(List<RentFloorsItem> mUnitList) {

        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/companyVisitRecord/getDoVisitRecord");

        Map<String, Object> map = new HashMap<>();
        map.put("ge_visitTime", "");
        map.put("le_visitTime", "");

        NetHelper2.reqPostJson(this, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                Map<String, List<VisitorData>> map = ZLJson.bean(result.getRepData(), Map.class);

                for (RentFloorsItem floorsItem : mUnitList) {
                    for (RentRoomsItem r : floorsItem.getRooms()) {
                        for (RentOwnersItem w : r.getOwners()) {
                            // Owners without an entry keep whatever data they already had.
                            List<VisitorData> visitorData = map.get(w.getOwnerId());
                            if (visitorData != null) {
                                w.setData(visitorData);
                            }
                        }
                    }
                }

                mModelGroupItemAdapter.notifyDataSetChanged();
                mModelUnitAdapter.notifyDataSetChanged();
            }
        }, true);
    }

    /**
     * Shared by both summary grids. resCode picks the cell background: 100 white, 101 the second
     * colour, anything else white.
     */
    private class ModelAdapter extends CommonAdapter<RentControlMenu> {

        private int resCode;

        private ModelAdapter(Context context, int layoutId, List<RentControlMenu> list, int code) {
            super(context, layoutId, list);
            this.resCode = code;
        }

        @Override
        protected void convert(ViewHolder holder, RentControlMenu mItem, int position) {

            if (resCode == 100) {
                holder.setBackgroundColor(R.id.lin_bg, ContextCompat.getColor(mActivity, R.color.white));
            } else if (resCode == 101) {
                holder.setBackgroundColor(R.id.lin_bg, ContextCompat.getColor(mActivity, R.color.fcd5b4));
            } else {
                holder.setBackgroundColor(R.id.lin_bg, ContextCompat.getColor(mActivity, R.color.white));
            }

            holder.setText(R.id.tv_name, mItem.getName());
            holder.setText(R.id.tv_value, mItem.getValue());
        }
    }

    private class ModelUnitAdapter extends CommonAdapter<RentFloorsItem> {

        private ModelUnitAdapter(Context context, int layoutId, List<RentFloorsItem> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, RentFloorsItem mItem, int position) {

            View view = holder.getView(R.id.start_black);
            // The separator view shows above every floor except the first.
            if (position <= 0)
                view.setVisibility(View.GONE);
            else
                view.setVisibility(View.VISIBLE);

            holder.setText(R.id.tv_name, mItem.getFloorName());

            RecyclerView mRvItemData = holder.getView(R.id.rv_item_data);
            // getBuildingUsage already pads empty floors, so this branch runs only for a floor
            // that reached the list empty. It adds a "/" placeholder to the floor's own rooms list
            // and hides the grid for this bind.
            if (mItem.getRooms().size() > 0) {
                mRvItemData.setVisibility(View.VISIBLE);
            } else {
                RentRoomsItem r = new RentRoomsItem();
                r.setRoomName("/");
                mItem.getRooms().add(r);
                mRvItemData.setVisibility(View.GONE);
            }

            // spanCount is read on every bind, which is how a rotation reaches rows that are
            // already shown.
            GridLayoutManager manager = new GridLayoutManager(mContext, spanCount);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            mRvItemData.setLayoutManager(manager);

            // A recycled row keeps its decorations, so the tag marks this RecyclerView as
            // decorated. This stops a divider from being added again on every bind.
            if (mRvItemData.getTag(R.id.rv_item_data) == null) {
                mRvItemData.addItemDecoration(new DividerGridItemBlackDecoration(mContext));
                mRvItemData.setTag(R.id.rv_item_data, Boolean.TRUE);
            }

            // A fresh room adapter is built for the floor on each bind.
            mRvItemData.setAdapter(getDataAdapter(mContext, mItem));
        }
    }

    /**
     * Loads the building report by mBuildingsTreeId and fills both the building summary rows and
     * the floor list.
     */
    private void getBuildingUsage() {

        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/property/report/buildingSales");
        Map<String, Object> map = new HashMap<>();
        map.put("id", mBuildingsTreeId);

        NetHelper2.reqPostJson(this, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                // Revealed before parsing, so the screen appears as soon as this response arrives.
                mScrollView.setVisibility(View.VISIBLE);

                mGroupItemList.clear();
                RentProject mBean = JSONObject.parseObject(result.getRepData(), RentProject.class);
                mGroupItemList.add(new RentControlMenu("总建筑面积：", mBean.getTotalBuildArea() + "m²"));
                mGroupItemList.add(new RentControlMenu("已售：", mBean.getSoldArea() + "m²|" + mBean.getSoldRate() + "%"));
                mGroupItemList.add(new RentControlMenu("未售：", mBean.getUnSaleArea() + "m²|" + mBean.getUnSaleRate() + "%"));

                List<RentFloorsItem> mlist = mBean.getFloors();
                if (mlist.size() > 0) {

                    // 没有房间的楼层补一个 "/" 占位房间
                    for (RentFloorsItem m : mlist) {
                        if (m.getRooms().size() <= 0) {
                            m.getRooms().add(new RentRoomsItem("/"));
                        }
                    }
                    // Floors are appended to the list held by ModelUnitAdapter.
                    mUnitList.addAll(mBean.getFloors());
                }
                // Both adapters are notified together, because this response feeds the building
                // rows and the floor rows.
                mModelGroupItemAdapter.notifyDataSetChanged();
                mModelUnitAdapter.notifyDataSetChanged();
            }
        }, true);
    }
}
