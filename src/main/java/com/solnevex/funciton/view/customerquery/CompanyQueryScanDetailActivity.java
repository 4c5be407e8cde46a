/*
 * Shows one park company's detail screen: a header with its name, status, recommendation, update
 * time, phone and logo, a property list taken from the CompanyItem in the intent, and a
 * four-column grid of icons that open sub-screens for that company. initData wires both adapters,
 * fills the icon grid, shows a loading dialog and fires the requests in getData. The detail
 * response fills the header and reveals the scroll view. The property, work-order and contact
 * responses write badge counts into the grid through setIconCount. The stored company id and name,
 * plus any relocation records, travel as extras to the sub-screen that is opened.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.MyProperty;
import com.solnevex.funciton.bean.ParkCompanyDetailResp;
import com.solnevex.funciton.bean.WorkItem;
import com.solnevex.funciton.bean.WorkList;
import com.solnevex.funciton.bean.companyquery.CompanyItem;
import com.solnevex.funciton.model.TransferCompanyVisitRecordResp;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.MyContacts;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.bean.companyquery.CompanyHomeIcon;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.DividerGridItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：企业知查-->详细信息
 */
public class CompanyQueryScanDetailActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Backing list of the property adapter; initData refills it in place, so the adapter built in
     * initProperty keeps seeing the same list object.
     */
    public List<MyProperty> mPropertyList = new ArrayList<>();
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    NestedScrollView mScrollView;
    @BindView(com.solnevex.apex.park.R.id.company_name)
    TextView mTvCompanyName;
    @BindView(com.solnevex.apex.park.R.id.tv_status_hide)
    TextView mTvStatusHide;
    @BindView(com.solnevex.apex.park.R.id.tv_status_stop)
    TextView mTvStatuStop;
    @BindView(com.solnevex.apex.park.R.id.tv_is_recommended)
    TextView mTvIsRecommended;
    @BindView(com.solnevex.apex.park.R.id.up_time)
    TextView mUpTime;
    @BindView(com.solnevex.apex.park.R.id.ll_call_content)
    LinearLayout mLLCallContent;
    @BindView(com.solnevex.apex.park.R.id.company_tel)
    TextView mTvCompanyTel;
    @BindView(R.id.company_img)
    ImageView mCompanyImg;
    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(com.solnevex.apex.park.R.id.ll_property)
    LinearLayout mLLProperty;
    @BindView(com.solnevex.apex.park.R.id.rv_item_property)
    RecyclerView mRvItemProperty;
    @BindView(com.solnevex.apex.park.R.id.swipe_target_rv)
    RecyclerView swipeTarget;
    @BindView(com.solnevex.apex.park.R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private CommonAdapter<MyProperty> myPropertyCommonAdapter;
    /**
     * Company passed in by the caller; besides the id, it supplies the address, user name and
     * account for the extras of every sub-screen intent.
     */
    private CompanyItem mCompanyItem;
    private DialogLoading mDialog;
    /**
     * Side length in pixels for each grid cell, computed once in bindAdapter and read in every
     * convert call.
     */
    private int mImageResize;
    /**
     * Phone taken from the detail response; the call row click does nothing while it is empty.
     */
    private String mCompanyTel;
    /**
     * Starts as the intent item's id and is replaced by the id from the detail response; every
     * request and sub-screen intent reads whatever value it holds when it runs.
     */
    private String mCompanyId;
    private String mCompanyName;
    /**
     * Counts last reported by the property and work-order requests, mirrored into the badges of
     * icons 2 and 3.
     */
    private int mMyPropertyCount = 0;//房产数量
    private int mWorkCount = 0;
    private CommonAdapter commonAdapter;
    /**
     * Icons shown in the grid; setIconCount and the relocation callback change it and then notify
     * commonAdapter.
     */
    private List<CompanyHomeIcon> list = new ArrayList<>();
    /**
     * Relocation-reason records; replaced on each successful response and forwarded to sub-screens
     * only when non-empty.
     */
    private List<TransferCompanyVisitRecordResp> transferItems = new ArrayList<>();

    @OnClick({R.id.back, R.id.ll_call})
    @Override
    public void limitClick(View v) {
        // Runs the base class handling first, then matches the view id: back closes the screen,
        // and the call row asks for phone permission and dials.
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (v.getId() == com.solnevex.park.function.R.id.ll_call) {//拨打电话
            // Dialing is skipped while no phone is known, e.g. before the detail response arrives
            // or when the company has none; the request carries the phone, the company id and a
            // fixed label.
            if (!StringUtils.isEmpty(mCompanyTel)) {
                PermissionUtils.reqTel(this, new PrivateInfo(mCompanyTel, mCompanyId, "企业详情信息").buildTel());
            }
        }
    }

    @Override
    protected void initData() {
        mTitle.setText("企业详细信息");
        // The caller must put the CompanyItem under its class simple name; mCompanyId comes from
        // it before any request is sent.
        mCompanyItem = (CompanyItem) getIntent().getSerializableExtra(CompanyItem.class.getSimpleName());
        mCompanyId = mCompanyItem.getCompany_id();
        swipeToLoadLayout.setOnRefreshListener(this);
        Drawable copBitmap = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(copBitmap);
        // Order matters: bindAdapter creates commonAdapter, which initFunctionIcon notifies, and
        // initProperty creates the property adapter that is notified further down.
        bindAdapter();
        initFunctionIcon();
        initProperty();
        // Both sections stay hidden until data arrives; the scroll view becomes visible only when
        // the detail response parses into a non-null bean.
        mLLProperty.setVisibility(View.GONE);
        mScrollView.setVisibility(View.INVISIBLE);
        mDialog = new DialogLoading(this, false);
        // The dialog is shown before getData so the detail callbacks have one to dismiss.
        mDialog.show();
        getData();
        //房产信息
        if (mCompanyItem != null) {
            // Clearing before addAll keeps rows from doubling if this block runs again; a null or
            // empty property list leaves the section hidden.
            mPropertyList.clear();
            List<MyProperty> mItems = mCompanyItem.getProperty();
            if (mItems == null || mItems.size() <= 0) {
                mLLProperty.setVisibility(View.GONE);
            } else {
                mLLProperty.setVisibility(View.VISIBLE);
                mPropertyList.addAll(mItems);
            }
            myPropertyCommonAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.company_query_scan_detail);
    }

    @Override
    public void onRefresh() {
        // Fires the same four requests again. The indicators are stopped right away rather than
        // after the responses, and the detail callbacks stop them again if they are still running.
        // The relocation request is not repeated here, so its extra icon is added only from
        // initFunctionIcon.
        getData();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 数据请求入口
     */
    public void getData() {
        //企业详情
        getParkCompanysID(false);
        //房产
        getOwnerRooms(false);
        //工单
        getCasualPicture(false);
        //联系人
        getContacts(false);
    }

    public void initFunctionIcon() {
        // Clears and rebuilds fourteen icons, ids 0 to 13, all flagged so they respond to clicks;
        // the grid order differs from the id order, e.g. id 12 sits second and id 7 sits next to
        // last.
        list.clear();
        list.add(new CompanyHomeIcon(0, "基本信息", com.solnevex.park.function.R.mipmap.icon_essential_info, 0, 0, true));
        list.add(new CompanyHomeIcon(12, "企查查信息", com.solnevex.park.function.R.mipmap.icon_enterprise_info, 0, 0, true));
        list.add(new CompanyHomeIcon(1, "联系人", com.solnevex.park.function.R.mipmap.icon_contacts, 0, 0, true));
        list.add(new CompanyHomeIcon(2, "房产", com.solnevex.park.function.R.mipmap.icon_property, 0, 0, true));
        list.add(new CompanyHomeIcon(3, "工单", com.solnevex.park.function.R.mipmap.icon_work_order, 0, 0, true));
        list.add(new CompanyHomeIcon(4, "车辆", com.solnevex.park.function.R.mipmap.icon_car, 0, 0, true));
        list.add(new CompanyHomeIcon(5, "账单", com.solnevex.park.function.R.mipmap.icon_bill, 0, 0, true));
        list.add(new CompanyHomeIcon(6, "员工", com.solnevex.park.function.R.mipmap.icon_staff, 0, 0, true));
        list.add(new CompanyHomeIcon(8, "知识产权", com.solnevex.park.function.R.mipmap.icon_intellectual, 0, 0, true));
        list.add(new CompanyHomeIcon(9, "工商信息", com.solnevex.park.function.R.mipmap.icon_business_info, 0, 0, true));
        list.add(new CompanyHomeIcon(10, "发展信息", com.solnevex.park.function.R.mipmap.icon_develop_info, 0, 0, true));
        list.add(new CompanyHomeIcon(11, "经济普查", com.solnevex.park.function.R.mipmap.icon_economic_census, 0, 0, true));
        list.add(new CompanyHomeIcon(7, "走访记录", com.solnevex.park.function.R.mipmap.icon_enterprise_visit, 0, 0, true));
        list.add(new CompanyHomeIcon(13, "企业管理员", com.solnevex.park.function.R.mipmap.icon_system, 0, 0, true));
        commonAdapter.notifyDataSetChanged();
        // The relocation lookup is chained here rather than in getData, so it runs only when the
        // icon list is built.
        getVisitCompanyAmount(false);
    }

    private void bindAdapter() {
        swipeTarget.addItemDecoration(new DividerGridItemDecoration(this));
        // Four columns; each cell is then forced square in convert using mImageResize.
        swipeTarget.setLayoutManager(new GridLayoutManager(this, 4));
        mImageResize = DensityUtils.getImageResize(this, 4, 3);
        commonAdapter = new CommonAdapter<CompanyHomeIcon>(this, com.solnevex.park.function.R.layout.company_query_scan_detail_item, list) {
            @Override
            protected void convert(ViewHolder holder, CompanyHomeIcon item, int position) {
                ViewGroup.LayoutParams lp = holder.getConvertView().getLayoutParams();
                // Width and height get the same precomputed value, making every cell a square
                // whatever the item layout declares.
                lp.height = lp.width = mImageResize;
                holder.setText(com.solnevex.park.function.R.id.shortcut_tv, item.getTitle());
                boolean isFlag = item.isFlag();
                // The flag picks both the icon resource and the text colour: getImgResEd with gray
                // when set, getImgResUn with lightgray otherwise.
                if (isFlag) {
                    holder.setImageResource(com.solnevex.park.function.R.id.shortcut_iv, item.getImgResEd());
                    holder.setTextColor(com.solnevex.park.function.R.id.shortcut_tv, getResources().getColor(com.solnevex.park.function.R.color.gray));
                } else {
                    holder.setImageResource(com.solnevex.park.function.R.id.shortcut_iv, item.getImgResUn());
                    holder.setTextColor(com.solnevex.park.function.R.id.shortcut_tv, getResources().getColor(com.solnevex.park.function.R.color.lightgray));
                }
                int num = item.getNum();
                // Badge rules: zero or negative hides it, 1 to 98 shows the number, 99 or more
                // shows 99+; e.g. 5 shows 5 and 120 shows 99+.
                if (num <= 0) {
                    holder.setVisible(com.solnevex.park.function.R.id.shortcut_num, false);
                    holder.setText(com.solnevex.park.function.R.id.shortcut_num, "");
                } else {
                    holder.setVisible(com.solnevex.park.function.R.id.shortcut_num, true);
                    if (num >= 99) {
                        holder.setText(com.solnevex.park.function.R.id.shortcut_num, "99+");
                    } else {
                        holder.setText(com.solnevex.park.function.R.id.shortcut_num, num + "");
                    }
                }
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only flagged icons open a sub-screen, and the icon id, not the grid position,
                // selects which one.
                if (list.get(position).isFlag()) {
                    startCompanyQueryDetailActivity(mActivity, list.get(position).getId());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
        swipeTarget.setAdapter(commonAdapter);
    }

    private void initView(final ParkCompanyDetailResp mItem) {
        //企业状态：1 正常且前台显示，2 禁用且前台隐藏，3 正常但前台隐藏
        switch (mItem.getStatus()) {
            case 1:
                mTvStatuStop.setText("正常");
                mTvStatusHide.setText("前台显示");
                mTvStatuStop.setBackgroundResource(com.solnevex.park.function.R.drawable.finger_more_blue);
                mTvStatusHide.setBackgroundResource(com.solnevex.park.function.R.drawable.finger_more_blue);
                break;
            case 2:
                mTvStatuStop.setText("禁用");
                mTvStatusHide.setText("前台隐藏");
                mTvStatuStop.setBackgroundResource(com.solnevex.park.function.R.drawable.blue_unable_pre_shape1);
                mTvStatusHide.setBackgroundResource(com.solnevex.park.function.R.drawable.blue_unable_pre_shape1);
                break;
            case 3:
                mTvStatuStop.setText("正常");
                mTvStatusHide.setText("前台隐藏");
                mTvStatusHide.setBackgroundResource(com.solnevex.park.function.R.drawable.blue_unable_pre_shape1);
                mTvStatuStop.setBackgroundResource(com.solnevex.park.function.R.drawable.finger_more_blue);

                break;
            default:
                break;

        }
        // Only the exact string 1 counts as recommended; every other value shows 未推荐 with the
        // disabled style.
        if (mItem.getIsRecommended().equals("1")) {//1是推荐
            mTvIsRecommended.setText("已推荐");
            mTvIsRecommended.setBackgroundResource(com.solnevex.park.function.R.drawable.finger_more_blue);
        } else {
            mTvIsRecommended.setText("未推荐");
            mTvIsRecommended.setBackgroundResource(com.solnevex.park.function.R.drawable.blue_unable_pre_shape1);
        }
        mTvCompanyName.setText(mItem.getCompanyName());
        String mUpTimeString = DateUtil.format(mItem.getModifyTime(), DateUtil.PATTERN_Y);
        // When the date formats to an empty string, the update-time label keeps its previous text.
        if (!StringUtils.isEmpty(mUpTimeString)) {
            mUpTime.setText("更新时间：" + mUpTimeString);
        }
        mCompanyTel = mItem.getCompanyTel();
        // The call row is hidden when there is no phone; mCompanyTel set here is the number
        // limitClick dials.
        if (StringUtils.isEmpty(mCompanyTel)) {
            mLLCallContent.setVisibility(View.GONE);
        } else {
            mLLCallContent.setVisibility(View.VISIBLE);
            mTvCompanyTel.setText(StringUtils.fomatTel(mCompanyTel));
        }
        GlideUtils.loadImageRoundIcon(mActivity, mItem.getCompanyLogo(), mCompanyImg);
        // The logo is loaded even when empty, but the tap-to-preview listener is attached only for
        // a non-empty logo URL, opening a single-image viewer at index 0.
        if (!StringUtils.isEmpty(mItem.getCompanyLogo())) {
            mCompanyImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PicController mController = new PicController(mActivity);
                    mController.addView(v);
                    mController.addImageUrls(mItem.getCompanyLogo());
                    mController.setPosition(0);
                    mController.start();
                }
            });
        }
        // Server values overwrite the id and name, so later requests and sub-screen extras use
        // them.
        mCompanyId = mItem.getCompanyId();
        mCompanyName = mItem.getCompanyName();
    }

    private void initProperty() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvItemProperty.setLayoutManager(manager);
        myPropertyCommonAdapter = new CommonAdapter<MyProperty>(this, com.solnevex.park.function.R.layout.item_company_query_property, mPropertyList) {
            @Override
            protected void convert(ViewHolder holder, MyProperty item, int position) {
                TextView mTitle = holder.getView(com.solnevex.park.function.R.id.title);
                // The title width is capped at screen width minus 40dp and 80dp; e.g. a 1080px
                // screen at density 3 gives 1080 - 120 - 240 = 720px.
                int mMaxWidth = DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 40) - DensityUtils.dp2px(mContext, 80);
                ZLLogger.debug(mMaxWidth + "宽度");
                mTitle.setMaxWidth(mMaxWidth);
                TextView mType = holder.getView(com.solnevex.park.function.R.id.type);
                // Relation type 1 gets the red style; every other value gets the green one.
                if (item.getRalated_type() == 1) {
                    mType.setBackgroundResource(com.solnevex.park.function.R.drawable.red_2_radius);
                    mType.setTextColor(Color.parseColor("#FF4661"));
                } else {
                    mType.setBackgroundResource(com.solnevex.park.function.R.drawable.green1_radius);
                    mType.setTextColor(Color.parseColor("#3FE89E"));
                }
                mTitle.setText(item.getRoom_name());
                mType.setText(item.getOwner_desc());
            }
        };
        mRvItemProperty.setAdapter(myPropertyCommonAdapter);
    }

    /**
     * 查询企业搬离原因，有记录时增加搬离原因入口
     */
    private void getVisitCompanyAmount(boolean isShowDialog) {
        // The request body pairs the company id with the logged-in park id from LoginUtils.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/companyVisitRecord/getTransferTenantRemarkList");
        Map<String, Object> maps = new HashMap<>();
        maps.put("companyId", mCompanyId);//企业id
        maps.put("parkId", LoginUtils.getParkID(this));//园区ID
        NetHelper2.reqPostJson(this, url, maps, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The result replaces transferItems, and a non-empty list appends icon 14 to the
                // grid; only onSuccess is overridden here, so nothing is appended on failure.
                transferItems = ZLJson.list(result.getRepData(), TransferCompanyVisitRecordResp.class);
                if (StringUtils.isNotEmpty(transferItems)) {
                    list.add(new CompanyHomeIcon(14, "搬离原因", com.solnevex.park.function.R.mipmap.icon_transfer, 0, 0, true));
                    commonAdapter.notifyDataSetChanged();
                }
            }
        }, false);
    }

    /**
     * 企业详情
     */
    private void getParkCompanysID(boolean isShowDialog) {
        // The detail request drives screen visibility and the loading dialog, which only its
        // callbacks dismiss.
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/company/getParkCompanyDetails");
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", mCompanyId);//企业id
        NetHelper2.reqPostJson(this, url, maps, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ParkCompanyDetailResp mItem = ZLJson.bean(result.getRepData(), ParkCompanyDetailResp.class);
                // A null bean still stops the indicators and dismisses the dialog but leaves the
                // scroll view invisible.
                if (mItem != null) {
                    mScrollView.setVisibility(View.VISIBLE);
                    initView(mItem);
                }
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                if (swipeToLoadLayout.isLoadingMore()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                mDialog.dismissNet();
            }

            @Override
            public void onError(NetBean error) {
                // Both failure paths hide the content and close the indicators and the dialog, so
                // the user can pull to retry.
                mScrollView.setVisibility(View.INVISIBLE);
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                if (swipeToLoadLayout.isLoadingMore()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                mDialog.dismiss();
            }

            @Override
            public void onNetConned(NetBean error) {
                mScrollView.setVisibility(View.INVISIBLE);
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                if (swipeToLoadLayout.isLoadingMore()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                mDialog.dismiss();
            }
        }, isShowDialog);
    }

    /**
     * 房产数量
     */
    private void getOwnerRooms(boolean isShowDialog) {
        // Queries the company's owned rooms with ralated_type, status and owner_type fixed; only
        // the size of the returned array is used, for badge 2, while the rows shown come from the
        // intent.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_owner/GetOwnerRooms");
        Map<String, String> map = new HashMap<>();
        map.put("owner_id", mCompanyId);
        map.put("ralated_type", "0");
        map.put("status", "0");
        map.put("owner_type", "1");
        NetHelper.reqGet(this, url, map, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<MyProperty> mItems = JSONArray.parseArray(result.getRepData(), MyProperty.class);
                // A null parse result leaves the previous count and badge untouched.
                if (mItems != null) {
                    mMyPropertyCount = mItems.size();
                    setIconCount(2, mMyPropertyCount);
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Failures hide the property section even if initData had filled it from the
                // intent.
                mLLProperty.setVisibility(View.GONE);
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                mLLProperty.setVisibility(View.GONE);
            }
        }, isShowDialog);
    }

    /**
     * 获取工单数量
     */
    private void getCasualPicture(boolean isShowDialog) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/wf_process_instance/GetCustomerInstance");
        Map<String, String> maps = new HashMap<>();
        // Asks for page 1 with a page size of 100, so the badge counts only the items in that
        // first page.
        maps.put("page", "1");
        maps.put("id", mCompanyId);//企业id
        maps.put("page_size", "100");
        maps.put("user_type", "1");
        NetHelper.reqGet(this, url, maps, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Parse errors are caught and printed, leaving the work-order badge as it was.
                try {
                    WorkList mWorkList = JSONObject.parseObject(result.getRepData(), WorkList.class);
                    if (mWorkList != null) {
                        List<WorkItem> mWorkItems = mWorkList.getItems();
                        if (mWorkItems != null) {
                            mWorkCount = mWorkItems.size();
                            setIconCount(3, mWorkCount);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, isShowDialog);
    }

    /**
     * 获取联系人
     */
    private void getContacts(boolean isShowDialog) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/userCompanyContacts/getUserCompanyContactsAll");
        Map<String, Object> parame = new HashMap<>();
        parame.put("eq_userCompanyId", mCompanyId);//企业id
        // Filters contacts by this company id and type 1.
        parame.put("eq_typeId", "1");
        NetHelper2.reqPostJson(this, url, parame, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                int count = 0;
                List<MyContacts> mMyContacts = ZLJson.list(result.getRepData(), MyContacts.class);
                // Each contact adds the size of the list splitByComma returns for its
                // contactsType, e.g. two contacts whose lists hold 2 and 1 entries give a badge of
                // 3; a null or empty result leaves badge 1 unchanged.
                if (mMyContacts != null && mMyContacts.size() > 0) {
                    for (MyContacts mItem : mMyContacts) {
                        List<String> mContactList = StringUtils.splitByComma(mItem.getContactsType());
                        for (String s : mContactList) {
                            count++;
                        }
                    }
                    setIconCount(1, count);
                }
            }
        }, isShowDialog);
    }

    /**
     * 设置权限图标的角标数量
     */
    public void setIconCount(int id, int count) {
        // Updates every icon carrying the given id and then redraws the whole grid; an id with no
        // icon changes nothing.
        for (CompanyHomeIcon mItem : list) {
            if (mItem.getId() == id) {
                mItem.setNum(count);
            }
        }
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * 企业知查应用名称 ：0 基本信息，1 联系人，2 房产 3 工单，4车辆管理，5账单，6员工，7企业走访，8知识产权，9工商信息，10发展信息，
     * 11经济普查,12企查查信息,13企业系统，14搬离原因
     */
    public void startCompanyQueryDetailActivity(Context context, int id) {
        // Maps an icon id to its sub-screen; the ids are those set in initFunctionIcon plus 14 for
        // relocation reasons.
        Intent intent = null;
        switch (id) {
            case 0:
                intent = new Intent(context, CompanyBasicInfoActivity.class);
                break;
            case 1:
                intent = new Intent(context, CompanyContactActivity.class);
                break;
            case 2:
                intent = new Intent(context, CompanyRealEstateActivity.class);
                break;
            case 3:
                intent = new Intent(context, CompanyWorkOrderActivity.class);
                break;
            case 4:
                intent = new Intent(context, CompanyCarListActivity.class);
                break;
            case 5:
                intent = new Intent(context, CompanyBillActivity.class);
                break;
            case 6:
                intent = new Intent(context, CompanyStaffListActivity.class);
                break;
            case 7:
                intent = new Intent(context, CompanyVisitingRecordActivity.class);
                break;
            case 8:
                intent = new Intent(context, CompanyIntellectualPropertyActivity.class);
                break;
            case 9:
                // Id 9 opens only when ZLConfig.isDebug is set; otherwise a toast is shown and no
                // screen starts.
                if (ZLConfig.isDebug) {
                    intent = new Intent(context, CompanyBusinessInfoActivity.class);
                } else {
                    ToastUtils.toast(context.getString(com.solnevex.park.function.R.string.coming_soon));
                }
                break;
            case 10:
                intent = new Intent(context, CompanyDevelopmentInfoActivity.class);
                break;
            case 11:
                intent = new Intent(context, CompanyEconomicCensusActivity.class);
                break;
            case 12:
                intent = new Intent(context, CompanyEnterpriseInfoActivity.class);
                break;
            case 13:
                intent = new Intent(context, CompanySystemActivity.class);
                break;
            case 14:
                intent = new Intent(context, CompanyEnterpriseRelocationActivity.class);
                break;
            default:
                // Unknown ids show a different toast string and start nothing.
                ToastUtils.toast(context.getString(com.solnevex.park.function.R.string.toast_coming_soon));
                break;
        }
        if (intent != null) {
            // Every sub-screen receives the same extras: the current id and name, plus the
            // address, user name and account from the intent item.
            intent.putExtra("company_id", mCompanyId);
            intent.putExtra("company_name", mCompanyName);
            intent.putExtra("company_addr", mCompanyItem.getCompany_address());
            intent.putExtra("user_name", mCompanyItem.getUser_name());
            intent.putExtra("user_tel", mCompanyItem.getUser_account());
            // The relocation list goes along only when it is non-empty.
            if (StringUtils.isNotEmpty(transferItems))
                intent.putExtra("transferItems", (Serializable) transferItems);
            context.startActivity(intent);
        }
    }
}
