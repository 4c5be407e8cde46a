/*
 * Issues two park-service requests for national marketing: assigning intention ids to a user with
 * a JSON POST, and fetching the list of sales users with a GET. Both use the Context given at
 * construction and leave all response handling to the caller's HttpCallback.
 */
package com.solnevex.library.model;

import android.content.Context;

import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnerCardQueryModel {

    private Context mContext;



    public OwnerCardQueryModel(Context context) {
        this.mContext = context;

    }

    // 分配意向客户

    public void reqPostAssignintention(List<String> mIntentionIds,String mUserId,HttpCallback mHttpCallback) {
        Map<String, Object> params = new HashMap<>();
        // The Object-valued map lets the whole id list sit under the single intention_id key.
        params.put("intention_id", mIntentionIds);
        params.put("user_id", mUserId);
        NetHelper.reqPostJson(mContext, SolneVexConfig.getZLParkHttpUrl("/api/national_markting/AssignIntention"), params, mHttpCallback, true, 0);
    }

    // 获取销售人员

    public void reqGetDeptUsers(HttpCallback mHttpCallback,boolean show) {
        Map<String, String> params = new HashMap<>();
        // The empty map means the GET carries no query parameters.
        NetHelper.reqGet(mContext, SolneVexConfig.getZLParkHttpUrl("/api/national_markting/GetSaleUsers"), params, mHttpCallback, show);
    }
}
