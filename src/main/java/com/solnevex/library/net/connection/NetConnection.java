/*
 * Sends GET and POST requests through OkGo and turns each reply into either a message on an
 * Android Handler or a call on an HttpCallback. Every request method logs its URL and parameters
 * first, then runs the request under a DialogCallback whose onSuccess and onError both switch on
 * the HTTP status code. A 200 reply is parsed by repSuccess into a NetBean and counts as success
 * only when the body's own code is 0 or 200. Other statuses go through repError, which can cancel
 * all OkGo requests, clear the stored user or send the user to login, depending on the status and
 * body code. The Context passed in must be an Activity wherever those side effects run, because
 * the helpers cast it to post toasts and navigation on the UI thread.
 */
package com.solnevex.library.net.connection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.solnevex.library.BaseApplication;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.DialogCallback;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.utils.JsonFormat;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Has no fields of its own, so the only state shared between requests is OkGo's global request
 * queue, the stored user and BaseApplication.isFlag.
 */
public class NetConnection implements NetConnectionBiz {

    /**
     * Handler-based GET. On success the handler gets a Message whose what is resultCode and whose
     * obj is the body's data string. On failure it gets a Message whose what is the HTTP status,
     * or -1, with a NetBean in its Bundle. Callers must therefore pick a resultCode that cannot
     * equal an HTTP status or -1, or the handler cannot tell the two paths apart.
     */
    @Override
    public void reqGet(final Context context, String url, Map<String, String> reqParams, HttpHeaders headers, final Handler handler, final int resultCode, boolean show, String showMsg) {
        // Logging happens before the request is queued, so the log shows the request even when it
        // later fails.
        printlnReqValue(url, reqParams);
        // The Context is set as the OkGo tag so the request can be cancelled by that tag;
        // reqParams are sent as query parameters.
        OkGo.<String>get(url)
                .headers(headers)
                .params(reqParams)
                .tag(context)
                .execute(new DialogCallback(context, show, showMsg) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null response is reported as a NetBean with code -1 and empty strings,
                        // dispatched with what = -1.
                        if (response == null) {
                            getMessage(new NetBean(-1, "", ""), handler, -1);
                        } else {
                            // Every branch sends exactly one Message to the handler, so a caller
                            // waiting on it always gets an answer unless an exception escapes.
                            int httpCode = response.code();
                            switch (httpCode) {
                                // Cancels every pending OkGo request and shows the busy toast
                                // before telling the handler, so other requests in flight are
                                // dropped as well.
                                case -1:
                                    readNetworkOnException(context);
                                    getMessage(new NetBean(httpCode, "", ""), handler, -1);
                                    break;
                                case 200:
                                    NetBean netBean = repSuccess(context, response);
                                    // The body's own code decides the outcome. For example,
                                    // {"code":0,"data":"[1,2]"} delivers the string "[1,2]" with
                                    // what = resultCode. {"code":9999} falls to the else branch
                                    // and is parsed again by repError.
                                    if (netBean.getRepCode() == 0) {
                                        handleMessage(netBean.getRepData(), handler, resultCode);
                                    } else if (netBean.getRepCode() == 200) {
                                        handleMessage(netBean.getRepData(), handler, resultCode);
                                    }else {
                                        // The Message's what is the HTTP status, here 200, and its
                                        // NetBean comes from repError, which reads the error key
                                        // that repSuccess ignores.
                                        getMessage(repError(context, response), handler, response.code());
                                    }
                                    break;

                                // 500 and every other status take the same path through repError,
                                // where only the body code decides whether the login flow starts.
                                case 500:
                                    getMessage(repError(context, response), handler, response.code());
                                    break;

                                default:
                                    getMessage(repError(context, response), handler, response.code());
                                    break;

                            }
                        }
                    }

                    // Mirrors onSuccess without a 200 branch. A null response or code -1 shows the
                    // network toast and sends what = -1. Anything else goes through repError with
                    // what set to the status.
                    @Override
                    public void onError(Response<String> response) {
                        if (response == null) {
                            readNetworkOnException(context);
                            getMessage(new NetBean(-1, "", ""), handler, -1);
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    getMessage(new NetBean(httpCode, "", ""), handler, -1);
                                    break;
                                case 500:
                                    getMessage(repError(context, response), handler, response.code());
                                    break;
                                default:
                                    getMessage(repError(context, response), handler, response.code());
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Same as the first reqGet, but when the body code is 0 the success Message also holds
     * position in arg1, so the handler can tell which position the reply belongs to. A body code
     * of 200 sends the Message through the three-argument handleMessage, without arg1.
     */
    @Override
    public void reqGet(final Context context, String url, Map<String, String> reqParams, HttpHeaders headers, final Handler handler, final int resultCode, boolean show, String showMsg, final int position) {
        printlnReqValue(url, reqParams);
        OkGo.<String>get(url)
                .headers(headers)
                .params(reqParams)
                .tag(context)
                .execute(new DialogCallback(context, show, showMsg) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null) {
                            getMessage(new NetBean(-1, "", ""), handler, -1);
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    getMessage(new NetBean(httpCode, "", ""), handler, -1);
                                    break;
                                case 200:
                                    NetBean netBean = repSuccess(context, response);
                                    if (netBean.getRepCode() == 0) {
                                        handleMessage(netBean.getRepData(), handler, resultCode,position);
                                    } else if (netBean.getRepCode() == 200) {
                                        handleMessage(netBean.getRepData(), handler, resultCode);
                                    } else {
                                        getMessage(repError(context, response), handler, response.code());
                                    }
                                    break;

                                // With no separate 500 case, a 500 reaches repError through
                                // default exactly as in the first reqGet.
                                default:
                                    getMessage(repError(context, response), handler, response.code());
                                    break;

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (response == null) {
                            readNetworkOnException(context);
                            getMessage(new NetBean(-1, "", ""), handler, -1);
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    getMessage(new NetBean(httpCode, "", ""), handler, -1);
                                    break;
                                case 500:
                                    getMessage(repError(context, response), handler, response.code());
                                    break;
                                default:
                                    getMessage(repError(context, response), handler, response.code());
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Handler-based POST. reqParams are sent as a JSON object body rather than as query or form
     * parameters. Replies are dispatched exactly as in the first reqGet.
     */
    @Override
    public void reqPost(final Context context, String url, Map<String, String> reqParams, HttpHeaders headers, final Handler handler, final int resultCode, boolean show, String showMsg) {
        printlnReqValue(url, reqParams);
        // With null reqParams the body stays the empty string, so upJson sends an empty body
        // rather than "{}".
        String jsonStr = "";

        if (reqParams != null) {
            // The map's values are Strings, so each one is written as a JSON string; for example a
            // map holding age="3" becomes {"age":"3"}.
            JSONObject jsonObject = new JSONObject(reqParams);
            jsonStr = jsonObject.toString();
        }
        OkGo.<String>post(url)
                .headers(headers)
                .upJson(jsonStr)
                .tag(context)
                .execute(new DialogCallback(context, show, showMsg) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null) {
                            readNetworkOnException(context);
                            getMessage(new NetBean(-1, "", ""), handler, -1);
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    getMessage(new NetBean(httpCode, "", ""), handler, -1);
                                    break;
                                case 200:
                                    NetBean netBean = repSuccess(context, response);
                                    if (netBean.getRepCode() == 0) {
                                        handleMessage(netBean.getRepData(), handler, resultCode);
                                    } else if (netBean.getRepCode() == 200) {
                                        handleMessage(netBean.getRepData(), handler, resultCode);
                                    } else {
                                        getMessage(repError(context, response), handler, response.code());
                                    }
                                    break;

                                default:
                                    getMessage(repError(context, response), handler, response.code());
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (response == null) {
                            readNetworkOnException(context);
                            getMessage(new NetBean(-1, "", ""), handler, -1);
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    getMessage(new NetBean(httpCode, "", ""), handler, -1);
                                    break;
                                case 500:
                                    getMessage(repError(context, response), handler, response.code());
                                    break;
                                default:
                                    getMessage(repError(context, response), handler, response.code());
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Callback-based GET. httpCallback.onSuccess gets the parsed NetBean when the body code is 0
     * or 200. onError gets a NetBean for any other body code or HTTP status. onNetConned gets one
     * for a null response or code -1.
     */
    @Override
    public void reqGet(final Context context, String url, Map<String, String> reqParams, HttpHeaders headers, final HttpCallback httpCallback, boolean show, String showMsg) {
        printlnReqValue(url, reqParams);
        OkGo.<String>get(url)
                .headers(headers)
                .params(reqParams)
                .tag(context)
                .execute(new DialogCallback(context, show, showMsg) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null) {
                            readNetworkOnException(context);
                            httpCallback.onNetConned(new NetBean(-1, "", ""));
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    // For code -1 the bean's two strings are the exception's
                                    // toString and getMessage, which needs response.getException()
                                    // to be non-null here.
                                    httpCallback.onNetConned(new NetBean(httpCode, response.getException().toString(), response.getException().getMessage()));
                                    break;
                                case 200:
                                    NetBean netBean = repSuccess(context, response);
                                    // Both 0 and 200 count as success body codes; for example
                                    // {"code":200,"data":"ok"} reaches httpCallback.onSuccess with
                                    // repData "ok".
                                    if (netBean.getRepCode() == 0) {
                                        httpCallback.onSuccess(netBean);
                                    } else if (netBean.getRepCode() == 200) {
                                        httpCallback.onSuccess(netBean);
                                    } else {
                                        // The bean passed on is the one built by repSuccess, so it
                                        // carries the success flag and repJson but not the body's
                                        // error field. The Handler variants build theirs through
                                        // repError instead.
                                        httpCallback.onError(netBean);
                                    }
                                    break;
                                default:
                                    httpCallback.onError(repError(context, response));
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (response == null) {
                            readNetworkOnException(context);
                            // In onError a null response yields a bean with null strings, while
                            // onSuccess uses empty strings, so callbacks reading repData or repMsg
                            // must handle both.
                            httpCallback.onNetConned(new NetBean(-1, null, null));
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    httpCallback.onNetConned(new NetBean(httpCode, response.getException().toString(), response.getException().getMessage()));
                                    break;
                                case 500:
                                    httpCallback.onError(repError(context, response));
                                    break;
                                default:
                                    httpCallback.onError(repError(context, response));
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Callback-based POST with a JSON body built as in the Handler-based reqPost; the dispatch
     * matches the callback-based reqGet.
     */
    @Override
    public void reqPost(final Context context, String url, Map<String, String> reqParams, HttpHeaders headers, final HttpCallback httpCallback, boolean show, String showMsg) {
        printlnReqValue(url, reqParams);
        String jsonStr = "";
        if (reqParams != null) {
            JSONObject jsonObject = new JSONObject(reqParams);
            jsonStr = jsonObject.toString();
        }
        OkGo.<String>post(url)
                .headers(headers)
                .upJson(jsonStr)
                .tag(context)
                .execute(new DialogCallback(context, show, showMsg) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null) {
                            readNetworkOnException(context);
                            httpCallback.onNetConned(new NetBean(-1, "", ""));
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    httpCallback.onNetConned(new NetBean(httpCode, response.getException().toString(), response.getException().getMessage()));
                                    break;
                                case 200:
                                    NetBean netBean = repSuccess(context, response);
                                    if (netBean.getRepCode() == 0) {
                                        httpCallback.onSuccess(netBean);
                                    } else if (netBean.getRepCode() == 200) {
                                        httpCallback.onSuccess(netBean);
                                    } else {
                                        httpCallback.onError(netBean);
                                    }
                                    break;
                                default:
                                    httpCallback.onError(repError(context, response));
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (response == null) {
                            readNetworkOnException(context);
                            httpCallback.onNetConned(new NetBean(-1, null, null));
                        } else {
                            // Any exception thrown while classifying the error, or inside the
                            // callback's onError, is caught and only printed. In that case the
                            // caller receives no further callback for this request.
                            try {
                                int httpCode = response.code();
                                switch (httpCode) {
                                    case -1:
                                        readNetworkOnException(context);
                                        httpCallback.onNetConned(new NetBean(httpCode, response.getException().toString(), response.getException().getMessage()));
                                        break;
                                    case 500:
                                        httpCallback.onError(repError(context, response));
                                        break;
                                    default:
                                        httpCallback.onError(repError(context, response));
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    /**
     * Same as the callback-based reqPost, but values are Objects, so org.json keeps numbers and
     * booleans as JSON numbers and booleans instead of strings.
     */
    @Override
    public void reqPostJson(final Context context, String url, Map<String, Object> reqParams, HttpHeaders headers, final HttpCallback httpCallback, boolean show, String showMsg) {
        // Uses the Map<String,Object> logging overload, since printlnReqValue only accepts String
        // values.
        printlnReqJsonValue(url, reqParams);
        String jsonStr = "";
        if (reqParams != null) {
            JSONObject jsonObject = new JSONObject(reqParams);
            jsonStr = jsonObject.toString();
        }
        OkGo.<String>post(url)
                .headers(headers)
                .upJson(jsonStr)
                .tag(context)
                .execute(new DialogCallback(context, show, showMsg) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null) {
                            readNetworkOnException(context);
                            httpCallback.onNetConned(new NetBean(-1, "", ""));
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    httpCallback.onNetConned(new NetBean(httpCode, response.getException().toString(), response.getException().getMessage()));
                                    break;
                                case 200:
                                    NetBean netBean = repSuccess(context, response);
                                    if (netBean.getRepCode() == 0) {
                                        httpCallback.onSuccess(netBean);
                                    } else if (netBean.getRepCode() == 200) {
                                        httpCallback.onSuccess(netBean);
                                    } else {
                                        httpCallback.onError(netBean);
                                    }
                                    break;
                                default:
                                    httpCallback.onError(repError(context, response));
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                        if (response == null) {
                            readNetworkOnException(context);
                            httpCallback.onNetConned(new NetBean(-1, "", ""));
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    httpCallback.onNetConned(new NetBean(httpCode, response.getException().toString(), response.getException().getMessage()));
                                    break;
                                case 500:
                                    httpCallback.onError(repError(context, response));
                                    break;
                                default:
                                    httpCallback.onError(repError(context, response));
                                    break;
                            }
                        }

                    }
                });
    }

    /**
     * Login POST. Unlike the other POST methods, reqParams go out as form parameters rather than a
     * JSON body. The reply dispatch matches the other callback methods.
     */
    @Override
    public void reqPostLogin(final Context context, String url, Map<String, String> reqParams, HttpHeaders headers, final HttpCallback httpCallback, boolean show, String showMsg) {
        printlnReqValue(url, reqParams);
        // Form parameters are used here, whereas reqPost and reqPostJson build a JSON body from
        // the same kind of map.
        OkGo.<String>post(url)
                .headers(headers)
                .params(reqParams)
                .tag(context)
                .execute(new DialogCallback(context, show, showMsg) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response == null) {
                            readNetworkOnException(context);
                            httpCallback.onNetConned(new NetBean(-1, "", ""));
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    httpCallback.onNetConned(new NetBean(httpCode, response.getException().toString(), response.getException().getMessage()));
                                    break;
                                case 200:
                                    NetBean netBean = repSuccess(context, response);
                                    if (netBean.getRepCode() == 0) {
                                        httpCallback.onSuccess(netBean);
                                    } else if (netBean.getRepCode() == 200) {
                                        httpCallback.onSuccess(netBean);
                                    } else {
                                        httpCallback.onError(netBean);
                                    }
                                    break;

                                case 500:
                                    httpCallback.onError(repError(context, response));
                                    break;
                                default:
                                    httpCallback.onError(repError(context, response));
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {

                        if (response == null) {
                            readNetworkOnException(context);
                            httpCallback.onNetConned(new NetBean(-1, null, null));
                        } else {
                            int httpCode = response.code();
                            switch (httpCode) {
                                case -1:
                                    readNetworkOnException(context);
                                    httpCallback.onNetConned(new NetBean(httpCode, response.getException().toString(), response.getException().getMessage()));
                                    break;

                                case 500:
                                    httpCallback.onError(repError(context, response));
                                    break;
                                default:
                                    httpCallback.onError(repError(context, response));
                                    break;
                            }
                        }

                    }
                });
    }

    /**
     * Parses a reply body of the form {"code":..,"data":..,"message":..,"success":..} into a
     * NetBean; absent keys leave the defaults below. The success flag is true for code 0, false
     * for 9999, and otherwise taken from the body's success key. For example,
     * {"code":3,"success":false} gives success false and repCode 3, which every caller treats as
     * an error.
     */
    private NetBean repSuccess(Context context, Response<String> httpReq) {
        NetBean netBean = new NetBean();
        com.alibaba.fastjson.JSONObject object = null;
        netBean.setHttpCode(httpReq.code());
        // 1024 stands for a body without a code key. It is neither 0 nor 200, so such a reply is
        // treated as an error by every caller.
        int code = 1024;
        boolean success = true;
        String data = "", msg = "";
        String body = httpReq.body();
        try {
            // A body that is not a JSON object makes this block throw; an empty body parses to
            // null and fails at containsKey. The catch only prints, so the bean comes back with
            // just httpCode set, and callers branch on whatever repCode NetBean holds by default.
            object = com.alibaba.fastjson.JSONObject.parseObject(body);
            if (object.containsKey("code")) {
                code = object.getInteger("code");
            }
            if (object.containsKey("data")) {
                data = object.getString("data");
            }
            if (object.containsKey("message")) {
                msg = object.getString("message");
            }
            if (object.containsKey("success")) {
                success = object.getBoolean("success");
            }
            // Code -1 inside a 200 body cancels all OkGo requests and shows the busy toast, and
            // leaves the success flag unset.
            if (-1 == code) {
                readNetworkOnException(context);
            } else if (code == 0) {
                netBean.setSuccess(true);
            } else if (9999 == code) {
                netBean.setSuccess(false);
            } else {
                netBean.setSuccess(success);
            }
            // repJson is fastjson's re-serialization of the parsed object, while httpBody keeps
            // the raw text unchanged.
            netBean.setRepJson(object.toJSONString());
            netBean.setRepCode(code);
            netBean.setRepData(data);
            netBean.setRepMsg(msg);
            netBean.setHttpBody(body);
            ZLLogger.debug("REP_RESULT" + " <-- " + body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netBean;
    }

    /**
     * Builds a NetBean from an error reply and applies session side effects based on the HTTP
     * status and the body code. It reads the code, data, message and error keys as repSuccess
     * does. A body that parses to null keeps the defaults (code 1024, empty strings) and leaves
     * repJson unset.
     */
    private  NetBean repError(Context context, Response<String> httpReq) {
        NetBean netBean = null;
        try {
            netBean = new NetBean();
            netBean.setHttpCode(httpReq.code());
            String body;
            // When OkGo left the body empty, the raw OkHttp response body is read instead, which
            // consumes it. If there is no raw response, the exception is caught and the bean keeps
            // only httpCode.
            if(StringUtils.isNotEmpty(httpReq.body())){
                body = httpReq.body();
            }else {
                body = httpReq.getRawResponse().body().string();
            }
            String data = "", msg = "";
            int code = 1024;
            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(body);
            String error = "";
            if (object != null) {

                if (object.containsKey("code")) {
                    code = object.getInteger("code");
                }
                if (object.containsKey("data")) {
                    data = object.getString("data");
                }
                if (object.containsKey("message")) {
                    msg = object.getString("message");
                }
                if (object.containsKey("error")) {
                    error = object.getString("error");
                }
                netBean.setRepJson(object.toJSONString());
            }
            netBean.setRepCode(code);
            netBean.setRepData(data);
            netBean.setRepMsg(msg);
            netBean.setRepError(error);
            netBean.setHttpBody(body);

            // Status -1 and 400 both cancel all requests and show the busy toast. 401 clears the
            // user and starts the login flow. 403 clears the user and shows the login-failed
            // toast. Other statuses get no side effect from this block.
            if (httpReq.code() == -1) {
                readNetworkOnException(context);
            } else if (httpReq.code() == 401) {
                repError401(context, msg);
            } else if (httpReq.code() == 403) {
                repError403(context, msg);
            }else if(httpReq.code() == 400){
                readNetworkOnException(context);
            }

            // A 500 whose body code is 80001, 80002 or 80008 is handled like a 401. For example,
            // status 500 with {"code":80002} clears the user and opens login, while any other 500
            // body code causes no side effect.
            if (httpReq.code() == 500 && code == 80001) {
                repError401(context, msg);
            } else if (httpReq.code() == 500 && code == 80002) {
                repError401(context, msg);
            } else if (httpReq.code() == 500 && code == 80008) {
                repError401(context, msg);
            }
            ZLLogger.debug("REP_RESULT" + " <-- " + body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netBean;
    }

    /**
     * Success path for Handler callers: what carries the caller's resultCode and obj the body's
     * data string, which is empty when the body had no data key.
     */
    private void handleMessage(String data, Handler handler, int resultCode) {
        Message message = new Message();
        message.what = resultCode;
        message.obj = data;
        handler.sendMessage(message);
    }

    /**
     * Same as the three-argument form, plus position in arg1, so the handler can match the reply
     * to the position the caller passed.
     */
    private void handleMessage(String data, Handler handler, int resultCode, int position) {
        Message message = new Message();
        message.what = resultCode;
        message.obj = data;
        message.arg1 = position;
        handler.sendMessage(message);
    }

    /**
     * Failure path for Handler callers. The NetBean travels in the Message's Bundle under the key
     * "NetBean", the class's simple name. The handler must read it back with that key and cast it.
     */
    private void getMessage(NetBean netBean, Handler handler, int resultCode) {
        Message message = new Message();
        message.what = resultCode;
        Bundle bundle = new Bundle();
        bundle.putSerializable(NetBean.class.getSimpleName(), netBean);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Cancels every request OkGo is running, not only this context's, then posts the server-busy
     * toast on the UI thread. The context must be an Activity because it is cast for
     * runOnUiThread; any other Context type makes the cast throw ClassCastException.
     */
    public static void readNetworkOnException(Context context) {
        OkGo.getInstance().cancelAll();
        final Activity runOnUi = (Activity) context;
        runOnUi.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.toast("服务器繁忙,请稍后再试!");
            }
        });
    }

    /**
     * Clears the stored user and shows the login-failed toast directly on the calling thread, not
     * through runOnUiThread. The context is still cast to Activity, so it must be one.
     */
    public void repError403(Context context, final String msg) {
        SharedPreferencesHelper.clearUser(context);
        final Activity runOnUi = (Activity) context;
        ToastUtils.toast("登录失败，请检测您的账号密码");
    }

    /**
     * Clears the stored user and cancels all OkGo requests at once. Then, on the UI thread, it
     * opens the login screen for result and finishes the current Activity.
     */
    public void repError401(Context context, final String msg) {
        SharedPreferencesHelper.clearUser(context);
        final Activity runOnUi = (Activity) context;
        OkGo.getInstance().cancelAll();
        runOnUi.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // BaseApplication.isFlag makes the redirect happen once: the first 401 sets it to
                // true, and later ones while it stays true clear the user but show no toast and
                // open no second login. This class never sets it back to false.
                if (!BaseApplication.isFlag) {
                    ToastUtils.toast("身份验证失效,请重新登录");
                    ZLLogger.debug("身份验证失效,请重新登录 准备跳转");
                    LoginUtils.loginForResult(runOnUi);
                    runOnUi.finish();
                    // The flag is set inside the UI-thread runnable, so checking and setting it
                    // both happen on the main thread and two posted runnables cannot both pass the
                    // check.
                    BaseApplication.isFlag = true;
                }
            }
        });
    }

    /**
     * Logs a request whose parameters arrive as a JSON string. fastjson parses the string into a
     * HashMap, which is then serialized again and pretty-printed through JsonFormat between the
     * start and end marker lines.
     */
    public void printlnReqJsonValue(String url, String str) {
        ZLLogger.debug("--------------------------start--------------------------");
        // A string that is not valid JSON makes fastjson throw here, and nothing in this method
        // catches it, so the exception reaches the caller.
        HashMap reqParams = JSON.parseObject(str, HashMap.class);
        StringBuilder builder = new StringBuilder();
        builder.append(url).append("\n");
        if (StringUtils.isNotEmpty(reqParams)) builder.append(JsonFormat.format(com.alibaba.fastjson.JSONObject.toJSONString(reqParams)));
        ZLLogger.debug(builder.toString());
        ZLLogger.debug("---------------------------end--------------------------");
    }

    /**
     * Logs the URL and, when StringUtils.isNotEmpty accepts the map, its contents as formatted
     * JSON; the map is only read, never changed.
     */
    public void printlnReqJsonValue(String url, Map<String, Object> reqParams) {
        ZLLogger.debug("--------------------------start--------------------------");
        StringBuilder builder = new StringBuilder();
        builder.append(url).append("\n");
        if (StringUtils.isNotEmpty(reqParams))
            builder.append(JsonFormat.format(com.alibaba.fastjson.JSONObject.toJSONString(reqParams)));
        ZLLogger.debug(builder.toString());
        ZLLogger.debug("---------------------------end--------------------------");
    }

    /**
     * Called first by every Map<String,String> request method. An empty or null map logs just the
     * URL between the start and end markers.
     */
    public void printlnReqValue(String url, Map<String, String> reqParams) {
        ZLLogger.debug("--------------------------start--------------------------");
        StringBuilder builder = new StringBuilder();
        builder.append(url).append("\n");
        if (StringUtils.isNotEmpty(reqParams))
            builder.append(JsonFormat.format(com.alibaba.fastjson.JSONObject.toJSONString(reqParams)));
        ZLLogger.debug(builder.toString());
        ZLLogger.debug("---------------------------end--------------------------");
    }

}
