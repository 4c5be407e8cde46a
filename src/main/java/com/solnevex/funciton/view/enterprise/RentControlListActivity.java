/*
 * Shows the visit records carried inside a RentOwnersItem passed in the intent, with no network
 * request or paging. initData converts the item's data to VisitorData rows, fills mList, sets the
 * title to the owner's name and then builds the list in initRecyclerView. Tapping a row opens
 * EnterpriseDetaiActivity for that visit's id.
 */
package com.solnevex.funciton.view.enterprise;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.RentOwnersItem;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.funciton.bean.visitor.VisitorData;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class RentControlListActivity extends BaseFragmentActivity {

    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;

    private List<VisitorData> mList = new ArrayList<>();
    private CommonAdapter<VisitorData> mVisitRecordAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private TextView tvEmpty;
    /**
     * Set once in initData from the "item" extra and read again by every row's convert, so it has
     * to stay non-null while the list is shown.
     */
    private RentOwnersItem mOwnersItem;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.rent_control_list);
    }

    @Override
    protected void initData() {
        super.initData();

        // The launching intent has to carry a serializable RentOwnersItem under "item"; it is used
        // below without a null check.
        mOwnersItem = (RentOwnersItem) getIntent().getSerializableExtra("item");

        // The data is written to JSON text with fastjson and parsed back as a VisitorData list,
        // which turns the raw data into typed rows.
        List<VisitorData> datas = ZLJson.list(JSONObject.toJSONString(mOwnersItem.getData()), VisitorData.class);

        // mList is filled before initRecyclerView wraps it in the adapter, so the first layout
        // already shows the rows and no change notification is needed.
        if (datas.size() > 0) mList.addAll(datas);

        mTitle.setText(mOwnersItem.getOwnerName());

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        initRecyclerView();
    }

    @Override
    @OnClick({2131755379})
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);

        mVisitRecordAdapter = new CommonAdapter<VisitorData>(this, com.solnevex.park.function.R.layout.scan_enterprise_home_item, mList) {

            @Override
            protected void convert(ViewHolder holder, VisitorData mItem, int position) {
                // Every row shows the same owner name rather than a per-visit value, and the
                // percentage view is always blanked so recycled holders carry nothing over.
                holder.setText(com.solnevex.park.function.R.id.company_name, mOwnersItem.getOwnerName() + "  ");
                holder.setText(com.solnevex.park.function.R.id.company_percentage, "");

                holder.setText(com.solnevex.park.function.R.id.user_name, mItem.getUserName());
                holder.setText(com.solnevex.park.function.R.id.time, mItem.getVisitTime());
            }
        };

        mVisitRecordAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                VisitorData data = mList.get(position);
                // Unlike the scan list, every row opens the detail screen; only the visit id is
                // passed, wrapped in a new EnterpriseItem under the "EnterpriseItem" key.
                Intent intent = new Intent(RentControlListActivity.this, EnterpriseDetaiActivity.class);
                intent.putExtra(EnterpriseItem.class.getSimpleName(), new EnterpriseItem(data.getId()));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The wrapper goes on the RecyclerView in place of the adapter so it can show the empty
        // view when mList has no rows.
        mEmptyWrapper = new EmptyWrapper<>(mVisitRecordAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("暂无走访记录");
        mEmptyWrapper.setEmptyView(emptyView);

        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

}
