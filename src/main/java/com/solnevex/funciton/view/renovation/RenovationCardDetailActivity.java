/*
 * Shows one construction pass and routes the reviewer's actions on it. initData reads the record
 * from the intent, fills the screen, then asks the server for a fresh copy and refills; every
 * click reads the current item, so the buttons follow whichever copy is on screen. Refusal and
 * recovery are sent from here after a reason dialog, while audit, issue and change open child
 * screens with REQUEST_CODE. resultValue carries success back so the caller can reload, and it is
 * returned on every exit path, including back.
 */
package com.solnevex.funciton.view.renovation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.bean.RenovationCardRecord;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出入证详情
 * <p>
 * Shows one renovation or construction pass, passed as a RenovationCardRecord under its simple
 * class name, and reloads it from the server by construction_id. The bottom buttons offer what the
 * list offers for the record's audit_status: 0 refuse or audit, 1 issue, 3 change (type 0 only) or
 * recover. Any completed action finishes with result code 10000.
 */
public class RenovationCardDetailActivity extends BaseActivity {
    /**
     * View fields bound by ButterKnife to ids in activity_renovation_card_detail. They are used
     * only from initData onward.
     */
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.bottom_lin)
    LinearLayout bottomLin;
    @BindView(R.id.item_group_lin)
    LinearLayout itemGroupLin;
    @BindView(R.id.refuse)
    TextView mRefuse;
    @BindView(R.id.comfirm)
    TextView mComfirm;
    @BindView(R.id.sex_txt)
    TextView sexTxt;
    @BindView(R.id.native_txt)
    TextView nativeTxt;
    @BindView(R.id.name)
    TextView mTvUserName;
    @BindView(R.id.work_nature)
    TextView mTvWorkNature;
    @BindView(R.id.id_card)
    TextView idCard;
    @BindView(R.id.positive_photo)
    ImageView mPositivePhoto;
    @BindView(R.id.other_photo)
    ImageView mOtherPhoto;
    @BindView(R.id.photo)
    ImageView mPhoto;
    @BindView(R.id.item_view)
    LinItemView mItemView;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;

    /**
     * One request code serves all three child screens. It is the same number the children return
     * on success, and onActivityResult checks both values.
     */
    private static final int REQUEST_CODE = 10000;

    /**
     * Starts as the copy from the intent and is replaced by the server copy when that arrives.
     * Click handlers read it, so a click before the reload acts on the list's status.
     */
    private RenovationCardRecord item;

    /**
     * Stays -1 until an action on the record succeeds, then 10000 so the list reloads.
     */
    private int resultValue = -1;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_renovation_card_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("出入证详情");
        // The watermark drawable is set as the background of view_water_mark.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        // The key is the simple class name, the same key toActivity uses when passing the record
        // on.
        item = (RenovationCardRecord) getIntent().getSerializableExtra(RenovationCardRecord.class.getSimpleName());
        // Returning here matters: initDetail and reqConstructionModel both dereference item and
        // would throw on null.
        if (item == null) {
            ToastUtils.toast("出入证信息不存在");
            finish();
            return;
        }
        // The record from the list is shown at once; the server copy replaces it when it arrives.
        initDetail();
        reqConstructionModel();
    }

    @Override
    @OnClick({R.id.back, R.id.refuse, R.id.comfirm, R.id.positive_photo, R.id.other_photo, R.id.photo})
    public void limitClick(View view) {
        super.limitClick(view);
        int id = view.getId();
        // Leaving by the title-bar back button reports the same resultValue as the system back key
        // does.
        if (id == R.id.back) {
            setResult(resultValue);
            finish();
        } else if (id == R.id.refuse) {
            if (item.getAudit_status() == 0) {
                showReasonDialog(true);
            } else if (item.getAudit_status() == 3) {
                toActivity(RenovationUpCardApplyActivity.class);
            }
        } else if (id == R.id.comfirm) {
            if (item.getAudit_status() == 0) {
                toActivity(RenovationToExamineActivity.class);
            } else if (item.getAudit_status() == 1) {
                toActivity(RenovationICPassActivity.class);
            } else if (item.getAudit_status() == 3) {
                showReasonDialog(false);
            }
        } else if (id == R.id.positive_photo) {
            // The index chooses which of the two ID photos the previewer opens on.
            toImagePreview(0);
        } else if (id == R.id.other_photo) {
            toImagePreview(1);
        } else if (id == R.id.photo) {
            toSinglePreview();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key reports resultValue as well, so the list learns of a finished action
        // however this screen closes.
        setResult(resultValue);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The audit, issue and change screens all return 10000 on success. The record's state has
        // moved on, so this screen closes and the list reloads.
        if (requestCode == REQUEST_CODE && resultCode == 10000) {
            resultValue = 10000;
            setResult(resultValue);
            finish();
        }
    }

    /**
     * The record and its construction_type are passed as separate extras. Starting for a result
     * with REQUEST_CODE is what lets onActivityResult close this screen after the child succeeds.
     */
    private void toActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(RenovationCardRecord.class.getSimpleName(), (Serializable) item);
        intent.putExtra("construction_type", item.getConstruction_type());
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Fills every view from item.
     */
    private void initDetail() {
        // initDetail runs twice, once for the intent copy and once for the server copy. Clearing
        // first keeps the rows from appearing twice.
        mItemView.removeAllViews();
        mItemView.addItemView("申请编号", item.getApply_code(), true);
        mItemView.addItemView("施工地点", item.getConstruction_site());
        mItemView.addItemView("施工单位", item.getConstruction_unit());
        mItemView.addItemView("发证单位", item.getIssue_unit());
        // Licence codes are stored wrapped in commas, e.g. ",A1,B2,".
        List<String> licenceCodes = StringUtils.splitByComma(item.getLicence_code());
        // When there are no licence codes the row is left out, and the codes that exist are joined
        // with a full-width comma.
        if (licenceCodes.size() > 0) {
            mItemView.addItemView("施工许可证", StringUtils.arrayToString(licenceCodes, "，"));
        }
        // Both ends pass through formatDay, so a missing end time shows as "" after "至".
        mItemView.addItemView("施工时间", formatDay(item.getStart_time()) + " 至 " + formatDay(item.getEnd_time()));
        mItemView.addItemView("申请时间", item.getApply_time());
        // The phone row appears only when a number is present. The other rows are added even when
        // their value is empty.
        if (StringUtils.isNotEmpty(item.getBid_user_tel())) {
            mItemView.addItemTelView("联系电话", item.getBid_user_tel(), false, false);
        }
        mItemView.addItemView("审核状态", getStatusName(item.getAudit_status()));
        // Statuses 0 and 1 add no extra rows. An unknown status adds none either.
        switch (item.getAudit_status()) {
            case 2:
                mItemView.addItemView("拒绝原因", item.getAudit_remark());
                break;
            case 3:
                mItemView.addItemView("IC卡号", item.getIc_card());
                mItemView.addItemView("发放时间", item.getSend_time());
                break;
            case 4:
                mItemView.addItemView("IC卡号", item.getIc_card());
                mItemView.addItemView("回收时间", item.getRecovery_time());
                mItemView.addItemView("回收原因", item.getRecovery_remark());
                break;
        }

        // The person block is shown only for a pass issued to a named person.
        if (StringUtils.isEmpty(item.getUser_name())) {
            itemGroupLin.setVisibility(View.GONE);
        } else {
            itemGroupLin.setVisibility(View.VISIBLE);
            mTvUserName.setText(item.getUser_name());
            mTvWorkNature.setText(item.getWork_nature());
            // 1 is male and 0 female, as chosen on the audit screen.
            if ("0".equals(item.getSex())) {
                sexTxt.setText("女");
            } else if ("1".equals(item.getSex())) {
                sexTxt.setText("男");
            } else {
                sexTxt.setText("");
            }
            nativeTxt.setText(item.getNative());
            idCard.setText(item.getIdentity_code());
            // The two ID photos are the first two comma-separated urls.
            List<String> comma = StringUtils.splitByComma(item.getIdentity_img());
            // With fewer than two urls both photos are loaded with "", so an image from the
            // earlier fill does not stay on screen after the refill.
            if (comma.size() > 1) {
                GlideUtils.loadImageRoundGray(this, comma.get(0), mPositivePhoto);
                GlideUtils.loadImageRoundGray(this, comma.get(1), mOtherPhoto);
            } else {
                GlideUtils.loadImageRoundGray(this, "", mPositivePhoto);
                GlideUtils.loadImageRoundGray(this, "", mOtherPhoto);
            }
            GlideUtils.loadImageRoundGray(this, item.getUser_img(), mPhoto);
        }

        // Everything is hidden first, because a refill may bring a different status. Statuses 2, 4
        // and unknown values leave the bar hidden.
        bottomLin.setVisibility(View.GONE);
        mRefuse.setVisibility(View.GONE);
        mComfirm.setVisibility(View.GONE);
        switch (item.getAudit_status()) {
            case 0://待审核
                bottomLin.setVisibility(View.VISIBLE);
                mRefuse.setVisibility(View.VISIBLE);
                mComfirm.setVisibility(View.VISIBLE);
                mRefuse.setText("拒绝");
                mComfirm.setText("审核");
                break;
            case 1://待发放
                bottomLin.setVisibility(View.VISIBLE);
                mComfirm.setVisibility(View.VISIBLE);
                mComfirm.setText("发放");
                break;
            case 3://已发放
                bottomLin.setVisibility(View.VISIBLE);
                mComfirm.setVisibility(View.VISIBLE);
                // Only construction_type 0 may be changed; every type may be recovered.
                if (item.getConstruction_type() == 0) {
                    mRefuse.setVisibility(View.VISIBLE);
                }
                // The text is set even when the button stays hidden for non-zero construction
                // types.
                mRefuse.setText("变更");
                mComfirm.setText("回收");
                break;
        }
    }

    /**
     * Maps audit_status to its label. Any value outside 0 to 4 gives an empty label.
     */
    private String getStatusName(int auditStatus) {
        switch (auditStatus) {
            case 0:
                return "待审核";
            case 1:
                return "待发放";
            case 2:
                return "已拒绝";
            case 3:
                return "已发放";
            case 4:
                return "已回收";
            default:
                return "";
        }
    }

    /**
     * "2020-05-01 00:00:00" gives "2020-05-01"; text that is not a date is shown as it is.
     */
    private String formatDay(String time) {
        // Parses and formats with the same day pattern. When the result is empty the raw text is
        // shown instead, and null becomes "".
        String day = DateUtil.format(DateUtil.parse(time, DateUtil.PATTERN_Y), DateUtil.PATTERN_Y);
        if (StringUtils.isEmpty(day)) {
            return time == null ? "" : time;
        }
        return day;
    }

    /**
     * refuse true asks for the refusal reason (required), false for the recovery reason.
     */
    private void showReasonDialog(final boolean refuse) {
        // One dialog serves both actions, and only its hint, title and the request sent differ.
        final ZLBaseDialog zlDialog = new ZLBaseDialog(this).builderEditTipDialog(refuse ? "请输入拒绝原因（必填）" : "请输入回收原因");
        zlDialog.setTitle(refuse ? "拒绝原因" : "回收原因");
        zlDialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reason = zlDialog.getEditText().getText().toString();
                // Both modes reject empty text, so a recovery reason is required too. Text made
                // only of spaces passes.
                if (reason == null || "".equals(reason)) {
                    ToastUtils.toast("内容不能为空");
                } else {
                    // The dialog is dismissed only on valid input. Empty input keeps it open with
                    // a toast.
                    zlDialog.dismiss();
                    if (refuse) {
                        reqVisitorConstructionApplyRefuse(reason);
                    } else {
                        reqVisitorConstructionApplyRecovery(reason);
                    }
                }
            }
        });
        zlDialog.show();
    }

    /**
     * 施工证详情
     */
    private void reqConstructionModel() {
        // Fetches the current record by construction_id. This runs once per screen, from initData.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/VisitorConstructionApply/GetConstructionModel");
        Map<String, String> params = new HashMap<>();
        // String concatenation makes the id text, and a null id would be sent as "null".
        params.put("construction_id", "" + item.getConstruction_id());
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // fastjson maps repData onto the same record class that the intent carried.
                RenovationCardRecord record = JSONObject.parseObject(result.getRepData(), RenovationCardRecord.class);
                // An empty answer keeps the record from the list on screen.
                if (record != null && StringUtils.isNotEmpty(record.getConstruction_id())) {
                    item = record;
                    initDetail();
                }
            }
        }, false);
    }

    /**
     * 施工申请拒绝
     */
    private void reqVisitorConstructionApplyRefuse(String auditRemark) {
        // The refusal is sent as GET parameters together with the reason typed in the dialog.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/VisitorConstructionApply/VisitorConstructionApplyRefuse");
        Map<String, String> params = new HashMap<>();
        params.put("construction_id", "" + item.getConstruction_id());
        params.put("audit_remark", "" + auditRemark);
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // On success the screen reports 10000 and closes without refilling, leaving the
                // reload to the list.
                ToastUtils.toast("已拒绝");
                resultValue = 10000;
                setResult(resultValue);
                finish();
            }
        }, true);
    }

    /**
     * 回收IC卡
     */
    private void reqVisitorConstructionApplyRecovery(String recoveryRemark) {
        // Recovery is posted as a JSON body, unlike the refusal, which uses GET.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/VisitorConstructionApply/VisitorConstructionApplyRecovery");
        Map<String, Object> params = new HashMap<>();
        params.put("construction_id", "" + item.getConstruction_id());
        // "4" is the status getStatusName labels 已回收, so the server is told the card is recovered.
        params.put("audit_status", "4");
        params.put("recovery_remark", "" + recoveryRemark);
        NetHelper.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Handled like refusal: the screen reports 10000 and closes so the list reloads.
                ToastUtils.toast("已回收");
                resultValue = 10000;
                setResult(resultValue);
                finish();
            }
        }, true, 0);
    }

    /**
     * 图片预览
     */
    private void toImagePreview(int position) {
        // Nothing opens when there are no ID photo urls. Both image views and the whole
        // comma-separated string are handed to PicController, and the position chooses the
        // starting photo.
        if (StringUtils.isNotEmpty(item.getIdentity_img())) {
            PicController p = new PicController(this);
            p.addView(mPositivePhoto);
            p.addView(mOtherPhoto);
            p.addImageUrls(item.getIdentity_img());
            p.setPosition(position);
            p.start();
        }
    }

    private void toSinglePreview() {
        // Previews only the personal photo, starting at its only position, 0, and only when a url
        // is present.
        if (StringUtils.isNotEmpty(item.getUser_img())) {
            PicController p = new PicController(this);
            p.addView(mPhoto);
            p.addImageUrls(item.getUser_img());
            p.setPosition(0);
            p.start();
        }
    }
}
