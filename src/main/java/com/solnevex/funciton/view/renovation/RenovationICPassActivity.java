/*
 * Screen for confirming that an entry pass is issued for a renovation application. It reads the
 * application record from the launching intent, collects an owner id, a card number and a remark
 * from three text fields, and posts them as JSON when the header's confirm text is tapped. If the
 * request succeeds it shows a toast, sets a result code for the caller and closes.
 */
package com.solnevex.funciton.view.renovation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.funciton.bean.RenovationCardRecord;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.park.function.R;

import java.util.HashMap;
import java.util.Map;

public class RenovationICPassActivity extends BaseActivity {
  @BindView(R.id.title) TextView mTitle;
  @BindView(R.id.more) TextView mMore;
  @BindView(R.id.user_car_id) EditText userCarId;
  @BindView(R.id.car_id) EditText carId;
  @BindView(R.id.audit_remark) EditText auditRemark;
  private RenovationCardRecord item;

  /**
   * Starts at -1 and changes only inside the success callback, just before it becomes the result
   * code.
   */
  private int resultValue = -1;

  @Override public void setRootView() {
    setContentView(R.layout.activity_icpass);
  }

  @Override protected void initData() {
    mTitle.setText("确认发放出入证");
    mMore.setText(getString(R.string.comfirm));
    mMore.setVisibility(View.VISIBLE);
    mMore.setTextColor(getResources().getColor(R.color.blue));

    // The record is stored under its class's simple name, so whoever starts this screen must put
    // it under that exact key.
    item = (RenovationCardRecord) getIntent().getSerializableExtra(
        RenovationCardRecord.class.getSimpleName());
  }

  @Override @OnClick({ R.id.back, R.id.more }) public void limitClick(View view) {
    if (view.getId() == R.id.back) {
      finish();
    } else if (view.getId() == R.id.more) {
      reqVisitorConstructionApplyAuditSend();
    }
  }

  private void reqVisitorConstructionApplyAuditSend() {
    String mUserCarId = userCarId.getText().toString();
    String mCarId = carId.getText().toString();
    String mAuditRemark = auditRemark.getText().toString();

    String url = SolneVexConfig.getZLParkHttpUrl(
        "/api/VisitorConstructionApply/VisitorConstructionApplySend");
    Map<String, Object> params = new HashMap<>();
    // An empty owner field is sent as "0"; the other values go through "" + so every parameter is
    // a string.
    if ("".equals(mUserCarId)) {
      params.put("owner_id", "0");
    } else {
      params.put("owner_id", mUserCarId);
    }
    params.put("ic_card", "" + mCarId);
    params.put("ic_remark", "" + mAuditRemark);
    params.put("construction_id", "" + item.getConstruction_id());
    params.put("audit_status", "3");
    params.put("audit_status", "1");
    // Only onSuccess is overridden here, so the screen stays open after a failed request.
    NetHelper.reqPostJson(this, url, params, new HttpCallback() {
      @Override public void onSuccess(NetBean result) {
        ToastUtils.toast("已发放");
        resultValue = 10000;
        setResult(resultValue);
        finish();
      }
    }, true, 0);
  }
}
