/*
 * Builds GET requests for province, city and area lists against the user-service base URL, passing
 * the caller's callback and isShow flag straight to NetHelper. The context given at construction
 * is reused for every request.
 */
package com.solnevex.funciton.model;

import android.content.Context;

import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;

import java.util.HashMap;
import java.util.Map;

public class NetAddressModel {
    private Context context;

    public NetAddressModel(Context context){
        this.context = context;
    }
    public void getListProvince(HttpCallback callback, boolean mIsShow){
        String url = SolneVexConfig.getZLUserHttpUrl("/api/province/GetListProvince");
        Map<String, String> map = new HashMap<>();
        // Sends an empty parameter map, so the full province list is requested.
        NetHelper.reqGet(context, url, map, callback, mIsShow);
    }

    public void getListCity(String provinceId, HttpCallback callback, boolean mIsShow){
        String url = SolneVexConfig.getZLUserHttpUrl("/api/province/GetListCity");
        Map<String, String> map = new HashMap<>();
        // The province id is sent as the AreaId query parameter.
        map.put("AreaId",provinceId);
        NetHelper.reqGet(context, url, map, callback, mIsShow);
    }

    public void getListArea(String area, HttpCallback callback, boolean mIsShow){
        // Sends the given id as AreaId to the same GetListCity endpoint that getListCity uses.
        String url = SolneVexConfig.getZLUserHttpUrl("/api/province/GetListCity");
        Map<String, String> map = new HashMap<>();
        map.put("AreaId",area);
        NetHelper.reqGet(context, url, map, callback, mIsShow);
    }
}
