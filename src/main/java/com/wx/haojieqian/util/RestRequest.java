/*
 * Fluent builder for one HTTP call through RxRestClient. The setters fill in the url, method,
 * params, headers and callback, and execute() either runs the call or shows a no-network toast.
 * doRequest builds the client, picks the client call that matches the HttpMethod and runs it on
 * the io scheduler. It then passes the raw response string, or the error text, to the callback on
 * the main thread. The url, method and callback must be set before execute().
 */
package com.wx.haojieqian.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.andy.fast.enums.HttpMethod;
import com.andy.fast.util.StringUtil;
import com.andy.fast.util.ToastUtil;
import com.andy.fast.util.net.NetCallback;
import com.andy.fast.util.net.RxRest.RxRestClient;
import com.andy.fast.util.net.listener.UploadProgressListener;
import com.wx.haojieqian.R;
import com.wx.haojieqian.common.MainApplication;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RestRequest<Result> {

    //地址
    private String url;
    //请求参数
    private Map<String, Object> params;
    //请求头
    private Map<String, String> headers;
    //请求模式
    private HttpMethod method;
    //回调
    private NetCallback<Result> callback;
    //上传进度监听
    private UploadProgressListener uploadListener;

    //是否有网络
    public static boolean isNetworkAvailable() {
        // Uses the application context, so no Activity is needed. Returns true only when an active
        // network exists, is available and is connected.
        ConnectivityManager cm = (ConnectivityManager) MainApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Called only from execute(), after the network check.
     */
    private void doRequest() {

        // When StringUtil.isEmpty reports a map as empty, it is swapped for a new HashMap before
        // being handed to the client builder.
        if (StringUtil.isEmpty(headers)) {
            headers = new HashMap<>();
        }

        if (StringUtil.isEmpty(params)) {
            params = new HashMap<>();
        }

        final RxRestClient client =
                RxRestClient.create()
                        .url(url)
                        .headers(headers)
                        .params(params)
                        .uploadListener(uploadListener)
                        .build();

        Observable<String> observable = null;
        // The method decides which client call builds the observable, so it must be one of the
        // seven cases listed.
        switch (method) {
            case GET:
                observable = client.get();
                break;
            case POST:
                observable = client.post();
                break;
            case PUT:
                observable = client.put();
                break;
            case DELETE:
                observable = client.delete();
                break;
            case UPLOAD:
                observable = client.upload();
                break;
            case UPLOAD_PROGRESS:
                observable = client.uploadProgress();
                break;
            case POST_RAW:
                observable = client.postRaw();
                break;
            default:
                break;
        }

        // The request runs on the io scheduler and both consumers run on the main thread, so
        // callbacks may update views. Failures reach onFailure as throwable.toString(), not as the
        // Throwable itself.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        callback.onSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable.toString());
                    }
                });
    }

    //初始化
    public static RestRequest create() {
        // Returns a raw RestRequest, so the Result type is unchecked; onSuccess still receives the
        // response as a String.
        return new RestRequest();
    }

    //参数集合
    public final RestRequest setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    //有网络时执行请求，否则提示
    public final void execute() {
        // Without a network no request is made and the callback is never called. The user sees a
        // short toast that names the app.
        if (RestRequest.isNetworkAvailable())
            this.doRequest();
        else {
            ToastUtil.obtain().Short(MainApplication.getInstance(),
                    ("亲，无网络，请设置网络后，重启"
                            + MainApplication.getInstance().getResources().getString(R.string.app_name)));
        }
    }

    public final RestRequest setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public final RestRequest setCallback(NetCallback<Result> callback) {
        this.callback = callback;
        return this;
    }

    public final RestRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public final RestRequest setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

}
