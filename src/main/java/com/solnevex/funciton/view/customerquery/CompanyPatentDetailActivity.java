/*
 * Shows one intellectual property record as a patent detail screen and lets the user open its
 * reference document as a PDF. initData draws the watermark, reads data_id and property_type from
 * the launching intent and sends a GET request. The parsed IntelPatent is kept in mPatent and
 * copied into the bound text views. Tapping the literature view asks for storage permission when
 * the reference ends in .pdf, then opens a saved copy from PROPERTY_FILE or downloads it there
 * first. Until the request succeeds mPatent stays null, and neither the detail fill nor the PDF
 * path does anything.
 */
package com.solnevex.funciton.view.customerquery;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.zhihu.matisse.R;
import com.solnevex.funciton.bean.IntelPatent;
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
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLLogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CompanyPatentDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.ll_item_contacts_info)
    TextView mTvTitle;
    @BindView(com.solnevex.apex.park.R.id.rl_repair_user)
    TextView mTvNum;
    @BindView(com.solnevex.park.msg.R.id.image_switch)
    TextView mTvApplyTime;
    @BindView(com.solnevex.apex.park.R.id.person_textview)
    TextView mTvPublicAccount;
    @BindView(com.solnevex.apex.park.R.id.open_msg_lin)
    TextView mTvPublicTime;
    @BindView(com.solnevex.apex.park.R.id.update)
    TextView mTvName;
    @BindView(com.solnevex.apex.park.R.id.set_cache_lin)
    TextView mTvInventor;
    @BindView(com.solnevex.apex.park.R.id.ll_privacy)
    TextView mTvAgency;
    @BindView(com.solnevex.apex.park.R.id.ll_tenant)
    TextView mTvAddress;
    @BindView(com.solnevex.apex.park.R.id.tv_production_cost)
    TextView mTvState;
    @BindView(com.solnevex.park.msg.R.id.date_state_lin)
    TextView mTvType;
    @BindView(com.solnevex.apex.park.R.id.ll_agreement)
    TextView mTvClassification;
    @BindView(com.solnevex.apex.park.R.id.mine_exit_login)
    TextView mTvClassificationNum;
    @BindView(com.solnevex.apex.park.R.id.ll_click_debug)
    TextView mTvDetail;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    View viewWaterMark;

    /**
     * Both are read from intent extras in initData and sent unchanged as request parameters; a
     * missing extra leaves its field null.
     */
    private String mPropertyType;
    private String mDataId;
    /**
     * Set only by a successful detail response. setPatentDetail and the literature click check it
     * for null, and openPdf relies on the click having done so.
     */
    private IntelPatent mPatent;


    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_company_patent);
    }

    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        mTitle.setText("专利详情");

        mPropertyType = getIntent().getStringExtra("property_type");
        mDataId = getIntent().getStringExtra("data_id");

        getTrademarkDetail();
    }

    /**
     * 获取专利详情
     */
    private void getTrademarkDetail() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/company_intellectual_property/GetIntellectualPropertyModel");
        Map<String, String> params = new HashMap<>();
        params.put("data_id", mDataId);
        params.put("property_type", mPropertyType);
        // Only onSuccess is overridden, so a failed request is left to HttpCallback's own handling
        // and the views keep their layout text.
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // fastjson maps the payload straight onto IntelPatent; a null or empty payload
                // gives a null mPatent, which setPatentDetail then skips.
                mPatent = JSONObject.parseObject(result.getRepData(), IntelPatent.class);
                setPatentDetail();
            }
        }, true);
    }

    private void setPatentDetail() {
        if (mPatent != null) {
            mTvTitle.setText(mPatent.getTitle());
            mTvNum.setText(mPatent.getApplicationNumber());
            // PATTERN_Y is passed as both the source and the target pattern, here and for the
            // publication date.
            mTvApplyTime.setText(DateUtil.formatString(mPatent.getApplicationDate(), DateUtil.PATTERN_Y, DateUtil.PATTERN_Y));
            mTvPublicAccount.setText(mPatent.getPublicationNumber());
            mTvPublicTime.setText(DateUtil.formatString(mPatent.getPublicationDate(), DateUtil.PATTERN_Y, DateUtil.PATTERN_Y));
            // List-valued fields (inventors, assignees, agency, IPC descriptions and codes) are
            // joined into one string by StringUtils.arrayToString before display.
            mTvInventor.setText(StringUtils.arrayToString(mPatent.getInventorStringList()));
            mTvName.setText(StringUtils.arrayToString(mPatent.getAssigneestringList()));
            mTvAddress.setText("");
            mTvAgency.setText(StringUtils.arrayToString(mPatent.getAgency()));
            mTvState.setText(mPatent.getLegalStatusDesc());
            mTvType.setText(mPatent.getKindCodeDesc());
            mTvClassification.setText(StringUtils.arrayToString(mPatent.getIPCDesc()));
            mTvClassificationNum.setText(StringUtils.arrayToString(mPatent.getIPCList()));
            mTvDetail.setText(mPatent.getAbstract());
        }
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.tv_literature})
    public void limitClick(View view) {
        super.limitClick(view);
        switch (view.getId()) {
            case com.solnevex.park.function.R.id.back:
                finish();
                break;
            case com.solnevex.park.function.R.id.tv_literature:
                //跳转到pdf
                if (mPatent != null && StringUtils.isNotEmpty(mPatent.getOtherReferences()) && mPatent.getOtherReferences().endsWith(".pdf")) {
                    // openPdf runs only from the permission success callback, because it reads
                    // from and may download into PROPERTY_FILE.
                    PermissionUtils.requestSDCard(this, new PermissionsResultImpl() {
                        @Override
                        public void onSuccess() {
                            openPdf();
                        }
                    });
                }
                break;

        }
    }

    private void openPdf() {
        //判断本地是否已保存该pdf文件
        SDCardUtils.isExistsToCreate(SDCardUtils.PROPERTY_FILE);
        // The file name is everything after the last slash. For example, a reference a/b/c.pdf
        // gives c.pdf, and one with no slash is used whole, since lastIndexOf returns -1 and the
        // substring starts at 0.
        String pdfName = mPatent.getOtherReferences().substring(mPatent.getOtherReferences().lastIndexOf('/') + 1);
        File templatePdf = new File(SDCardUtils.PROPERTY_FILE, pdfName);
        // The reference comes from the server response and its last segment is used as a child
        // path. A name that resolves outside PROPERTY_FILE is neither opened nor downloaded.
        if (!isInsideFolder(SDCardUtils.PROPERTY_FILE, templatePdf)) {
            return;
        }
        if (SDCardUtils.isExists(templatePdf)) {
            ZLLogger.debug("打开本地pdf--------");
            SystemTool.getPdfFileIntent(this, templatePdf);
        } else {
            // The reference string serves as the download address and its last segment as the file
            // name inside PROPERTY_FILE. A later tap therefore finds this file at the path checked
            // above and opens it without downloading again.
            NetHelper.fileDownload(this, mPatent.getOtherReferences(), new FileCallback(SDCardUtils.PROPERTY_FILE.getAbsolutePath(), pdfName) {
                @Override
                public void onSuccess(Response<File> response) {
                    File file = response.body();
                    String path = file.getAbsolutePath();
                    ZLLogger.debug("下载pdf文件路径：" + path);
                    // Inside the anonymous callback, this refers to the FileCallback, so the
                    // activity context comes from mActivity.
                    SystemTool.getPdfFileIntent(mActivity, file);

                }
            });
        }
    }

    /**
     * Canonical paths resolve dot segments and symbolic links, so real locations are compared.
     * Appending the separator keeps a sibling whose name merely starts with the folder's name from
     * passing, and the folder itself never matches. If either path cannot be resolved the answer
     * is false, so openPdf stops.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
