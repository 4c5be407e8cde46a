/*
 * Shows the details of one invoice record and can open its PDF. initData hides scroll_view and
 * posts the "id" extra to the record endpoint. On success the scroll view becomes visible, the
 * reply is parsed into mDetail and initView builds the label/value rows. The rl_next click reads
 * mDetail's PDF address and, when it ends in ".pdf", asks for storage permission. It then
 * downloads the file and passes it to SystemTool to open. mDetail is set only by that success
 * callback, so initView and the rl_next branch both rely on the request having succeeded first.
 */
package com.solnevex.funciton.view.midnightsnack;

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

/**
 * Registered with ARouter under this path so it can be opened by path string; callers still need
 * to supply the "id" extra that initData reads.
 */
@Route(path = "/midnight_snack_detail/home")
public class MidnightSnackDetailActivity extends BaseActivity {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView title;
    /**
     * 水印布局
     */
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    /**
     * Container for the label/value rows that initView adds.
     */
    @BindView(R.id.item_management_view)
    LinItemContentLeftView mItemManagementView;
    private String mId;
    private InvoiceBillingDetail mDetail;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.midnight_snack_detail);
    }

    @Override
    protected void initData() {
        title.setText("夜宵详情");

        //水印
        Drawable drawable = WaterMarkUtil.drawBackgroundBitmap(this);
        viewWaterMark.setBackground(drawable);

        mId = getIntent().getStringExtra("id");
        // INVISIBLE keeps the layout's space but hides the content until the record arrives; the
        // success callback makes it VISIBLE again.
        findViewById(com.solnevex.park.function.R.id.scroll_view).setVisibility(View.INVISIBLE);
        getUserInvoiceRecordModel(true);
    }

    private void getUserInvoiceRecordModel(boolean flag) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/UserOrderInvoice/getUserInvoiceRecordModel");
        Map<String, Object> params = new HashMap<>();
        params.put("id", mId);
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                findViewById(com.solnevex.park.function.R.id.scroll_view).setVisibility(View.VISIBLE);
                // fastjson maps the repData string onto InvoiceBillingDetail; mDetail must be
                // assigned before initView, which reads it.
                mDetail = JSON.parseObject(result.getRepData(), InvoiceBillingDetail.class);
                initView();
            }
        }, flag);
    }

    private void initView() {
        // Clearing first means a repeated call rebuilds the rows instead of adding a second copy.
        mItemManagementView.removeAllViews();
        mItemManagementView.setTitleSize(15);
        mItemManagementView.setTitleColorRes(com.solnevex.park.function.R.color.light_black);
        mItemManagementView.setContentSize(15);
        mItemManagementView.setContentColorRes(com.solnevex.park.function.R.color.light_black);

        mItemManagementView.addItemView("发票抬头", mDetail.getInvoiceTitle(), false);
        int mInvoiceType = mDetail.getInvoiceType();
        // Only invoiceType 1 shows 企业; any other value, for example 2 or 0, shows 个人.
        if(mInvoiceType == 1){
            mItemManagementView.addItemView("抬头类型", "企业", false);
        }else {
            mItemManagementView.addItemView("抬头类型", "个人", false);
        }
        // The amount goes through StringUtils.formatDecimalDivide, and the result is prefixed with
        // ¥.
        mItemManagementView.addItemView("发票金额", "¥"+StringUtils.formatDecimalDivide(mDetail.getTotalAmount()), false);
        mItemManagementView.addItemView("开票日期", DateUtil.format(mDetail.getCreateTime(), DateUtil.PATTERN_YMD_HMS), false);
        mItemManagementView.addItemView("收款方", mDetail.getCompanyName(), false);
        mItemManagementView.addItemView("发票代码", mDetail.getInvoiceCode(), false);
        mItemManagementView.addItemView("发票号码", mDetail.getInvoiceNumber(), false);
        mItemManagementView.addItemView("开票内容", mDetail.getInvoiceContent(), true);
    }

    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.rl_next})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.rl_next) {
            String filePath = mDetail.getPdfUrl();
            // With an empty PDF address the click does nothing, with no message.
            if (StringUtils.isEmpty(filePath)) {
                return;
            }

            // The check is case-sensitive: "a.pdf" passes, while "a.PDF" falls to the 仅支持pdf
            // toast.
            boolean isPDF = filePath.endsWith(".pdf");
            if (isPDF) {
                // Downloading starts only in the callback that runs after storage permission is
                // granted.
                PermissionUtils.requestSDCard(this, new PermissionsResultImpl() {
                    @Override
                    public void onSuccess() {
                        openPdf(mDetail.getPdfUrl());
                    }
                });
            } else {
                ToastUtils.toast("仅支持pdf");
            }
        }
    }

    /**
     * The fileName argument is the remote address handed to NetHelper.fileDownload, not a local
     * name.
     */
    private void openPdf(String fileName) {
        // Saves into SDCardUtils.PROPERTY_FILE under "solnevex" followed by the thread-time millis,
        // e.g. "solnevex48213", with no extension added.
        NetHelper.fileDownload(MidnightSnackDetailActivity.this, fileName, new FileCallback(SDCardUtils.PROPERTY_FILE.getAbsolutePath(), "solnevex" + SystemClock.currentThreadTimeMillis()) {
            @Override
            public void onSuccess(Response<File> response) {
                // The callback receives the saved local File; its path is logged, and the file is
                // then passed to SystemTool.getPdfFileIntent to open.
                File body = response.body();
                String absolutePath = body.getAbsolutePath();
                ZLLogger.debug("下载pdf文件路径：" + absolutePath);
                SystemTool.getPdfFileIntent(MidnightSnackDetailActivity.this, body);
            }
        });
    }
}
