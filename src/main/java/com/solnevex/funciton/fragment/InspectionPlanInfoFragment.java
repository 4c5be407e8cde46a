/*
 * Shows the details of one asset inspection plan, loaded from the gateway by the id passed in the
 * arguments. initData renders whatever mItem holds, which is nothing until the load finishes.
 * onLoadData calls getDetail, whose success callback parses the reply into mItem and renders
 * again. Rendering sets the name and state texts and fills two LinItemView lists: one with plan
 * facts and schedule, one with notice settings and the notice text. Both lists are cleared first,
 * so a repeated load does not duplicate rows.
 */
package com.solnevex.funciton.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.ParkInspectionPlanResp;
import com.solnevex.funciton.bean.assets.ParkInspectionUser;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.widget.LinItemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资产巡检计划详情
 */
public class InspectionPlanInfoFragment extends ViewPagerFragment {

    /**
     * Shows the plan name; bound to the view with id update.
     */
    @BindView(R.id.update)
    TextView tvName;
    /**
     * Shows the plan's state description.
     */
    @BindView(R.id.tv_production_cost)
    TextView tvState;
    /**
     * List of plan facts: asset type, dates, cycle, inspectors and remarks.
     */
    @BindView(R.id.tv_registration_time)
    LinItemView itemInfoView;
    /**
     * List of notice settings and the composed notice text.
     */
    @BindView(R.id.tv_court)
    LinItemView itemNoticeView;

    private String id;
    /**
     * Null until getDetail succeeds; bindItem does nothing while it is null.
     */
    private ParkInspectionPlanResp mItem;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.solnevex.park.function.R.layout.inspection_plan_detail_info_frm, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        id = bundle.getString("id");
    }

    @Override
    protected void initData() {
        bindItem();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        getDetail(true);
    }

    private void bindItem() {
        if (mItem != null) {
            tvName.setText(mItem.getName());
            tvState.setText(mItem.getStateDesc());
            itemNoticeView.removeAllViews();
            itemInfoView.removeAllViews();

            // Prefix for the end time: when isDay is 1 it reads 次日 (next day), so a window reads
            // like 22:00-次日06:00.
            String isDayString = "";
            if (mItem.getIsDay() == 1) {
                isDayString = "次日";
            }
            // Without an asset type object the row is still added with an empty value, so the
            // asset type row is present either way.
            if (StringUtils.isNotEmpty(mItem.getAssetsTypeResp())) {
                itemInfoView.addItemView("资产类型", mItem.getAssetsTypeResp().getTypeName());
            } else {
                itemInfoView.addItemView("资产类型", "");
            }
            itemInfoView.addItemView("开始日期", DateUtil.format(mItem.getStartDate(), DateUtil.PATTERN_Y));
            itemInfoView.addItemView("结束日期", DateUtil.format(mItem.getEndDate(), DateUtil.PATTERN_Y));

            // type picks the cycle text: 1 daily, 2 weekly, 3 monthly, 4 consecutive days with a
            // gap. Any other value adds no cycle row. All four cases append the time window built
            // from startTime and endTime.
            switch (mItem.getType()) {
                case 1:
                    itemInfoView.addItemView("执行周期", "每天\n（时间：" + DateUtil.format(mItem.getStartTime(), DateUtil.PATTERN_HH_MM) + "-" + isDayString + DateUtil.format(mItem.getEndTime(), DateUtil.PATTERN_HH_MM) + ")");
                    break;
                case 2:
                    StringBuffer weekDataBuffer = new StringBuffer();
                    // dayOfWeek is a comma list of 1 to 7 for Monday to Sunday, e.g. "1,3" becomes
                    // 周一、周三. An unknown code adds no name but still gets a separator.
                    List<String> weekData = StringUtils.splitByComma(mItem.getDayOfWeek());
                    for (int i = 0; i < weekData.size(); i++) {
                        switch (weekData.get(i)) {
                            case "1":
                                weekDataBuffer.append("周一");
                                break;
                            case "2":
                                weekDataBuffer.append("周二");
                                break;
                            case "3":
                                weekDataBuffer.append("周三");
                                break;
                            case "4":
                                weekDataBuffer.append("周四");
                                break;
                            case "5":
                                weekDataBuffer.append("周五");
                                break;
                            case "6":
                                weekDataBuffer.append("周六");
                                break;
                            case "7":
                                weekDataBuffer.append("周日");
                                break;
                        }
                        if (i < weekData.size() - 1) {
                            weekDataBuffer.append("、");
                        }
                    }
                    itemInfoView.addItemView("执行周期", "每周  " + weekDataBuffer.toString() + "\n（时间：" + DateUtil.format(mItem.getStartTime(), DateUtil.PATTERN_HH_MM) + "-" + isDayString + DateUtil.format(mItem.getEndTime(), DateUtil.PATTERN_HH_MM) + ")");
                    break;
                case 3:
                    StringBuffer daysMonthData = new StringBuffer();
                    // Month days are joined as given, e.g. "5,20" becomes 5、20.
                    List<String> daysMonth = StringUtils.splitByComma(mItem.getDaysMonth());
                    for (int i = 0; i < daysMonth.size(); i++) {
                        if (i >= daysMonth.size() - 1) {
                            daysMonthData.append(daysMonth.get(i));
                        } else {
                            daysMonthData.append(daysMonth.get(i) + "、");
                        }
                    }
                    itemInfoView.addItemView("执行周期", "每月  " + daysMonthData.toString() + "\n（时间：" + DateUtil.format(mItem.getStartTime(), DateUtil.PATTERN_HH_MM) + "-" + isDayString + DateUtil.format(mItem.getEndTime(), DateUtil.PATTERN_HH_MM) + ")");
                    break;
                case 4:
                    // e.g. planNum 3 and planDay 2 read 连续3天,间隔2天: three consecutive days,
                    // interval two days.
                    itemInfoView.addItemView("执行周期", "连续" + mItem.getPlanNum() + "天,间隔" + mItem.getPlanDay() + "天\n（时间：" + DateUtil.format(mItem.getStartTime(), DateUtil.PATTERN_HH_MM) + "-" + isDayString + DateUtil.format(mItem.getEndTime(), DateUtil.PATTERN_HH_MM) + ")");
                    break;
            }

            // Inspector names are joined with 、 and reused below as the greeting of the notice
            // text. The loop reads userIds.size(), so the list must be non-null here.
            StringBuffer userData = new StringBuffer();
            List<ParkInspectionUser> userIds = mItem.getUserIds();
            for (int i = 0; i < userIds.size(); i++) {
                if (i >= userIds.size() - 1) {
                    userData.append(userIds.get(i).getUserName());
                } else {
                    userData.append(userIds.get(i).getUserName() + "、");
                }
            }
            if (StringUtils.isNotEmpty(userIds)) {
                itemInfoView.addItemView("巡检人员", userData.toString());
            } else {
                itemInfoView.addItemView("巡检人员", "");
            }
            itemInfoView.addItemView("说明", mItem.getRemarks());

            // isNotice 0 maps to the 已开启 label, and any other value maps to 已关闭.
            if (mItem.getIsNotice() == 0) {
                itemNoticeView.addItemView("消息状态", "已开启");
            } else {
                itemNoticeView.addItemView("消息状态", "已关闭");
            }
            // noticeNumTime 0 means the reminder comes at task start; otherwise it counts hours
            // ahead, e.g. 2 gives 任务开始前2小时提醒.
            if (mItem.getNoticeNumTime() == 0) {
                itemNoticeView.addItemView("消息提醒", "任务开始时提醒");
            } else {
                itemNoticeView.addItemView("消息提醒", "任务开始前" + mItem.getNoticeNumTime() + "小时提醒");
            }
            // Composes the notice from the joined names, the start date and the start time.
            String noticeContent = userData.toString() + "您好，资产巡检巡检计划将于，" + DateUtil.format(mItem.getStartDate(), DateUtil.PATTERN_Y) + "  " + DateUtil.format(mItem.getStartTime(), DateUtil.PATTERN_HH_MM) + "开始，请提前做好巡检准备。";
            itemNoticeView.addItemView("消息内容", noticeContent);
        }
    }


    /**
     * Posts the plan id as JSON to the inspection-plan model endpoint and forwards showDialog to
     * NetHelper2 unchanged. Only the success path is handled here: it replaces mItem with the
     * parsed repData and renders again.
     */
    private void getDetail(boolean showDialog) {
        Map<String, Object> params = new HashMap<>();
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkInspectionPlan/getParkInspectionPlanModel");
        params.put("id", id);
        NetHelper2.reqPostJson(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mItem = JSONObject.parseObject(result.getRepData(), ParkInspectionPlanResp.class);
                bindItem();
            }
        }, showDialog);
    }
}
