/*
 * Shows a renovation pass application for review and submits an approval. initData fills the form
 * from the RenovationCardRecord passed in the launching Intent, builds the two date pickers and
 * sets the sex toggle. limitClick then routes each bound click to a picker, a photo preview, the
 * toggle or reqVisitorConstructionApplyAudit. That method posts the edited values, the sex field
 * and audit_status 1 as JSON; on success the activity finishes with result 10000, while backing
 * out returns resultValue, which is -1 until a submit succeeds. initData must run before any
 * click, because item and both pickers are only created there.
 */
package com.solnevex.funciton.view.renovation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.RenovationCardRecord;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.date.builder.TimePickerBuilder;
import com.solnevex.library.widget.date.listener.CustomListener;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.library.widget.date.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 装修出入证审核
 */
public class RenovationToExamineActivity extends BaseActivity{
    /**
     * Record under review, read from the Intent extra keyed by the class's simple name; its
     * construction_id identifies the application in the audit request and its image fields drive
     * the previews.
     */
    private RenovationCardRecord item;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(com.solnevex.library.R.id.construction_unit)
    EditText constructionUnit;
    @BindView(R.id.construction_site)
    EditText constructionSite;
    @BindView(com.solnevex.library.R.id.issuing_unit)
    EditText issuingUnit;
    @BindView(R.id.native_place)
    EditText nativePlace;
    @BindView(R.id.id_number)
    EditText idNumber;
    @BindView(com.solnevex.library.R.id.start_time)
    TextView startTime;
    @BindView(com.solnevex.library.R.id.end_time)
    TextView endTime;
    @BindView(R.id.positive_photo)
    ImageView mPositivePhoto;
    @BindView(R.id.other_photo)
    ImageView mOtherPhoto;
    @BindView(R.id.photo)
    ImageView mPhoto;
    @BindView(R.id.name)
    TextView mTvUserName;
    @BindView(R.id.work_nature)
    TextView mTvWorkNature;
    @BindView(R.id.tab_left_radius_lin)
    LinearLayout tabLeftRadiusLin;
    @BindView(R.id.tab_right_radius_lin)
    LinearLayout tabRightRadiusLin;
    @BindView(R.id.shop_mgmt_status)
    TextView shopMgmtStatus;
    @BindView(R.id.shop_mgmt_class)
    TextView shopMgmtClass;

    /**
     * Calendars holding the record's start and end dates, or the current date when a value is
     * missing; each picker opens on its calendar.
     */
    private   Calendar end;
    private   Calendar start;
    /**
     * Year, month and day split out of end and start, used only for the first label text; months
     * are stored 1-based because Calendar.MONTH counts from 0, so a month index of 0 is stored as
     * 1.
     */
    int mEndDay;
    int mEndMonth;
    int mEndYear;
    int mStartDay;
    int mStartMonth;
    int mStartYear;
    /**
     * Built once in initData and shown again on every tap of the matching date label.
     */
    private TimePickerView pvStartCustomLunar;
    private TimePickerView pvEndCustomLunar;
    /**
     * Checked when each picker is built: false makes it open on start or end, true passes null
     * instead.
     */
    private boolean isEndSelect = false;
    private boolean isStartSelect = false;
    private int mConstructionType;
    /**
     * Sex value sent with the audit: 1 goes with the highlighted left tab, 0 with the right; stays
     * 1 when the record gives no sex.
     */
    private int sex = 1;
    /**
     * Result code handed to setResult: -1 until the audit request succeeds, then 10000.
     */
    private int resultValue = -1;
    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.activity_renovation_to_examine);
    }

    @Override
    protected void initData() {
        // Turns the title bar's more view into the confirm button that triggers
        // reqVisitorConstructionApplyAudit.
        mMore.setText(getString(com.solnevex.park.function.R.string.comfirm));
        mMore.setVisibility(View.VISIBLE);
        mMore.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.blue));

        // The launcher must put the record under RenovationCardRecord's simple class name; every
        // later step reads from it.
        item = (RenovationCardRecord) getIntent().getSerializableExtra(RenovationCardRecord.class.getSimpleName());
        mConstructionType = getIntent().getIntExtra("construction_type",-1);
        mTitle.setText("审核出入证");
        /**
         * 1、先赋值
         * 2、根据赋值处理数据
         * 3、其他
         */

        constructionUnit.setText(""+item.getConstruction_site());
        // Moves the caret after the prefilled site text; skipped for null or empty, where there is
        // nothing to move past.
        if(item.getConstruction_site() != null && !"".equals(item.getConstruction_site())){
            constructionUnit.setSelection(item.getConstruction_site().length());
        }
        /**--------------时间------*/
        Date mStartDate ;
        Date mEndDate;

        // An empty string or the literal placeholder timestamp both fall back to the current date;
        // other values are parsed with PATTERN_Y, the same pattern the pickers format with and the
        // submit step parses.
        if (!"".equals(item.getStart_time()) && !"0001-01-01 00:00:00".equals(item.getStart_time())){
            mStartDate = DateUtil.parse(item.getStart_time(),DateUtil.PATTERN_Y);
        }else {
            mStartDate = new Date();
        }

        if(!"".equals(item.getEnd_time()) && !"0001-01-01 00:00:00".equals(item.getEnd_time())){
            mEndDate = DateUtil.parse(item.getEnd_time(),DateUtil.PATTERN_Y);
        }else {
            mEndDate = new Date();
        }

        end = Calendar.getInstance();
        end.setTime(mEndDate);
        start = Calendar.getInstance();
        start.setTime(mStartDate);

        // The label is built without zero padding from the split fields; once a date is picked,
        // DateUtil.format with PATTERN_Y rewrites it.
        mEndYear = end.get(Calendar.YEAR);
        mEndMonth = end.get(Calendar.MONTH) + 1;
        mEndDay = end.get(Calendar.DAY_OF_MONTH);
        endTime.setText(mEndYear + "-" + mEndMonth + "-" + mEndDay);

        mStartYear = start.get(Calendar.YEAR);
        mStartMonth = start.get(Calendar.MONTH) + 1;
        mStartDay = start.get(Calendar.DAY_OF_MONTH);
        startTime.setText(mStartYear + "-" + mStartMonth + "-" + mStartDay);
        // Pickers are built after start and end are set because each one is given those calendars
        // as its opening date.
        initStartLunarPicker(startTime);
        initEndLunarPicker(endTime);

        // constructionSite is filled from construction_unit and constructionUnit from
        // construction_site; the submit step maps them back the same crossed way.
        constructionSite.setText(""+item.getConstruction_unit());
        issuingUnit.setText(""+item.getIssue_unit());


        mTvUserName.setText(item.getUser_name());
        mTvWorkNature.setText(item.getWork_nature());

        nativePlace.setText(item.getNative());
        idNumber.setText(item.getIdentity_code());
        // Identity images arrive as one comma-separated string: two or more entries fill front and
        // back from the first two, anything fewer loads an empty URL into both views.
        List<String> comma = StringUtils.splitByComma(item.getIdentity_img());
        if(comma.size() > 1){
            GlideUtils.loadImageRoundGray(this,comma.get(0),mPositivePhoto);
            GlideUtils.loadImageRoundGray(this,comma.get(1),mOtherPhoto);
        }else {
            GlideUtils.loadImageRoundGray(this,"",mPositivePhoto);
            GlideUtils.loadImageRoundGray(this,"",mOtherPhoto);
        }
        GlideUtils.loadImageRoundGray(this, item.getUser_img(),mPhoto);



        // A record sex of "0" selects the right tab and sex 0, any other non-empty value the left
        // tab and sex 1; null or empty leaves the tabs as the layout draws them and sex at its
        // default 1.
        String sexStr = item.getSex();
        if(sexStr != null && !"".equals(sexStr)){
            if ("0".equals(sexStr)){
                selectIndex(0);
            }else {
                selectIndex(1);
            }
        }

    }

    @Override
    @OnClick({R.id.back, R.id.more,R.id.start_time,R.id.end_time,
            R.id.positive_photo,R.id.other_photo,R.id.photo,R.id.tab_left_radius_lin,R.id.tab_right_radius_lin})
    public void limitClick(View view) {
        // Back closes the keyboard for constructionUnit and returns resultValue, so the caller
        // sees -1 for a plain exit.
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            KeyBoardUtils.closeKeybord(constructionUnit,this);
            setResult(resultValue);
            finish();
        }else if (view.getId() == com.solnevex.park.function.R.id.start_time){
            pvStartCustomLunar.show();
        }else if (view.getId() == com.solnevex.park.function.R.id.end_time){
            pvEndCustomLunar.show();
        }else if (view.getId() == com.solnevex.park.function.R.id.positive_photo){
           toImagePreview(0);
        }else if (view.getId() == com.solnevex.park.function.R.id.other_photo){
            toImagePreview(1);
        }else if (view.getId() == com.solnevex.park.function.R.id.photo){
            toSinglePreview();
        }else if (view.getId() == com.solnevex.park.function.R.id.tab_left_radius_lin){
            // The left tab maps to index 1 and the right tab to 0, matching the styling in
            // selectIndex.
            selectIndex(1);
        }else if (view.getId() == com.solnevex.park.function.R.id.tab_right_radius_lin){
            selectIndex(0);
        }else if (view.getId() == com.solnevex.park.function.R.id.more){
            reqVisitorConstructionApplyAudit();
        }

    }
    /**
     * Resets both tabs, then highlights one and records sex: index 1 highlights the left tab and
     * sets 1, any other index highlights the right tab and sets 0.
     */
    private void selectIndex(int index) {
        clearStyle();
        if (index==1){
            sex = 1;
            shopMgmtStatus.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.white));
            shopMgmtClass.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.blue));
            tabLeftRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_left_radius_blue_tab);
            tabRightRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_right_radius_un_blue_tab);
        }else{
            sex = 0;
            shopMgmtStatus.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.blue));
            shopMgmtClass.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.white));
            tabLeftRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_left_radius_un_blue_tab);
            tabRightRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_right_radius_blue_tab);
        }
    }

    /**
     * Puts both tabs in the unselected look, so selectIndex only has to paint the chosen one.
     */
    private void clearStyle() {
        shopMgmtStatus.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.white));
        shopMgmtClass.setTextColor(getResources().getColor(com.solnevex.park.function.R.color.white));
        tabLeftRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_left_radius_un_blue_tab);
        tabRightRadiusLin.setBackgroundResource(com.solnevex.park.function.R.drawable.bg_right_radius_un_blue_tab);
    }

    /**
     * 开始时间
     * @param showTime
     */
    private void initStartLunarPicker(final TextView showTime) {
            // Builds a dialog picker with no range limit and only the first three of its six
            // column flags turned on; a selected date is written into the label with PATTERN_Y,
            // which reqVisitorConstructionApplyAudit later parses back.
            pvStartCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    showTime.setText(DateUtil.format(date, DateUtil.PATTERN_Y));
                }
            })
                    .setRangDate(null, null)
                    .isDialog(true)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(false)
                    .setDividerColor(getResources().getColor(com.solnevex.park.function.R.color.lightgray))
                    .setLayoutRes(com.solnevex.park.function.R.layout.pickerview_time, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            // The custom layout supplies its own buttons: confirm calls returnData
                            // and then dismisses, cancel only dismisses, so the label changes only
                            // through onTimeSelect.
                            final TextView tvSubmit = (TextView) v.findViewById(com.solnevex.park.function.R.id.btn_submit);
                            TextView btnCancel = (TextView) v.findViewById(com.solnevex.park.function.R.id.btn_cancel);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvStartCustomLunar.returnData();
                                    pvStartCustomLunar.dismiss();
                                }
                            });
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvStartCustomLunar.dismiss();
                                }
                            });
                        }
                    })
                    .build();
        // With isStartSelect false the picker opens on the record's start date; true would pass
        // null.
        if (!isStartSelect) {
            pvStartCustomLunar.setDate(start);
        } else {
            pvStartCustomLunar.setDate(null);
        }
    }
    /**
     * 结束时间
     * @param showTime
     */
    private void initEndLunarPicker(final TextView showTime) {
        // Same construction as the start picker, but bound to pvEndCustomLunar and the end label,
        // so the two dates are edited independently.
        pvEndCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    showTime.setText(DateUtil.format(date, DateUtil.PATTERN_Y));
                }
            })
                    .setRangDate(null, null)
                    .isDialog(true)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isCenterLabel(false)
                    .setDividerColor(getResources().getColor(com.solnevex.park.function.R.color.lightgray))
                    .setLayoutRes(com.solnevex.park.function.R.layout.pickerview_time, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            final TextView tvSubmit = (TextView) v.findViewById(com.solnevex.park.function.R.id.btn_submit);
                            TextView btnCancel = (TextView) v.findViewById(com.solnevex.park.function.R.id.btn_cancel);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvEndCustomLunar.returnData();
                                    pvEndCustomLunar.dismiss();
                                }
                            });
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvEndCustomLunar.dismiss();
                                }
                            });
                        }
                    })
                    .build();
        // With isEndSelect false the picker opens on the record's end date; true would pass null.
        if (!isEndSelect) {
            pvEndCustomLunar.setDate(end);
        } else {
            pvEndCustomLunar.setDate(null);
        }

    }
    /**图片预览*/
    private void toImagePreview(int position){
        // Opens the previewer over both identity image views with the whole comma-separated
        // string, starting at 0 for the front photo or 1 for the back; an empty identity_img
        // string opens nothing.
        if(item != null && !"".equals(item.getIdentity_img())) {
            PicController p = new PicController(this);
            p.addView(mPositivePhoto);
            p.addView(mOtherPhoto);
            p.addImageUrls(item.getIdentity_img());
            p.setPosition(position);
            p.start();
        }
    }
    /**
     * Single-image variant for the user photo, always starting at position 0; skipped when
     * user_img is the empty string.
     */
    private void toSinglePreview(){
        if(item != null && !"".equals(item.getUser_img())){
            PicController p = new PicController(this);
            p.addView(mPhoto);
            p.addImageUrls(item.getUser_img());
            p.setPosition(0);
            p.start();
        }
    }

    /**
     * Validates the form, then posts the approval. Checks run in the order site, start, end,
     * construction unit, issuing unit, and the first empty one shows a toast and stops; native
     * place and ID number are sent without checks.
     */
    private void reqVisitorConstructionApplyAudit(){
        String mConstructionUnit = constructionUnit.getText().toString();
        String mconstructionSite = constructionSite.getText().toString();
        String mIssuingUnit = issuingUnit.getText().toString();
        String mNativePlace = nativePlace.getText().toString();
        String mIdNumber = idNumber.getText().toString();
        if("".equals(mConstructionUnit)){
            ToastUtils.toast("施工地点不能为空");
            return;
        }
        if("".equals(startTime.getText().toString())){
            ToastUtils.toast("请选择开始时间");
            return;
        }
        if("".equals(endTime.getText().toString())){
            ToastUtils.toast("请选择结束时间");
            return;
        }
        if("".equals(mconstructionSite)){
            ToastUtils.toast("施工单位不能为空");
            return;
        }
        if("".equals(mIssuingUnit)){
            ToastUtils.toast("发证单位不能为空");
            return;
        }

        String startTimeStr = startTime.getText().toString();
        String endTimeStr = endTime.getText().toString();

        if("".equals(startTimeStr)){
            ToastUtils.toast("请选择开始时间");
        }
        if("".equals(endTimeStr)){
            ToastUtils.toast("请选择结束时间");
        }
        // Both labels are parsed with PATTERN_Y; the check below rejects only an end strictly
        // earlier than the start, so the same day for both passes.
        Date mStartDate = DateUtil.parse(startTimeStr, DateUtil.PATTERN_Y);
        Date mEndDate = DateUtil.parse(endTimeStr, DateUtil.PATTERN_Y);

        ZLLogger.msg("startDate -->"+startTimeStr+"  and mStartDate -->" + mStartDate);
        ZLLogger.msg("endDate -->"+endTimeStr+" and mEndDate --> " + mEndDate);

        if(mEndDate.getTime() < mStartDate.getTime()){
            ToastUtils.toast("结束日期不能小于开始日期");
            return;
        }
        // constructionUnit's text goes out as construction_site and constructionSite's as
        // construction_unit, mirroring initData. Each value is concatenated onto an empty string,
        // so a null construction_id would be sent as the text "null".
        String url = SolneVexConfig.getZLParkHttpUrl("/api/VisitorConstructionApply/VisitorConstructionApplyAudit");
        Map<String, Object> params = new HashMap<>();

        params.put("construction_id",""+item.getConstruction_id());
        params.put("sex",""+sex);
        params.put("start_time",""+startTimeStr);
        params.put("end_time",""+endTimeStr);
        params.put("construction_site",""+mConstructionUnit);
        params.put("issue_unit",""+mIssuingUnit);
        params.put("construction_unit",""+mconstructionSite);
        params.put("identity_code",""+mIdNumber);
        params.put("native",""+mNativePlace);
        // audit_status 1 is the only status this screen sends.
        params.put("audit_status","1");//1  通过
        // Only success is handled here: it toasts, sets result 10000 and closes, which lets the
        // caller tell an approval apart from a back press.
        NetHelper.reqPostJson(RenovationToExamineActivity.this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("已通过");
                resultValue = 10000;
                setResult(resultValue);
                finish();
            }
        },true,0);
    }
}
