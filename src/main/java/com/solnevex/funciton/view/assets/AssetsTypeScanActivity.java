/*
 * Shows a searchable list of asset categories for the user's park and hands the tapped one back to
 * the screen that opened it. initData reads the "typeId" extra as the current selection, builds
 * the list and loads it once. After that, typing in the search box waits 300 ms through handler
 * and delayRun before getDetail sends the box's text as like_typeName. The network callback
 * refills mList, which is the same list the adapter renders, and refreshes the empty-state
 * wrapper. A row tap puts that row under "item" on the launching intent and finishes with result
 * code 10000.
 */
package com.solnevex.funciton.view.assets;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.AssetsTypeResp;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.LoginUtils;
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
 * 类名：选择资产类别
 */
public class AssetsTypeScanActivity extends BaseFragmentActivity {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;

    @Override
    public void setRootView() {
            setContentView(com.solnevex.park.function.R.layout.assets_type_sacn);
    }

    /**
     * Latest search text. afterTextChanged writes it and getDetail reads it, so each request uses
     * the text as it stands when it fires, not when it was typed.
     */
    private volatile String mEditString = "";
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;
    private List<AssetsTypeResp> mList = new ArrayList<>();
    /**
     * Id of the selected category. It starts as the "typeId" extra, may be null, and changes on a
     * tap; convert colours the matching row blue.
     */
    private String mId;


    @Override
    protected void initData() {
        super.initData();

        mTitle.setText("选择类别");

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        mId = getIntent().getStringExtra("typeId");
        initRecyclerView();
        getDetail(true);
    }

    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(mLayoutManager);
        mModelAdapter = new ModelAdapter(this, com.solnevex.park.function.R.layout.assets_item, mList);
        // The wrapper is what the RecyclerView actually gets, and it shows emptyView while mList
        // is empty, so refreshes must go through mEmptyWrapper rather than mModelAdapter.
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        View emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        // MATCH_PARENT on both axes makes the empty message fill the list area instead of wrapping
        // its text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView emptyText = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        emptyText.setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mEdSearch.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each keystroke cancels the pending search and posts a new one. Typing
                // "a" then "b" within 300 ms sends one request with "ab".
                if (null != delayRun) {
                    handler.removeCallbacks(delayRun);
                }

                mEditString = s.toString();
                handler.postDelayed(delayRun, 300);
            }
        });

        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 点击右侧图标时清空搜索内容
                final android.graphics.drawable.Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                // Index 2 of getCompoundDrawables is the right-hand drawable. Only a finger-up
                // counts.
                if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // The hit area is the drawable's width just inside the right padding: width
                    // 600, paddingRight 20, icon 40 means x must exceed 540.
                    if (event.getX() > mEdSearch.getWidth() - mEdSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        // setText runs the watcher synchronously, so mEditString is already ""
                        // when getDetail reads it on the next line.
                        mEdSearch.setText("");
                        getDetail(false);
                    }
                }
                // Returning false lets the EditText still take the touch for focus and cursor
                // placement.
                return false;
            }
        });

        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AssetsTypeResp mDataBean = mList.get(position);
                mId=mDataBean.getId();
                // Reuses the launching intent, so the caller gets its own extras back along with
                // "item". putExtra accepts the bean only because AssetsTypeResp is Serializable or
                // Parcelable.
                Intent intent=AssetsTypeScanActivity.this.getIntent();
                intent.putExtra("item", mDataBean);
                AssetsTypeScanActivity.this.setResult(10000, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick({R.id.back})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        int id = v.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    /**
     * Created when the activity is constructed, so it is never null when the watcher posts it.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            getDetail(false);
        }
    };

    /**
     * Built with no looper argument, so it posts to the thread that creates the activity, the main
     * thread. handleMessage does nothing; the handler is only used to post and cancel delayRun.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * check is passed straight to reqPostJson: true on the first load, false for searches and
     * clears. An empty like_typeName sends the unfiltered query for the park.
     */
    private void getDetail(boolean check) {
        Map<String, Object> params = new HashMap<>();
        params.put("eq_parkId", LoginUtils.getParkID(this));
        params.put("like_typeName", mEditString);

        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/assetsType/getAssetsTypeAppAll");

        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Clears and refills in place because the adapter holds this exact list instance.
                // An empty response leaves the list empty and shows the empty view.
                mList.clear();
                List<AssetsTypeResp> mItems = ZLJson.list(result.getRepData(), AssetsTypeResp.class);
                if (mItems.size()>0){
                    mList.addAll(mItems);
                }
                mEmptyWrapper.notifyDataSetChanged();
            }
        }, check);

    }

    private class ModelAdapter extends CommonAdapter<AssetsTypeResp> {

        private ModelAdapter(Context context, int layoutId, List<AssetsTypeResp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, AssetsTypeResp mItem, int position) {
            // equals on a null mId is false, so with no "typeId" extra every row is black.
            if (!mItem.getId().equals(mId)) {
                holder.setTextColor(com.solnevex.park.function.R.id.tv_name, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.black));
            }else{
                holder.setTextColor(com.solnevex.park.function.R.id.tv_name, ContextCompat.getColor(mContext, com.solnevex.park.function.R.color.text_blue));
            }
            holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getTypeName());
        }

    }

}
