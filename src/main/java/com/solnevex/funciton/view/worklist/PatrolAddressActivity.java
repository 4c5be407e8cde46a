/*
 * Lets the user pick one location from the list returned by the patrol location-tree endpoint, and
 * hands its id and name back to the caller as the activity result. The current choice comes in as
 * the "id" extra and lives in mId. The adapter reads mId to mark a row, the click listener changes
 * it, and both exit paths check it. Tapping another row returns that row and finishes at once.
 * Tapping the marked row clears the choice and stays open. Leaving with nothing chosen returns
 * RESULT_OK with an empty id and name.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolAddressActivity extends BaseActivity implements OnRefreshListener {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.shop_info_pics)
    LinearLayout mViewWaterMark;

    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;

    /**
     * 当前选中的值
     */
    private String mId;
    /**
     * Created in initRv, which initData calls; initWidget dereferences it, so it must exist before
     * initWidget runs.
     */
    private AddressAdapter mAdapter;

    /**
     * The same instance is handed to the adapter, so updates clear and refill it in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private volatile List<CompanyMode> mShowList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.patrol_device_add);
    }


    @OnClick({R.id.back})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        int id = view.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            // An empty mId means no choice, either because none came in or because the user
            // cleared it. If a choice is still set, no result is set, so the caller receives
            // RESULT_CANCELED and keeps its previous value.
            if (StringUtils.isEmpty(mId)) {
                Intent intent = new Intent();
                intent.putExtra("id", "");
                intent.putExtra("name", "");
                setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same rule as the toolbar back button, so both ways out return the same result.
        if (StringUtils.isEmpty(mId)) {
            Intent intent = new Intent();
            intent.putExtra("id", "");
            intent.putExtra("name", "");
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }


    @Override
    protected void initData() {
        mTitle.setText("");

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        mViewWaterMark.setBackground(drawable);

        // Read before initRv so the first bind already marks the preselected row.
        mId = getIntent().getStringExtra("id");

        initRv();

        // The request is asynchronous; the list stays empty until onSuccess fills it.
        getLocationTree();
    }

    @Override
    protected void initWidget() {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores a position that no longer fits the list, such as a tap that arrives
                // after a refresh shortened it.
                if (position < 0 || position >= mShowList.size()) return;

                CompanyMode mode = mShowList.get(position);
                if (mode == null) return;

                // Example: with "A" marked, tapping "A" sets mId to "" and rebinds so the mark
                // disappears. Tapping "B" instead returns B's id and text and finishes.
                if (StringUtils.isNotEmpty(mId) && mId.equals(mode.getId())) {
                    // Clearing instead of finishing means a later back press returns an empty id
                    // and name.
                    mId = "";
                    mAdapter.notifyDataSetChanged();
                } else {
                    mId = mode.getId();

                    Intent intent = new Intent();
                    intent.putExtra("id", mId);
                    intent.putExtra("name", mode.getText());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(layoutManager);

        mAdapter = new AddressAdapter(this, com.solnevex.park.function.R.layout.patrol_address_item, mShowList);
        mSwipeTarget.setAdapter(mAdapter);

        // 设置下拉刷新的监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    /**
     * 获取位置树
     */
    private void getLocationTree() {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/GetLocationTree");
        params.put("with_device", "false");
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<CompanyMode> companyModes = JSONObject.parseArray(result.getRepData(),
                        CompanyMode.class);

                // If parsing yields null, the rows already shown are kept unchanged.
                if (companyModes != null) {
                    mShowList.clear();
                    mShowList.addAll(companyModes);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // The spinner is stopped at once, without waiting for the request to finish or fail.
        mSwipeToLoadLayout.setRefreshing(false);
        getLocationTree();
    }

    private class AddressAdapter extends CommonAdapter<CompanyMode> {
        private AddressAdapter(Context context, int layoutResId, List<CompanyMode> data) {
            super(context, layoutResId, data);
        }

        @Override
        protected void convert(ViewHolder holder, CompanyMode item, int position) {
            // Every row is hidden first because recycled holders keep their last visibility; only
            // the row whose id equals mId is shown again.
            holder.setVisible(com.solnevex.park.function.R.id.iv_select, false);
            if (StringUtils.isNotEmpty(mId) && mId.equals(item.getId())) {
                holder.setVisible(com.solnevex.park.function.R.id.iv_select, true);
            }

            holder.setText(com.solnevex.park.function.R.id.text, item.getText());
        }
    }
}
