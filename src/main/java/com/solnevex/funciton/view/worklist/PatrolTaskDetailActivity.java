/*
 * Shows one patrol task's checkpoints and time ranges, and starts a patrol on that task. initData
 * reads the task_id extra and calls getTaskDetail. Its response sets the title, mPatrolTaskList,
 * the time text, and the fields mLineType, mRecordId and mLineId. The confirm button then calls
 * startPatrol, which sends that line id and opens the NFC or Bluetooth record screen. startPatrol
 * depends on getTaskDetail having succeeded first: until then mLineId is null and mLineType is 0,
 * and 0 selects the Bluetooth screen.
 */
package com.solnevex.funciton.view.worklist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.park.function.R;
import com.solnevex.funciton.bean.PatrolTask;
import com.solnevex.funciton.bean.PatrolTaskLocation;
import com.solnevex.funciton.bean.PatrolTaskRecord;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.KeyValue;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.DividerItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolTaskDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rl_water_remark)
    View mWaterMark;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rv_contain)
    RecyclerView mRvContain;

    private PatrolTaskAdapter mTaskAdapter;
    /**
     * Checkpoint locations of the task, shared with mTaskAdapter and filled once by getTaskDetail.
     */
    private List<PatrolTaskLocation> mPatrolTaskList = new ArrayList<>();

    private String mTaskId;
    private String mRecordId;
    private String mLineId;
    private int mLineType;//2为NFC，其余为蓝牙

    @Override
    public void setRootView() {
        setContentView(R.layout.function_patrol_task_detail);
    }

    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        mWaterMark.setBackground(drawable);
        initRv();
        // PatrolTaskActivity sends this extra for tasks whose record id is "0".
        mTaskId = getIntent().getStringExtra("task_id");
        getTaskDetail();
    }

    @Override
    @OnClick({R.id.back, R.id.tv_confirm})
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.tv_confirm) {
            startPatrol();
        }
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvContain.setLayoutManager(manager);
        // Adds a divider between rows; 1 is passed to DividerItemDecoration as given.
        mRvContain.addItemDecoration(new DividerItemDecoration(this, 1));
        mTaskAdapter = new PatrolTaskAdapter(this, R.layout.function_patrol_task_detail_item, mPatrolTaskList);
        mRvContain.setAdapter(mTaskAdapter);
    }

    private void getTaskDetail() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/GetTaskDetail");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("task_id", mTaskId);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                PatrolTask patrolTask = JSONObject.parseObject(result.getRepData(), PatrolTask.class);
                List<PatrolTaskLocation> items = patrolTask.getMaps();
                mLineType = patrolTask.getLine_type();
                if (mLineType == 2) {
                    mTitle.setText(patrolTask.getTask_name() + "(NFC)");
                } else {
                    mTitle.setText(patrolTask.getTask_name() + "(蓝牙)");
                }
                mRecordId = patrolTask.getRecord_id();
                mLineId = patrolTask.getLine_id();
                if (items != null) {
                    // Items are appended without clearing first. That is safe here because
                    // getTaskDetail is only called once, from initData, so the list starts out
                    // empty.
                    mPatrolTaskList.addAll(items);
                }
                mTaskAdapter.notifyDataSetChanged();

                // Joins the value of each range with " , ". Example: values A, B and C give "A , B
                // , C". A null range list leaves the time text empty.
                List<KeyValue> ranges = patrolTask.getRanges();
                StringBuilder builder = new StringBuilder();
                if (ranges != null) {
                    for (int i = 0; i < ranges.size(); i++) {
                        KeyValue records = ranges.get(i);
                        if (i != 0) {
                            builder.append(" , ");
                        }
                        builder.append(records.getValue());
                    }
                }
                mTvTime.setText(builder);
            }
        });
    }

    private void startPatrol() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/StartPatrol");
        Map<String, String> reqParams = new HashMap<>();
        // The park id is read through LoginUtils; user_id and user_name are sent as empty strings.
        reqParams.put("park_id", LoginUtils.getParkID(this));
        reqParams.put("task_id", mTaskId);
        reqParams.put("line_id", mLineId);
        reqParams.put("user_id", "");
        reqParams.put("user_name", "");
        NetHelper.reqPost(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                PatrolTaskRecord patrolTaskRecord = JSONObject.parseObject(result.getRepData(), PatrolTaskRecord.class);
                // If the response does not parse to a record, nothing happens and no screen is
                // opened.
                if (patrolTaskRecord != null) {
                    mRecordId = patrolTaskRecord.getRecord_id();
                    Intent intent = new Intent();
                    // The screen is chosen by the line type stored by getTaskDetail, and it
                    // receives the newly created record id.
                    if (mLineType == 2) {
                        intent.setClass(mActivity, PatrolTaskDetailNFCConfigActivity.class);
                    } else {
                        intent.setClass(mActivity, PatrolTaskDetailConfigActivity.class);
                    }
                    intent.putExtra("record_id", mRecordId);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(NetBean error) {
                if (error.getRepCode() == 9997) {
                    //已有进行中的任务
                    PatrolTaskRecord patrolTaskRecord = JSONObject.parseObject(error.getRepData(), PatrolTaskRecord.class);
                    if (patrolTaskRecord != null) {
                        mRecordId = patrolTaskRecord.getRecord_id();
                        ZLBaseDialog dialog = new ZLBaseDialog(mActivity);
                        dialog.builderSelectTipDialog();
                        dialog.setTitle("您已经有一个巡更任务在进行中，请先完成进行中的巡更任务。");
                        dialog.setCancel("确定");
                        dialog.setConfirm("查看任务", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent();
                                // The screen is chosen by the in-progress record's own line type
                                // rather than by mLineType.
                                if (patrolTaskRecord.getLine_type() == 2) {
                                    intent.setClass(mActivity, PatrolTaskDetailNFCConfigActivity.class);
                                } else {
                                    intent.setClass(mActivity, PatrolTaskDetailConfigActivity.class);
                                }
                                intent.putExtra("record_id", mRecordId);
                                startActivity(intent);
                            }
                        });
                        dialog.show();
                    }

                } else {
                    // Every other error code goes to the default HttpCallback handling.
                    super.onError(error);
                }
            }
        });
    }

    /**
     * Binds each checkpoint row to the location name and the device name of that checkpoint.
     */
    private class PatrolTaskAdapter extends CommonAdapter<PatrolTaskLocation> {

        private PatrolTaskAdapter(Context context, int layoutId, List<PatrolTaskLocation> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PatrolTaskLocation location, int position) {
            holder.setText(R.id.tv_name, location.getLocation_name());
            holder.setText(R.id.tv_content, location.getDevice_name());
        }
    }

}
