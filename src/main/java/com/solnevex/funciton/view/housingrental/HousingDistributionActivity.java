/*
 * Lets the user search park users and pick a new salesperson for the rental item passed in the
 * intent, then saves the choice to the server. Search-box changes are debounced through handler
 * and delayRun into getAll, which loads the matching users into mList and refreshes the list
 * through mEmptyWrapper. Tapping a row other than the current salesperson stores that user in
 * mUser and enables confirm. Confirm then calls upRentSubscribeApplyUserUpdate, which posts the
 * choice and closes the screen with result code 10000.
 */
package com.solnevex.funciton.view.housingrental;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.housingrental.HousingRentalItem;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 用于选择业务员用于跟进预约活动
 */
public class HousingDistributionActivity extends BaseActivity {
    @BindView(R.id.confirm)
    TextView mConfirm;
    @BindView(com.solnevex.park.msg.R.id.search)
    EditText mSearch;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.view_water_mark)
    LinearLayout mViewWaterMark;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    private EmptyWrapper mEmptyWrapper;
    private CommonAdapter<User> mModelAdapter;
    private List<User> mList = new ArrayList<>();
    private boolean isClick=false;
    private String mFilter = "";
    /**
     * Stays null until a row is tapped, and while it is null confirm sends nothing.
     */
    private User mUser;//被选中的user对象
    /**
     * The item being reassigned, read from the intent in initData. Its current salesperson id
     * decides which row cannot be picked.
     */
    private HousingRentalItem mItem;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView title;

    /**
     * Searches with whatever mFilter holds when it fires, not the text at the time it was posted.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            getAll(false);
        }
    };
    /**
     * Used only to post and cancel delayRun. handleMessage adds nothing to the default behaviour.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.housing_distribution);
    }

    @Override
    protected void initData() {
        title.setText("分配业务员");
        // bindAdapter must run before initEmptyView, because initEmptyView wraps mModelAdapter. In
        // the reverse order the wrapper would get a null adapter.
        bindAdapter();
        initEmptyView();
        // The intent must carry a HousingRentalItem keyed by its simple class name. If that extra
        // is missing, mItem is null and the lines below throw.
        mItem = (HousingRentalItem) getIntent().getSerializableExtra(HousingRentalItem.class.getSimpleName());
        mConfirm.setText("完成");
        mConfirm.setBackgroundResource(com.solnevex.park.function.R.drawable.blue_enable_small_shape);
        // Confirm stays disabled until a row other than the current salesperson is chosen.
        mConfirm.setEnabled(false);
        Drawable drawable1 = WaterMarkUtil.drawWhiteBitmap(this);
        mViewWaterMark.setBackground(drawable1);
        // Shows the current salesperson as name, two spaces, then phone. The header is left
        // unchanged when the item has no salesperson.
        if (!StringUtils.isEmpty(mItem.getBusiness_user_name())) {
            mTvUserName.setText(mItem.getBusiness_user_name()+"  "+mItem.getBusiness_user_tel());
        }
        getAll(false);
    }

    @Override
    protected void initWidget() {
        mSearch.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                mFilter = s.toString();
                // Each keystroke cancels the pending search and schedules a new one 100 ms later.
                // Typing "abc" quickly therefore sends one request for "abc" instead of three.
                handler.postDelayed(delayRun, 100);
            }
        });
    }

    @OnClick({R.id.back, R.id.search, R.id.confirm})
    @Override
    public void limitClick(View v) {
        int id = v.getId();
        // Ids are compared against com.solnevex.park.function.R, the same class the binding uses
        // to find these views.
        if (id == com.solnevex.park.function.R.id.back) {
            KeyBoardUtils.closeKeybord(mSearch, this);
            finish();
        } else if (id == com.solnevex.park.function.R.id.search) {
            mSearch.setFocusable(true);
            mSearch.setFocusableInTouchMode(true);
            mSearch.requestFocus();
            KeyBoardUtils.openKeybord(mSearch, this);
        } else if (id == com.solnevex.park.function.R.id.confirm) {
            // Does nothing unless a row has been picked.
            upRentSubscribeApplyUserUpdate(true);
        }
    }

    private void bindAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        // Rows show the user's account as the phone and the user name. The parameter named mItem
        // here is the row's User and hides the activity's mItem field.
        mModelAdapter = new CommonAdapter<User>(this, com.solnevex.park.function.R.layout.item_housing_distribution, mList) {
            @Override
            protected void convert(ViewHolder holder, User mItem, int i) {
                holder.setText(com.solnevex.park.function.R.id.tv_tel, mItem.getUser_account());
                holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getUser_name());
            }
        };
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Picking the current salesperson again changes nothing, so confirm, the header
                // and mUser keep their previous state.
                User mUserBean = mList.get(position);
                //当选择的item 对象不是当前业务员时可点击
                if(!mUserBean.getUser_id().equals(mItem.getBusiness_user_id())){
                    //确定业务员
                    mConfirm.setBackgroundResource(com.solnevex.park.function.R.drawable.blue_tick_small_shape_selector);
                    mConfirm.setEnabled(true);
                    mTvUserName.setText(mUserBean.getUser_name()+"  "+mUserBean.getUser_account());
                    mUser=mUserBean;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void initEmptyView() {
        // The wrapper is the adapter the RecyclerView uses, so refreshes go through mEmptyWrapper,
        // and the no-data view appears while mList is empty.
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        View emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data1));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    /**
     * 更新业务员信息
     *
     * @param show 是否显示弹出框
     */
    private void upRentSubscribeApplyUserUpdate(boolean show) {
        // Without a picked user the method returns silently and the screen stays open.
        if (null != mUser) {
            String url = SolneVexConfig.getZLParkHttpUrl("/api/rent_subscribe/RentSubscribeApplyUserUpdate");
            Map<String, String> reqParams = new HashMap<>();
            reqParams.put("business_user_id", mUser.getUser_id());
            reqParams.put("business_user_name", mUser.getUser_name());
            // The user's account is sent as the salesperson's phone, matching how the rows and the
            // header display it.
            reqParams.put("business_user_tel", mUser.getUser_account());
            reqParams.put("rent_subscribe_apply_id", mItem.getRent_subscribe_apply_id());
            // The park id comes from the user saved in SharedPreferences.
            reqParams.put("park_id", SharedPreferencesHelper.getUserFromSP(this).getOwner_park().getPark_id());
            NetHelper.reqPost(this, url, reqParams, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast("操作成功");
                    // Result code 10000 is set before finish so the opening screen receives it.
                    setResult(10000);
                    finish();
                }
            }, show);
        }

    }
    /**
     * Loads park users matching mFilter in one request, since page 1 with size 20000 is meant to
     * cover the whole list. requestFilter keeps the filter that was sent so the response can be
     * checked against the current one.
     */
    private void getAll(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/park_user/GetPageList");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("pageIndex", "1");
        reqParams.put("pageSize", "20000");
        reqParams.put("org_id", "0");
        reqParams.put("full", "true");
        final String requestFilter = mFilter;
        reqParams.put("filter", requestFilter);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Drops stale responses. If "ab" was sent and the user has since typed "abc", the
                // "ab" reply arrives while mFilter is "abc" and is ignored, so it cannot overwrite
                // the newer results.
                if (!requestFilter.equals(mFilter)) {
                    return;
                }
                try {
                    // Expects repData to be a JSON object whose Items field is an array of users.
                    // A parse error is thrown before the list is cleared, so it is caught and
                    // printed and the old rows stay.
                    String mJsonItem = JSONObject.parseObject(result.getRepData()).getString("Items");
                    List<User> mUsers = JSONObject.parseArray(mJsonItem, User.class);
                    // Cleared in place, not replaced, because the adapter and the wrapper both
                    // hold this same list object.
                    mList.clear();
                    if (mUsers.size() > 0) {
                        mList.addAll(mUsers);
                    }
                    mEmptyWrapper.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, show);
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the activity is torn down.
        KeyBoardUtils.closeKeybord(mSearch,this);
        super.onDestroy();
    }
}
