/*
 * Shows the children of a CompanyMode passed in the launching Intent as a vertical list, and marks
 * the child whose id matches a separately passed selection with a check image. initData reads the
 * extras and copies the children into repairItemLists. It then builds the adapter and wraps it for
 * the empty state, so bindAdapter must run before initEmptyView. Tapping a row opens
 * AndroidJsActivity on a page URL built from that row's id and the stored access token, then sets
 * a result and closes this screen.
 */
package com.solnevex.funciton.view.repairphoto;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.CompanyMode;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.view.AndroidJsActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectRepairSubListActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private CompanyMode companyMode;
    /**
     * Backing list shared with ModelCommonAdapter; it is filled once in initData, and clicked rows
     * index into it by position.
     */
    private List<CompanyMode> repairItemLists = new ArrayList<>();
    private EmptyWrapper mEmptyWrapper;
    private ModelCommonAdapter modelCommonAdapter;
    /**
     * Optional current selection; when it is null, no row is marked.
     */
    private CompanyMode selectCompanyMode;
    private int                     state;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_repair_list);
    }

    @Override
    protected void initData() {
        title.setText("服务流程");
        // Extras are keyed by the CompanyMode simple name and by "index". initData needs the
        // CompanyMode extra, since getChildren is called on it directly.
        companyMode = (CompanyMode) getIntent().getSerializableExtra(CompanyMode.class.getSimpleName());
        selectCompanyMode = (CompanyMode) getIntent().getSerializableExtra("index");
        state = getIntent().getIntExtra("state", 0);
        List<CompanyMode> list = companyMode.getChildren();
        // A null or empty child list leaves repairItemLists empty, which makes the empty view
        // appear instead of rows.
        if (list != null && list.size() > 0) {
            repairItemLists.addAll(list);
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindAdapter();
        initEmptyView();
    }

    private void bindAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        // Created here but attached to the RecyclerView only through the EmptyWrapper in
        // initEmptyView.
        modelCommonAdapter = new ModelCommonAdapter(this, R.layout.item_select_repair_list, repairItemLists);
    }

    @OnClick({R.id.back, R.id.more})
    @Override
    public void limitClick(View view) {
        // Only back has an action; a click on more falls through and does nothing.
        if (view.getId() == R.id.back) {
            super.limitClick(view);
            finish();
        } else if (view.getId() == R.id.more) {
        }
    }

    @Override
    public void onRefresh() {
        // No data is reloaded; the refresh indicator is simply turned off, because the list comes
        // entirely from the Intent.
        mSwipeToLoadLayout.setRefreshing(false);
    }

    /**
     * 空布局
     */
    private void initEmptyView() {
        // The wrapper displays emptyView in place of rows while the wrapped adapter has zero
        // items.
        mEmptyWrapper = new EmptyWrapper<>(modelCommonAdapter);
        View emptyView = View.inflate(this, R.layout.no_content_view, null);
        // MATCH_PARENT on both axes lets the placeholder fill the list area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText("暂无流程");
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);

        // The listener goes on the inner adapter, so the positions it reports index
        // repairItemLists directly.
        modelCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                LoginToken mToken = LoginUtils.getToken(SelectRepairSubListActivity.this);
                // For example, id 42 and token abc give
                // /Mine/NewOwnerOccupation?keyValue=42&token=abc, which is then passed through
                // SolneVexConfig.getZLParkHttpUrl.
                String mUrl = "/Mine/NewOwnerOccupation?keyValue=" + repairItemLists.get(position).getId() + "&token=" + mToken.getAccess_token();
                Intent mIntent = new Intent(SelectRepairSubListActivity.this, AndroidJsActivity.class);
                mIntent.putExtra("url", SolneVexConfig.getZLParkHttpUrl(mUrl));
                mIntent.putExtra("title", "工单详情");
                startActivityForResult(mIntent, 1);
                // The same Intent, carrying url and title, is returned to the caller with result
                // code 1 before this screen finishes.
                SelectRepairSubListActivity.this.setResult(1,mIntent);
                SelectRepairSubListActivity.this.finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    class ModelCommonAdapter extends CommonAdapter<CompanyMode> {

        public ModelCommonAdapter(Context context, int layoutId, List<CompanyMode> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CompanyMode item, final int position) {
            holder.setText(R.id.title, item.getText());
            // A row shows the select image only when its id equals the selected id. Every other
            // case sets resource 0, so a recycled holder drops a check left from an earlier row.
            if (selectCompanyMode != null) {
                if (selectCompanyMode.getId().equals(item.getId())) {
                    holder.setImageResource(R.id.open_img, R.mipmap.select);
                } else {
                    holder.setImageResource(R.id.open_img, 0);
                }
            } else {
                holder.setImageResource(R.id.open_img, 0);
            }

        }
    }

}
