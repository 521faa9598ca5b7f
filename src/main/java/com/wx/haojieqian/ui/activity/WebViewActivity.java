/*
 * Loads getUrl into a WebView with JavaScript turned on during initData. Subclasses such as
 * ProtocolActivity override getUrl and getLayout, so their layouts also need a web_view. The plain
 * WebViewClient keeps link navigation inside this view, and onBackPressed walks back through that
 * history.
 */
package com.wx.haojieqian.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.R;
import com.wx.haojieqian.user.presenter.PlaceholderPresenter;
import com.wx.haojieqian.user.view.PlaceholderView;

/**
 * Shows the page at the "url" extra; back goes back in the page first.
 */
public class WebViewActivity extends BaseBussActivity implements PlaceholderView {

    private WebView webView;

    @Override
    protected BasePresenter CreatePresenter() {
        return new PlaceholderPresenter();
    }

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.activity_web_view;
    }

    /**
     * Null when the url extra is missing.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        super.initData();
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());
    }

    @Override
    public void onBackPressed() {
        // webView is assigned in initData, which must have run before back is pressed.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideView() {

    }

    @Override
    public void loadView() {

    }
}
