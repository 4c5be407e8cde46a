/*
 * Shows the rooms linked to one company as a list inside a pull-to-refresh layout. initData reads
 * the company id from the intent, builds the row adapter and its empty-state wrapper, then
 * requests the rooms; onRefresh repeats the request. Each successful response replaces the whole
 * list. Every outcome, whether success, error or connection failure, ends in onDataError, which
 * stops any refresh or load-more indicator. The adapter reads mPropertyList directly, so the list
 * is changed in place and only the wrapper is notified.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.park.function.R;
import com.solnevex.funciton.bean.MyProperty;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述： 企业房产
 */
public class CompanyRealEstateActivity extends BaseActivity implements OnRefreshListener {
  @BindView(com.zhihu.matisse.R.id.title)
  TextView mTitle;
  @BindView(com.solnevex.apex.park.R.id.swipe_target)
  RecyclerView mSwipeTarget;
  @BindView(com.solnevex.apex.park.R.id.expired_reason)
  SwipeToLoadLayout mSwipeToLoadLayout;
  @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
  LinearLayout viewWaterMark;

  /**
   * Sent as owner_id on every request. It is null if the intent carries no company_id extra.
   */
  private String mCompanyId;
  private CommonAdapter mRealEstateAdapter;
  /**
   * The adapter shares this list by reference. It must be cleared and refilled, not reassigned, or
   * the adapter keeps showing the old rows.
   */
  private List<MyProperty> mPropertyList = new ArrayList<>();
  private int currentPage = 1;
  private int totalPager = 1;
  private EmptyWrapper mEmptyWrapper;
  private View emptyView;

  @Override
  public void setRootView() {
    setContentView(R.layout.company_real_estate);
  }

  @Override
  protected void initData() {
    mTitle.setText("房产");
    Drawable mDrawable = WaterMarkUtil.drawTransparentBitmap(this);
    viewWaterMark.setBackground(mDrawable);
    mCompanyId = getIntent().getStringExtra("company_id");
    // Order matters here. The adapter must exist before initEmptyView wraps it, and the wrapper
    // must be on the list before getData's callback notifies it.
    initRecyclerView();
    initEmptyView();
    getData(true);

  }

  @OnClick(R.id.back)
  @Override
  public void limitClick(View v) {
    super.limitClick(v);
    if (v.getId() == R.id.back) {
      finish();
    }
  }

  /**
   * 初始化房源列表
   */
  private void initRecyclerView() {
    mSwipeTarget.setBackgroundResource(R.color.background);
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    mSwipeTarget.setLayoutManager(manager);
    // For a ralated_type other than 1 or 2, the switch writes no labels or dates, so only the
    // state and name below are set.
    mRealEstateAdapter = new CommonAdapter<MyProperty>(this, R.layout.company_real_estate_item, mPropertyList) {
      @Override
      protected void convert(ViewHolder holder, MyProperty mMyProperty, int position) {
        switch (mMyProperty.getRalated_type()) {
          case 1:
            holder.setText(R.id.tv_in_name, "入伙日期");
            holder.setText(R.id.tv_out_name, "转让日期");
            if (mMyProperty.getStatus() == 2) {
              holder.setText(R.id.tv_state, "历史");
            } else {
              holder.setText(R.id.tv_state, "正常");
            }
            String mJoinDate = mMyProperty.getJoin_date();
            if (!StringUtils.isEmpty(mJoinDate)) {
              // Date strings are parsed with PATTERN_YMD_HMS and shown with PATTERN_Y. An empty or
              // null value shows empty text instead of being parsed.
              String date = DateUtil.formatString(mJoinDate, DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
              holder.setText(R.id.tv_in_time, date);
            } else {
              holder.setText(R.id.tv_in_time, "");
            }
            String mTransferDate = mMyProperty.getTransfer_time();
            if (!StringUtils.isEmpty(mTransferDate)) {
              String date = DateUtil.formatString(mTransferDate, DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
              holder.setText(R.id.tv_out_time, date);
            } else {
              holder.setText(R.id.tv_out_time, "");
            }
            break;
          case 2:
            holder.setText(R.id.tv_in_name, "入驻日期");
            holder.setText(R.id.tv_out_name, "搬离日期");
            String mLeasingStringData = mMyProperty.getJoin_date();
            String mLeasingEndData = mMyProperty.getTransfer_time();
            if (!StringUtils.isEmpty(mLeasingStringData)) {
              String date = DateUtil.formatString(mLeasingStringData, DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
              holder.setText(R.id.tv_in_time, date);
            } else {
              holder.setText(R.id.tv_in_time, "");
            }
            if (!StringUtils.isEmpty(mLeasingEndData)) {
              String date = DateUtil.formatString(mLeasingEndData, DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
              holder.setText(R.id.tv_out_time, date);
            } else {
              holder.setText(R.id.tv_out_time, "");
            }
            break;
        }
        // Runs for every row after the switch, whatever its type, and sets tv_state from
        // getOwner_desc.
        holder.setText(R.id.tv_state, mMyProperty.getOwner_desc());
        holder.setText(R.id.tv_name, mMyProperty.getFull_room_name());
      }
    };
    // The activity itself handles the pull gesture, through onRefresh.
    mSwipeToLoadLayout.setOnRefreshListener(this);
  }

  /*没有数据时使用*/
  private void initEmptyView() {
    // EmptyWrapper shows emptyView in place of the rows when the wrapped adapter has no items.
    // That is why the wrapper, not mRealEstateAdapter, is given to the RecyclerView.
    mEmptyWrapper = new EmptyWrapper<>(mRealEstateAdapter);
    emptyView = View.inflate(this, R.layout.no_content_view, null);
    // MATCH_PARENT in both directions lets the empty message fill the list area.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    emptyView.setLayoutParams(params);
    emptyView.setVisibility(View.VISIBLE);
    TextView mTextEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
    mTextEmpty.setText("没有相关房产！");
    mEmptyWrapper.setEmptyView(emptyView);
    mSwipeTarget.setAdapter(mEmptyWrapper);
  }

  @Override
  public void onRefresh() {
    currentPage = 1;
    // The pull indicator is dismissed before the request starts. The request is made with show
    // false, unlike the first load from initData.
    mSwipeToLoadLayout.setRefreshing(false);
    getData(false);
  }


  /**
   * show is handed to NetHelper.reqGet unchanged: initData passes true and onRefresh passes false.
   * The query asks for owner_type 1, with ralated_type and status both 0.
   */
  private void getData(boolean show) {
    String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_base_owner/GetOwnerRooms");
    Map<String, String> reqParams = new HashMap<>();
    reqParams.put("owner_id", mCompanyId);
    reqParams.put("ralated_type", "0");
    reqParams.put("status", "0");
    reqParams.put("owner_type", "1");
    NetHelper.reqGet(this, url, reqParams, new HttpCallback() {

      @Override
      public void onSuccess(NetBean result) {
        // Clears before parsing so that each response replaces the list. If parsing gives null or
        // no items, the rows end up empty and the wrapper shows the empty view.
        mPropertyList.clear();
        List<MyProperty> mList = JSONArray.parseArray(result.getRepData(), MyProperty.class);
        if (mList != null && mList.size() > 0) {
          mPropertyList.addAll(mList);
        }
        // The RecyclerView observes the wrapper, because the wrapper is its adapter, so the
        // wrapper is the one notified.
        mEmptyWrapper.notifyDataSetChanged();
        // Also called on success, so the indicators stop whatever the outcome.
        onDataError();
      }

      @Override
      public void onError(NetBean error) {
        // The base callback's handling runs first, then the indicators are stopped.
        super.onError(error);
        onDataError();
      }

      @Override
      public void onNetConned(NetBean error) {
        super.onNetConned(error);
        onDataError();
      }
    }, show);
  }

  public void onDataError() {
    // Each flag is checked before it is reset, so a call while nothing is animating does nothing.
    if (mSwipeToLoadLayout.isRefreshing()) {
      mSwipeToLoadLayout.setRefreshing(false);
    }
    if (mSwipeToLoadLayout.isLoadingMore()) {
      mSwipeToLoadLayout.setLoadingMore(false);
    }
  }
}
