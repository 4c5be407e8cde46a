/*
 * Shows one month card record, fetched by id, and lets the user refuse or pass it while it awaits
 * review. initData reads the id and isApproval extras, picks the title, hides the action bar and
 * loads the record. bindItem rebuilds the detail rows from the reply and shows the refuse/pass bar
 * only when auditStatus is 1. Refusing first asks for a reason in a dialog. Both actions post to
 * the same audit endpoint, record a changed result code and reload the record so the screen
 * follows the new status.
 */
package com.solnevex.funciton.view.cardapproval;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.park.function.R2;
import com.solnevex.funciton.bean.ParkMonthCardResp;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.LinItemView;

import java.util.HashMap;
import java.util.Map;

public class CardApprovalDetailActivity extends BaseActivity {

    @BindView(R2.id.title)
    TextView mTitle;

    @BindView(R.id.bottom_lin)
    public LinearLayout mBottomLin;

    @BindView(R.id.item_view)
    LinItemView mItemView;

    @BindView(R.id.img)
    ImageView mImg;

    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    /**
     * Set by the launching intent: true shows the card's contact phone under card labels, false
     * shows the applicant's phone under application labels.
     */
    private boolean isApproval;
    private ParkMonthCardResp mItem;
    /**
     * Starts as the intent's id and is replaced by the id in each loaded record; refuse, pass and
     * reload all send it.
     */
    private String mId;
    /**
     * Result code handed back on the back button: it stays -1 until a refuse or pass succeeds, and
     * then becomes 10000.
     */
    private int resultValue = -1;

    @Override
    public void setRootView() {
        setContentView(R.layout.card_approval_detail);
    }

    @Override
    protected void initData() {

        mId = getIntent().getStringExtra("id");
        isApproval = getIntent().getBooleanExtra("isApproval", false);


        if (isApproval) {
            mTitle.setText("月卡详情");
        } else {
            mTitle.setText("审批详情");
        }

        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);

        // Hidden until bindItem sees the loaded status, so no action can be pressed before the
        // record arrives.
        mBottomLin.setVisibility(View.GONE);

        getDataAll(true);
    }


    @OnClick({R.id.back, R.id.refuse, R.id.comfirm, R.id.img})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == R.id.back) {

            // The result is set right before finishing, so the opener receives 10000 only if an
            // audit action succeeded on this screen.
            setResult(resultValue);
            finish();
        } else if (v.getId() == R.id.refuse) {

            final ZLBaseDialog zlDialog = new ZLBaseDialog(this).builderEditTipDialog("请输入拒绝原因");
            zlDialog.setTitle("拒绝原因");

            zlDialog.setConfirm("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String reason = zlDialog.getEditText().getText().toString();

                    // Examples: empty text shows a toast and keeps the dialog open; 51 characters
                    // shows the length-limit toast and keeps it open; 1 to 50 characters dismisses
                    // the dialog and sends the refusal.
                    if (null == reason || "".equals(reason)) {
                        ToastUtils.toast("内容不能为空");
                    } else {
                        if (reason.length() > 50) {
                            ToastUtils.toast("拒绝原因不能超过 50 个字");
                        } else {
                            zlDialog.dismiss();

                            reqApplyRefuse(mId, reason);
                        }
                    }
                }
            });
            zlDialog.show();

        } else if (v.getId() == R.id.comfirm) {
            // Passing needs no confirmation or reason.
            reqPass(mId);

        } else if (v.getId() == R.id.img) {
            // 详情未加载时没有图片
            String mImg = mItem == null ? null : mItem.getCarInfo();

            if (!StringUtils.isEmpty(mImg)) {
                // Hands the tapped view and the single image URL to PicController, starting at
                // index 0.
                PicController p = new PicController(this);
                p.addView(v);
                p.addImageUrls(mImg);
                p.setPosition(0);
                p.start();
            }
        }
    }

    private void reqApplyRefuse(String id, String auditRemark) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkMonthCard/updateParkMonthCardParkAudit");
        Map<String, Object> params = new HashMap<String, Object>();
        // auditStatus 4 is sent with the reason as parkRemark; reqPass sends 5 to the same
        // endpoint without a remark.
        params.put("auditStatus", "4");
        params.put("id", id);
        params.put("parkRemark", auditRemark);

        NetHelper2.reqPostJson(mActivity, url, params, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        ToastUtils.toast("已拒绝");
                        // Only a success callback is supplied, so resultValue changes only after
                        // the server accepts the refusal.
                        resultValue = 10000;
                        setResult(resultValue);
                        // Reloads the record so the action bar and rows follow the new status.
                        getDataAll(false);
                    }
                },
                true);
    }

    private void reqPass(String id) {

        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkMonthCard/updateParkMonthCardParkAudit");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("auditStatus", "5");
        params.put("id", id);
        NetHelper2.reqPostJson(mActivity, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("审核通过");
                resultValue = 10000;
                setResult(resultValue);

                getDataAll(false);
            }
        }, true,0);
    }

    private void getDataAll(boolean isShow) {
        Map<String, Object> params = new HashMap<String, Object>();
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkMonthCard/getParkMonthCardModel");
        params.put("key", mId);
        NetHelper2.reqPostJson(this,
                url, params, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        // Every reply replaces mItem entirely, and bindItem then redraws from it.
                        mItem = JSONObject.parseObject(result.getRepData(), ParkMonthCardResp.class);
                        bindItem();
                    }
                },
                isShow);
    }

    private void bindItem() {
        if (null != mItem) {
            // Status 1 is the only state that shows the refuse/pass bar; any other status hides
            // it.
            if (mItem.getAuditStatus() == 1) {
                mBottomLin.setVisibility(View.VISIBLE);
            } else {
                mBottomLin.setVisibility(View.GONE);
            }

            mId = mItem.getId();
            // Rows are removed first because each reload rebuilds all of them.
            mItemView.removeAllViews();

            if (isApproval) {
                mItemView.addItemView("月卡车辆", mItem.getCarNum());
                mItemView.addItemViewTel("月卡联系人", mItem.getCreateUserName(), mItem.getCarTel(), true);
            } else {
                mItemView.addItemView("申请车辆", mItem.getCarNum());
                mItemView.addItemViewTel("申请人", mItem.getCreateUserName(), mItem.getCreateUserTel(), true);
            }
            mItemView.addItemView("所属公司", mItem.getCompanyName());
            mItemView.addItemView("申请时间", DateUtil.format(mItem.getCreateTime(), DateUtil.PATTERN_YMD_HMS));
            mItemView.addItemView("企业管理员审核时间", DateUtil.format(mItem.getCompanyAuditTime(), DateUtil.PATTERN_YMD_HMS));
            // For status 1 only the rows above are shown; any other status adds the park audit
            // time and the card expiry.
            if (mItem.getAuditStatus() == 1) {
                mBottomLin.setVisibility(View.VISIBLE);
            } else {
                mItemView.addItemView("园区管理员审核时间", DateUtil.format(mItem.getParkAuditTime(), DateUtil.PATTERN_YMD_HMS));
                mItemView.addItemView("月卡有效期至", mItem.getCardCodeExpireTime());
            }

            // carInfo is turned into a thumbnail URL, with 300 passed to the URL builder.
            GlideUtils.loadImageRoundIcon(this, SolneVexConfig.getZLThumbUrl(mItem.getCarInfo(), 300), mImg);
        }
    }
}
