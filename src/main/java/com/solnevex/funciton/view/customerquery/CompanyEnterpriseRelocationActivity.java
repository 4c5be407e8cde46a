/*
 * Shows a read-only list of relocation records passed in by the starting Intent under
 * "transferItems", drawn over a watermark background. initData sets the title and watermark,
 * copies the extra into the list field, then builds the RecyclerView. The adapter is handed that
 * same list field, so records must be added before initRecyclerView runs. When no records arrive,
 * an empty wrapper shows a "no records" view instead of rows.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.model.TransferCompanyVisitRecordResp;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户搬离原因
 */
public class CompanyEnterpriseRelocationActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;

    @Override
    public void setRootView() {
        setContentView(R.layout.company_enterprise_relocation);
    }

    /**
     * Rows backing the adapter. They are filled once in initData and not changed afterwards.
     */
    private List<TransferCompanyVisitRecordResp> list = new ArrayList<>();

    private View emptyView;

    @Override
    protected void initData() {
        mTitle.setText("搬离原因");
        //设置背景
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(CompanyEnterpriseRelocationActivity.this);
        viewWaterMark.setBackground(drawable);
        // Records are copied only when both the raw extra and the cast list pass
        // StringUtils.isNotEmpty. Otherwise the list stays empty and the empty view is shown.
        Serializable serializable = getIntent().getSerializableExtra("transferItems");
        if (StringUtils.isNotEmpty(serializable)) {
            List<TransferCompanyVisitRecordResp> data = (List<TransferCompanyVisitRecordResp>) serializable;
            if (StringUtils.isNotEmpty(data)) {
                list.addAll(data);
            }
        }
        // Runs after the copy so the adapter starts with the received records.
        initRecyclerView();
    }

    private CompanyListAdapter mAdapter;
    private EmptyWrapper mEmptyWrapper;

    @OnClick({R.id.back})
    @Override
    public void limitClick(View v) {
        // Base click handling runs first, and only the back view closes the screen.
        super.limitClick(v);
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    private void initRecyclerView() {
        mSwipeTarget.setBackgroundResource(R.color.background);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayout.VERTICAL);
        mSwipeTarget.setLayoutManager(mManager);
        mAdapter = new CompanyListAdapter(CompanyEnterpriseRelocationActivity.this, R.layout.company_enterprise_relocation_item, list);
        // The RecyclerView is given this wrapper, not mAdapter. The wrapper shows emptyView as a
        // single item whenever the list has no entries.
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        // MATCH_PARENT on both axes lets the empty message fill the list area instead of wrapping
        // its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setVisibility(View.VISIBLE);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("没有相关记录！");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    /*
   搬离记录
    */
    private class CompanyListAdapter extends CommonAdapter<TransferCompanyVisitRecordResp> {
        private CompanyListAdapter(Context context, int layoutId, List<TransferCompanyVisitRecordResp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, TransferCompanyVisitRecordResp data, int position) {
            // Each row shows the operator name, operation time and remark of one record, exactly
            // as the getters return them, with no formatting.
            viewHolder.setText(R.id.tv_user_name,data.getTransferUserName());
            viewHolder.setText(R.id.tv_time, data.getTransferOperateTime());
            viewHolder.setText(R.id.tv_content,  data.getTransferRemark());
        }
    }

}
