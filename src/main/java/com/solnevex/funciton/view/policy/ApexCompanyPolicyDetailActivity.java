/*
 * Shows one policy declaration fetched by the id passed in the launching intent. initData sets the
 * page title, reads the "id" extra, builds the attachment list and then posts the id to the
 * gateway. The response is parsed into a PolicyDeclaration, and initDetail fills the name, time,
 * department and theme texts, loads the policy content into the web view and refills the
 * attachment list shared with the adapter. Tapping an attachment name asks for storage permission
 * and, once it is granted, downloads that file by its url.
 */
package com.solnevex.funciton.view.policy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.policy.PolicyDeclaration;
import com.solnevex.funciton.bean.policy.PolicyDeclarationFile;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.widget.ZLWebView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApexCompanyPolicyDetailActivity extends BaseActivity {
    /**
     * Lists the attachments parsed from the policy's file field, one row per
     * PolicyDeclarationFile.
     */
    @BindView(R.id.rv_content)
    RecyclerView	mRvContent;
    /**
     * 内容展示
     */
    @BindView(R.id.webView)
    ZLWebView		mWebView;
    /**
     * 标题
     */
    @BindView(R.id.tv_name)
    TextView		mTvName;
    /**
     * 政策主题
     */
    @BindView(R.id.tv_theme)
    TextView		mTvTheme;
    /**
     * 发布与截止时间
     */
    @BindView(R.id.tv_time)
    TextView		mTvTime;
    /**
     * 主管部门
     */
    @BindView(R.id.tv_department)
    TextView		mTvDepartment;
    /**
     * 标题
     */
    @BindView(R.id.title)
    TextView		mTitle;

    /**
     * Read from the "id" intent extra and sent as the only request parameter; stays null if the
     * launching intent carries no such extra.
     */
    private String						   mId;
    private PolicyDeclaration              mPolicyDeclaration;
    /**
     * The adapter is handed this same list in initRv, so initDetail clears and refills it in
     * place; assigning a new list to the field would not reach the adapter.
     */
    private List<PolicyDeclarationFile>    mFileList = new ArrayList<>();
    private ApexCompanyPolicyDetailActivity.PolicyDetailAdapter mAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.apex_company_policy_detail);
    }

    @Override
    protected void initData() {
        mTitle.setText("政策详情");
        mId = getIntent().getStringExtra("id");
        // The adapter must exist before the request starts, because initDetail calls
        // notifyDataSetChanged on it when the response arrives.
        initRv();
        getPolicyDeclarationModel();
    }

    @OnClick({ R.id.back })
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == R.id.back) {
            finish();
        }

    }

    private void initRv() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContent.setLayoutManager(layoutManager);
        mAdapter = new ApexCompanyPolicyDetailActivity.PolicyDetailAdapter(this, R.layout.apex_policy_file_item,
                mFileList);
        mRvContent.setAdapter(mAdapter);

    }

    private void getPolicyDeclarationModel() {
        final String url = SolneVexConfig.getGatewayUrl(
                "/solnevex-system/api/policyDeclaration/getPolicyDeclarationModel");
        final Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        // Only onSuccess is overridden here, so a failed request leaves every view on this page as
        // it was.
        NetHelper.reqPostJson(ApexCompanyPolicyDetailActivity.this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // If repData parses to null, initDetail's null check leaves all views unchanged.
                mPolicyDeclaration = JSONObject.parseObject(result.getRepData(), PolicyDeclaration.class);
                initDetail();
            }
        });
    }

    private void initDetail() {
        if (mPolicyDeclaration != null) {
            mTvName.setText(mPolicyDeclaration.getPolicyName());
            mTvTime.setText(String.format("%s发布 | %s截止",
                    DateUtil.format(mPolicyDeclaration.getApplyTime(), DateUtil.PATTERN_YMD),
                    DateUtil.format(mPolicyDeclaration.getApplyTime(), DateUtil.PATTERN_YMD)));
            mTvDepartment.setText(String.format("主管部门：%s/%s",
                    mPolicyDeclaration.getCompetentDepartment(), mPolicyDeclaration.getCompetentDepartmentSubset()));
            List<String> policySubjectList = mPolicyDeclaration.getPolicySubjectList();
            mTvTheme.setText(String.format("政策主题：%s", StringUtils.arrayToString(policySubjectList)));
            mWebView.loadlocalHtml(mPolicyDeclaration.getPolicyContent());
            // Clearing first keeps a repeated response from appending a second copy of the rows.
            mFileList.clear();
            String policyFile = mPolicyDeclaration.getPolicyFile();
            // policyFile is a JSON array string; each element becomes one row. Only a parsed list
            // that StringUtils.isNotEmpty accepts is added, otherwise the list stays empty after
            // the clear above and old rows disappear.
            List<PolicyDeclarationFile> fileList = JSONObject.parseArray(policyFile, PolicyDeclarationFile.class);
            if (StringUtils.isNotEmpty(fileList)){
                mFileList.addAll(fileList);
            }
            // Runs even when nothing was added, so the adapter also redraws an emptied list.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds each PolicyDeclarationFile to one apex_policy_file_item row, showing its name and
     * starting a download when the name is tapped.
     */
    private class PolicyDetailAdapter
            extends CommonAdapter<PolicyDeclarationFile> {

        private PolicyDetailAdapter(Context context, int layoutId,
                                   List<PolicyDeclarationFile> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PolicyDeclarationFile policyDeclarationFile, int position) {
            holder.setText(R.id.tv_name,policyDeclarationFile.getName());
            holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The download is started only from the permission callback's onSuccess, so
                    // without a grant nothing is fetched.
                    PermissionUtils.requestSDCard(mActivity, new PermissionsResultImpl() {
                        @Override
                        public void onSuccess() {
                            // The file is saved under the attachment's own name inside the
                            // PROPERTY_FILE directory, so two attachments with the same name
                            // target the same path.
                            NetHelper.downloadFile(mContext, policyDeclarationFile.getUrl(),
                                    SDCardUtils.PROPERTY_FILE.getAbsolutePath(),policyDeclarationFile.getName());
                        }
                    });
                }
            });
        }
    }

}
