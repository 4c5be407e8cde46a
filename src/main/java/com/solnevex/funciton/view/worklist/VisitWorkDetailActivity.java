/*
 * Shows one visit work order read-only. The order passed in the intent supplies the id, and the
 * full record is then fetched from the gateway and written into the views. initData must find an
 * order in the intent, since getAll reads its id. The edit button opens VisitWorkAddActivity with
 * request code 10000, and a result of 10000 from it triggers a reload through getAll.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.funciton.bean.enterprise.CompanyVisitWorkOrderResp;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.solnevex.park.function.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 走访工单详情
 */
public class VisitWorkDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.ed_company_name)
    TextView mEdCompanyName;
    @BindView(R.id.tv_visiting_time)
    TextView mTvVisitingTime;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_deadline_start_time)
    TextView mTvDeadlineStartTime;
    @BindView(R.id.tv_follow_up)
    TextView mTvFollowUp;
    @BindView(R.id.tv_follow_up_num)
    TextView mTvFollowUpNum;
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;
    @BindView(R.id.iv_deadline_start_time)
    ImageView mIvDeadlineStartTime;
    /**
     * Starts as the intent's order and is replaced by the server copy on each successful load; the
     * edit button passes whichever copy is current.
     */
    private CompanyVisitWorkOrderResp mItem;
    private int len = 0;
    private int MAX = 600;

    @Override
    public void setRootView() {
        setContentView(R.layout.visit_work_detail);
    }

    @Override
    protected void initData() {
        mTitle.setText("走访工单详情");
        mMore.setText("编辑");
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);
        mItem = (CompanyVisitWorkOrderResp) getIntent().getSerializableExtra(CompanyVisitWorkOrderResp.class.getSimpleName());
        getAll(true);
    }

    /**
     * show is passed through as the request's last argument: true on the first load, false on the
     * reload after an edit.
     */
    private void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/visitWorkOrder/getOrderModel");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("id", mItem.getId());
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // If parsing throws, mItem keeps its previous value and the views are not
                    // redrawn; the exception is only printed.
                    mItem = ZLJson.bean(result.getRepData(), CompanyVisitWorkOrderResp.class);
                    initView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, show);
    }

    private void initView() {
        mMore.setVisibility(View.GONE);
        mTvFollowUpNum.setText("跟进事项");
        mEdCompanyName.setText(mItem.getCompanyName());
        mTvVisitingTime.setText(DateUtil.format(mItem.getVisitTime(), TimeEnum.TIME_ENUM_YMD.getValue()));
        // Same "name  tel" format, with two spaces, that the add screen uses.
        mTvUserName.setText(mItem.getHandleUserName() + "  " + mItem.getHandleUserTel());
        mTvDeadlineStartTime.setText(DateUtil.format(mItem.getDeadlineTime(), TimeEnum.TIME_ENUM_YMD.getValue()));
        mTvFollowUp.setText(mItem.getFollowUpMatter());
    }

    @Override
    @OnClick({R.id.back, R.id.more})
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        if (i == R.id.back) {
            finish();

        } else if (i == R.id.more) {
            Intent mIntent = new Intent(this, VisitWorkAddActivity.class);
            mIntent.putExtra(CompanyVisitWorkOrderResp.class.getSimpleName(), mItem);
            // Request code 10000 pairs with the result code 10000 that the add screen sets after a
            // successful update.
            startActivityForResult(mIntent, 10000);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as leaving the editor without saving, keeps the data already
        // shown.
        if (requestCode == 10000 && resultCode == 10000) {
            //刷新数据
            getAll(false);
        }
    }

}
