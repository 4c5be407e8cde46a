/*
 * Shows a saved team visit notification read-only: its date as title and date field, and its
 * member grid. initData reads a VisitorMemberList extra and reformats notification_time. It parses
 * visitor_users_json into VisitorMember objects and copies them into the adapter's list without a
 * trailing add entry. The adapter hides delete buttons and attaches no click actions, and
 * limitClick handles only back.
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
import com.solnevex.funciton.bean.visitor.VisitorMember;
import com.solnevex.funciton.bean.visitor.VisitorMemberList;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.date.builder.TimePickerBuilder;
import com.solnevex.library.widget.date.listener.CustomListener;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.library.widget.date.view.TimePickerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TeamVisitNoticeDetaiActivity extends BaseActivity {


    @BindView(R.id.more)
    TextView mMore;
    /**
     * Hidden in initData.
     */
    @BindView(R.id.iv_next)
    ImageView mIvNext;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rv_member)
    RecyclerView mRvMember;
    @BindView(R.id.view_water_mark)
    LinearLayout mViewWaterMark;
    @BindView(R.id.title)
    TextView mTitle;
    private MemberAdapter mAdapter;
    private TimePickerView mTimePickerView;
    /**
     * Holds only the members parsed from the extra. There is no blank add entry, unlike the create
     * screen.
     */
    private List<VisitorMember> mVisitorMembers = new ArrayList<>();


    @Override
    public void setRootView() {
        setContentView(R.layout.function_team_visit_notice_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        mIvNext.setVisibility(View.GONE);
       // Keyed by the simple class name; if the extra is absent, the title, date and grid stay
       // empty.
       VisitorMemberList mVisitorMemberList = (VisitorMemberList) getIntent().getSerializableExtra(VisitorMemberList.class.getSimpleName());
         if(mVisitorMemberList!=null) {

             // Converts from the PATTERN_YMD_HMS form to PATTERN_Y, and the one string fills both
             // the title and the date field.
             String time = DateUtil.formatString(mVisitorMemberList.getNotification_time(),DateUtil.PATTERN_YMD_HMS,DateUtil.PATTERN_Y);

             mTitle.setText(time);
             mTvDate.setText(time);

             // Parses the JSON array and stores it on the bean before reading it back. A null or
             // empty result adds nothing to the list.
             mVisitorMemberList.setVisitorMember(JSONObject.parseArray(mVisitorMemberList.getVisitor_users_json(),VisitorMember.class));

             List<VisitorMember> mItem = mVisitorMemberList.getVisitorMember();
             if(mItem!=null&&mItem.size()>0){
                 mVisitorMembers.addAll(mItem);
             }

         }
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        mViewWaterMark.setBackground(drawable);
        // The list is filled before the adapter is created, so the first layout already shows the
        // members without a notifyDataSetChanged call.
        initRv();
        initStartLunarPicker(mTvDate);
    }

    @OnClick({R.id.back})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);

        int viewId = view.getId();
        if (viewId == R.id.back) {
            finish();
        }

    }

    private void initRv() {
        // 8 columns, matching the 8 passed to getImageResize in the adapter.
        GridLayoutManager manager = new GridLayoutManager(this, 8);
        mRvMember.setLayoutManager(manager);
        mAdapter = new MemberAdapter(this, R.layout.function_member_item, mVisitorMembers);
        mRvMember.setAdapter(mAdapter);

    }

    /**
     * Same dialog picker as the create screen; a selection writes PATTERN_Y text into mTvDate.
     */
    private void initStartLunarPicker(final TextView showTime) {
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                showTime.setText(DateUtil.format(date,DateUtil.PATTERN_Y));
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

                                // returnData pushes the selection to onTimeSelect before the
                                // dialog closes; isPost then re-evaluates mMore.
                                mTimePickerView.returnData();
                                mTimePickerView.dismiss();
                                isPost();
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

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
            // A result with code 10000 replaces the member list and appends a blank VisitorMember
            // before refreshing the grid.
            if (requestCode == 10000 && resultCode == RESULT_OK) {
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
     * True only when the date text is non-empty and the list holds more than one element; it also
     * restyles mMore to match.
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

    private class MemberAdapter extends CommonAdapter<VisitorMember> {

        private int mImageResize;


        private MemberAdapter(Context context, int layoutId, List<VisitorMember> dataList) {
            super(context, layoutId, dataList);
            // Cell side comes from DensityUtils.getImageResize with 8, the grid span.
            mImageResize = DensityUtils.getImageResize(mContext, 8, 76);

        }

        @Override
        protected void convert(ViewHolder holder, final VisitorMember item, final int position) {
            View rlTop = holder.getView(R.id.rl_top);
            TextView tvContent = holder.getView(R.id.tv_content);
            ImageView ivIcon = holder.getView(R.id.iv_icon);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mImageResize, mImageResize);
            rlTop.setLayoutParams(layoutParams);
            tvContent.getLayoutParams().width = mImageResize;
            // Every cell is read-only: delete is hidden, the name is shown and the avatar loads
            // through Glide, with no click listeners attached.
            holder.setVisible(R.id.iv_del, false);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getUser_name());
            GlideUtils.loadImageRoundGray(mContext, item.getUser_img(), ivIcon);

        }
    }


}
