/*
 * Declares the network operations the app can call, each taking optional header and parameter maps
 * and reporting its outcome through a CallBackListener rather than a return value; ApiServiceImpl
 * supplies the HTTP calls.
 */
package com.wx.haojieqian.api;

import com.andy.fast.model.base.IModel;

import java.util.Map;

public interface ApiService extends IModel {
    void getSysInfo(Map params, CallBackListener listener);
    void uploadIdCard(Map headers, Map params, CallBackListener listener);
    void getHomeBanner(Map params, CallBackListener listener);
    void getAppConfig(Map params, CallBackListener listener);
    void getLoanList(Map params, CallBackListener listener);
    void getChannel(Map params, CallBackListener listener);
    void getHelpItems(CallBackListener listener);
    void sendVerifyCode(Map params, CallBackListener listener);
    void accessItem(Map headers, Map params, CallBackListener listener);
    void checkExtend(Map headers, CallBackListener listener);
    void getAllowCity(CallBackListener listener);
    void login(Map params, CallBackListener listener);
    /**
     * Unlike uploadIdCard and accessItem, this takes params before headers, so callers must pass
     * the maps in this order.
     */
    void submitFeedback(Map params, Map headers, CallBackListener listener);
    void getVersion(Map params, CallBackListener listener);
    void cancelAccount(Map headers, CallBackListener listener);
}
