/*
 * Reads the push title and alert text from the launching intent's extras under the JPush keys, and
 * shows them as the page title and content. The placeholder presenter and the empty view callbacks
 * only satisfy the base class.
 */
package com.wx.haojieqian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.R;
import com.wx.haojieqian.user.presenter.PlaceholderPresenter;
import com.wx.haojieqian.user.view.PlaceholderView;

/**
 * Shows the title and text of the push message that PushReceiver opened.
 */
public class PushActivity extends BaseBussActivity implements PlaceholderView {

    @Override
    protected BasePresenter CreatePresenter() {
        return new PlaceholderPresenter();
    }

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.activity_push;
    }

    @Override
    protected void initData() {
        super.initData();
        // An absent extra gives null here.
        setTitleText(getIntent().getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText(getIntent().getStringExtra("cn.jpush.android.ALERT"));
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
