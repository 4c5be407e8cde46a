/*
 * Shows a paged, searchable list of knowledge-base file records for one category, fetched from the
 * gateway with pull-to-refresh and load-more. initData reads classId, which defaults to "1",
 * builds the list, and makes the first getAll call. getAll posts the current page, the search text
 * and the category, then hands the parsed page to onSuccessData, which replaces the list on page 1
 * and appends to it on later pages. Typed search text is debounced by 300 ms through mHandler and
 * delayRun, and every new search restarts at page 1. The filter icon opens
 * KonwledgeTypeScanActivity for a result, and a category picked there replaces classId and
 * refreshes the list.
 */
package com.solnevex.funciton.view.assets;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.ClassificationInfo;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.funciton.utils.CallOtherOpeanFile;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @dec 知识库列表
 */
@Route(path = "/knowledge_home/main")
public class KnowledgeActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    //知识库 Adapter
    private ModelAdapter mModelAdapter;
    //知识库记录集合
    private List<ClassificationInfo> mRecordResps = new ArrayList<>();
    private EmptyWrapper mEmptyWrapper;
    //记录当前的页数
    private int currentPage = 1;
    /**
     * Holds the total page count from the last successful response; onLoadMore compares
     * currentPage against it to decide when the list has ended.
     */
    private int totalPager = 1;
    //加載網絡標記
    private boolean load = true;

    private View emptyView;
    private String classId;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    /**
     * Set to the id of the file last opened after the storage permission was granted.
     */
    private String mId;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    //搜索框输入内容
    private volatile String mEditString = "";

    @Override
    public void setRootView() {
        setContentView(R.layout.assets_home_main);
    }

    @Override
    protected void initData() {
        super.initData();
        //隐藏 view_line
        findViewById(R.id.view_line).setVisibility(View.GONE);

        Drawable mDraw = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(mDraw);

        //初始化控件
        mTitle.setText("知识库列表");
        mIvMore.setImageResource(R.mipmap.icon_screen);
        mIvMore.setVisibility(View.VISIBLE);
        //读取分类 id，默认为 "1"
        classId = getIntent().getStringExtra("classId");
        // The default "1" is the same id that the picker gives its synthetic "全部" entry.
        if (StringUtils.isEmpty(classId)) {
            classId = "1";
        }
        initRecyclerView();
        //初始化数据
        getAll(load);
        // getAll above ran with show = true for this first fetch only; every later call passes
        // false directly.
        load = false;
    }

    @Override
    @OnClick({R.id.back, R.id.iv_more})
    public void limitClick(View view) {
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_more:
                Intent intent = new Intent(this, KonwledgeTypeScanActivity.class);
                intent.putExtra("classId", classId);
                // Request code 10000 must match the check in onActivityResult, and the picker also
                // replies with result code 10000.
                startActivityForResult(intent, 10000);
                break;
        }
    }


    //初始化RecyclerView
    private void initRecyclerView() {
        Drawable mDraw = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(mDraw);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // The adapter shares mRecordResps by reference, so the clear and addAll calls in
        // onSuccessData, followed by notifyDataSetChanged on the wrapper, are what update the
        // rows.
        mModelAdapter = new ModelAdapter(this, R.layout.knowledge_item, mRecordResps);
        // EmptyWrapper shows emptyView in place of the rows while the list holds no items.
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        TextView mEmptyTv = emptyView.findViewById(R.id.empty_tv);
        mEmptyTv.setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    //初始化组件
    @Override
    protected void initWidget() {
        super.initWidget();
        //注册文本监听
        mEdSearch.addTextChangedListener(new TextWatcherListener() {
            /**
             * @param s 修改后的内容
             */
            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    // Each keystroke cancels the pending search and schedules a new one. Typing
                    // "abc" quickly therefore sends one request for "abc", 300 ms after the last
                    // key.
                    mHandler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                mHandler.postDelayed(delayRun, 300);
            }
        });

        //点击输入框右侧图标清空搜索内容
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //参数依次为左, 上, 右, 下
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP) return false;
                // This is a hit test on the right-hand drawable. With a width of 600, right
                // padding of 20 and an icon width of 48, a touch at x > 532 clears the text and
                // refreshes. Returning false lets the EditText still handle the touch itself.
                if (event.getX() > mEdSearch.getWidth() - mEdSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    mEdSearch.setText("");
                    onRefresh();
                }
                return false;
            }
        });

        mModelAdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                ClassificationInfo classInfo = mRecordResps.get(position);
                if (classInfo != null) {
                    //申请文件存储权限
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    PermissionsRequest reqPermission = new PermissionsRequest(KnowledgeActivity.this);
                    reqPermission.setValue(permissions, "需要申请权限");
                    reqPermission.setResult(new PermissionsResultImpl() {
                        @Override
                        public void onSuccess() {
                            mId = classInfo.getFileId();
                            String mName = classInfo.getFileName() + "." + classInfo.getFileExt();
                            CallOtherOpeanFile.openFile(KnowledgeActivity.this, mName, classInfo.getDownloadPath());
                        }
                    });

                    reqPermission.reqActivity();
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // A refresh goes back to page 1 and clears the end-of-list footer. onSuccessData then
        // clears the old rows because currentPage is 1.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);

    }

    @Override
    public void onLoadMore() {
        // The page is advanced first and then checked. With totalPager = 3 and currentPage = 3, it
        // becomes 4 > 3, so it is set back to 3 and the footer is marked as ended without a
        // request.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    public void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/knowledgeRecord/getKnowledgeRecordPage");
        Map<String, Object> params = new HashMap<>();
        params.put("keyWord", "");
        params.put("fileName", mEditString);
        params.put("fileClassId", classId);
        params.put("fileExt", "all");
        params.put("flag", "0");
        params.put("pageNo", currentPage);
        // Pages hold 20 records. pageNo is sent as a number, while pageSize, flag and fileExt are
        // sent as strings.
        params.put("pageSize", "20");
        // The failure callbacks roll the page back only if currentPage still equals this snapshot.
        // A failed load of page 2 returns to 1, but a refresh that has already reset the page is
        // not undone.
        final int page = currentPage;
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // ZLJson.page parses the page data into rows and a total page count. A parse
                    // exception is printed, and the list is left as it was.
                    Result<ClassificationInfo> respResult = ZLJson.page(result.getRepData(), ClassificationInfo.class);
                    onSuccessData(respResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                if (page > 1 && currentPage == page) currentPage--;
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                if (page > 1 && currentPage == page) currentPage--;
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, show);

    }

    //获取数据成功
    private void onSuccessData(Result<ClassificationInfo> result) {
        // A response that arrives after the bound views have been cleared returns here without
        // touching the UI.
        if (mSwipeToLoadLayout == null) {
            return;
        }
        if (result == null) return;
        //记录总共页数
        totalPager = result.getTotalPage();
        //如果当前页数是第一页，清除相关的数据集合
        if (currentPage == 1) {
            // Only page 1 clears the list, so later pages are appended below the earlier ones.
            mRecordResps.clear();
        }
        //判断返回的数据是否为空
        if (result.getRows() != null && result.getRows().size() > 0) {
            mRecordResps.addAll(result.getRows());
        } else {
            // A page with no rows marks the footer as ended.
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            emptyView.setVisibility(View.VISIBLE);
        }
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
        // Reaching the last page marks the footer as ended. A further load-more then hits the
        // currentPage > totalPager branch in onLoadMore.
        if (currentPage == totalPager) {
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
        //刷新适配器
        mEmptyWrapper.notifyDataSetChanged();
    }

    //数据获取失败
    public void onDataError() {
        // Stops whichever spinner is active so the swipe layout does not stay stuck in the
        // refreshing or loading state.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }


    /**
     * Each row shows the file name with its extension, the category name, the uploader's name and
     * the creation time.
     */
    private class ModelAdapter extends CommonAdapter<ClassificationInfo> {

        private ModelAdapter(Context context, int layoutId, List<ClassificationInfo> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, ClassificationInfo mItem, int position) {

            holder.setText(R.id.tv_name, mItem.getFileName() + "." + mItem.getFileExt());
            holder.setText(R.id.tv_state, mItem.getClassificationName());
            holder.setText(R.id.tv_user_name, mItem.getUserName());
            holder.setText(R.id.tv_up_time, mItem.getFileCreateTime());
        }
    }


    //延迟加载操作
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // A search starts at page 1, so onSuccessData replaces the rows instead of appending
            // to them.
            currentPage = 1;
            getAll(false);
        }
    };

    //延迟加载操作
    Handler mHandler = new Handler() {
        // Messages are never handled here. The handler only posts and cancels delayRun on the
        // looper of the thread that constructed the activity.
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // This reacts only to the picker's reply. If the returned item is null, the old classId is
        // kept, but the list is still refreshed.
        if (requestCode == 10000 && resultCode == 10000) {
            ClassificationInfo items = (ClassificationInfo) data.getSerializableExtra("item");
            if (items != null) {
                classId = items.getClassificationId();
            }
            onRefresh();
        }
    }
}
