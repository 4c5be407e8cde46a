/*
 * Lets the user pick an entry from a tree fetched from the server. When the intent extra "state"
 * is 11 it loads the process tree, otherwise the organization tree, into repairItemLists, and
 * pull-to-refresh repeats the same request. Tapping an entry opens SelectRepairSubListActivity
 * with that entry, the incoming CompanyMode and the state, using state as the request code. When
 * the sub-screen answers with a matching code and a CompanyMode, this screen hands that object
 * back to its own caller under the same key with result code state, then closes.
 */
package com.solnevex.funciton.view.repairphoto;

import android.content.Context;
import android.content.Intent;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectRepairListActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Pull-to-refresh container; initData registers this activity as its refresh listener.
     */
    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R.id.more)
    TextView more;

    @BindView(com.zhihu.matisse.R.id.title)
    TextView title;

    /**
     * CompanyMode received from the caller; it is only forwarded to the sub-list as the extra
     * "index".
     */
    private CompanyMode companyMode;

    private List<CompanyMode> repairItemLists = new ArrayList<>();

    private EmptyWrapper mEmptyWrapper;
    /**
     * Never reassigned, so every tree request gets true as its show flag.
     */
    private boolean load = true;
    /**
     * 0 when the extra is missing. 11 selects the process tree and any other value the
     * organization tree. It is also reused as the sub-list request code and as this screen's
     * result code.
     */
    private int state;



    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_repair_list);
    }


    @Override
    protected void initData() {

        title.setText("请选择流程");
        mSwipeToLoadLayout.setOnRefreshListener(this);

        Intent intent = getIntent();
        companyMode = (CompanyMode) intent.getSerializableExtra(CompanyMode.class.getSimpleName());

        state = getIntent().getIntExtra("state", 0);

        // initEmptyView wraps modelCommonAdapter, so bindAdapter has to create it first.
        bindAdapter();
        initEmptyView();

        if (state == 11) {
            reqGetProcessTree(load);
        } else {
            reqGetTreeList(load);
        }

    }

    private ModelCommonAdapter modelCommonAdapter;

    private void bindAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SelectRepairListActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        // The adapter is attached to the RecyclerView only through the wrapper built in
        // initEmptyView.
        modelCommonAdapter = new ModelCommonAdapter(SelectRepairListActivity.this, com.solnevex.park.function.R.layout.item_select_repair_list, repairItemLists);

    }

    @OnClick({R.id.back})
    @Override
    public void limitClick(View view) {
        // Only back is bound to this method, so super.limitClick runs only for it.
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            super.limitClick(view);
            finish();
        }
    }


    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<>(modelCommonAdapter);
        View emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);

        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(SelectRepairListActivity.this.getResources().getString(com.solnevex.park.function.R.string.no_data));

        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);


        modelCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                repairItemLists.get(position);
                Intent intent = new Intent(SelectRepairListActivity.this, SelectRepairSubListActivity.class);
                // The tapped entry goes under the CompanyMode key, and the caller's own
                // CompanyMode goes under "index".
                intent.putExtra(CompanyMode.class.getSimpleName(), (Serializable) repairItemLists.get(position));
                intent.putExtra("index", companyMode);
                intent.putExtra("state", state);
                // Because state doubles as the request code, onActivityResult only acts on an
                // answer when state is 11 or 22.
                startActivityForResult(intent, state);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @Override
    public void onRefresh() {
        if (state == 11) {
            reqGetProcessTree(load);
        } else {
            reqGetTreeList(load);
        }
        // The refresh indicator is closed as soon as the request is issued; the list itself
        // updates later in the callback.
        mSwipeToLoadLayout.setRefreshing(false);
    }


    /**
     * 查询流程树
     */
    private void reqGetProcessTree(boolean show) {

        Map<String, String> params = new HashMap<String, String>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/wf_process_mainifest/GetProcessTree");

        NetHelper.reqGet(SelectRepairListActivity.this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                // Cleared first so a refresh replaces the list. The response's rep data is parsed
                // as a JSON array of CompanyMode, and a null or empty parse leaves the list empty
                // so the wrapper shows its no-data view.
                repairItemLists.clear();
                List<CompanyMode> allModel = JSONObject.parseArray(result.getRepData(), CompanyMode.class);
                if (null != allModel && allModel.size() > 0) {
                    repairItemLists.addAll(allModel);
                }
                mEmptyWrapper.notifyDataSetChanged();  //适配器刷新

            }
        }, show);
    }


    /**
     * 查询组织树
     */
    private void reqGetTreeList(boolean show) {

        Map<String, String> params = new HashMap<String, String>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/park_org/GetTreeList");

        NetHelper.reqGet(SelectRepairListActivity.this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                // Same handling as the process tree request; only the URL differs.
                repairItemLists.clear();
                List<CompanyMode> allModel = JSONObject.parseArray(result.getRepData(), CompanyMode.class);
                if (null != allModel && allModel.size() > 0) {
                    repairItemLists.addAll(allModel);
                }
                mEmptyWrapper.notifyDataSetChanged();  //适配器刷新

            }
        }, show);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result without data is ignored entirely, even one with result code 1.
        if (null == data) return;

        // Result code 1 requests finish, but the checks below still run.
        if (resultCode == 1) {
            finish();
        }

        // Example: with state 11 the sub-list was started with request code 11. If it returns code
        // 11 with a CompanyMode, that object goes back to this screen's caller with result code
        // 11.
        if (requestCode == 11 && resultCode == 11) {
            CompanyMode c = (CompanyMode) data.getSerializableExtra(CompanyMode.class.getSimpleName());
            if (c != null) {
                // getIntent() is modified and reused as the result data, so the extras this screen
                // was launched with travel back along with the chosen CompanyMode.
                setResult(state, getIntent().putExtra(CompanyMode.class.getSimpleName(), c));
                finish();
            }
        } else if (requestCode == 22 && resultCode == 22) {
            CompanyMode c = (CompanyMode) data.getSerializableExtra(CompanyMode.class.getSimpleName());
            if (c != null) {
                setResult(state, getIntent().putExtra(CompanyMode.class.getSimpleName(), c));
                finish();
            }
        }
    }


    /**
     * Each row shows the entry's text as its title next to the fixed next image.
     */
    class ModelCommonAdapter extends CommonAdapter<CompanyMode> {

        public ModelCommonAdapter(Context context, int layoutId, List<CompanyMode> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CompanyMode companyMode, int position) {


            holder.setText(com.solnevex.park.function.R.id.title, companyMode.getText());
            holder.setImageResource(com.solnevex.park.function.R.id.open_img, com.solnevex.park.function.R.mipmap.next);
        }
    }
}
