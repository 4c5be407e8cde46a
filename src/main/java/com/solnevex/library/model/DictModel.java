/*
 * Fetches dictionary entries for a type code from the park HTTP service and hands them to a
 * DictResult callback. Each of the three request methods builds a URL through SolneVexConfig,
 * sends type_code as the only query parameter via NetHelper.reqGet, and installs an HttpCallback
 * that parses the response data into Dict objects. They differ only in the path: two use fixed
 * paths, and reqDict takes the caller's. Success always delivers a non-null list, and errors are
 * forwarded unchanged.
 */
package com.solnevex.library.model;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.solnevex.library.bean.Dict;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictModel {

    /**
     * Context given at construction and passed to every NetHelper call; the instance holds no
     * other state between requests.
     */
    Context mContext;

    public DictModel(Context context) {
        this.mContext = context;
    }

    /**
     * Adapter with empty bodies for both BaseDictModel callbacks, so a caller subclasses it and
     * overrides only the one it needs; a callback left unoverridden silently ignores its result.
     */
    public static class DictResult implements BaseDictModel {


        @Override
        public void onSuccess(List<Dict> mItems) {

        }

        @Override
        public void onError(NetBean error) {

        }
    }


    /**
     * Queries the platform-wide dictionary path; show is passed straight through to
     * NetHelper.reqGet.
     */
    public void reqGetPlatform(String code, boolean show, final DictResult dictResult) {
        String path = "/api/Dicts/GetPlatformDictValues";
        String url = SolneVexConfig.getZLParkHttpUrl(path);
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("type_code", code);
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                String rets = result.getRepData();
                // getRepData yields "" rather than null, so the parse always gets a string; for a
                // body of "[]" it gives a list of size 0, and the else branch below still runs.
                List<Dict> mDictList = JSONArray.parseArray(rets, Dict.class);
                if (dictResult != null) {
                    // Null and empty parse results both become a fresh empty list, so onSuccess
                    // never receives null; when dictResult is null the parsed data is dropped.
                    if (mDictList != null && mDictList.size() > 0) {
                        dictResult.onSuccess(mDictList);
                    } else {
                        List<Dict> mDictList1 = new ArrayList<>();
                        dictResult.onSuccess(mDictList1);
                    }

                }

            }

            // Lets the base HttpCallback handle the failure first, then forwards the same NetBean
            // to the caller if one was given.
            @Override
            public void onError(NetBean error) {
                super.onError(error);
                if (dictResult != null) {
                    dictResult.onError(error);
                }
            }

            // Only the base behaviour runs here; nothing reaches dictResult for this event.
            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);

            }
        }, show);
    }

    /**
     * Same flow as reqGetPlatform, but the caller's path is handed to
     * SolneVexConfig.getZLParkHttpUrl as given, the way the fixed paths are in the other two
     * methods.
     */
    public void reqDict(String  path, String code, boolean show, final DictResult dictResult) {
        String url = SolneVexConfig.getZLParkHttpUrl(path);

        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("type_code", code);
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                String rets = result.getRepData();
                List<Dict> mDictList = JSONArray.parseArray(rets, Dict.class);
                if (dictResult != null) {
                    if (mDictList != null && mDictList.size() > 0) {
                        dictResult.onSuccess(mDictList);
                    }else{
                        List<Dict> mDictList1= new ArrayList<>();
                        dictResult.onSuccess(mDictList1);
                    }

                }

            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                if (dictResult != null) {
                    dictResult.onError(error);
                }
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);

            }
        }, show);
    }

    /**
     * Same flow as reqGetPlatform, against the park-level values path.
     */
    public void reqGetPark(String code, boolean show, final DictResult dictResult) {
        String path = "/api/Dicts/GetValues";
        String url = SolneVexConfig.getZLParkHttpUrl(path);
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("type_code", code);
        NetHelper.reqGet(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                String rets = result.getRepData();
                List<Dict> mDictList = JSONArray.parseArray(rets, Dict.class);
                if (dictResult != null) {
                    if (mDictList != null && mDictList.size() > 0) {
                        dictResult.onSuccess(mDictList);
                    }else{
                        List<Dict> mDictList1= new ArrayList<>();
                        dictResult.onSuccess(mDictList1);
                    }

                }

            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                if (dictResult != null) {
                    dictResult.onError(error);
                }
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);

            }
        }, show);
    }


}
