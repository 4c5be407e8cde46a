/*
 * Lists the parks available to the user and switches the session to the one tapped. getAllPark
 * posts to the gateway, refills mAllParks and refreshes through an EmptyWrapper, which shows a
 * placeholder while the list is empty; pull-to-refresh repeats that request. A tap calls toMain,
 * which posts the switch and then fetches the user model. It merges the cached password and WeChat
 * flag into that model, updates the user cache and fingerprint records, reinitialises config,
 * posts MessageEvent 10001 and finishes with RESULT_OK. The park that was current at start is
 * drawn in a different colour.
 */
package com.solnevex.funciton.view.home;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.OwnerPark;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.ZLCacheConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.ZLJson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/park/selection")
public class ParkSelectionActivity extends BaseActivity implements OnRefreshListener {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * This list object is passed to ParkAdapter and refilled in place, never replaced.
     */
    private List<OwnerPark> mAllParks = new ArrayList<>();
    private ParkAdapter mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Read once in initData and used only to highlight the current park. It is not updated after a
     * switch.
     */
    private String mParkId;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.park_selection);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("切换园区");
        // This is set before any row is bound. It must not be null, because convert calls equals
        // on it.
        mParkId = LoginUtils.getParkID(this);
        initRecyclerView();
        initEmptyView();
        getAllPark();
    }

    private void initRecyclerView() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(mManager);
        // The adapter is not attached here. initEmptyView wraps it and attaches the wrapper, so it
        // must run next.
        mCommonAdapter = new ParkAdapter(this, com.solnevex.park.function.R.layout.park_item, mAllParks);
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper(mCommonAdapter);
        View emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        // -1 is MATCH_PARENT, so the placeholder fills the list area in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        emptyView.setLayoutParams(params);
        TextView tv = emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tv.setText("暂无相关数据");
        // The wrapper shows this view in place of rows while the wrapped adapter has no items.
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    protected void initWidget() {
        // mCommonAdapter must already exist, so initData has to run before this.
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position comes from the wrapped adapter and indexes mAllParks directly.
                toMain(mAllParks.get(position).getParkId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void toMain(String id) {
        // The switch takes two requests, this post and then a user-model fetch. Everything after
        // the post runs only from its onSuccess.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/authService/switchPark");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("id",id);

        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                //获取用户信息
                String url = SolneVexConfig.getZLParkHttpUrl("/api/park_user/GetUserModel");
                NetHelper.reqGet(mActivity, url, null, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        // mUser is the cached user from before the switch. The server's fresh
                        // model replaces it, but keeps mUser's password and WeChat-bound flag.
                        User mUser = LoginUtils.getUser(mActivity);
                        User fingerUser = SP.getFingerUser(mActivity);
                        User user = JSONObject.parseObject(result.getRepData(), User.class);
                        user.setUser_pwd(mUser.getUser_pwd());
                        user.setWx_bound(mUser.isWx_bound());
                        ZLCacheConfig.putUserCache(mActivity, user);
                        User mFingerAuthUser = SharedPreferencesHelper.getFingerAuthList(mActivity, user);
                        // A finger-auth entry for this user gets the cached password only when
                        // the cache holds one (a WeChat login leaves it empty).
                        if (mFingerAuthUser != null) {
                            if (mUser.getUser_pwd() != null) {
                                mFingerAuthUser.setUser_pwd(mUser.getUser_pwd());
                            }
                            SharedPreferencesHelper.addAndUpdateFingerAuth(mActivity, mFingerAuthUser);
                        }
                        // The stored fingerprint-login user is replaced by the merged user only
                        // when its user_id matches.
                        if ((fingerUser != null) && (fingerUser.getUser_id().equals(user.getUser_id()))) {
                            fingerUser.setWx_bound(mUser.isWx_bound());
                            SP.putFingerUser(mActivity, user);
                        }
                        // This runs after putUserCache, so anything it reads from the user cache
                        // already holds the merged user.
                        ZLCacheConfig.initConfig(mActivity);
                        // Subscribers receive code 10001, and RESULT_OK tells the calling screen
                        // that a switch happened.
                        EventBus.getDefault().post(new MessageEvent(10001));
                        setResult(RESULT_OK);
                        finish();
                    }
                }, false);
            }
        }, true);
    }

    private void getAllPark() {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/park/myParkList");
        NetHelper2.reqPostJson(this, url, null, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<OwnerPark> parkBean = ZLJson.list(result.getRepData(), OwnerPark.class);
                // The list is cleared even when the reply is empty or does not parse, so the empty
                // view shows in those cases.
                mAllParks.clear();
                if ((parkBean != null) && (parkBean.size() > 0)) {
                    mAllParks.addAll(parkBean);
                }
                // Notifying the wrapper rather than mCommonAdapter lets it toggle between rows and
                // the empty view.
                mEmptyWrapper.notifyDataSetChanged();
                // Stops the pull-to-refresh spinner. This line is reached only from onSuccess.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        }, true);
    }

    @Override
    @OnClick(com.solnevex.park.function.R.id.back_iv)
    public void limitClick(View v) {
        super.limitClick(v);
        int i = v.getId();
        if (i == com.solnevex.park.function.R.id.back_iv) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        getAllPark();
    }

    private class ParkAdapter extends CommonAdapter<OwnerPark> {

        private ParkAdapter(Context context, int layoutId, List<OwnerPark> parkBeen) {
            super(context, layoutId, parkBeen);
        }

        @Override
        protected void convert(ViewHolder holder, OwnerPark parkBean, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, parkBean.getParkName());
            // Calling equals on mParkId means a park with a null id simply fails the match and is
            // drawn in the normal colour.
            if (mParkId.equals(parkBean.getParkId())) {
                holder.setTextColor(com.solnevex.park.function.R.id.tv_name, ContextCompat.getColor(mActivity, com.solnevex.park.function.R.color.travel_blue));
            } else {
                holder.setTextColor(com.solnevex.park.function.R.id.tv_name, ContextCompat.getColor(mActivity, com.solnevex.park.function.R.color.light_black));
            }
        }
    }
}
