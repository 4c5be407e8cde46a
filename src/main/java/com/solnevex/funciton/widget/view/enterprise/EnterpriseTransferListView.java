/*
 * Shows a record's transfer remark in a TextView and sends that text back under transferRemark
 * when the host submits. upData fills the text and, when flag is true, shows a delete button. The
 * button calls reqAppendVisitRecord, which removes the record by id through the gateway and closes
 * the screen on success.
 */
package com.solnevex.funciton.widget.view.enterprise;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.park.function.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EnterpriseTransferListView extends BaseEnterpriseView {
    private Context mContext;
    private TextView tvTransfer, mDelete;
    private String id_2 = "";
    private boolean flag = false;
    private final Map<String, Object> reqParams;

    public EnterpriseTransferListView(Context context, Map<String, Object> reqParams) {
        super(context);
        this.reqParams = reqParams;
    }

    @Override
    void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_enterprise_transfer_list, this, true);
        mDelete =view.findViewById(R.id.delete);
        tvTransfer = view.findViewById(R.id.tv_transfer);
    }

    @Override
    public boolean reqPost() {
        // The shown text is sent even when empty, so an empty string replaces any earlier
        // transferRemark in reqParams.
        reqParams.put("transferRemark", tvTransfer.getText().toString());
        return true;
    }

    @Override
    public void upData(final EnterpriseItem mItem, boolean flag) {
        this.flag=flag;
        // Shown only when flag is true; a later call with false leaves the button visible and
        // still wired.
        if (flag){
            mDelete.setVisibility(VISIBLE);
            mDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    reqAppendVisitRecord(mItem);
                }
            });
        }
        this.id_2 = mItem.getId();
        // An empty remark keeps the text already displayed.
        if (StringUtils.isNotEmpty(mItem.getTransferRemark())) {
            tvTransfer.setText(mItem.getTransferRemark());
        }
    }
    /**
     * After a successful delete at the gateway, it toasts, posts a MessageEvent with code 10000
     * for subscribers and finishes the host, so mContext must be an Activity.
     */
    public void reqAppendVisitRecord(final EnterpriseItem mItem) {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getGatewayParkUrl(mContext, "/solnevex-system/api/companyVisitRecord/deleteVisitRecord");
        params.put("id", mItem.getId());
        NetHelper.reqPost(mContext, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean Result) {
                ToastUtils.toast("删除成功");
                EventBus.getDefault().post(new MessageEvent(10000));
                ((Activity)mContext).finish();
            }
        }, true);
    }
}
