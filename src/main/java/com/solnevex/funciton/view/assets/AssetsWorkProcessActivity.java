/*
 * Shows the processing history of one work order. initData reads the order id from the launching
 * intent and posts it, with the park id, to the gateway. The returned steps are listed vertically.
 * The calls must run in a fixed order: the adapter has to exist before initEmptyView wraps it in
 * the EmptyWrapper that becomes the RecyclerView's adapter, and only then does getData fill mList.
 * Rows render from mList by position, so the order of the response decides each row's number and
 * which row carries the checked ring.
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
import com.solnevex.funciton.bean.assets.ParkWorkProcessResp;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FullyLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetsWorkProcessActivity extends BaseActivity {

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(com.solnevex.apex.park.R.id.rv_item)
    RecyclerView rvItem;
    private CommonAdapter<ParkWorkProcessResp> mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * This is the one list the adapter was built on. It is cleared and refilled in place, never
     * replaced, so the adapter always sees the current data.
     */
    private List<ParkWorkProcessResp> mList = new ArrayList<>();
    /**
     * Order id from the "id" intent extra; it is sent as the eq_workId filter.
     */
    private String workId;

    @Override
    public void setRootView() {
        setContentView(R.layout.assets_work_process);
    }

    @Override
    protected void initData() {
        mTitle.setText("工单流程");
        workId = getIntent().getStringExtra("id");
        bindAdapter();//绑定适配器
        initEmptyView();
        // getData comes last because its callback notifies mEmptyWrapper, which initEmptyView
        // creates.
        getData();
    }

    @OnClick({R.id.back, R.id.more})
    @Override
    public void limitClick(View view) {
        // Only back closes the screen; a click on more reaches this method but does nothing.
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    private void bindAdapter() {
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItem.setNestedScrollingEnabled(false);
        rvItem.setLayoutManager(manager);
        mCommonAdapter = new CommonAdapter<ParkWorkProcessResp>(this, R.layout.assets_work_process_item,
                mList) {
            @Override
            protected void convert(ViewHolder holder, ParkWorkProcessResp item, int position) {
                String time = DateUtil.format(item.getCreateTime(), DateUtil.PATTERN_MM_DD);
                String time2 = DateUtil.format(item.getCreateTime(), DateUtil.PATTERN_HH_MM);
                // Rows count down. With 3 steps, position 0 gets 3, position 1 gets 2 and position
                // 2 gets 1. The number on the first row is hidden because that row shows the
                // checked ring instead.
                int num = mList.size() - position;
                holder.setText(R.id.tv_num, num + "");
                holder.setText(R.id.tv_time, time + "\n" + time2);
                holder.setText(R.id.tv_state, item.getTitle());
                holder.setText(R.id.tv_content, item.getContent());
                View line = holder.getView(R.id.view_line);
                // The first row gets the checked ring image; every other row gets the plain radio
                // ring and shows its number.
                if (position == 0) {
                    holder.setImageResource(R.id.ring, R.mipmap.private_comments_check);
                    holder.setVisible(R.id.tv_num, false);
                } else {
                    holder.setImageResource(R.id.ring, R.mipmap.order_radio_not);
                    holder.setVisible(R.id.tv_num, true);
                }


                // The last row hides its connecting line, so a line only joins a row to the one
                // below it.
                if (position == mList.size() - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }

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

    private void getData() {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkWorkProcess/getParkWorkProcessList");
        Map<String, Object> params = new HashMap<>();
        params.put("eq_workId", workId);
        params.put("eq_parkId", LoginUtils.getParkID(this));
        // Both values go out as eq_ filters, and the response's repData is parsed as a list of
        // ParkWorkProcessResp.
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The list is cleared before parsing, so a null or empty response leaves mList
                // empty and the wrapper shows the no-content view.
                mList.clear();
                List<ParkWorkProcessResp> list = ZLJson.list(result.getRepData(), ParkWorkProcessResp.class);
                if (list != null && list.size() > 0) {
                    mList.addAll(list);
                }
                // The wrapper is notified, not mCommonAdapter, because the wrapper is the adapter
                // the RecyclerView holds.
                mEmptyWrapper.notifyDataSetChanged();
            }
        }, true);

    }
}
