/*
 * Lets the user pick a knowledge category and returns it to the caller. initData reads the
 * caller's classId so the matching row can be highlighted, then getDetail loads the category list
 * from the gateway. When that list is non-empty, a synthetic "全部" entry with id "1" is put in
 * front of it. Tapping a row returns that row's ClassificationInfo in the "item" extra with result
 * code 10000 and finishes.
 */
package com.solnevex.funciton.view.assets;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.ClassificationInfo;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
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

public class KonwledgeTypeScanActivity extends BaseFragmentActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    //类别 Adapter
    private ModelAdapter mModelAdapter;
    //类别数据集合
    private List<ClassificationInfo> mList = new ArrayList<>();
    private EmptyWrapper mEmptyWrapper;
    /**
     * Holds the id of the highlighted category, first from the caller's classId and then from the
     * tapped row.
     */
    private String mId;

    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;

    @Override
    public void setRootView() {
        setContentView(R.layout.assets_type_sacn);
    }

    @Override
    protected void initData() {
        super.initData();
        //隐藏 ll_scan 布局
        findViewById(R.id.ll_scan).setVisibility(View.GONE);
        mTitle.setText("选择类别");
        Drawable mDraw = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(mDraw);
        mId = getIntent().getStringExtra("classId");
        //初始化list
        initRecyclerView();
        //初始化数据
        getDetail(true);
    }

    //初始化RecyclerView
    private void initRecyclerView() {
        Drawable mDraw = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(mDraw);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // mList is shared with the adapter, so getDetail refills it in place and then notifies the
        // wrapper.
        mModelAdapter = new ModelAdapter(this, R.layout.assets_item, mList);
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        View emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        TextView mEmptyTv = emptyView.findViewById(R.id.empty_tv);
        mEmptyTv.setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    //初始化组件
    @Override
    protected void initWidget() {
        super.initWidget();

        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                ClassificationInfo item = mList.get(position);
                mId = item.getClassificationId();
                // The launching intent is reused as the reply, so its classId extra is returned
                // together with "item".
                Intent intent = getIntent();
                intent.putExtra("item", item);
                // Result code 10000 is the value KnowledgeActivity checks alongside its request
                // code.
                setResult(10000, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.back})
    public void limitClick(View view) {
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void getDetail(boolean show) {
        Map<String, Object> params = new HashMap<>();
        // The request sends an empty parameter map and expects a plain list, not a page.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/knowledgeType/getClassTreeApp");
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The list is rebuilt from scratch on each response. If the server returns no
                // categories, even "全部" is left out and the empty view is shown.
                mList.clear();
                List<ClassificationInfo> mItems = ZLJson.list(result.getRepData(), ClassificationInfo.class);
                if (mItems.size() > 0) {
                    ClassificationInfo category = new ClassificationInfo();
                    // Id "1" matches KnowledgeActivity's default classId, so choosing "全部" returns
                    // it to its starting category.
                    category.setClassificationId("1");
                    category.setClassificationName("全部");
                    mList.add(category);
                    mList.addAll(mItems);
                }
                mEmptyWrapper.notifyDataSetChanged();
            }
        }, show);
    }


    private class ModelAdapter extends CommonAdapter<ClassificationInfo> {

        private ModelAdapter(Context context, int layoutId, List<ClassificationInfo> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, ClassificationInfo mItem, int position) {
            // Only the row whose id equals mId is drawn in text_blue; all other rows are drawn in
            // black.
            if (!mItem.getClassificationId().equals(mId)) {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.black));
            } else {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.text_blue));
            }
            holder.setText(R.id.tv_name, mItem.getClassificationName());
        }
    }
}
