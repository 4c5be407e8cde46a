/*
 * Shows the details of a single invoice and lets the user open its PDF. The record id comes from
 * the "id" intent extra. The scroll view stays hidden until the record is fetched, and then
 * initView fills a labelled row list from it. Tapping rl_next checks that the PDF URL ends in
 * ".pdf", asks for storage permission, downloads the file and hands it to a PDF viewer intent.
 */
package com.solnevex.funciton.view.invoice;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.InvoiceBillingDetail;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.SDCardUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.LinItemContentLeftView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/invoice_title_detail/home")
public class InvoiceTitleDetailActivity extends BaseActivity {

    private String mId;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(R.id.item_management_view)
    LinItemContentLeftView mItemManagementView;

    /**
     * Assigned in the record request's success callback, and read by both initView and the PDF
     * action.
     */
    private InvoiceBillingDetail mDetail;

    @Override
    public void setRootView() {
        setContentView(R.layout.invoice_detail);
    }

    @Override
    protected void initData() {
        title.setText("发票详情");

        Drawable drawable = WaterMarkUtil.drawBackgroundBitmap(this);
        viewWaterMark.setBackground(drawable);

        mId = getIntent().getStringExtra("id");
        // Hidden so that empty rows are not shown before the record arrives.
        findViewById(R.id.scroll_view).setVisibility(View.INVISIBLE);
        getUserInvoiceRecordModel(true);
    }

    /**
     * flag is passed through unchanged as the request's last argument; initData passes true.
     */
    private void getUserInvoiceRecordModel(boolean flag) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/UserOrderInvoice/getUserInvoiceRecordModel");
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
                mDetail = JSON.parseObject(result.getRepData(), InvoiceBillingDetail.class);
                initView();
            }
        },flag);
    }

    private void initView() {
        // Existing rows are cleared first, so calling this again does not duplicate them.
        mItemManagementView.removeAllViews();
        mItemManagementView.setTitleSize(15);
        mItemManagementView.setTitleColorRes(R.color.light_black);
        mItemManagementView.setContentSize(15);
        mItemManagementView.setContentColorRes(R.color.light_black);
        mItemManagementView.addItemView("发票抬头", mDetail.getInvoiceTitle(), false);
        int mInvoiceType = mDetail.getInvoiceType();
        // An invoice type of 1 is shown as enterprise; any other value, including 0, is shown as
        // personal.
        if (mInvoiceType == 1) {
            mItemManagementView.addItemView("抬头类型", "企业", false);
        } else {
            mItemManagementView.addItemView("抬头类型", "个人", false);
        }
        mItemManagementView.addItemView("发票金额", "¥"+StringUtils.formatDecimalDivide(mDetail.getTotalAmount()), false);
        mItemManagementView.addItemView("开票日期", DateUtil.format(mDetail.getCreateTime(),DateUtil.PATTERN_YMD_HMS), false);
        mItemManagementView.addItemView("收款方", mDetail.getCompanyName(), false);
        mItemManagementView.addItemView("发票代码", mDetail.getInvoiceCode(), false);
        mItemManagementView.addItemView("发票号码", mDetail.getInvoiceNumber(), false);
        mItemManagementView.addItemView("开票内容", mDetail.getInvoiceContent(), true);
    }

    @OnClick({R.id.back, R.id.rl_next})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        int resId = v.getId();
        if (resId==R.id.back) {
            finish();
        } else if (resId==R.id.rl_next) {
            String filePath = mDetail.getPdfUrl();
            // An empty URL does nothing. The suffix check is case-sensitive, so a URL ending in
            // ".PDF" shows the "only pdf" toast.
            if (!StringUtils.isEmpty(filePath)) {
                if (filePath.endsWith(".pdf")) {
                    PermissionUtils.requestSDCard(this, new PermissionsResultImpl() {
                        @Override
                        public void onSuccess() {
                            openPdf(mDetail.getPdfUrl());
                        }
                    });
                }else {
                    ToastUtils.toast("仅支持pdf");
                }
            }
        }
    }

    private void openPdf(String fileName){
        NetHelper.fileDownload(this, fileName,
                new FileCallback(SDCardUtils.PROPERTY_FILE.getAbsolutePath(), "solnevex" + SystemClock.currentThreadTimeMillis()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        File body = response.body();
                        String absolutePath = body.getAbsolutePath();
                        ZLLogger.debug("下载pdf文件路径："+ absolutePath);
                        // The downloaded file itself, not the URL, is handed to the viewer intent.
                        SystemTool.getPdfFileIntent(InvoiceTitleDetailActivity.this, body);
                    }
                });
    }
}
