/*
 * Sends payment-order requests to the gateway's pay API: one queries an order's payment status,
 * the other closes the order. Both post a JSON body holding only orderNumber through
 * NetHelper2.reqPostJson, using the Context given at construction, and the caller's HttpCallback
 * receives the outcome.
 */
package com.solnevex.library.model;

import android.content.Context;

import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;

import java.util.HashMap;
import java.util.Map;

public class PayNetModel {


    private Context context;
    private String module;
    public PayNetModel(Context context) {
        this.context = context;

    }

    public PayNetModel(Context context,String module) {
        this.context = context;
        this.module = module;

    }


    // 查询支付结果
    public void selectPay(String orderid,HttpCallback httpCallback,boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-pay/api/pay/queryPayStatus");
        Map<String, Object> reqParams = new HashMap<>();
        // The caller's orderid is sent under the key orderNumber; neither method checks it for
        // null or empty.
        reqParams.put("orderNumber",orderid);
        NetHelper2.reqPostJson(context, url, reqParams,httpCallback, show);


    }

    //   关闭订单
    public void reqClosePayOrder(String orderid,HttpCallback httpCallback,boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-pay/api/pay/close");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("orderNumber",orderid);
        NetHelper2.reqPostJson(context, url, reqParams,httpCallback, show);
    }
}
