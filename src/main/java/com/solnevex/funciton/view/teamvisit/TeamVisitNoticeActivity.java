/*
 * Lets the user compose a team visit notification by picking a date and building a member list,
 * then posts both to the server. The list ends with a blank VisitorMember that the adapter draws
 * as an add button. Tapping it opens TeamVisitAddMemberActivity with request code 10000, and the
 * result replaces the list and appends a new blank entry. After each date or member change, isPost
 * enables the submit view only when a date is set and at least one real member exists.
 * addVisitorTeamNotification sends every entry but the last, along with the apply id from the
 * TeamVisitorItem extra.
 */
package com.solnevex.funciton.view.teamvisit;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.teamvisit.TeamVisitorItem;
import com.solnevex.funciton.bean.visitor.VisitorMember;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.date.builder.TimePickerBuilder;
import com.solnevex.library.widget.date.listener.CustomListener;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.library.widget.date.view.TimePickerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe ：新增团队来访通知
 */

public class TeamVisitNoticeActivity extends BaseActivity {

    /**
     * Submit view; initData sets it disabled, and after that isPost sets its enabled state and
     * background.
     */
    @BindView(R.id.more)
    TextView mMore;
    /**
     * Holds the chosen date text; isPost treats empty text as no date, and the same text is sent
     * as notification_time.
     */
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rv_member)
    RecyclerView mRvMember;
    @BindView(R.id.view_water_mark)
    LinearLayout mViewWaterMark;
    private MemberAdapter mAdapter;
    private TimePickerView mTimePickerView;
    /**
     * Shared with the adapter as its data; the last element is the blank add entry, so the real
     * member count is size() - 1.
     */
    private List<VisitorMember> mVisitorMembers = new ArrayList<>();
    /**
     * Read from the launching intent; its visitor_team_apply_id is sent on submit, so it must be
     * present before the submit view is pressed.
     */
    private TeamVisitorItem mTeamVisitorItem;

    @Override
    public void setRootView() {
        setContentView(R.layout.function_team_visit_notice);
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts disabled because there is no date and no member yet.
        mMore.setBackgroundResource(R.drawable.blue_unable_shape);
        mMore.setEnabled(false);
        // The caller must store the item under the simple class name, or this field stays null.
        mTeamVisitorItem = (TeamVisitorItem) getIntent().getSerializableExtra(TeamVisitorItem.class.getSimpleName());
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        mViewWaterMark.setBackground(drawable);
        initRv();
        // The picker writes its result into mTvDate, which isPost and the request both read.
        initStartLunarPicker(mTvDate);
    }

    @OnClick({R.id.back, R.id.ll_date, R.id.more})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);

        int viewId = view.getId();
        if (viewId == R.id.back) {
            finish();
        } else if (viewId == R.id.ll_date) {
            // Safe to show here because initData built the picker before any click could arrive.
            mTimePickerView.show();
        } else if (viewId == R.id.more) {
            // isPost rechecks the date and member count before sending, and refreshes the button
            // state as it does so.
            if (isPost()) {
                addVisitorTeamNotification();
            }
        }

    }

    private void initRv() {
        //加号本地加上
        GridLayoutManager manager = new GridLayoutManager(this, 8);
        mRvMember.setLayoutManager(manager);
        // Adds the blank entry that the adapter renders as the add button in the last cell.
        mVisitorMembers.add(new VisitorMember());
        mAdapter = new MemberAdapter(this, R.layout.function_member_item, mVisitorMembers);
        mRvMember.setAdapter(mAdapter);

    }


    /**
     * Builds the dialog picker once, with only the first three fields of the type array enabled
     * and selection starting from the current calendar time.
     */
    private void initStartLunarPicker(final TextView showTime) {
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The formatted text becomes the notification_time request value.
                showTime.setText(DateUtil.format(date, DateUtil.PATTERN_Y));
            }
        })
                .setRangDate(Calendar.getInstance(), null)
                .isDialog(true).setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.lightgray))
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btn_submit);
                        TextView btnCancel = (TextView) v.findViewById(R.id.btn_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // returnData delivers the selection to onTimeSelect, which fills
                                // the date text; isPost runs afterwards so the button reflects the
                                // new date.
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                                isPost();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Cancel keeps the previous date text, but the button state is
                                // still re-evaluated.
                                mTimePickerView.dismiss();
                                isPost();
                            }
                        });
                    }
                })
                .build();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 10000 matches the request code the adapter's add cell uses.
            if (requestCode == 10000 && resultCode == RESULT_OK) {
                // The returned list replaces the whole member set. A blank entry is appended again
                // so the add cell stays in the last position.
                mVisitorMembers.clear();
                List<VisitorMember> member = (List<VisitorMember>) data.getSerializableExtra("member");
                if (member != null) {
                    mVisitorMembers.addAll(member);
                }
                mVisitorMembers.add(new VisitorMember());
                mAdapter.notifyDataSetChanged();
                isPost();
            }
        }
    }

    /**
     * Returns true only if the date text is non-empty and the list is longer than the add entry
     * alone, and it styles the submit view to match. Example: with a date set, [A, add] has size
     * 2, so it returns true; [add] has size 1, so it returns false.
     */
    public boolean isPost() {
        if (StringUtils.isNotEmpty(mTvDate.getText().toString()) && mVisitorMembers.size() > 1) {
            mMore.setBackgroundResource(R.drawable.blue_shape_selector);
            mMore.setEnabled(true);
            return true;
        } else {
            mMore.setBackgroundResource(R.drawable.blue_unable_shape);
            mMore.setEnabled(false);
            return false;
        }
    }

    /**
     * Renders each member as a square avatar with its name, and renders the last position as the
     * add button.
     */
    private class MemberAdapter extends CommonAdapter<VisitorMember> {

        private int mImageResize;


        private MemberAdapter(Context context, int layoutId, List<VisitorMember> dataList) {
            super(context, layoutId, dataList);
            // Cell side length comes from DensityUtils.getImageResize with 8, matching the grid
            // span.
            mImageResize = DensityUtils.getImageResize(mContext, 8, 76);

        }

        @Override
        protected void convert(ViewHolder holder, final VisitorMember item, final int position) {
            View rlTop = holder.getView(R.id.rl_top);
            TextView tvContent = holder.getView(R.id.tv_content);
            ImageView ivIcon = holder.getView(R.id.iv_icon);

            // Square cell; the name label gets the same width so text lines up under the avatar.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImageResize, mImageResize);
            rlTop.setLayoutParams(layoutParams);
            tvContent.getLayoutParams().width = mImageResize;
            // The last position is the add entry: it shows the add icon and hides delete. The name
            // uses INVISIBLE so the cell keeps its height.
            if (position == mDatas.size() - 1) {
                holder.setImageResource(R.id.iv_icon, R.mipmap.add_preson);
                holder.setVisible(R.id.iv_del, false);
                tvContent.setVisibility(View.INVISIBLE);
            } else {
                holder.setVisible(R.id.iv_del, true);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getUser_name());
                GlideUtils.loadImageRoundGray(mContext, item.getUser_img(), ivIcon);
            }
            // Set on every cell but acts only on the last position; position is captured at bind
            // time, and each list change calls notifyDataSetChanged, which rebinds it.
            holder.setOnClickListener(R.id.iv_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (position == mDatas.size() - 1) {
                        Intent intent = new Intent(mContext, TeamVisitAddMemberActivity.class);
                        // Sends the current list, add entry included, to the member picker.
                        intent.putExtra("member", (Serializable) mVisitorMembers);
                        startActivityForResult(intent, 10000);
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Removes by object; delete is hidden on the add cell, so only real members
                    // are removed here. isPost then disables submit if none remain.
                    mVisitorMembers.remove(item);
                    mAdapter.notifyDataSetChanged();
                    isPost();
                }
            });
        }
    }

    public void addVisitorTeamNotification() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/VisitorTeamNotificationCreate");
        Map<String, String> reqParams = new HashMap<>();
        // Throws if mTeamVisitorItem is null, so this requires the intent extra.
        reqParams.put("visitor_team_apply_id", mTeamVisitorItem.getVisitor_team_apply_id());
        reqParams.put("notification_time", mTvDate.getText().toString());
        List<JSONObject> mJSONObjectList = new ArrayList<>();
          // Stops before the last index to skip the add entry; for example, size 3 sends indices 0
          // and 1.
          for(int i = 0;i<mVisitorMembers.size()-1;i++){
            VisitorMember v =  mVisitorMembers.get(i);
            JSONObject mJSONObject = new JSONObject();
            mJSONObject.put("user_id",v.getUser_id());
            mJSONObject.put("user_name",v.getUser_name());
            mJSONObject.put("user_tel",v.getUser_tel());
            mJSONObject.put("user_img",v.getUser_img());
            mJSONObjectList.add(mJSONObject);
        }
        // The members go as one JSON array string in a form field, not as separate parameters.
        reqParams.put("visitor_users_json", JSONObject.toJSONString(mJSONObjectList));
        // Success shows a toast and closes the screen; this callback has no failure branch.
        NetHelper.reqPost(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("操作成功");
                finish();
            }
        },true);
    }

}
