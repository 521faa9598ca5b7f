/*
 * Implements each ApiService operation as one RestRequest chain: pick the HTTP method, a relative
 * path, optional headers and params, then a NetCallback whose type argument fixes the result class
 * the response is delivered as, and finally execute. Each callback only forwards onSuccess and
 * onFailure to the caller's listener unchanged, so no result is checked or transformed here. The
 * class holds no fields, so calls share no state. Paths under api/mobile take headers from the
 * caller, while the mobile/sys and basic/common paths pass null headers or set none.
 */
package com.wx.haojieqian.api;

import com.andy.fast.enums.HttpMethod;
import com.andy.fast.util.net.NetCallback;
import com.wx.haojieqian.bean.BooleanResult;
import com.wx.haojieqian.bean.CityResult;
import com.wx.haojieqian.bean.ConfigResult;
import com.wx.haojieqian.bean.HelpResult;
import com.wx.haojieqian.bean.HomeBannerResult;
import com.wx.haojieqian.bean.LoanResult;
import com.wx.haojieqian.bean.LoginResult;
import com.wx.haojieqian.bean.StringResult;
import com.wx.haojieqian.bean.SysInfoResult;
import com.wx.haojieqian.bean.VerityCodeResult;
import com.wx.haojieqian.bean.VersionResult;
import com.wx.haojieqian.util.RestRequest;

import java.util.Map;

public class ApiServiceImpl implements ApiService {
    @Override
    public void getSysInfo(Map params, CallBackListener listener) {
        // Headers are set to null explicitly, while getAppConfig, getChannel and getVersion on the
        // same mobile/sys prefix skip setHeaders; how the two differ is decided inside
        // RestRequest.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("mobile/sys/app").setHeaders(null).setParams(params).setCallback(new NetCallback<SysInfoResult>() {
            @Override
            public void onSuccess(SysInfoResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void uploadIdCard(Map headers, Map params, CallBackListener listener) {
        // Sent with the UPLOAD method and caller-supplied headers; the reply is parsed as
        // LoginResult, the same class login uses, so the listener receives a LoginResult here too.
        RestRequest.create().setMethod(HttpMethod.UPLOAD).setUrl("api/mobile/perfect/user/idCard")
                .setHeaders(headers)
                .setParams(params).setCallback(new NetCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void getHomeBanner(Map params, CallBackListener listener) {
        // The listener receives a HomeBannerResult instance, so callers of getHomeBanner should
        // expect that class.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("mobile/sys/recommend").setHeaders(null).setParams(params).setCallback(new NetCallback<HomeBannerResult>() {
            @Override
            public void onSuccess(HomeBannerResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void getAppConfig(Map params, CallBackListener listener) {
        // Sets params but never calls setHeaders, unlike getSysInfo, which sets them to null.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("mobile/sys/app/config").setParams(params).setCallback(new NetCallback<ConfigResult>() {
            @Override
            public void onSuccess(ConfigResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void getLoanList(Map params, CallBackListener listener) {
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("mobile/sys/web/list").setHeaders(null).setParams(params).setCallback(new NetCallback<LoanResult>() {
            @Override
            public void onSuccess(LoanResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void getChannel(Map params, CallBackListener listener) {
        // getChannel, accessItem, submitFeedback and cancelAccount all deliver StringResult, so
        // their listeners receive the same result class despite hitting different paths.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("mobile/sys/channel").setParams(params).setCallback(new NetCallback<StringResult>() {
            @Override
            public void onSuccess(StringResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void getHelpItems(CallBackListener listener) {
        // Sets neither headers nor params, so only the path identifies what is requested.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("mobile/sys/help/loan/item").setCallback(new NetCallback<HelpResult>() {
            @Override
            public void onSuccess(HelpResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void sendVerifyCode(Map params, CallBackListener listener) {
        // Whatever fields the caller puts in params are the only request data, since headers are
        // null.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("mobile/sys/sendcode").setHeaders(null).setParams(params).setCallback(new NetCallback<VerityCodeResult>() {
            @Override
            public void onSuccess(VerityCodeResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    /**
     * Takes headers first, then params, the same order as uploadIdCard.
     */
    @Override
    public void accessItem(Map headers, Map params, CallBackListener listener) {
        // The only POST call; uploadIdCard uses UPLOAD, and all others are GET.
        RestRequest.create().setMethod(HttpMethod.POST).setUrl("api/mobile/item/access").setHeaders(headers).setParams(params).setCallback(new NetCallback<StringResult>() {
            @Override
            public void onSuccess(StringResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void checkExtend(Map headers, CallBackListener listener) {
        // Sends only the caller's headers and no params; the reply is parsed as BooleanResult.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("api/mobile/user/extend/check").setHeaders(headers).setCallback(new NetCallback<BooleanResult>() {
            @Override
            public void onSuccess(BooleanResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void getAllowCity(CallBackListener listener) {
        // Uses the basic/common prefix rather than mobile/sys, sets neither headers nor params,
        // and delivers a CityResult.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("basic/common/data/allow/city")

                .setCallback(new NetCallback<CityResult>() {
                    @Override
                    public void onSuccess(CityResult result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFailure(String error) {
                        listener.onFailure(error);
                    }
                }).execute();
    }

    @Override
    public void login(Map params, CallBackListener listener) {
        // Login data goes only through the params map of a GET request with null headers; on
        // success the listener receives a LoginResult.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("mobile/sys/doLogin").setHeaders(null).setParams(params).setCallback(new NetCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void submitFeedback(Map params, Map headers, CallBackListener listener) {
        // Combines the caller's headers with params on a GET request; the reply is a StringResult,
        // like accessItem's.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("api/mobile/user/feedback").setHeaders(headers).setParams(params).setCallback(new NetCallback<StringResult>() {
            @Override
            public void onSuccess(StringResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void getVersion(Map params, CallBackListener listener) {
        // Omits setHeaders like getAppConfig; the VersionResult reply is passed to the listener as
        // is.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("mobile/sys/app/version").setParams(params).setCallback(new NetCallback<VersionResult>() {
            @Override
            public void onSuccess(VersionResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }

    @Override
    public void cancelAccount(Map headers, CallBackListener listener) {
        // The account is identified only by the caller's headers; no params are set, and the
        // outcome comes back as a StringResult.
        RestRequest.create().setMethod(HttpMethod.GET).setUrl("api/mobile/user/cancellation").setHeaders(headers).setCallback(new NetCallback<StringResult>() {
            @Override
            public void onSuccess(StringResult result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFailure(String error) {
                listener.onFailure(error);
            }
        }).execute();
    }
}
