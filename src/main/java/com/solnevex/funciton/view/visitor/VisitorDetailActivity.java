/*
 * Shows one visitor application and lets the company approve or refuse it. The id comes from the
 * intent; initData then calls getApplyModelById, whose success fills the detail rows in initDetail
 * and shows the approve/refuse bar only for a pending application. Approving or refusing goes
 * through companyApproval, which posts the decision and finishes with resultValue set to 10000.
 * Back, from the title bar or the system button, finishes with whatever resultValue holds at that
 * moment.
 */
package com.solnevex.funciton.view.visitor;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.bean.visitor.VisitorItem;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.MsgToBean;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 访客详情
 * <p>
 * Opened from the visitor lists with a "visitor_apply_id" string extra, or by this route from a
 * push message whose MsgToBean carries visitor_apply_id. A pending application (audit_status 0)
 * can be approved or refused here; either finishes with result code 10000 so the list reloads.
 */
@Route(path = "/visitor_main_detail/home")
public class VisitorDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.item_view)
    LinItemView mItemView;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;

    /**
     * Set once in initData and sent both as the lookup key of the detail request and as applyId of
     * the approval request.
     */
    private String visitorApplyId;

    /**
     * Null until the detail request succeeds; it stays null when the response body cannot be
     * parsed into a VisitorItem.
     */
    private VisitorItem mVisitorItem;

    /**
     * Stays -1 until an approval or refusal succeeds.
     */
    private int resultValue = -1;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_visitor_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("访客详情");
        // The watermark drawable covers the whole detail area as its background.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        // The action bar stays hidden until the application is loaded and found pending.
        bottomLin.setVisibility(View.GONE);

        // A MsgToBean extra takes precedence over the "visitor_apply_id" string extra.
        MsgToBean msgToBean = (MsgToBean) getIntent().getSerializableExtra(MsgToBean.class.getSimpleName());
        if (msgToBean != null) {
            visitorApplyId = msgToBean.getVisitor_apply_id();
        } else {
            visitorApplyId = getIntent().getStringExtra("visitor_apply_id");
        }
        // Without an id nothing can be loaded, so the screen closes at once; the return keeps the
        // request from being sent with an empty id.
        if (StringUtils.isEmpty(visitorApplyId)) {
            ToastUtils.toast("访客申请不存在");
            finish();
            return;
        }
        getApplyModelById();
    }

    @Override
    @OnClick({R.id.back, R.id.refuse, R.id.comfirm})
    public void limitClick(View view) {
        super.limitClick(view);
        int id = view.getId();
        if (id == R.id.back) {
            // Same result as onBackPressed, so both ways out report a finished audit the same way.
            setResult(resultValue);
            finish();
        } else if (id == R.id.comfirm) {
            // Approval sends an empty reason, so companyApproval leaves auditRemark out of the
            // request.
            companyApproval(1, "");
        } else if (id == R.id.refuse) {
            showRefuseDialog();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(resultValue);
        super.onBackPressed();
    }

    /**
     * 访客记录详情
     */
    private void getApplyModelById() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/GetApplyModelById");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("visitor_apply_id", visitorApplyId);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The payload is the repData string of the NetBean, parsed with fastjson into the
                // visitor model; a null result is handled by initDetail.
                mVisitorItem = JSONObject.parseObject(result.getRepData(), VisitorItem.class);
                initDetail();
            }
        }, true);
    }

    private void initDetail() {
        // Old rows are cleared first so that loading again does not append a second copy of every
        // row.
        mItemView.removeAllViews();
        if (mVisitorItem == null) {
            ToastUtils.toast("访客申请不存在");
            return;
        }
        mItemView.addItemView("访客姓名", mVisitorItem.getVisitor_user_name(), true);
        // The phone row is only added when a number is present, so the row count varies between 5
        // and 6.
        if (StringUtils.isNotEmpty(mVisitorItem.getVisitor_user_tel())) {
            mItemView.addItemTelView("联系电话", mVisitorItem.getVisitor_user_tel(), false, false);
        }
        // Type 0 is a temporary visitor and every other value a long-term one, as in the lists.
        mItemView.addItemView("访客类型", mVisitorItem.getVisitor_type() == 0 ? "临时" : "长期");
        mItemView.addItemView("访问地址", mVisitorItem.getBuilding_name());
        // Reformats apply_time from the date-time-with-seconds pattern to one without seconds.
        mItemView.addItemView("申请时间", DateUtil.formatString(mVisitorItem.getApply_time(),
                DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM));
        mItemView.addItemView("审核状态", getStatusName(mVisitorItem.getAudit_status()));

        // Only a pending application (0) can still be audited; every other status hides the
        // buttons again.
        if (mVisitorItem.getAudit_status() == 0) {
            bottomLin.setVisibility(View.VISIBLE);
        } else {
            bottomLin.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the audit_status codes to labels; an unknown code gives an empty string, so the status
     * row is shown blank.
     */
    private String getStatusName(int auditStatus) {
        switch (auditStatus) {
            case 0:
                return "待审核";
            case 1:
                return "有效";
            case 2:
                return "禁用";
            case 3:
                return "过期";
            case 4:
                return "已拒绝";
            case 5:
                return "审核失效";
            default:
                return "";
        }
    }

    /**
     * The dialog is only dismissed when the reason passes both checks, so invalid input leaves it
     * open for correction.
     */
    private void showRefuseDialog() {
        final ZLBaseDialog zlDialog = new ZLBaseDialog(this).builderEditTipDialog("请输入拒绝原因");
        zlDialog.setTitle("拒绝原因");
        zlDialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = zlDialog.getEditText().getText().toString();
                // Same limits as the pending list: required and at most 50 characters.
                if (reason == null || "".equals(reason)) {
                    ToastUtils.toast("内容不能为空");
                } else if (reason.length() > 50) {
                    ToastUtils.toast("拒绝原因不能超过 50 个字");
                } else {
                    zlDialog.dismiss();
                    companyApproval(4, reason);
                }
            }
        });
        zlDialog.show();
    }

    /**
     * 企业审核访客申请，auditStatus 1 通过，4 拒绝
     */
    private void companyApproval(final int auditStatus, String reason) {
        // The audit goes to the gateway host as a JSON POST, unlike the detail lookup, which is a
        // GET on the park host; the Object map keeps auditStatus a number in the JSON.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/visitorApply/companyApproval");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("applyId", visitorApplyId);
        if (StringUtils.isNotEmpty(reason)) {
            reqParams.put("auditRemark", reason);
        }
        reqParams.put("auditStatus", auditStatus);
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Any status other than 1 is reported as a refusal, matching the two values this
                // screen sends.
                if (1 == auditStatus) {
                    ToastUtils.toast("已通过");
                } else {
                    ToastUtils.toast("已拒绝");
                }
                // 10000 is stored as well as set, so a later back press would still report it.
                resultValue = 10000;
                setResult(resultValue);
                finish();
            }
        }, true);
    }
}
