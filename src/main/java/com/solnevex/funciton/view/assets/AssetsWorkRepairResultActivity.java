/*
 * Lets the user set a repair outcome and remarks for each asset record passed in the "list" extra.
 * The edited list is then either handed back or saved to the work order given in the "item" extra.
 * initData attaches a fresh set of three outcome options to every record before the adapter is
 * built. Each row shows those options in a three-column grid, plus an extra selectable row and a
 * remarks field, and every choice writes straight into the record object. Pressing more calls
 * update, which returns result code 3 with the edited list: directly when there is no order, or
 * after a successful post.
 */
package com.solnevex.funciton.view.assets;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.park.function.R;
import com.solnevex.funciton.bean.assets.AssetsRecordResp;
import com.solnevex.funciton.bean.assets.ParkWorkOrderResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.funciton.widget.watchar.ZlTextWatcher;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Dict;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetsWorkRepairResultActivity extends BaseActivity {

    @BindView(com.solnevex.apex.park.R.id.more)
    TextView mMore;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(com.solnevex.apex.park.R.id.rv_item)
    RecyclerView rvItem;
    private CommonAdapter<AssetsRecordResp> mCommonAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Shared by reference with the adapter. The selection handlers mutate these records, and
     * update sends or returns them.
     */
    private List<AssetsRecordResp> mList;
    /**
     * Work order from the "item" extra; update uses it to choose between returning the list and
     * posting to the server.
     */
    private ParkWorkOrderResp item;


    @Override
    public void setRootView() {
        setContentView(R.layout.assets_work_repair_reuslt);
    }

    @Override
    protected void initData() {
        mTitle.setText("维修结果");
        mList = (List<AssetsRecordResp>) getIntent().getSerializableExtra("list");
        item = (ParkWorkOrderResp) getIntent().getSerializableExtra("item");
        // mList must be non-null here, or this loop throws NullPointerException. Each record gets
        // its own Dict objects, so ticking an option on one record never ticks it on another. The
        // option whose code equals the state as text is checked; for example, repairState 2
        // matches "2".
        for (AssetsRecordResp s : mList) {
            List<Dict> dicts = Arrays.asList(new Dict("1", "已修复"),
                    new Dict("2", "未修复"),
                    new Dict("3", "报废"));

            for (Dict d : dicts) {
                if (d.getValue_code().equals(s.getRepairState() + "")) {
                    d.setCheck(true);
                }
            }
            s.setDict(dicts);
        }
        // more is relabelled as the confirm button that triggers update.
        mMore.setText("确定");
        bindAdapter();//绑定适配器
        initEmptyView();
    }

    @OnClick({R.id.back, R.id.more})
    @Override
    public void limitClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.more) {
            update();
        }

    }

    private void bindAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvItem.setNestedScrollingEnabled(false);
        rvItem.setLayoutManager(manager);
        mCommonAdapter = new CommonAdapter<AssetsRecordResp>(this, R.layout.assets_work_repair_reuslt_item,
                mList) {
            @Override
            protected void convert(final ViewHolder holder, final AssetsRecordResp item, final int position) {
                holder.setText(R.id.tv_name, item.getAssetsName());

                holder.setText(R.id.tv_num, "#" + String.format("%02d", position + 1));
                holder.setText(R.id.tv_assets_model, item.getAssetsModel());


                // These are the options attached in initData. Their check flags are kept in step,
                // but the images below are chosen from repairState.
                final List<Dict> dicts = item.getDict();
                RecyclerView rvSelect = (RecyclerView) holder.getView(R.id.rv_select);
                rvSelect.setLayoutManager(new GridLayoutManager(mContext, 3));
                final CommonAdapter<Dict> mItemAdapter = new CommonAdapter<Dict>(mContext, R.layout.assets_work_repair_reuslt_select,
                        dicts) {
                    @Override
                    protected void convert(ViewHolder viewHolder, Dict dict, int i) {
                        // An option looks selected when its code equals the record's repairState,
                        // so a state outside 1 to 3, such as 10, shows no option selected.
                        if (dict.getValue_code().equals(item.getRepairState() + "")) {
                            viewHolder.setImageResource(R.id.iv_select, R.mipmap.radio_assets_ed_click);
                        } else {
                            viewHolder.setImageResource(R.id.iv_select, R.mipmap.order_radio_not);
                        }

                        viewHolder.setText(R.id.tv_state, dict.getValue_name());
                    }
                };

                mItemAdapter.setOnItemClickListener(new OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                        // Picking an option clears every check flag and marks the picked one. It
                        // copies the option's code, parsed to int, and its name into the record's
                        // state and description. The row's own iv_select image is then reset so
                        // that choice no longer looks selected.
                        for (Dict d : item.getDict()) {
                            d.setCheck(false);
                        }
                        Dict dict = dicts.get(i);
                        dict.setCheck(true);
                        item.setRepairState(Integer.parseInt(dict.getValue_code()));
                        item.setRepairStateDesc(dict.getValue_name());
                        mItemAdapter.notifyDataSetChanged();
                        holder.setImageResource(R.id.iv_select, R.mipmap.order_radio_not);
                    }
                });
                rvSelect.setAdapter(mItemAdapter);


                LinearLayout llSelect = (LinearLayout) holder.getView(R.id.ll_select);
                llSelect.setVisibility(View.VISIBLE);
                final EditText edContent = (EditText) holder.getView(R.id.ed_content);


                // Drop the watcher left from a recycled row before filling in this row's remarks
                if (edContent.getTag() instanceof ZlTextWatcher) {
                    edContent.removeTextChangedListener((ZlTextWatcher) edContent.getTag());
                }

                // The old watcher is already removed when this setText runs; otherwise it would
                // copy this record's remarks into the record the view showed before. The new
                // watcher is added only afterwards, so filling the field does not trigger a write.
                edContent.setText(item.getRepairRemarks());
                ZlTextWatcher edContentTaxWatcher = new ZlTextWatcher() {
                    @Override

                    public void afterTextChanged(Editable ed) {
                        super.afterTextChanged(ed);
                        item.setRepairRemarks(edContent.getText().toString());
                    }
                };

                edContent.addTextChangedListener(edContentTaxWatcher);
                // The watcher is stored in the tag so the next convert on this recycled view can
                // find and remove it.
                edContent.setTag(edContentTaxWatcher);


                // State 10 belongs to the ll_select choice, not to the three grid options, so its
                // selected image sits outside the grid.
                if (item.getRepairState() == 10) {
                    holder.setImageResource(R.id.iv_select, R.mipmap.radio_assets_ed_click);
                } else {
                    holder.setImageResource(R.id.iv_select, R.mipmap.order_radio_not);
                }
                llSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing this row clears all option flags, sets state 10 and empties the
                        // remarks. Refreshing the outer wrapper rebinds the row, so the remarks
                        // field shows empty and the grid shows no option selected.
                        holder.setImageResource(R.id.iv_select, R.mipmap.radio_assets_ed_click);
                        for (Dict dict : item.getDict()) {
                            dict.setCheck(false);
                        }
                        item.setRepairState(10);
                        item.setRepairRemarks("");
                        mItemAdapter.notifyDataSetChanged();
                        mEmptyWrapper.notifyDataSetChanged();
                    }
                });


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

    public void update() {
        // When StringUtils.isEmpty treats the order as empty, nothing is posted: the edited list
        // goes back in the launching intent with result code 3.
        if (StringUtils.isEmpty(item)) {
            Intent intent = getIntent();
            intent.putExtra("list", (Serializable) mList);
            mActivity.setResult(3, intent);
            mActivity.finish();
        } else {
            String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkWorkOrder/updateParkWorkOrder");
            Map<String, Object> params = new HashMap<>();
            params.put("id", item.getId());
            params.put("workId", item.getWorkId());
            params.put("parkId", LoginUtils.getParkID(mActivity));
            // The order is posted with state 2. One map per record, holding its repairState,
            // repairRemarks and its id as assetsId, goes under the key assetsIds.
            params.put("state", 2);
            List<Map> repairStates = new ArrayList<>();
            for (AssetsRecordResp s : mList) {
                Map<String, Object> repairMap = new HashMap<>();
                repairMap.put("repairState", s.getRepairState());
                repairMap.put("repairRemarks", s.getRepairRemarks());
                repairMap.put("assetsId", s.getId());
                repairStates.add(repairMap);
            }

            params.put("assetsIds", repairStates);
            NetHelper2.reqPostJson(mActivity, url, params, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    // Only a successful response closes the screen; the caller then gets the same
                    // result code 3 and list as in the no-order branch.
                    ToastUtils.toast("保存草稿成功");
                    Intent intent = getIntent();
                    intent.putExtra("list", (Serializable) mList);
                    mActivity.setResult(3, intent);
                    mActivity.finish();
                }
            }, true);
        }
    }
}
