/*
 * Lets the user pick visitor-team members from the full park user list and hands the picks back to
 * the screen that opened it. initData fetches every user in one large page and wraps each one as a
 * VisitorMember that allList and searchList share. Entries whose ids match the incoming "member"
 * extra are pre-marked and put in selectList. The lower list shows searchList, which the search
 * box rebuilds by name, and the top horizontal strip shows selectList as avatars. Each selection
 * change must keep a member's add flag and selectList in step, then call notifyTopRv, which also
 * sets the state of the done button. Tapping done returns selectList as the "member" result.
 */
package com.solnevex.funciton.view.teamvisit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.visitor.VisitorMember;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLLogger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamVisitAddMemberActivity extends BaseActivity {
    @BindView(R.id.more) TextView mMore;
    @BindView(com.solnevex.park.msg.R.id.search) ImageView mSearch;
    @BindView(R.id.rv_top) RecyclerView mRvTop;
    @BindView(R.id.et_search) EditText mEtSearch;
    @BindView(R.id.swipe_target) RecyclerView mSwipeTarget;
    @BindView(R.id.view_water_mark) LinearLayout mViewWaterMark;

    /**
     * Full user list from the server. The same VisitorMember objects also sit in searchList and
     * selectList, so flipping the add flag on one is seen by both adapters.
     */
    private List<VisitorMember> allList = new ArrayList<>();
    /**
     * Members chosen so far, in selection order. It backs the top avatar strip and is returned as
     * the result.
     */
    private List<VisitorMember> selectList = new ArrayList<>();
    /**
     * Filtered view of allList that backs the lower list. Positions reported by the lower adapter
     * index into this list.
     */
    private List<VisitorMember> searchList = new ArrayList<>();

    private MemberTopAdapter mTopAdapter;
    private MemberAddAdapter mAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.function_team_visit_add_member);
    }

    @Override
    protected void initData() {
        // The done button starts with the disabled look until at least one member is selected.
        mMore.setBackgroundResource(R.drawable.blue_unable_shape);
        // 水印
        Drawable drawable1 = WaterMarkUtil.drawTransparentBitmap(this);
        mViewWaterMark.setBackground(drawable1);
        // Both adapters are created here, before the request whose callback refreshes them.
        initTopRv();
        initRv();
        getAll(true);
    }

    private void getAll(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/park_user/GetPageList");
        Map<String, String> reqParams = new HashMap<>();
        // Asks for page 1 with a page size of 20000 so one call returns the whole user list. No
        // later pages are requested.
        reqParams.put("pageIndex", "1");
        reqParams.put("pageSize", "20000");
        reqParams.put("org_id", "0");
        reqParams.put("full", "true");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // The response's repData is a JSON object whose Items array holds the users.
                    // Each user is copied field by field into a new VisitorMember that goes into
                    // both lists.
                    String mJsonItem = JSONObject.parseObject(result.getRepData()).getString("Items");
                    List<User> mUsers = JSONObject.parseArray(mJsonItem, User.class);
                    for (User mUser : mUsers) {
                        VisitorMember v = new VisitorMember();
                        v.setUser_id(mUser.getUser_id());
                        v.setUser_name(mUser.getUser_name());
                        v.setUser_tel(mUser.getUser_telephone());
                        v.setUser_img(mUser.getUser_img());
                        searchList.add(v);
                        allList.add(v);
                    }
                    // 处理跟传进来的member一样的
                    Object memberObj = getIntent().getSerializableExtra("member");
                    // The caller's earlier picks arrive as a serialized list. Each is matched by
                    // user_id against the fresh objects, so selectList holds the same instances
                    // the lower list renders, not the passed-in copies.
                    List<VisitorMember> member = (List<VisitorMember>) memberObj;
                    if (member != null) {
                        for (int i = 0; i < member.size(); i++) {
                            VisitorMember locMember = member.get(i);
                            if (locMember != null) {
                                for (int j = 0; j < allList.size(); j++) {
                                    VisitorMember visitorMember = allList.get(j);
                                    if (locMember.getUser_id().equals(visitorMember.getUser_id())) {
                                        visitorMember.setAdd(true);
                                        selectList.add(visitorMember);
                                        // Stops at the first id match, so only one entry is marked
                                        // even if an id repeats in allList.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    notifyTopRv();
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, show);
    }

    @Override
    protected void initWidget() {
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Backspace on an empty search box removes the most recently selected member and
                // clears its check mark. When the box holds text, the key only edits the text.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (selectList.size() > 0 && mEtSearch.length() == 0) {
                        VisitorMember removed = selectList.remove(selectList.size() - 1);
                        removed.setAdd(false);
                        mAdapter.notifyDataSetChanged();
                        notifyTopRv();
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchList is rebuilt in place because the lower adapter holds this exact list
                // instance.
                searchList.clear();
                if (s.length() <= 0) {
                    searchList.addAll(allList);
                } else {
                    String name;
                    for (VisitorMember member : allList) {
                        if (member != null) {
                            name = member.getUser_name();
                            if (StringUtils.isNotEmpty(name)) {
                                // This is a case-sensitive substring match on the user name.
                                // Members with a null or empty name never match a non-empty query.
                                if (name.contains(s)) {
                                    searchList.add(member);
                                }
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Ignores positions outside searchList.
                if (position < 0 || position >= searchList.size()) {
                    return;
                }
                VisitorMember member = searchList.get(position);
                // Toggles the shared object, so the lower list's check icon and the top strip read
                // the same flag.
                member.setAdd(!member.isAdd());
                if (member.isAdd()) {
                    selectList.add(member);
                } else {
                    selectList.remove(member);
                }
                // The lower list is refreshed by the text watcher when the search box is cleared
                // next, which also restores the full list.
                notifyTopRv();
                // 清除输入框
                mEtSearch.setText("");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mTopAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Here position indexes selectList, which the top adapter renders directly.
                VisitorMember member = selectList.get(position);
                // The add flag is cleared on the matching allList entry, found by user_id.
                for (int i = 0; i < allList.size(); i++) {
                    VisitorMember visitorMember = allList.get(i);
                    if (member.getUser_id().equals(visitorMember.getUser_id())) {
                        visitorMember.setAdd(false);
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
                selectList.remove(member);
                notifyTopRv();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Refreshes the avatar strip and switches the header between two states. With selections, the
     * strip is shown and the done button is enabled with a count. With none, the search icon is
     * shown and done is disabled.
     */
    private void notifyTopRv() {
        mTopAdapter.notifyDataSetChanged();
        if (selectList.size() > 0) {
            mRvTop.setVisibility(View.VISIBLE);
            mSearch.setVisibility(View.GONE);
            mMore.setBackgroundResource(R.drawable.blue_shape_selector);
            mMore.setEnabled(true);
            // Shows the count, for example 完成(3) with three selections.
            mMore.setText("完成" + "(" + selectList.size() + ")");
            // Posted so it runs after the strip, which may have just been made visible, has been
            // laid out.
            mRvTop.post(new Runnable() {
                @Override
                public void run() {
                    int width = mRvTop.getWidth();
                    ZLLogger.debug("width==" + width);
                    ViewGroup.LayoutParams layoutParams = mRvTop.getLayoutParams();
                    // Caps the strip at six avatars. Where 44dp is 88px, the width is 88 × 6 + 20
                    // = 548px, and any further avatars scroll inside it.
                    if (selectList.size() > 6) {
                        // 最多显示6个头像的宽度
                        layoutParams.width = DensityUtils.dp2px(mActivity, 44) * 6 + 20;
                    } else {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    RecyclerView.LayoutManager layoutManager = mRvTop.getLayoutManager();
                    // Scrolls to the end so the newest avatar stays in view.
                    layoutManager.scrollToPosition(selectList.size());
                    mRvTop.scrollToPosition(selectList.size() - 1);
                }
            });
        } else {
            mRvTop.setVisibility(View.GONE);
            mSearch.setVisibility(View.VISIBLE);
            mMore.setEnabled(false);
            mMore.setText("完成");
            mMore.setBackgroundResource(R.drawable.blue_unable_shape);
        }
    }

    @Override
    @OnClick({R.id.back, R.id.more})
    public void limitClick(View view) {
        super.limitClick(view);
        int viewId = view.getId();
        if (viewId == R.id.back) {
            finish();
        } else if (viewId == R.id.more) {
            Intent intent = new Intent();
            // Uses the same "member" key this screen reads on entry.
            intent.putExtra("member", (Serializable) selectList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Change animations are turned off, so refreshing the strip does not cross-fade the avatars.
     */
    private void initTopRv() {
        ((DefaultItemAnimator) mRvTop.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTop.setLayoutManager(manager);
        mTopAdapter = new MemberTopAdapter(this, R.layout.function_search_member_top_item, selectList);
        mRvTop.setAdapter(mTopAdapter);
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mAdapter = new MemberAddAdapter(this, R.layout.function_search_member_item, searchList);
        mSwipeTarget.setAdapter(mAdapter);
    }

    /**
     * Shows each selected member as a rounded avatar.
     */
    private class MemberTopAdapter extends CommonAdapter<VisitorMember> {
        private MemberTopAdapter(Context context, int layoutId, List<VisitorMember> list) {
            super(context, layoutId, list);
        }

        @Override protected void convert(ViewHolder holder, VisitorMember item, int position) {
            ImageView ivIcon = holder.getView(R.id.iv_head);
            GlideUtils.loadImageRoundGray(mContext, item.getUser_img(), ivIcon);
        }
    }

    private class MemberAddAdapter extends CommonAdapter<VisitorMember> {
        private MemberAddAdapter(Context context, int layoutId, List<VisitorMember> list) {
            super(context, layoutId, list);
        }

        /**
         * The check icon follows the shared add flag, so notifyDataSetChanged after any toggle
         * updates it.
         */
        @Override protected void convert(ViewHolder holder, VisitorMember item, int position) {
            holder.setText(R.id.tv_name, item.getUser_name());
            ImageView ivIcon = holder.getView(R.id.iv_head);
            if (item.isAdd()) {
                holder.setImageResource(R.id.iv_select, R.mipmap.private_comments_check);
            } else {
                holder.setImageResource(R.id.iv_select, R.mipmap.order_radio_not);
            }
            GlideUtils.loadImageRoundGray(mContext, item.getUser_img(), ivIcon);
        }
    }
}
