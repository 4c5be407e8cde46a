/*
 * Shows one declaration record passed in as a serializable extra and lets the user move it
 * forward. initView fills the texts and, from the record's status, picks the next status to send:
 * 0 leads to sending 1 with the remark hidden, any other value to sending 2 with a required
 * remark. The confirm button posts that status; on success the page sets result code 10000 and
 * refetches the record, whose new status redraws the page. The other buttons dial the applicant,
 * open the related policy detail page, or close.
 */
package com.solnevex.funciton.view.policy;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.policy.PolicyDeclarationRecord;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;

import java.util.HashMap;
import java.util.Map;

public class PolicyDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.bottom_lin)
    LinearLayout			mLLBottomLin;
    /**
     * 受理按钮
     */
    @BindView(R.id.confirm)
    TextView				mConfirm;
    /**
     * 拨打电话
     */
    @BindView(R.id.tel)
    TextView				mTel;
    /**
     * 申报状态
     */
    @BindView(R.id.title)
    TextView				mTitle;

    @BindView(R.id.remark)
    EditText			mRemark;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView				mTvTitle;
    /**
     * 申报名称
     */
    @BindView(R.id.tv_name)
    TextView				mTvName;
    /**
     * 联系电话
     */
    @BindView(R.id.tv_tel)
    TextView				mTvTel;
    /**
     * 申报时间
     */
    @BindView(R.id.tv_create_time)
    TextView				mTvCreateTime;
    /**
     * 公司名称
     */
    @BindView(R.id.tv_company_name)
    TextView				mTvCompanyName;

    /**
     * 备注
     */
    @BindView(R.id.tv_remark)
    TextView				mTvRemark;

    private PolicyDeclarationRecord mItem;
    /**
     * Next status to send, set in initView: a record with status 0 gives 1, and status 1 or any
     * other value gives 2. onSuccess also reads it to choose its toast.
     */
    private int             applyStatus;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    @Override
    public void setRootView() {
        setContentView(R.layout.policy_detail);
    }

    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        // The record is read under PolicyDeclarationRecord's simple class name, and initView uses
        // it right away, so the launching intent must carry this extra.
        mItem = (PolicyDeclarationRecord) getIntent().getSerializableExtra(PolicyDeclarationRecord.class.getSimpleName());
        initView();
    }

    private void initView() {
        mTitle.setText(mItem.getApplyStatusDesc());
        mTvTitle.setText(mItem.getPolicyName());
        mTvName.setText(mItem.getApplyName());
        mTvTel.setText(mItem.getApplyTel());
        mTvCompanyName.setText(mItem.getCompanyName());
        mTvCreateTime.setText(mItem.getCreateTime());
        mRemark.setText(mItem.getApplyRemark());
        // Puts the cursor after any prefilled remark so typing continues from its end.
        mRemark.setSelection(mRemark.length());
        if (mItem.getApplyStatus() == 0) {
            mRemark.setVisibility(View.GONE);
            mTvRemark.setVisibility(View.GONE);
            // The remark field is hidden here because reqUpStatus asks for a remark only when
            // sending 2.
            mConfirm.setText("立即受理");
            applyStatus = 1;
        } else if (mItem.getApplyStatus() == 1){
            mRemark.setVisibility(View.VISIBLE);
            mTvRemark.setVisibility(View.VISIBLE);
            mConfirm.setText("受理备注");
            applyStatus = 2;
        }else {
            mRemark.setVisibility(View.VISIBLE);
            mTvRemark.setVisibility(View.VISIBLE);
            mConfirm.setText("受理备注");
            applyStatus = 2;
        }
    }

    @OnClick({ R.id.back, R.id.tel, R.id.confirm, R.id.ll_policy_next })
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.tel) {
            PermissionUtils.reqTel(this, new PrivateInfo(mItem.getApplyTel()));
        } else if (v.getId() == R.id.confirm) {
            reqUpStatus();
        } else if (v.getId() == R.id.ll_policy_next) {
            // The policy id goes in the "id" extra that ApexCompanyPolicyDetailActivity reads in
            // initData; request code 10000 matches the value this page passes to setResult.
            Intent intent = new Intent(this, ApexCompanyPolicyDetailActivity.class);
            intent.putExtra("id", mItem.getPolicyId());
            startActivityForResult(intent, 10000);
        }
    }

    private void reqUpStatus() {
        Map<String,Object> params = new HashMap<>();
        params.put("id", mItem.getId());
        // Sending 2 needs a non-empty remark; an empty field shows a toast and returns before any
        // request, so the status stays unchanged.
        if (applyStatus == 2) {
            if (StringUtils.isEmpty(mRemark.getText().toString())) {
                ToastUtils.toast("备注不能为空！");
                return;
            }
            params.put("applyRemark", mRemark.getText().toString());
        }
        // applyStatus is sent on every call, while applyRemark is sent only together with status
        // 2.
        params.put("applyStatus", applyStatus);
        final String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/policyDeclarationRecord/updatePolicyDeclarationRecord");
        NetHelper.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // applyStatus still holds the value just sent, because initView has not run again
                // yet; getDetail below recomputes it.
                if (applyStatus == 2) {
                    ToastUtils.toast("已备注");
                } else {
                    ToastUtils.toast("已受理");
                }
                // Result code 10000 tells the starting page that the record changed; it is set
                // before the refresh, so it stays set even if getDetail fails.
                setResult(10000);
                // Refetching makes the page follow the server's new status: after accepting a
                // status-0 record, a returned status of 1 switches the button to remark mode and
                // applyStatus to 2.
                getDetail();
            }
        }, true, 0);
    }

    private void getDetail() {
        final String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/policyDeclarationRecord/getPolicyDeclarationRecordModel");
        Map<String,Object> reqParams = new HashMap<>();
        reqParams.put("id", mItem.getId());
        NetHelper.reqPostJson(PolicyDetailActivity.this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Replaces mItem with the server's copy so later actions use its id and status.
                mItem = JSONObject.parseObject(result.getRepData(), PolicyDeclarationRecord.class);
                initView();
            }
        });
    }
}
