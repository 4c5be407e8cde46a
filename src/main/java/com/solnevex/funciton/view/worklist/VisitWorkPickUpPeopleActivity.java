/*
 * Shows a searchable list of park users and returns the one tapped to the calling screen as an
 * activity result. Typing in the search box updates mFilter and restarts a 100 ms timer, and when
 * the timer fires getAll asks the server for every user matching that filter. The response
 * callback refills the shared mList and notifies the empty-view wrapper, which switches between
 * the list and a "no data" view. initData must bind the adapter before wrapping it and only then
 * load, so the first request uses an empty filter.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Intent;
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
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitWorkPickUpPeopleActivity extends BaseActivity{

    @BindView(R.id.ed_search)
    EditText mSearch;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    private CommonAdapter<User> mModelAdapter;
    private List<User> mList = new ArrayList<>();
    private EmptyWrapper mEmptyWrapper;
    @BindView(R.id.view_water_mark)
    LinearLayout mViewWaterMark;

    private User mUser;//上一个带过来的User,可能为空
    /**
     * Sent as the "filter" request parameter, and compared again when a response arrives so that
     * stale results can be dropped.
     */
    private String mFilter = "";//过滤条件

    @Override
    public void setRootView() {
        setContentView(R.layout.visit_work_pick_up_people);
    }

    @Override
    protected void initData() {

        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(VisitWorkPickUpPeopleActivity.this);
        mViewWaterMark.setBackground(drawable);

        mUser = (User) getIntent().getSerializableExtra(User.class.getSimpleName());
        // Order matters here: initEmptyView wraps mModelAdapter, so the adapter has to exist
        // first.
        bindAdapter();
        initEmptyView();
        // Loads the full list with the empty initial filter; the boolean is passed through to
        // NetHelper.reqGet as its last argument.
        getAll(false);
    }

    @Override
    protected void initWidget() {
        mSearch.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Removing the pending run restarts the wait, so quickly typing "a", "ab", "abc"
                // sends one request, with filter "abc".
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                mFilter = s.toString();

                //延迟100ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 100);
            }
        });
    }

    /**
     * Reads mFilter only when it runs, inside getAll, so it always searches the latest text.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // 在这里调用服务器的接口,获取数据
            getAll(false);
        }
    };

    /**
     * Created on the main thread with the activity, so delayRun runs on the main thread; the
     * handler is used only for postDelayed and its message handling just calls the superclass.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @OnClick({R.id.back})
    @Override
    public void limitClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Hides the soft keyboard before leaving so it does not stay open over the
                // previous screen.
                KeyBoardUtils.closeKeybord(mSearch, this);
                VisitWorkPickUpPeopleActivity.this.finish();
                break;
            default:
                break;
        }
    }

    private void bindAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);

        // Each row shows the user's account in tv_tel and their name in tv_name, reading straight
        // from mList.
        mModelAdapter = new CommonAdapter<User>(this, R.layout.item_housing_distribution, mList) {

            @Override
            protected void convert(ViewHolder holder, User mItem, int position) {
                holder.setText(R.id.tv_tel, mItem.getUser_account());
                holder.setText(R.id.tv_name, mItem.getUser_name());

            }
        };

        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes mList directly, and the chosen user goes back under the key
                // User's simple name, so the caller must read it with that same key.
                User mUserBean = mList.get(position);
                Intent mIntent = new Intent();
                mIntent.putExtra(User.class.getSimpleName(), mUserBean);
                setResult(RESULT_OK, mIntent);
                VisitWorkPickUpPeopleActivity.this.finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * The RecyclerView is given the wrapper, not mModelAdapter, so later refreshes must notify
     * mEmptyWrapper to switch between the empty view and the list.
     */
    private void initEmptyView(){
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        View emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);//添加空页面文字提示
        tvEmpty.setText(getResources().getString(R.string.no_data1));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    /**
     * Asks for page 1 with a page size of 20000, so every match is expected to arrive in one
     * response; there is no paging.
     */
    private void getAll(boolean show){

        String url = SolneVexConfig.getZLParkHttpUrl("/api/park_user/GetPageList");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("pageIndex","1");
        reqParams.put("pageSize","20000");
        reqParams.put("org_id","0");
        reqParams.put("full","true");
        // Captures the filter used for this request: if it was "ab" and the user has since typed
        // "abc", this response is ignored when it arrives.
        final String requestFilter = mFilter;
        reqParams.put("filter",requestFilter);

        NetHelper.reqGet(this,url,reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                if (!requestFilter.equals(mFilter)) {
                    return;
                }
                // A parse failure in the next two lines is caught and printed before mList is
                // cleared, so the list on screen stays as it was.
                try{
                    String mJsonItem = JSONObject.parseObject(result.getRepData()).getString("Items");
                    List<User> mUsers = JSONObject.parseArray(mJsonItem, User.class);

                    // Replaces rather than appends, so each search shows only its own results.
                    mList.clear();
                    if (mUsers.size() > 0) {
                        mList.addAll(mUsers);
                    }

                    //提示适配器，数据更新，这时会自动切换为有数据的界面。没数据则还为空,或添加筛选结果为空界面
                    mEmptyWrapper.notifyDataSetChanged();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },show);

    }

    @Override
    protected void onDestroy() {
        // Closes the keyboard before teardown, covering exits other than the back button.
        KeyBoardUtils.closeKeybord(mSearch, this);
        super.onDestroy();
    }

}
