/*
 * Displays, read-only, the repair result of each asset in the list passed under the "list" intent
 * extra. initData reads that list before bindAdapter hands it to a CommonAdapter. initEmptyView
 * then wraps that adapter in an EmptyWrapper and installs it on the RecyclerView, which shows a
 * no-content message when the list has no items. Nothing is fetched or edited here; rows render
 * straight from the passed records.
 */
package com.solnevex.funciton.view.assets;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.park.function.R;
import com.solnevex.funciton.bean.assets.AssetsRecordResp;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

public class AssetsWorkRepairDetailActivity extends BaseActivity {

    @BindView(com.solnevex.apex.park.R.id.to_acceptance)
    TextView mMore;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    LinearLayout viewWaterMark;
    @BindView(com.solnevex.apex.park.R.id.tv_repair_date)
    RecyclerView rvItem;
    private CommonAdapter<AssetsRecordResp> mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Set only from the intent extra; the adapter holds this same list object.
     */
    private List<AssetsRecordResp> mList;


    @Override
    public void setRootView() {
        setContentView(R.layout.assets_work_repair_detail);
    }

    @Override
    protected void initData() {
        mTitle.setText("维修结果");
        // The cast is unchecked, so the caller must pass a serializable List of AssetsRecordResp
        // under "list".
        mList= (List<AssetsRecordResp>) getIntent().getSerializableExtra("list");
        bindAdapter();//绑定适配器
        initEmptyView();
    }

    @OnClick({R.id.back})
    @Override
    public void limitClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }

    }

    private void bindAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItem.setNestedScrollingEnabled(false);
        rvItem.setLayoutManager(manager);
        mCommonAdapter = new CommonAdapter<AssetsRecordResp>(this, R.layout.assets_work_repair_detail_item,
                mList) {
            @Override
            protected void convert(ViewHolder holder, AssetsRecordResp item, int position) {
                holder.setText(R.id.tv_name, item.getAssetsName());
                holder.setText(R.id.tv_content, item.getRepairStateDesc());
                // The setText below replaces the one above. The content line becomes the result
                // label plus the state description, with the remarks in brackets only when they
                // are not empty. For example, remarks "part replaced" give "维修结果：已修复(part
                // replaced)", while empty remarks give "维修结果：已修复".
                if(StringUtils.isEmpty(item.getRepairRemarks())){
                    holder.setText(R.id.tv_content, "维修结果："+item.getRepairStateDesc());
                }else {
                    holder.setText(R.id.tv_content, "维修结果："+item.getRepairStateDesc()+"("+item.getRepairRemarks()+")");
                }
                // Numbers are 1-based and zero-padded to two digits: position 0 gives "#01",
                // position 11 gives "#12".
                holder.setText(R.id.tv_num, "#" + String.format("%02d", position + 1));
                holder.setText(R.id.tv_assets_model, item.getAssetsModel());
            }
        };
    }

    private void initEmptyView() {

        mEmptyWrapper = new EmptyWrapper<>(mCommonAdapter);
        View emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        TextView emptyTV = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTV.setText("暂无相关数据");

        mEmptyWrapper.setEmptyView(emptyView);

        rvItem.setAdapter(mEmptyWrapper);
    }

}
