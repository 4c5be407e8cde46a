/*
 * Shows one team-visit application and lets staff act on it according to its audit status. The
 * application first arrives as a Serializable intent extra in initData. Each onResume then
 * re-fetches it by its apply id through getData, which replaces mItem and calls initView to set
 * the action panels, the is_talk tab style and the detail text. Accepting posts audit_status 1,
 * and refusing goes through showDialog and posts status 2 with a reason; both reload through
 * getData on success. In states 1 and 3 the bottom button opens a follow-up screen that receives
 * mItem.
 */
package com.solnevex.funciton.view.teamvisit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.funciton.bean.teamvisit.TeamVisitorItem;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.park.function.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @explain 团队来访
 */
@Route(path = "/team_visit_detail/home")
public class TeamVisitDetailActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    @BindView(R.id.view_water_mark)
    LinearLayout mViewWaterMark;

    @BindView(R.id.ll_steta_return)
    LinearLayout mLLStetaReturn;
    @BindView(R.id.ll_steta_confirm)
    LinearLayout mLLStetaConfirmn;
    @BindView(R.id.tab_left_radius_lin)
    LinearLayout tabLeftRadiusLin;
    @BindView(R.id.tab_right_radius_lin)
    LinearLayout tabRightRadiusLin;

    @BindView(R.id.ll_audit_name)
    LinearLayout mLLAuditName;
    @BindView(R.id.ll_audit_fail)
    LinearLayout mLLAuditFail;
    @BindView(R.id.shop_mgmt_status)
    TextView shopMgmtStatus;
    @BindView(R.id.shop_mgmt_class)
    TextView shopMgmtClass;

    @BindView(R.id.tv_confirm_reception)
    TextView mTvConfirmReception;
    @BindView(R.id.tv_refuse_reception)
    TextView mTvRefuseReception;

    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.tv_visiting_team)
    TextView mTvVisitingTeam;
    @BindView(R.id.tv_name_count)
    TextView mTvNameCount;
    @BindView(R.id.tv_car)
    TextView mTvCar;
    @BindView(R.id.tv_company_user)
    TextView mTvCompanyUser;
    @BindView(R.id.tv_company_user_tel)
    TextView mTvCompanyUserTel;
    @BindView(R.id.tv_reception_name)
    TextView mTvReceptionName;
    @BindView(R.id.tv_investigation)
    TextView mTvInvestigation;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.tv_audit_name)
    TextView mTvAuditName;
    @BindView(R.id.tv_audit_fail_content)
    TextView mTvAuditFailContent;

    /**
     * Current application: set from the intent extra, replaced by each successful fetch, and read
     * by every request for its apply id, so it must be non-null before getData runs.
     */
    private TeamVisitorItem mItem;
    /**
     * Audit status copied from mItem in initView; limitClick reads it to choose which screen the
     * bottom button opens.
     */
    private int mState;
    /**
     * Passed as NetHelper's last argument, so only the first getData call passes true; every later
     * refresh, from onResume or after an audit update, passes false.
     */
    private boolean mShow=true;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_visit_detail);
    }

    @Override
    @OnClick({R.id.back, R.id.tv_confirm,R.id.tv_confirm_reception,R.id.tv_refuse_reception,R.id.tab_left_radius_lin, R.id.tab_right_radius_lin})
    public void limitClick(View view) {
        // Each handled case calls super.limitClick before doing its own work.
        switch (view.getId()) {
            case R.id.back:
                super.limitClick(view);
                finish();
                break;
            case R.id.tv_confirm:
                super.limitClick(view);
                // Only states 1 and 3 have a target screen. Both pass mItem as a Serializable
                // extra under TeamVisitorItem's simple class name, the same key initData reads.
                switch (mState) {
                    case 1://通知工作人员
                        Intent mTeamVisitNoticeIntent=new Intent(this,TeamVisitNoticeListActivity.class);
                        mTeamVisitNoticeIntent.putExtra(TeamVisitorItem.class.getSimpleName(),mItem);
                        startActivity(mTeamVisitNoticeIntent);

                        break;
                    case 3://上传资料
                        Intent mUpFileIntent=new Intent(this,TeamVisitUpFileActivity.class);
                        mUpFileIntent.putExtra(TeamVisitorItem.class.getSimpleName(),mItem);
                        startActivity(mUpFileIntent);

                        break;
                }
                break;
            case R.id.tv_confirm_reception://确认接受
                super.limitClick(view);

                // Accepting posts audit_status "1" for this apply id. On success the screen
                // reloads through getData instead of patching mItem, so the panels are rebuilt
                // from the server's record.
                String url= SolneVexConfig.getZLParkHttpUrl("/api/visitor/VisitorTeamApplyAuditUpdate");
                Map<String ,String> reqParams=new HashMap<>();
                reqParams.put("audit_status","1");
                reqParams.put("visitor_team_apply_id",mItem.getVisitor_team_apply_id());
                NetHelper.reqPost(this, url, reqParams, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        ToastUtils.toast("已确认");
                        getData();
                    }
                }, true);
                break;
            case R.id.tv_refuse_reception://无法接待
                super.limitClick(view);
                // Refusing needs a reason, so the request is sent from the dialog's confirm
                // handler instead of from here.
                showDialog();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        mTitle.setText("团队来访");
        // The extra key is TeamVisitorItem's simple class name, which matches the key this
        // activity uses when it passes mItem on.
        mItem= (TeamVisitorItem) getIntent().getSerializableExtra(TeamVisitorItem.class.getSimpleName());
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        mViewWaterMark.setBackground(drawable);



        // The action areas and the watermark start hidden. They appear only after getData receives
        // a record and initView picks the panels for its status.
        mTvConfirm.setVisibility(View.GONE);
        mLLStetaReturn.setVisibility(View.GONE);
        mLLStetaConfirmn.setVisibility(View.GONE);
        mLLAuditFail.setVisibility(View.GONE);

        mViewWaterMark.setVisibility(View.GONE);

    }

    public void getData() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/GetVisitorTeamApplyEntityModel");
        Map<String, String> reqParams = new HashMap<>();
        // Only the id is sent; the full record, including its current audit status, comes back in
        // the response.
        reqParams.put("visitor_team_apply_id", "" + mItem.getVisitor_team_apply_id());
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                // The payload is parsed with fastjson. If parsing yields null, mItem, the panels
                // and the watermark all keep their previous state.
                TeamVisitorItem item=JSONObject.parseObject(result.getRepData(),TeamVisitorItem.class);
                if (item!=null){
                    mItem=item;
                    mViewWaterMark.setVisibility(View.VISIBLE);

                    initView();

                }

            }
        }, mShow);
        // Cleared right after the request is sent, not in the callback, so a refresh started
        // before the first reply already passes false.
        mShow=false;

    }

    /**
     * Reads only from mItem, so it must run after mItem holds a fetched record; getData calls it
     * once for each parsed response.
     */
    public void initView() {
        mState = mItem.getAudit_status();
        selectIndex(mItem.getIs_talk());

        // State 0 shows the accept/refuse panel. States 1 and 3 show the auditor row, the status
        // area and the bottom button with their own label, and state 2 shows the refusal-reason
        // row instead of the button. Any other value matches no case, so only the text fields
        // below are filled.
        switch (mState) {
            case 0://待确认
                mLLStetaConfirmn.setVisibility(View.VISIBLE);
                break;
            case 1:
                mLLAuditName.setVisibility(View.VISIBLE);

                mLLStetaReturn.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.VISIBLE);
                // Label for state 1; tapping it opens TeamVisitNoticeListActivity through
                // limitClick.
                mTvConfirm.setText("通知工作人员");
                mLLStetaConfirmn.setVisibility(View.GONE);

                break;
            case 2://无法接待
                mLLAuditName.setVisibility(View.VISIBLE);
                mLLAuditFail.setVisibility(View.VISIBLE);

                mLLStetaReturn.setVisibility(View.VISIBLE);
                mLLStetaConfirmn.setVisibility(View.GONE);
                break;
            case 3:
                mLLAuditName.setVisibility(View.VISIBLE);
                mLLStetaReturn.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.VISIBLE);
                // Label for state 3; tapping it opens TeamVisitUpFileActivity.
                mTvConfirm.setText("上传访问资料");

                mLLStetaConfirmn.setVisibility(View.GONE);
                break;
        }

        // Both timestamps go through DateUtil.formatString, with PATTERN_YMD_HMS as the pattern of
        // the stored value and PATTERN as the display pattern.
        mTvCreateTime.setText(DateUtil.formatString(mItem.getCreate_time(),DateUtil.PATTERN_YMD_HMS,DateUtil.PATTERN));
        mTvTime.setText(DateUtil.formatString(mItem.getVisitor_start_time(),DateUtil.PATTERN_YMD_HMS,DateUtil.PATTERN));

        mTvCompanyName.setText(mItem.getVisitor_company());

        // Each entry of the comma-split list goes on its own line, with a newline after every
        // entry. For example, entries A and B display as "A\nB\n", ending in a line break.
        List<String> mUsers= StringUtils.splitByComma(mItem.getMeeting_users());
        StringBuffer mUsersBuffer=new StringBuffer();
        for (String s:mUsers){
            mUsersBuffer.append(s).append("\n");
        }
        mTvVisitingTeam.setText(mUsersBuffer.toString());
        // The count gets the 人 suffix, so 12 shows as "12人".
        mTvNameCount.setText(mItem.getMeeting_num()+"人");

        List<String> mCars=StringUtils.splitByComma(mItem.getMeeting_cars());
        StringBuffer mCarsBuffer=new StringBuffer();
        for (String s:mCars){
            mCarsBuffer.append(s).append("\n");
        }
        mTvCar.setText(mCarsBuffer.toString());

        mTvCompanyUser.setText(mItem.getMeeting_name());
        mTvCompanyUserTel.setText(mItem.getMeeting_tel());
        mTvReceptionName.setText(mItem.getReception_name());

        mTvInvestigation.setText(mItem.getMeeting_emphasis());
        mTvOther.setText(mItem.getMeet_remark());

        mTvAuditName.setText(mItem.getAudit_user_name());
        // These are filled in every state, but the switch above makes the auditor row visible only
        // in states 1 to 3 and the reason row only in state 2.
        mTvAuditFailContent.setText(mItem.getAudit_remark());


    }

    /**
     * An index of 1 highlights the left tab: white left text on the blue left background, with
     * blue right text on the plain right background. Any other value, including 0, mirrors this
     * and highlights the right tab.
     */
    private  void selectIndex(int index){
        clearStyle();
        if (index == 1) {
            shopMgmtStatus.setTextColor(getResources().getColor(R.color.white));
            shopMgmtClass.setTextColor(getResources().getColor(R.color.travel_blue));
            tabLeftRadiusLin.setBackgroundResource(R.drawable.bg_left_radius_blue_tab_1);
            tabRightRadiusLin.setBackgroundResource(R.drawable.bg_right_radius_un_blue_tab_1);


        }else {
            shopMgmtStatus.setTextColor(getResources().getColor(R.color.travel_blue));
            shopMgmtClass.setTextColor(getResources().getColor(R.color.white));
            tabLeftRadiusLin.setBackgroundResource(R.drawable.bg_left_radius_un_blue_tab1);
            tabRightRadiusLin.setBackgroundResource(R.drawable.bg_right_radius_blue_tab1);

        }
    }

    /**
     * Resets both labels to white and both tabs to the same plain background before selectIndex
     * applies its choice.
     */
    private void clearStyle() {
        shopMgmtStatus.setTextColor(getResources().getColor(R.color.white));
        shopMgmtClass.setTextColor(getResources().getColor(R.color.white));
        tabLeftRadiusLin.setBackgroundResource(R.drawable.bg_right_radius_un_blue_tab_1);
        tabRightRadiusLin.setBackgroundResource(R.drawable.bg_right_radius_un_blue_tab_1);
    }

    public void showDialog() {
        // The prompt text goes to builderEditTipDialog, and the confirm handler reads the typed
        // reason back through getEditText.
        final ZLBaseDialog zlDialog = new ZLBaseDialog(this).builderEditTipDialog("请输入原因");
        zlDialog.setTitle("无法接待原因");

        zlDialog.setConfirm("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason=zlDialog.getEditText().getText().toString();
                // Invalid input only shows a toast and leaves the dialog open for correction. The
                // check uses String.length, so a 50-character reason is accepted and a
                // 51-character one is rejected.
                if (reason==null||"".equals(reason)){
                    ToastUtils.toast("内容不能为空");
                }else {
                    if (reason.length()>50){
                        ToastUtils.toast("原因不能超过 50 个字");
                    }else {
                        // The dialog is dismissed before the request is sent; only a successful
                        // reply triggers the toast and the reload.
                        zlDialog.dismiss();

                        String url= SolneVexConfig.getZLParkHttpUrl("/api/visitor/VisitorTeamApplyAuditUpdate");
                        Map<String ,String> reqParams=new HashMap<>();
                        // Status "2" goes with the reason in audit_remark. After success, getData
                        // reloads the record and initView shows the refusal-reason row.
                        reqParams.put("audit_status","2");
                        reqParams.put("visitor_team_apply_id",mItem.getVisitor_team_apply_id());
                        reqParams.put("audit_remark",reason);
                        NetHelper.reqPost(TeamVisitDetailActivity.this, url, reqParams, new HttpCallback() {
                            @Override
                            public void onSuccess(NetBean result) {
                                ToastUtils.toast("已拒绝");
                                getData();
                            }
                        }, true);

                    }
                }

            }
        });
        zlDialog.show();
    }

    /**
     * Refetches each time the screen comes to the foreground, so changes made on the notice or
     * upload screens appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }
}
