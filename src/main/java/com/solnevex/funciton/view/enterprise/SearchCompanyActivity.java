/*
 * Lets the user search the park's companies by name and pick one. Each edit in the search box
 * cancels the pending search on the handler and schedules it again one second later. When it
 * fires, getAll posts the keyword and the logged-in park id and refills the shared mList shown
 * through the EmptyWrapper. Tapping a result takes one of two paths. If no EnterpriseItem came
 * with the intent, it fetches that company's full detail and returns it with RESULT_OK. Otherwise
 * it links the incoming item to the chosen company and finishes with result code 10000.
 */
package com.solnevex.funciton.view.enterprise;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.companyquery.ParkCompanySimpleResp;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 企业搜索
 */

public class SearchCompanyActivity extends BaseActivity {
    @BindView(R.id.ed_search)
    EditText mEdSearch;//搜索框
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;//背景
    private ModelAdapter mCommonAdapter;
    private View emptyView;
    /**
     * Cleared and refilled in place by getAll; the click listener reads it by adapter position, so
     * it must hold exactly the rows on screen.
     */
    private List<ParkCompanySimpleResp> mList = new ArrayList<>();//用于接收接口解析结果集
    /**
     * Last text that scheduled a search; it starts empty, so getAll sends nothing until the user
     * has typed.
     */
    private String mEditString = "";
    private TextView tvEmpty;//提示文字

    private EmptyWrapper mEmptyWrapper;

    /**
     * Runs the debounced search, passing false as the show flag to the request helper.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            getAll(false);
        }
    };

    /**
     * Used only to post and remove delayRun; it is created on the activity's thread, so the search
     * runs there too.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * Chooses the tap behaviour: null means return the company detail, non-null means bind the
     * chosen company to this item's id.
     */
    private EnterpriseItem mEnterpriseItem;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.search_company);
    }

    @Override
    protected void initData() {
        super.initData();
        setWaterMark();
        // The key is the class's simple name, the same key getCompanyId uses when it puts the
        // result back on the intent.
        mEnterpriseItem = (EnterpriseItem) getIntent().getSerializableExtra(EnterpriseItem.class.getSimpleName());
        // initRecyclerView creates emptyView and tvEmpty, which getAll's callbacks use, so it runs
        // before the text listener is attached.
        initRecyclerView();
        addTextChangedListener();
    }

    //设置水印
    private void setWaterMark() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
    }

    @OnClick({com.solnevex.park.function.R.id.back})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        switch (v.getId()) {
            case com.solnevex.park.function.R.id.back: {
                finish();
            }
            break;
            default: {
            }
            break;
        }
    }

    /**
     * 添加搜索框监听事件
     */
    private void addTextChangedListener() {
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    // Drops any search still waiting, so only the last edit within a second
                    // triggers a request.
                    handler.removeCallbacks(delayRun);
                }
                // For example, typing "a" then "b" 0.3 s apart: the second edit removes the first
                // post and reposts, giving one search for "ab" about 1.3 s after the first key.
                if (!s.toString().equals(mEditString)) {
                    mEditString = s.toString();
                    handler.postDelayed(delayRun, 1000);
                }
            }
        });

        //清除搜索框
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand icon (the order is left,
                // top, right, bottom).
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // Checks whether the touch lands on the right icon. For example, with width
                    // 600, right padding 20 and an icon 40 wide, only x > 540 clears the box.
                    if (event.getX() > mEdSearch.getWidth() - mEdSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        // setText fires afterTextChanged synchronously, so mEditString is updated
                        // before getAll reads it.
                        mEdSearch.setText("");
                        getAll(false);
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
    }

    private void initRecyclerView() {

        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);

        //设置Adapter
        mCommonAdapter = new ModelAdapter(this, com.solnevex.park.function.R.layout.search_company_item, mList);
        // The wrapper is what the RecyclerView gets, so data changes are notified on
        // mEmptyWrapper, not on mCommonAdapter.
        mEmptyWrapper = new EmptyWrapper<>(mCommonAdapter);
        //暂无内容布局
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // Starts hidden so the screen stays blank until a search fails or finds nothing.
        emptyView.setVisibility(View.GONE);
        tvEmpty = emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("请输入关键字");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);

        //设置item监听
        mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Valid only while mList matches the adapter's rows; getAll keeps them in step by
                // mutating this same list.
                ParkCompanySimpleResp c = mList.get(position);
                if(mEnterpriseItem == null){
                    getCompanyId(c);
                }else{
                    bindCompany(c);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Posts a JSON body with the company and park ids. On success it parses repData into an
     * EnterpriseItem and stores it on the activity's own launching intent, which is then returned
     * as the result.
     */
    public void getCompanyId(ParkCompanySimpleResp c) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/companyVisitRecord/getCompanyFullDetail");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("companyId", c.getCompanyId());
        reqParams.put("parkId", c.getParkId());
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                EnterpriseItem mItem = ZLJson.bean(result.getRepData(), EnterpriseItem.class);

                Intent intent = getIntent();
                intent.putExtra(EnterpriseItem.class.getSimpleName(), mItem);
                setResult(RESULT_OK,intent);
                finish();
            }
        }, true);
    }

    /**
     * Form-posts the incoming item's id and the chosen company id. Success finishes with code
     * 10000 and no data, unlike the RESULT_OK path.
     */
    public void bindCompany(ParkCompanySimpleResp c) {
        String url = SolneVexConfig.getZLParkHttpUrl("/solnevex-system/api/companyVisitRecord/addVisitRecordMap");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("id", mEnterpriseItem.getId());
        reqParams.put("companyId", c.getCompanyId());
        NetHelper.reqPost(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                setResult(10000);
                finish();
            }
        }, true);
    }


    /**
     * 获取列表
     */
    private void getAll(boolean show) {
        // An empty keyword sends no request and leaves the current list as it is.
        if (!StringUtils.isEmpty(mEditString)) {
            // Cancels the OkGo requests tagged with mActivity before starting the new one.
            OkGo.getInstance().cancelTag(mActivity);
            String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/company/getParkCompanySimpleList");
            Map<String, Object> reqParams = new HashMap<>();
            reqParams.put("companyName", mEditString);
            reqParams.put("parkId", LoginUtils.getParkID(this));

            NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {

                    try {
                        // Clears first so the new results replace the old rows instead of being
                        // appended.
                        mList.clear();
                        List<ParkCompanySimpleResp> mItems = ZLJson.list(result.getRepData(), ParkCompanySimpleResp.class);
                        // A null or empty parse result shows the not-found message in place of the
                        // list.
                        if (mItems != null && mItems.size() > 0) {
                            mList.addAll(mItems);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setText("没有查询到该企业，请确认后重试");
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(NetBean error) {
                    super.onError(error);
                    // Shows the empty view with whatever text tvEmpty currently holds.
                    emptyView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onNetConned(NetBean error) {
                    super.onNetConned(error);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }, show);
        }
    }

    /**
     * Binds only the company name into each row.
     */
    private class ModelAdapter extends CommonAdapter<ParkCompanySimpleResp> {

        private ModelAdapter(Context context, int layoutId, List<ParkCompanySimpleResp> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, ParkCompanySimpleResp mItem, int position) {
            //赋值
            holder.setText(com.solnevex.park.function.R.id.name, mItem.getCompanyName());

        }
    }

}
