/*
 * Shows one record fetched by the main id of a PolicyItem passed as a serializable intent extra.
 * initData paints a watermark background and hides it; then, only when the extra is present,
 * getAll sends a GET with mainID. On success the watermark is shown, the response is parsed into a
 * PolicyCCWItem, and initView fills the header texts and rebuilds six titled sections in
 * mLLContent, one per addView call. A null parse result removes the watermark from layout instead.
 */
package com.solnevex.funciton.view.policy;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.policy.PolicyCCWItem;
import com.solnevex.funciton.bean.policy.PolicyItem;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;

import java.util.HashMap;
import java.util.Map;

public class PolicyCCWDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.title)
    TextView    mTitle;
    @BindView(R.id.ll_content)
    public LinearLayout   mLLContent;
    @BindView(R.id.tv_dept_name)
    TextView    mTvDeptName;
    @BindView(R.id.tv_pe_name)
    TextView    mTvPeName;
    @BindView(R.id.tv_create_time)
    TextView    mTvCreateTime;

    /**
     * Set only from a successful response; null until then and when repData parses to null.
     */
    private PolicyCCWItem                   mItem;
    private String                          mMainId;
    /**
     * Watermark overlay: INVISIBLE while loading, VISIBLE once a response arrives, GONE when that
     * response parses to null.
     */
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    @Override
    public void setRootView() {
        setContentView(R.layout.policy_ccw_detail);
    }

    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        // The extra is keyed by PolicyItem's simple class name, so the caller must use the same
        // key; without it no request is made and the page stays empty.
        PolicyItem mPolicyItem = (PolicyItem) getIntent().getSerializableExtra(PolicyItem.class.getSimpleName());
        // INVISIBLE hides the overlay but keeps its layout space until data arrives.
        viewWaterMark.setVisibility(View.INVISIBLE);
        if (mPolicyItem != null) {
            mMainId = mPolicyItem.getMainID();
            getAll(true);
        }
    }

    private void initView() {
        // onSuccess makes the watermark visible before parsing, so a null result ends with it
        // switched to GONE here.
        if (mItem == null) {
            viewWaterMark.setVisibility(View.GONE);
        } else {
            mTvPeName.setText(mItem.getPEName());
            mTvDeptName.setText("部门："+mItem.getDeptFullName());
            mTvCreateTime.setText("申报时间："+mItem.getSETime());
            // Clearing first means a repeated response replaces the six sections instead of
            // appending six more.
            mLLContent.removeAllViews();

            // Rows are appended in call order, so the numbered titles appear top to bottom as
            // written here.
            addView("01  产业类别", mItem.getPartition());
            addView("02  申报条件", mItem.getOverView());
            addView("03  支持力度", mItem.getSupportFrom());
            addView("04  申报材料", mItem.getDeclareFiles());
            addView("05  项目来源", mItem.getProjectSource());
            addView("06  项目分析", mItem.getProjectAnalysis());
        }
    }

    /**
     * Inflates one policy_ccw_detail_item row, fills its title and content and appends it to
     * mLLContent; the content passes through StringUtils.doEmpty before display.
     */
    public void addView(String title, String content) {
        String mContent = StringUtils.doEmpty(content);
        // With a null parent the row root's layout attributes are ignored, and addView gives it
        // mLLContent's default layout parameters.
        View mView = View.inflate(this, R.layout.policy_ccw_detail_item, null);
        TextView mTvTitle = mView.findViewById(R.id.tv_title);
        TextView mTvContent = mView.findViewById(R.id.tv_content);
        mTvTitle.setText(title);
        mTvContent.setText(mContent);
        mLLContent.addView(mView);
    }

    @OnClick({ R.id.back })
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    private void getAll(boolean load) {
        final String url = SolneVexConfig.getZLParkHttpUrl("/api/ccwdata/GetCcModel");
        final Map<String, String> reqParams = new HashMap<>();
        reqParams.put("mainID", mMainId);
        // The load flag from getAll is passed through as reqGet's last argument; initData always
        // passes true.
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                viewWaterMark.setVisibility(View.VISIBLE);
                mItem = JSONObject.parseObject(result.getRepData(), PolicyCCWItem.class);
                initView();
            }
        }, load);
    }
}
