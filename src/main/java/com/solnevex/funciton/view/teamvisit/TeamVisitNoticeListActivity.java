/*
 * Shows the staff notifications already sent for one team visit, and opens screens to add a notice
 * or view one. initData reads the TeamVisitorItem from the intent and initRv attaches an adapter
 * to the shared mVisitorMembers list. Every onResume calls getData, which reloads that list from
 * the server and refreshes the adapter. Tapping a row sends that row's VisitorMemberList to the
 * detail screen.
 */
package com.solnevex.funciton.view.teamvisit;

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
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.teamvisit.TeamVisitorItem;
import com.solnevex.funciton.bean.visitor.VisitorMember;
import com.solnevex.funciton.bean.visitor.VisitorMemberList;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamVisitNoticeListActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.rv_member)
    RecyclerView mRvMember;
    @BindView(R.id.view_water_mark)
    LinearLayout mViewWaterMark;
    /**
     * This is the same list instance the adapter was built with. It is cleared and refilled in
     * place, never reassigned, so the adapter and the item-click lookup both see the rows last
     * loaded.
     */
    private List<VisitorMemberList> mVisitorMembers = new ArrayList<>();
    private TeamVisitorItem mTeamVisitorItem;

    private MemberAdapter mAdapter;
    /**
     * Passed as the last argument of each reqGet call and reset to false after it.
     */
    private boolean mShow;

    @Override
    public void setRootView() {
        setContentView(R.layout.function_team_visit_notice_list);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("通知工作人员");
        // The extra is keyed by the class's simple name, the same key used when forwarding it.
        // getData dereferences this field, so a missing extra ends in a NullPointerException.
        mTeamVisitorItem = (TeamVisitorItem) getIntent().getSerializableExtra(TeamVisitorItem.class.getSimpleName());

        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        mViewWaterMark.setBackground(drawable);
        initRv();

    }

    @Override
    @OnClick({R.id.back, R.id.ll_add_visit_notice})
    public void limitClick(View v) {
        super.limitClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_add_visit_notice:
                Intent mTeamVisitNoticeIntent = new Intent(TeamVisitNoticeListActivity.this, TeamVisitNoticeActivity.class);
                // Forwards the same team visit so the new notice belongs to the same
                // visitor_team_apply_id.
                mTeamVisitNoticeIntent.putExtra(TeamVisitorItem.class.getSimpleName(), mTeamVisitorItem);
                startActivity(mTeamVisitNoticeIntent);
                break;

        }
    }


    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvMember.setLayoutManager(linearLayoutManager);
        mAdapter = new MemberAdapter(this, R.layout.function_team_visit_notice_item, mVisitorMembers);
        mRvMember.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mTeamVisitNoticeIntent = new Intent(TeamVisitNoticeListActivity.this, TeamVisitNoticeDetaiActivity.class);
                // position indexes mVisitorMembers directly, which holds because the adapter
                // displays that exact list.
                mTeamVisitNoticeIntent.putExtra(VisitorMemberList.class.getSimpleName(), mVisitorMembers.get(position));
                startActivity(mTeamVisitNoticeIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in initData. Reloading on each resume also shows
        // a notice just added in TeamVisitNoticeActivity.
        getData();
    }

    //获得团队访问通知列表
    public void getData() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/VisitorTeamNotificationToList");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("visitor_team_apply_id", mTeamVisitorItem.getVisitor_team_apply_id() + "");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Clearing inside the callback keeps the old rows on screen until a response
                // arrives.
                mVisitorMembers.clear();
                List<VisitorMemberList> mItem = JSONObject.parseArray(result.getRepData(), VisitorMemberList.class);
                for (VisitorMemberList mBean : mItem) {
                    // Each notice carries its recipients as a JSON string. It is parsed once here,
                    // so convert reads a ready VisitorMember list on every bind.
                    mBean.setVisitorMember(JSONObject.parseArray(mBean.getVisitor_users_json(), VisitorMember.class));
                    mVisitorMembers.add(mBean);
                }
                mAdapter.notifyDataSetChanged();

            }
        }, mShow);
        mShow = false;
    }

    private class MemberAdapter extends CommonAdapter<VisitorMemberList> {

        private MemberAdapter(Context context, int layoutId, List<VisitorMemberList> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final VisitorMemberList mItem, final int position) {
            String time = DateUtil.formatString(mItem.getNotification_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
            int count = 0;
            StringBuffer mStringBuffer = new StringBuffer();
            // Shadows the activity field of the same name: this is one notice's recipients, not
            // the notice list.
            List<VisitorMember> mVisitorMembers = mItem.getVisitorMember();
            for (VisitorMember mBean : mVisitorMembers) {
                count++;
                mStringBuffer.append(mBean.getUser_name()).append(",");
            }
            String str = mStringBuffer.toString();
            // Drops the trailing comma left by the loop. For names A and B the buffer is "A,B,",
            // which becomes "A,B", and count 2 makes the time line end in " (2)". With no
            // recipients, str stays empty and the count shows 0.
            if (StringUtils.isNotEmpty(str) && str.length() > 1) {
                str = str.substring(0, str.length() - 1);
            }
            holder.setText(R.id.time, time + " (" + count + ")");
            holder.setText(R.id.name, str + "");
        }
    }

}
