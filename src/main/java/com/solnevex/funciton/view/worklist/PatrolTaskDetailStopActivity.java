/*
 * Lets the user give a reason for stopping a patrol task and sends that reason to the server.
 * initData reads the task's record id from the starting intent. initWidget ties the submit view's
 * enabled state and colour to the reason field. A click on that view runs patrolAbort, which posts
 * the id and the reason and, on success, returns RESULT_OK to the caller and closes the screen.
 */
package com.solnevex.funciton.view.worklist;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;

import java.util.HashMap;
import java.util.Map;

public class PatrolTaskDetailStopActivity extends BaseActivity {


    @BindView(R.id.et_reason)
    EditText mEditText;
    @BindView(R.id.more)
    TextView mMore;
    /**
     * Filled from the "record_id" intent extra; getStringExtra gives null when the extra is
     * missing, and patrolAbort puts that value into the request without checking it.
     */
    private String mRecordId;
    @BindView(R.id.view_water_mark)
    LinearLayout mWaterMark;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_patrol_task_detail_stop);
    }

    @Override
    protected void initData() {
        // The watermark drawable is built for this activity and set as the background of the
        // watermark layout.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        mWaterMark.setBackground(drawable);
        mRecordId = getIntent().getStringExtra("record_id");
    }

    @Override
    protected void initWidget() {
        // The submit button is only enabled once a reason has been entered
        mEditText.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character counts, whitespace included: a single space makes the length 1 and
                // enables the view, and clearing the field to length 0 disables it again. The
                // enabled state uses a colour selector, while the disabled state uses a plain hint
                // grey.
                if (s.length() > 0) {
                    mMore.setEnabled(true);
                    mMore.setTextColor(ContextCompat.getColorStateList(mActivity, com.solnevex.park.function.R.color.light_black_text_selector));
                } else {
                    mMore.setEnabled(false);
                    mMore.setTextColor(ContextCompat.getColor(mActivity, com.solnevex.park.function.R.color.text_hint_gray));
                }
            }
        });
    }

    private void patrolAbort() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/PatrolAbort");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("record_id", mRecordId);
        // The reason is read when the request is built, not stored earlier, so it is whatever the
        // field holds at the moment of the click.
        reqParams.put("abort_reason", mEditText.getText().toString());

        NetHelper.reqPost(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("任务已终止！");
                // RESULT_OK tells the starting activity that the task was stopped; it is set
                // before finish so the caller receives it.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @OnClick({R.id.back, R.id.more})
    @Override
    public void limitClick(View v) {
        // The base handler runs first for every click, before the id picks an action.
        super.limitClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                patrolAbort();
                break;
        }
    }
}
