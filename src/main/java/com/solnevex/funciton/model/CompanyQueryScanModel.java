/*
 * Drives the filter panel of the company search screen: it fills RecyclerViews owned by
 * CompanyQueryScanActivity with choice lists and turns each choice into query parameters. Property
 * choices form a project → building → floor chain loaded level by level from the server. Identity
 * is a hard-coded two-level tree, industry labels are a two-level tree fetched once, and five
 * extra filters are picked through a scrolling dialog. Each level keeps a backing list, an adapter
 * and a currently selected CompanyMode, and the shared ModelPropertyAdapter highlights the row
 * whose id matches that selection. Every selection writes keys into activity.reqParams, sets a tab
 * title and calls activity.onRefresh(), so the activity's RecyclerViews and reqParams must exist
 * before this model is constructed.
 */
package com.solnevex.funciton.model;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnevex.funciton.view.customerquery.CompanyQueryScanActivity;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.pickview.LoopListener;
import com.solnevex.park.function.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 企业搜索-筛选
 */
public class CompanyQueryScanModel {

    /**
     * Owner of every RecyclerView, the reqParams map, the tab titles and onRefresh(); all UI and
     * query updates made here go through it.
     */
    CompanyQueryScanActivity activity;

    /**
     * Each filter level has the same trio: an adapter, a public selected bean and the backing
     * list. ModelPropertyAdapter.convert reads the selected bean to decide which row to highlight,
     * so the bean must be reassigned before notifyDataSetChanged is called.
     */
    private ModelPropertyAdapter mPropertyAdapter;
    /**
     * Selected project; a bean whose text is "全部" and id is "0" means no project filter.
     */
    public CompanyMode mProjectBean;
    private List<CompanyMode> mProperty;

    /**
     * Buildings of the selected project; stays empty until a project other than "全部" is picked and
     * the server answers.
     */
    private ModelPropertyAdapter mPropertyNewAdapter;
    public CompanyMode mBuildingBean;
    private List<CompanyMode> mPropertyNew;

    /**
     * Floors of the selected building; filled only after a building other than "全部" is picked.
     */
    private ModelPropertyAdapter mPropertyNewItemAdapter;
    public CompanyMode mFloorBean;
    private List<CompanyMode> mPropertyNewItem;

    /**
     * First identity level, built locally in initIdentity rather than fetched.
     */
    private ModelPropertyAdapter mIdentityAdapter;
    public CompanyMode mIdentityBean;
    private List<CompanyMode> mIdentity;

    private ModelPropertyAdapter mIdentityNewAdapter;
    public CompanyMode mIdentityNewBean;
    private List<CompanyMode> mIdentityNew;

    /**
     * Rows of the dialog-based filters; after a dialog is confirmed, a row's own id and text hold
     * the chosen child's value.
     */
    private ModelAdapter mFilterAdapter;
    private List<CompanyMode> mFilterList;

    /**
     * First industry-label level, filled from the server tree; each entry's children become the
     * second level.
     */
    private ModelPropertyAdapter mTradeLabelAdapter;
    public CompanyMode mTradeLabelBean;
    private List<CompanyMode> mTradeLabel;

    private ModelPropertyAdapter mTradeLabelNewAdapter;
    public CompanyMode mTradeLabelNewBean;
    private List<CompanyMode> mTradeLabelNew;


    /**
     * Order matters here: every init method creates its adapter before either network request
     * starts, because the request callbacks call notifyDataSetChanged on those adapters.
     */
    public CompanyQueryScanModel(CompanyQueryScanActivity activity) {
        this.activity = activity;
        mProperty = new ArrayList<>();                  //一级
        mPropertyNew = new ArrayList<>();               //二级
        mPropertyNewItem = new ArrayList<>();           //三级
        mIdentity = new ArrayList<>();                  //一级
        mIdentityNew = new ArrayList<>();               //二级
        mFilterList = new ArrayList<>();
        mTradeLabel = new ArrayList<>();                   //一级
        mTradeLabelNew = new ArrayList<>();                //二级
        // All selections start as a "全部" bean with id "0"; the click handlers test the text "全部"
        // to mean "no filter", and the adapter compares ids, so a "全部" row highlights whenever its
        // id is "0".
        mProjectBean = new CompanyMode("0", "0", "全部", true);
        mBuildingBean = new CompanyMode("0", "0", "全部", true);
        mFloorBean = new CompanyMode("0", "0", "全部", true);
        mIdentityBean = new CompanyMode("0", "0", "全部", true);
        mIdentityNewBean = new CompanyMode("0", "0", "全部", true);
        mTradeLabelBean = new CompanyMode("0", "0", "全部", true);
        mTradeLabelNewBean = new CompanyMode("0", "0", "全部", true);
        initProperty();
        initPropertyNew();
        initPropertyNewItem();
        initIdentity();
        initIdentityNew();
        initFilter();
        initTradeLabel();
        initTradeLabelNew();
        // Both fetches are asynchronous; initProperty and initTradeLabel have already put the "全部"
        // row first, so server results are appended after it.
        getPropertyData();
        getTradeLabelData();
    }

    /**
     * 获取物业数据
     */
    private void getPropertyData() {
        // Top-level project request takes no parameters; the result is appended, not replaced, so
        // this must only run once per model.
        Map<String, String> reqParams = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_projects/GetProjectsTree");
        NetHelper.reqGet(activity, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // If the parsed list is empty nothing is appended, but the adapter is still
                // notified and the list keeps only the "全部" row.
                List<CompanyMode> mModeList = ZLJson.list(result.getRepData(), CompanyMode.class);
                if (mModeList.size() > 0) {
                    mProperty.addAll(mModeList);
                }
                mPropertyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据物业id获取二级数据
     *
     * @param mProjectId 项目id
     */
    private void getPropertyData(String mProjectId) {
        // Overload for the building level; the selected project's id is the only parameter.
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("project_id", mProjectId);
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_buildings/GetBuildingsTree");
        NetHelper.reqGet(activity, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The list is cleared and a fresh "全部" row with id "0" is put at index 0 on every
                // answer, so repeated loads never accumulate and that row matches the reset
                // mBuildingBean and shows as selected.
                mPropertyNew.clear();
                // Tells the activity to show level 1 before the list is refilled and redrawn.
                activity.setPropertyView(1);
                mPropertyNew.add(new CompanyMode("0", "0", "全部", true));
                List<CompanyMode> mModeList = ZLJson.list(result.getRepData(), CompanyMode.class);
                if (mModeList.size() > 0) {
                    mPropertyNew.addAll(mModeList);
                }
                mPropertyNewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 根据物业id、楼栋id获取楼层数据
     *
     * @param mProjectId  项目id
     * @param mBuildingId 楼栋id
     */
    private void getPropertyData(String mProjectId, String mBuildingId) {
        // Overload for the floor level; needs both the project id and the building id.
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("project_id", mProjectId);
        reqParams.put("building_id", mBuildingId);
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_floors/GetFloorsTree");
        NetHelper.reqGet(activity, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Same clear-then-prepend pattern as the building level, with level index 2 passed
                // to the activity.
                mPropertyNewItem.clear();
                activity.setPropertyView(2);
                mPropertyNewItem.add(new CompanyMode("0", "0", "全部", true));
                List<CompanyMode> mModeList = ZLJson.list(result.getRepData(), CompanyMode.class);
                if (mModeList.size() > 0) {
                    mPropertyNewItem.addAll(mModeList);
                }
                mPropertyNewItemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取行业标签树
     */
    private void getTradeLabelData() {
        // Uses the gateway host and a JSON POST through NetHelper2, unlike the property requests,
        // which are GETs; the two filter keys select the industry_label dictionary tree.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/dictsValues/getDictsValuesTree");
        Map<String, Object> params = new HashMap<>();
        params.put("eq_typeCode", "industry_label");
        params.put("eq_typeId", "0");
        NetHelper2.reqPostJson(activity, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Parsed entries keep their children, which initTradeLabel later copies into the
                // second-level list when an entry is clicked.
                List<CompanyMode> mModeList = ZLJson.list(result.getRepData(), CompanyMode.class);
                if (mModeList.size() > 0) {
                    mTradeLabel.addAll(mModeList);
                }
                mTradeLabelAdapter.notifyDataSetChanged();
            }
        }, false);
    }

    /**
     * Sets up the project list; the selected bean itself is added as the first row, so clicking
     * that row leaves the id at "0".
     */
    public void initProperty() {
        mProperty.add(mProjectBean);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.mRlProperty.setLayoutManager(manager);
        // The type value 0 selects the project branch in ModelPropertyAdapter.convert.
        mPropertyAdapter = new ModelPropertyAdapter(activity, R.layout.company_query_sacn_include_item, mProperty, 0);
        activity.mRlProperty.setAdapter(mPropertyAdapter);
        mPropertyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                CompanyMode m = mProperty.get(i);
                // Clicking the already-selected project skips the reset and reload, but
                // setPropertyTabTitle below still runs and triggers a refresh.
                if (!mProjectBean.getId().equals(m.getId())) {
                    mProjectBean = m;
                    // Lower levels are emptied and their selections reset to id "0" before any
                    // reload, so a building or floor from the previous project is never sent with
                    // the new project.
                    mPropertyNew.clear();
                    mPropertyNewItem.clear();
                    mBuildingBean = new CompanyMode("0", "0", "全部", true);
                    mFloorBean = new CompanyMode("0", "0", "全部", true);
                    mPropertyAdapter.notifyDataSetChanged();
                    mPropertyNewAdapter.notifyDataSetChanged();
                    mPropertyNewItemAdapter.notifyDataSetChanged();
                    // Choosing "全部" sends no request, leaving the building and floor lists empty.
                    if (!mProjectBean.getText().equals("全部")) {
                        getPropertyData(mProjectBean.getId());
                    }
                }
                setPropertyTabTitle();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    /**
     * Building list setup; its list starts empty and is filled only by the building request's
     * callback.
     */
    public void initPropertyNew() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.mRlPropertyNew.setLayoutManager(manager);
        mPropertyNewAdapter = new ModelPropertyAdapter(activity, R.layout.company_query_sacn_include_item, mPropertyNew, 1);
        activity.mRlPropertyNew.setAdapter(mPropertyNewAdapter);
        mPropertyNewAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                CompanyMode m = mPropertyNew.get(i);
                // Same skip-if-unchanged rule as projects; a new building clears only the floor
                // level.
                if (!mBuildingBean.getId().equals(m.getId())) {
                    mBuildingBean = m;
                    mPropertyNewItem.clear();
                    mFloorBean = new CompanyMode("0", "0", "全部", true);
                    mPropertyNewAdapter.notifyDataSetChanged();
                    mPropertyNewItemAdapter.notifyDataSetChanged();
                    if (!mBuildingBean.getText().equals("全部")) {
                        // Uses the current mProjectBean id, which is the project whose buildings
                        // are on screen.
                        getPropertyData(mProjectBean.getId(), mBuildingBean.getId());
                    }
                }
                setPropertyTabTitle();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    /**
     * Floor list setup; floors are the last level and have no children to load.
     */
    public void initPropertyNewItem() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.mRlPropertyNewItem.setLayoutManager(manager);
        mPropertyNewItemAdapter = new ModelPropertyAdapter(activity, R.layout.company_query_sacn_include_item, mPropertyNewItem, 2);
        activity.mRlPropertyNewItem.setAdapter(mPropertyNewItemAdapter);
        mPropertyNewItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // No id comparison here, so every floor click, even on the selected one, redraws
                // and refreshes.
                mFloorBean = mPropertyNewItem.get(i);
                mPropertyNewItemAdapter.notifyDataSetChanged();
                setPropertyTabTitle();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    /**
     * 设置物业tab名称，刷新数据
     */
    public void setPropertyTabTitle() {
        // Builds a path of the non-"全部" levels; for example project "A", building "B", floor "3F"
        // gives "A/B/3F", and project "A" alone gives "A". If all three are "全部" the title falls
        // back to "选择房产".
        StringBuffer stringBuffer = new StringBuffer();
        if (!mProjectBean.getText().equals("全部")) {
            stringBuffer.append(mProjectBean.getText());
        }
        if (!mBuildingBean.getText().equals("全部")) {
            stringBuffer.append("/" + mBuildingBean.getText());
        }
        if (!mFloorBean.getText().equals("全部")) {
            stringBuffer.append("/" + mFloorBean.getText());
        }
        if (StringUtils.isNotEmpty(stringBuffer.toString())) {
            activity.setTabTitle(1, stringBuffer.toString());
        } else {
            activity.setTabTitle(1, "选择房产");
        }
        //==============刷新数据===============
        activity.reqParams.put("project_id", mProjectBean.getId());
        // All three ids are always written; a level left at "全部" sends "0".
        activity.reqParams.put("building_id", mBuildingBean.getId());
        activity.reqParams.put("floor_id", mFloorBean.getId());
        activity.onRefresh();
    }

    /**
     * Identity tree is fixed: ids "1" and "2" each get three children, while "0" and "3" get empty
     * child lists, so picking "未入园" shows an empty second level.
     */
    public void initIdentity() {
        mIdentity.add(new CompanyMode("0", "0", "全部", true));
        mIdentity.add(new CompanyMode("1", "1", "业主", false));
        mIdentity.add(new CompanyMode("2", "2", "租户", false));
        mIdentity.add(new CompanyMode("3", "3", "未入园", false));
        for (CompanyMode m : mIdentity) {
            List<CompanyMode> modeList = new ArrayList<>();
            switch (m.getId()) {
                case "1":
                    modeList.add(new CompanyMode("4", "4", "现场业主", false));
                    modeList.add(new CompanyMode("5", "5", "隐形业主", false));
                    modeList.add(new CompanyMode("6", "6", "历史业主", false));
                    break;
                case "2":
                    modeList.add(new CompanyMode("7", "7", "现场租户", false));
                    modeList.add(new CompanyMode("8", "8", "历史租户", false));
                    modeList.add(new CompanyMode("9", "9", "变更中", false));
                    break;
                default:
                    break;
            }
            m.setChildren(modeList);
        }
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.mRlIdentity.setLayoutManager(manager);
        // Type 4 selects the identity branch in the adapter.
        mIdentityAdapter = new ModelPropertyAdapter(activity, R.layout.company_query_sacn_include_item, mIdentity, 4);
        activity.mRlIdentity.setAdapter(mIdentityAdapter);
        mIdentityAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                CompanyMode m = mIdentity.get(i);
                // A new parent resets the child selection to "全部" and replaces the second level
                // with that parent's children; notifying both adapters below happens even on a
                // repeated click.
                if (!mIdentityBean.getId().equals(m.getId())) {
                    mIdentityBean = m;
                    mIdentityNew.clear();
                    mIdentityNewBean = new CompanyMode("0", "0", "全部", true);
                    // Tells the activity to show the second identity level; skipped for "全部",
                    // whose children are never copied.
                    if (!mIdentityBean.getText().equals("全部")) {
                        activity.setIdentityView(2);
                        mIdentityNew.addAll(mIdentityBean.getChildren());
                    }
                }
                mIdentityAdapter.notifyDataSetChanged();
                mIdentityNewAdapter.notifyDataSetChanged();
                setIdentityTabTitle();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    /**
     * Second identity level; its list is only filled by the first level's click handler.
     */
    public void initIdentityNew() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.mRlIdentityNew.setLayoutManager(manager);
        mIdentityNewAdapter = new ModelPropertyAdapter(activity, R.layout.company_query_sacn_include_item, mIdentityNew, 5);
        activity.mRlIdentityNew.setAdapter(mIdentityNewAdapter);
        mIdentityNewAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Every click refreshes, even on the row already selected.
                mIdentityNewBean = mIdentityNew.get(i);
                mIdentityNewAdapter.notifyDataSetChanged();
                setIdentityTabTitle();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    /**
     * 设置业主身份设置tab名称，刷新数据
     */
    public void setIdentityTabTitle() {
        // The child choice overrides the parent: parent 业主 (id "1") with child 隐形业主 (id "5") sends
        // identity "5" and titles the tab 隐形业主; parent "全部" sends identity "0".
        String mIdentityString = "";
        if (!mIdentityBean.getText().equals("全部")) {
            mIdentityString = mIdentityBean.getText();
            activity.reqParams.put("identity", mIdentityBean.getId());
        } else {
            activity.reqParams.put("identity", "0");
        }
        if (!mIdentityNewBean.getText().equals("全部")) {
            mIdentityString = mIdentityNewBean.getText();
            activity.reqParams.put("identity", mIdentityNewBean.getId());
        }
        if (StringUtils.isNotEmpty(mIdentityString)) {
            activity.setTabTitle(2, mIdentityString);
        } else {
            activity.setTabTitle(2, "企业身份");
        }
        //==============刷新数据===============
        activity.onRefresh();
    }

    /**
     * Same pattern as initProperty: the "全部" selection bean is itself the first row, and server
     * entries follow it.
     */
    public void initTradeLabel() {
        mTradeLabel.add(mTradeLabelBean);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.mRlTradeLabel.setLayoutManager(manager);
        mTradeLabelAdapter = new ModelPropertyAdapter(activity, R.layout.company_query_sacn_include_item, mTradeLabel, 6);
        activity.mRlTradeLabel.setAdapter(mTradeLabelAdapter);
        mTradeLabelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                CompanyMode m = mTradeLabel.get(i);
                // On a new parent, the child selection resets and the second level is refilled
                // from that parent's server-supplied children.
                if (!mTradeLabelBean.getId().equals(m.getId())) {
                    mTradeLabelBean = m;
                    mTradeLabelNew.clear();
                    mTradeLabelNewBean = new CompanyMode("0", "0", "全部", true);
                    if (!mTradeLabelBean.getText().equals("全部")) {
                        activity.setTradeLabelView(2);
                        mTradeLabelNew.addAll(mTradeLabelBean.getChildren());
                    }
                }
                // Unlike the identity handler, the title and refresh run before the adapters are
                // notified; both steps are synchronous, so the order does not change the result.
                setTradeLabelTabTitle();
                mTradeLabelAdapter.notifyDataSetChanged();
                mTradeLabelNewAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    /**
     * Second industry-label level; filled only by the first level's click handler.
     */
    public void initTradeLabelNew() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.mRlTradeLabelNew.setLayoutManager(manager);
        mTradeLabelNewAdapter = new ModelPropertyAdapter(activity, R.layout.company_query_sacn_include_item, mTradeLabelNew, 7);
        activity.mRlTradeLabelNew.setAdapter(mTradeLabelNewAdapter);
        mTradeLabelNewAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                mTradeLabelNewBean = mTradeLabelNew.get(i);
                mTradeLabelNewAdapter.notifyDataSetChanged();
                setTradeLabelTabTitle();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    /**
     * 设置行业标签设置tab名称，刷新数据
     */
    public void setTradeLabelTabTitle() {
        // Sends a pair of keys: only a parent chosen gives label_id "0" and label_parent_id set to
        // the parent id; a child chosen gives label_id set to the child id and label_parent_id set
        // to the child's own parent id; nothing chosen sends "0" for both.
        String mTradeLabelString = "";
        if (!mTradeLabelBean.getText().equals("全部")) {
            mTradeLabelString = mTradeLabelBean.getText();
            activity.reqParams.put("label_id", "0");
            activity.reqParams.put("label_parent_id", mTradeLabelBean.getId());
        } else {
            activity.reqParams.put("label_id", "0");
            activity.reqParams.put("label_parent_id", "0");
        }
        if (!mTradeLabelNewBean.getText().equals("全部")) {
            mTradeLabelString = mTradeLabelNewBean.getText();
            activity.reqParams.put("label_id", mTradeLabelNewBean.getId());
            activity.reqParams.put("label_parent_id", mTradeLabelNewBean.getParentId());

        }
        if (StringUtils.isNotEmpty(mTradeLabelString)) {
            activity.setTabTitle(4, mTradeLabelString);
        } else {
            activity.setTabTitle(4, "行业筛选");
        }
        //==============刷新数据===============
        activity.onRefresh();
    }

    /**
     * Builds the five dialog-based filters; each row's first constructor value is read back
     * through getParentId and used both as the row label and as the switch key below and in
     * showDialog.
     */
    public void initFilter() {
        mFilterList.add(new CompanyMode("审核状态", "", "", true));
        mFilterList.add(new CompanyMode("账号状态", "", "", true));
        mFilterList.add(new CompanyMode("前台显示", "", "", true));
        mFilterList.add(new CompanyMode("推荐企业", "", "", true));
        mFilterList.add(new CompanyMode("企业员工数", "", "", true));

        // Each row receives its options as children; a child's id is the value sent to the server
        // and its text is what the dialog lists.
        for (CompanyMode m : mFilterList) {
            List<CompanyMode> modeList = new ArrayList<>();
            switch (m.getParentId()) {
                case "审核状态":
                    // The audit "全部" option uses "-1", unlike the other numeric filters, where
                    // "全部" is "0"; account status and recommendation use an empty string for "全部".
                    modeList.add(new CompanyMode("", "-1", "全部", true));
                    modeList.add(new CompanyMode("", "0", "待审核", true));
                    modeList.add(new CompanyMode("", "1", "审核通过", true));
                    modeList.add(new CompanyMode("", "2", "审核不通过", true));
                    modeList.add(new CompanyMode("", "3", "未提交审核", true));
                    break;
                case "账号状态":
                    modeList.add(new CompanyMode("", "", "全部", true));
                    modeList.add(new CompanyMode("", "false", "停用", true));
                    modeList.add(new CompanyMode("", "true", "启用", true));
                    break;
                case "前台显示":
                    modeList.add(new CompanyMode("", "0", "全部", true));
                    modeList.add(new CompanyMode("", "1", "显示", true));
                    modeList.add(new CompanyMode("", "3", "隐藏", true));
                    break;
                case "推荐企业":
                    modeList.add(new CompanyMode("", "", "全部", true));
                    modeList.add(new CompanyMode("", "false", "未推荐", true));
                    modeList.add(new CompanyMode("", "true", "推荐", true));
                    break;
                case "企业员工数":
                    modeList.add(new CompanyMode("", "0", "全部", true));
                    modeList.add(new CompanyMode("", "1", "3人及一下", true));
                    modeList.add(new CompanyMode("", "2", "3至20人", true));
                    modeList.add(new CompanyMode("", "3", "20人及以上", true));
                    break;
                default:
                    break;
            }
            m.setChildren(modeList);
        }

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity.mRlFilter.setLayoutManager(manager);
        // ModelAdapter shows the label and the current choice text, which starts empty for every
        // row.
        mFilterAdapter = new ModelAdapter(activity, R.layout.company_query_model_item, mFilterList);
        activity.mRlFilter.setAdapter(mFilterAdapter);
        // Any row opens the dialog for that row's own options.
        mFilterAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                CompanyMode mBean = mFilterList.get(i);
                showDialog(mBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
    }

    /**
     * 弹窗
     */
    public void showDialog(CompanyMode mBean) {
        // Option texts are collected in child order, so a dialog index is also an index into
        // mCompanyModeList.
        List<String> mList = new ArrayList<>();
        final List<CompanyMode> mCompanyModeList = mBean.getChildren();
        for (CompanyMode m : mCompanyModeList) {
            mList.add(m.getText());
        }

        // A new dialog is built on each click; the list title is the row's label.
        final ZLBaseDialog mZLDialog = new ZLBaseDialog(activity);
        //创建下拉列表弹窗
        mZLDialog.buildListDialog("取消", mBean.getParentId());
        // The row's sort value sets the initial position, so reopening a dialog starts at the last
        // index stored there.
        mZLDialog.setListItem(mList, mBean.getSort());
        mZLDialog.setScollListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                // The row's sort value is written on every scroll, before confirmation; the
                // confirm handler then reads it to pick the child.
                mBean.setSort(item);
            }
        });
        mZLDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mZLDialog.dismiss();

                // Copies the chosen child onto the row; for example, index 2 under 审核状态 gives id
                // "1" and text 审核通过.
                mBean.setId(mCompanyModeList.get(mBean.getSort()).getId());
                mBean.setText(mCompanyModeList.get(mBean.getSort()).getText());

                // Redraws the filter rows so the chosen text shows next to its label.
                mFilterAdapter.notifyDataSetChanged();

                // All five keys are rewritten on each confirm, not only the changed one; rows
                // never opened still have an empty id.
                for (CompanyMode m : mFilterList) {
                    switch (m.getParentId()) {
                        case "审核状态":
                            // Empty ids get a default that is also stored on the row: audit
                            // becomes "-1", status "0" and employees "0", while is_enabled and
                            // is_recommend are sent as they are.
                            if (StringUtils.isEmpty(m.getId())) {
                                m.setId("-1");
                            }
                            activity.reqParams.put("audit", m.getId());
                            break;
                        case "账号状态":
                            activity.reqParams.put("is_enabled", m.getId());
                            break;
                        case "前台显示":
                            if (StringUtils.isEmpty(m.getId())) {
                                m.setId("0");
                            }
                            activity.reqParams.put("status", m.getId());
                            break;
                        case "推荐企业":
                            activity.reqParams.put("is_recommend", m.getId());
                            break;
                        case "企业员工数":
                            if (StringUtils.isEmpty(m.getId())) {
                                m.setId("0");
                            }
                            activity.reqParams.put("employees", m.getId());
                            break;
                        default:
                            break;
                    }
                }
                //==============刷新数据===============
                activity.onRefresh();
            }
        });
        // Nothing is written to reqParams until the confirm button runs.
        mZLDialog.show();
    }


    //=========================================选项==================================================

    private class ModelPropertyAdapter extends CommonAdapter<CompanyMode> {
        /**
         * Selects how a row shows selection: 0, 4 and 6 (first levels) show the view_bg marker, 1,
         * 5 and 7 (second levels) change the background, and 2 (floors) changes the text color.
         */
        private int type;

        private ModelPropertyAdapter(Context context, int layoutId, List<CompanyMode> list, int type) {
            super(context, layoutId, list);
            this.type = type;
        }

        @Override
        protected void convert(ViewHolder holder, CompanyMode mItem, int position) {
            // The marker is hidden first on every bind because holders are recycled; without this
            // a marker from an earlier row could stay visible.
            View view = holder.getView(R.id.view_bg);
            view.setVisibility(View.INVISIBLE);
            switch (type) {
                //物业
                case 0:
                    if (mProjectBean.getId().equals(mItem.getId())) {
                        view.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (mBuildingBean.getId().equals(mItem.getId())) {
                        // Both branches set a background so a recycled holder never keeps another
                        // row's highlight.
                        holder.setBackgroundColor(R.id.ll_content, ContextCompat.getColor(activity, R.color.line_bg));
                    } else {
                        holder.setBackgroundColor(R.id.ll_content, ContextCompat.getColor(activity, R.color.white));
                    }
                    break;
                case 2:
                    // Floor rows always use the line_bg background; only the text color marks the
                    // selected floor.
                    holder.setBackgroundColor(R.id.ll_content, ContextCompat.getColor(activity, R.color.line_bg));
                    if (mFloorBean.getId().equals(mItem.getId())) {
                        holder.setTextColor(R.id.tv_title, ContextCompat.getColor(activity, R.color.tick_text));
                    } else {
                        holder.setTextColor(R.id.tv_title, ContextCompat.getColor(activity, R.color.light_grey_2));
                    }
                    break;
                //业主身份
                case 4:
                    // Compares the row id with the selected identity; the "全部" row has id "0", as
                    // does the reset bean.
                    if (mIdentityBean.getId().equals(mItem.getId())) {
                        view.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (mIdentityNewBean.getId().equals(mItem.getId())) {
                        holder.setBackgroundColor(R.id.ll_content, ContextCompat.getColor(activity, R.color.line_bg));
                    } else {
                        holder.setBackgroundColor(R.id.ll_content, ContextCompat.getColor(activity, R.color.white));
                    }
                    break;
                //行业标签
                case 6:
                    if (mTradeLabelBean.getId().equals(mItem.getId())) {
                        view.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    if (mTradeLabelNewBean.getId().equals(mItem.getId())) {
                        holder.setBackgroundColor(R.id.ll_content, ContextCompat.getColor(activity, R.color.line_bg));
                    } else {
                        holder.setBackgroundColor(R.id.ll_content, ContextCompat.getColor(activity, R.color.white));
                    }
                    break;
                default:
                    break;
            }
            // Text is set for every type, including those without a highlight branch.
            holder.setText(R.id.tv_title, mItem.getText());
        }
    }

    /**
     * Plain two-text row for the dialog filters; it has no selection styling, since a row's chosen
     * value appears as its text.
     */
    private class ModelAdapter extends CommonAdapter<CompanyMode> {

        private ModelAdapter(Context context, int layoutId, List<CompanyMode> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, CompanyMode mItem, int position) {
            // Shows the label read through getParentId; initFilter placed it there when it created
            // each filter row.
            holder.setText(R.id.tv_name, mItem.getParentId());
            holder.setText(R.id.tv_content, mItem.getText());
        }
    }

}
