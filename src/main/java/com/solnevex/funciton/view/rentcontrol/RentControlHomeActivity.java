/*
 * Shows a rent-control report for one property project and one building: project-wide area
 * figures, building-level unit counts and areas, and a per-floor grid of rooms with their owner
 * units. If the launching intent carries no building tree id, it opens RentControlScanActivity
 * right away so one can be chosen. Otherwise it runs three POST requests in a chain.
 * getProjectUsage fills mGroupList and then calls getBuildingUsage, which fills mGroupItemList and
 * mUnitList. getBuildingUsage then calls getDoVisitRecord, which attaches visitor lists to owners
 * and refreshes the adapters. Tapping a room or owner that has visitor data opens
 * RentControlListActivity, either directly or through an OptionsDialog.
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
import com.solnevex.park.function.R2;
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

/**
 * Reached through this router path; reads the extras isOpen, mPropertyId, mBuildingsTreeId,
 * mPropertyName, mBuildingsName and list from the starting intent.
 */
@Route(path = "/rent_control/home")
public class RentControlHomeActivity extends BaseActivity {


    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.more)
    TextView mMore;
    /**
     * Adapter for the project rows, built with resCode 100 so its cells get the white background.
     */
    private ModelAdapter mModelGroupAdapter;
    /**
     * 物业项目占用情况
     */
    @BindView(R2.id.rv_group)
    RecyclerView mRvGroup;

    /**
     * Backing list shared with mModelGroupAdapter; getProjectUsage clears it and adds six
     * label/value rows, so clearing and notifying redraws the table in place.
     */
    private List<RentControlMenu> mGroupList = new ArrayList<>();

    /**
     * 所选楼栋占用情况
     */
    @BindView(R2.id.rv_group_item)
    RecyclerView mRvGroupItem;
    /**
     * Filled with six rows by getBuildingUsage, but its adapter is only notified in
     * getDoVisitRecord's success callback, so the rows appear after the visitor request returns.
     */
    private List<RentControlMenu> mGroupItemList = new ArrayList<>();
    private ModelAdapter mModelGroupItemAdapter;

    /**
     * 楼栋统计
     */
    @BindView(R2.id.tv_buildings_name)
    TextView mTvBuildingsName;
    private ModelUnitAdapter mModelUnitAdapter;

    @BindView(R2.id.rv_unit_item)
    RecyclerView mRvUnitItem;
    /**
     * Floors of the selected building, shared with mModelUnitAdapter and handed to
     * getDoVisitRecord as the same instance.
     */
    private List<RentFloorsItem> mUnitList = new ArrayList<>();

    @BindView(R2.id.scroll_view)
    NestedScrollView mScrollView;


    @Override
    public void setRootView() {
        setContentView(R.layout.rent_control_home);
    }

    /**
     * CompanyMode list copied from the "list" extra and passed on unchanged to
     * RentControlScanActivity whenever it is opened.
     */
    private List<CompanyMode> mList = new ArrayList<>();

    /**
     * Column count of each floor's room grid: 3 in portrait, 5 in landscape; only read when
     * ModelUnitAdapter.convert builds a new GridLayoutManager, so a change takes effect on the
     * next bind.
     */
    private int spanCount = 3;
    /**
     * 项目id
     */
    private String mPropertyId = "";
    /**
     * 楼宇树id
     */
    private String mBuildingsTreeId = "";
    /**
     * 项目名称
     */
    private String mPropertyName = "";
    /**
     * 楼宇名称
     */
    private String mBuildingsName = "";

    /**
     * Also forwarded to RentControlScanActivity so the chosen endpoints stay consistent across
     * both screens.
     */
    private boolean isOpen;//为true时请求V2接口

    @Override
    protected void initData() {
        mTitle.setText("");
        mMore.setText("切换楼栋");

        // Hidden until getBuildingUsage succeeds, so empty tables are not shown while requests are
        // pending.
        mScrollView.setVisibility(View.INVISIBLE);

        // All three adapters are bound before any request starts, because the network callbacks
        // only clear and refill the backing lists and then notify these adapters.
        binAdapter();
        binItemAdapter();
        binUnitAdapter();
        Intent data = getIntent();
        isOpen = data.getBooleanExtra("isOpen", false);
        mPropertyId = data.getStringExtra("mPropertyId");
        mBuildingsTreeId = data.getStringExtra("mBuildingsTreeId");
        mPropertyName = data.getStringExtra("mPropertyName");
        mBuildingsName = data.getStringExtra("mBuildingsName");
        // With no building chosen, null is turned into "" before being sent to the scan screen;
        // mList is still empty on this path. Request code 10000 is the one onActivityResult
        // checks.
        if (StringUtils.isEmpty(mBuildingsTreeId)) {
            mBuildingsTreeId = "";
            Intent mIntent = new Intent(this, RentControlScanActivity.class);
            mIntent.putExtra("mPropertyId", mPropertyId);
            mIntent.putExtra("mBuildingsTreeId", mBuildingsTreeId);
            mIntent.putExtra("isOpen", isOpen);
            mIntent.putExtra("list", (Serializable) mList);
            startActivityForResult(mIntent, 10000);
        } else {
            mTitle.setText(mPropertyName + "租控报表");
            mTvBuildingsName.setText(mBuildingsName);
            // A missing or empty "list" extra leaves mList empty rather than null.
            List<CompanyMode> mItems = (List<CompanyMode>) data.getSerializableExtra("list");
            mList.clear();
            if (mItems != null && mItems.size() > 0) {
                mList.addAll(mItems);
            }
            getProjectUsage();
        }


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the unit adapter is refreshed, since the project and building grids use a fixed 3
        // columns and only the floor grids read spanCount.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //当前为横屏
            spanCount = 5;
            mModelUnitAdapter.notifyDataSetChanged();
        } else {
            spanCount = 3;
            mModelUnitAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @OnClick({R2.id.back, R2.id.more})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.more) {
            Intent mIntent = new Intent(this, RentControlScanActivity.class);
            mIntent.putExtra("mPropertyId", mPropertyId);
            mIntent.putExtra("mBuildingsTreeId", mBuildingsTreeId);
            mIntent.putExtra("isOpen", isOpen);
            mIntent.putExtra("list", (Serializable) mList);
            startActivityForResult(mIntent, 10000);
        }
    }

    /**
     * resCode chooses the lin_bg background: 101 gives the fcd5b4 color used by the building
     * table; 100 and any other value give white.
     */
    private class ModelAdapter extends CommonAdapter<RentControlMenu> {
        private int resCode;

        private ModelAdapter(Context context, int layoutId, List<RentControlMenu> list, int resCode) {
            super(context, layoutId, list);
            this.resCode = resCode;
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

    /**
     * Each row is one floor: its name and total built area as text, plus a nested grid of that
     * floor's rooms.
     */
    private class ModelUnitAdapter extends CommonAdapter<RentFloorsItem> {
        private ModelUnitAdapter(Context context, int layoutId, List<RentFloorsItem> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, RentFloorsItem mItem, int position) {
            View view = holder.getView(R.id.start_black);
            // The start_black view is hidden only for the first row.
            if (position <= 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_name, mItem.getFloorName() + "\n" + mItem.getTotalBuildArea() + "m²");
            RecyclerView mRvItemData = (RecyclerView) holder.getView(R.id.rv_item_data);
            // An empty room list gets a "/" room appended to the floor's own list and the grid is
            // hidden. Because the added room stays in the model, a later bind of the same floor
            // takes the visible branch.
            if (mItem.getRooms().size() > 0) {
                mRvItemData.setVisibility(View.VISIBLE);
            } else {
                RentRoomsItem r = new RentRoomsItem();
                r.setRoomName("/");
                mItem.getRooms().add(r);
                mRvItemData.setVisibility(View.GONE);
            }
            // A new manager on every bind picks up the current spanCount. For example, after
            // rotating to landscape, a rebound floor lays out its rooms 5 per row.
            GridLayoutManager manager = new GridLayoutManager(mContext, spanCount);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            mRvItemData.setLayoutManager(manager);
            // The tag marks a recycled RecyclerView that already has its divider. Without it, each
            // rebind would stack another decoration on the same view.
            if (mRvItemData.getTag(R.id.rv_item_data) == null) {
                mRvItemData.addItemDecoration(new DividerGridItemBlackDecoration(mContext));
                mRvItemData.setTag(R.id.rv_item_data, Boolean.TRUE);
            }
            mRvItemData.setAdapter(getDataAdapter(mContext, mItem));

        }
    }

    private void binAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRvGroup.setLayoutManager(manager);
        mRvGroup.addItemDecoration(new DividerGridItemBlackDecoration(this));
        mModelGroupAdapter = new ModelAdapter(this, R.layout.rent_control_table_item, mGroupList, 100);
        mRvGroup.setAdapter(mModelGroupAdapter);
    }

    private void binItemAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRvGroupItem.setLayoutManager(manager);
        mRvGroupItem.addItemDecoration(new DividerGridItemBlackDecoration(this));
        mModelGroupItemAdapter = new ModelAdapter(this, R.layout.rent_control_table_item, mGroupItemList, 101);
        mRvGroupItem.setAdapter(mModelGroupItemAdapter);
    }

    private void binUnitAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvUnitItem.setLayoutManager(manager);
        mModelUnitAdapter = new ModelUnitAdapter(this, R.layout.rent_control_unit_item, mUnitList);
        mRvUnitItem.setAdapter(mModelUnitAdapter);
    }


    /**
     * Builds the room grid adapter over mItem.getRooms(). Each cell shows the room label, a
     * vertical list of its owners and a background chosen from the owners' related types.
     */
    public CommonAdapter getDataAdapter(Context context, RentFloorsItem mItem) {

        CommonAdapter<RentRoomsItem> switchAdapter = new CommonAdapter<RentRoomsItem>(context, R.layout.rent_control_unit_table, mItem.getRooms()) {
            @Override
            protected void convert(ViewHolder holder, RentRoomsItem mItem, int i) {
                // The "/" placeholder room is shown alone, without the built area; real rooms show
                // name|area.
                if (!"/".equals(mItem.getRoomName())) {
                    holder.setText(R.id.tv_name, mItem.getRoomName() + "|" + mItem.getBuiltArea());
                } else {
                    holder.setText(R.id.tv_name, mItem.getRoomName());
                }
                // The convert parameter mItem here is the room and shadows the floor passed to
                // getDataAdapter.
                List<RentOwnersItem> owners = mItem.getOwners();
                final RecyclerView mRlVaule = holder.getView(R.id.rl_value);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRlVaule.setLayoutManager(manager);

                // An owner name gets the 【访】 suffix only when getData() is non-empty, which is the
                // visitor list set by getDoVisitRecord.
                CommonAdapter<RentOwnersItem> commonAdapter = new CommonAdapter<RentOwnersItem>(mContext, R.layout.rent_control_unit_table_item, owners) {
                    @Override
                    protected void convert(ViewHolder v, RentOwnersItem rentOwnersItem, int i) {
                        TextView mTvName = v.getView(R.id.tv_name);

                        if (rentOwnersItem.getData().size() > 0) {

                            mTvName.setText(rentOwnersItem.getOwnerName() + "【访】");
                        } else {
                            mTvName.setText(rentOwnersItem.getOwnerName());

                        }

                    }
                };
                // Tapping any owner row gathers every owner of this room that has visitor data,
                // not just the tapped one, and hands them to select.
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                        List<RentOwnersItem> roomsItems = new ArrayList<>();
                        for (RentOwnersItem w : mItem.getOwners()) {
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
                mRlVaule.setAdapter(commonAdapter);
                // Type 1 wins regardless of order. For example, owners with related types 2 then 1
                // give status 2 and then 1, so the cell gets the f00cc66 color.
                int status = 0;
/*状态判断逻辑：
（1）房间有业主单位时标记为2；
（2）任一业主关联类型为1时标记为1；
（3）没有业主单位时为0*/
                if (owners.size() > 0) {
                    status = 2;
                    mRlVaule.setVisibility(View.VISIBLE);

                    StringBuffer buffer = new StringBuffer();
                    for (int j = 0; j < owners.size(); j++) {
                        RentOwnersItem ownersItem = owners.get(j);
                        if (ownersItem.getRelatedType() == 1) {
                            status = 1;
                        }
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the owner list's space in the cell.
                    mRlVaule.setVisibility(View.INVISIBLE);
                }
                switch (status) {
                    case 0:
                        holder.setBackgroundColor(R.id.lin_bg, ContextCompat.getColor(mActivity, R.color.white));
                        break;
                    case 1:
                        holder.setBackgroundColor(R.id.lin_bg, ContextCompat.getColor(mActivity, R.color.f00cc66));
                        break;
                    case 2:
                        holder.setBackgroundColor(R.id.lin_bg, ContextCompat.getColor(mActivity, R.color.fd8e4bc));
                        break;
                }

            }
        };

        // Tapping a room cell uses the position i to look up the room in the floor's list. It then
        // applies the same visitor-data filter as the owner click.
        switchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                RentRoomsItem rentRoomsItems = mItem.getRooms().get(i);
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


        return switchAdapter;
    }

    /**
     * Empty list does nothing. A single owner opens RentControlListActivity directly, and several
     * are offered by name in an OptionsDialog, where the picked owner is opened.
     */
    public void select(List<RentOwnersItem> list) {
        if (list.size() > 0) {
            if (list.size() == 1) {
                Intent m = new Intent(this, RentControlListActivity.class);
                m.putExtra("item", list.get(0));
                startActivity(m);
            } else {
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either result code from the scan screen closes this screen; any other result leaves it
        // as it is.
        if ((requestCode == 10000 && resultCode == 10000) || (requestCode == 10000 && resultCode == 1)) {
            finish();
        }
    }

    /**
     * 物业项目占用情况
     */
    private void getProjectUsage() {
        // isOpen picks the V2 report endpoint; the request body is the same for both.
        String url;
        if(isOpen){
            url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/property/report/projectUsageV2");
        }else{
            url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/property/report/projectUsage");
        }
        Map<String, Object> map = new HashMap<>();
        // The project id from the intent is sent as "id".
        map.put("id", mPropertyId);
        NetHelper2.reqPostJson(this, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mGroupList.clear();
                // repData is parsed into RentProject. Areas get an "m²" suffix and rates a "%"
                // suffix when the labels are built.
                RentProject mBean = JSONObject.parseObject(result.getRepData(), RentProject.class);
                mGroupList.add(new RentControlMenu("总建筑面积：", mBean.getTotalBuildArea() + "m²"));
                mGroupList.add(new RentControlMenu("已使用面积：", mBean.getCurrentUsageArea() + "m²"));
                mGroupList.add(new RentControlMenu("入驻率：", mBean.getInvestRate() + "%"));
                mGroupList.add(new RentControlMenu("总可使用面积：", mBean.getTotalUsageArea() + "m²"));
                mGroupList.add(new RentControlMenu("空置面积：", mBean.getIdleArea() + "m²"));
                mGroupList.add(new RentControlMenu("空置率：", mBean.getIdleRate() + "%"));

                mModelGroupAdapter.notifyDataSetChanged();
                // The building request starts only after the project request succeeds, which fixes
                // the order project, building, visitors.
                getBuildingUsage();

            }
        }, false);
    }

    /**
     * 获取访客情况
     */
    private void getDoVisitRecord(List<RentFloorsItem> mUnitList) {
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/companyVisitRecord/getDoVisitRecord");
        Map<String, Object> map = new HashMap<>();
        // Both visit-time bounds are sent as empty strings.
        map.put("ge_visitTime", "");
        map.put("le_visitTime", "");
        NetHelper2.reqPostJson(this, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The response is read as a map from owner id to that owner's visitor list.
                Map<String, List<VisitorData>> map = ZLJson.bean(result.getRepData(), Map.class);
                for (RentFloorsItem floorsItem : mUnitList) {
                    for (RentRoomsItem r : floorsItem.getRooms()) {
                        for (RentOwnersItem w : r.getOwners()) {
                            // Owners with no entry in the map keep whatever data they already had.
                            List<VisitorData> item = map.get(w.getOwnerId());
                            if (item != null) {
                                w.setData(item);
                            }

                        }
                    }
                }
                // Both adapters are notified here, so the building rows filled earlier and the
                // owner 【访】 marks appear together.
                mModelGroupItemAdapter.notifyDataSetChanged();
                mModelUnitAdapter.notifyDataSetChanged();
            }
        }, true);
    }

    /**
     * 所选楼栋占用情况
     */
    private void getBuildingUsage() {
        String url;
        if(isOpen){
            url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/property/report/buildingUsageV2");
        }else{
            url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/property/report/buildingUsage");
        }
        Map<String, Object> map = new HashMap<>();
        // The building tree id chosen on the scan screen or passed in is sent as "id".
        map.put("id", mBuildingsTreeId);
        NetHelper2.reqPostJson(this, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Shown on success; the tables inside are then filled as the rest of this callback
                // and the visitor request complete.
                mScrollView.setVisibility(View.VISIBLE);
                mGroupItemList.clear();
                RentProject mBean = JSONObject.parseObject(result.getRepData(), RentProject.class);
                mGroupItemList.add(new RentControlMenu("原始：", mBean.getOriginalAmount() + "套/" + mBean.getOriginalArea() + "m²"));
                mGroupItemList.add(new RentControlMenu("拆分/合并：", mBean.getTotalAmount() + "套/" + mBean.getTotalArea() + "m²"));
                // The idle, used, hold and rent rows put the rate on a second line below the count
                // and area.
                mGroupItemList.add(new RentControlMenu("空置：", mBean.getIdleAmount() + "套/" + mBean.getIdleArea() + "m²\n" + mBean.getIdleRate() + "%"));
                mGroupItemList.add(new RentControlMenu("已用：", mBean.getUsedAmount() + "套/" + mBean.getUsedArea() + "m²\n" + mBean.getUsedRate() + "%"));
                mGroupItemList.add(new RentControlMenu("自用：", mBean.getHoldAmount() + "套/" + mBean.getHoldArea() + "m²\n" + mBean.getHoldRate() + "%"));
                mGroupItemList.add(new RentControlMenu("出租：", mBean.getRentAmount() + "套/" + mBean.getRentArea() + "m²\n" + mBean.getRentRate() + "%"));
                // Cleared before refilling so a repeat request does not append floors twice.
                mUnitList.clear();
                List<RentFloorsItem> mlist = mBean.getFloors();
                if (mlist.size() > 0) {
                    for (RentFloorsItem m : mlist) {
                        // A floor with no rooms gets one "/" room, so every floor renders at least
                        // one cell.
                        if (m.getRooms().size() <= 0) {
                            m.getRooms().add(new RentRoomsItem("/"));
                        }
                    }
                    mUnitList.addAll(mBean.getFloors());
                }
                // The same list instance is passed, so the setData calls in the visitor callback
                // change the owners that mModelUnitAdapter displays.
                getDoVisitRecord(mUnitList);

            }
        }, true);
    }
}
