/*
 * Shows the About screen. After base initialisation it fills the QQ text view from cached system
 * info, and tapping the protocol row opens ProtocolActivity titled "软件协议". It uses
 * SettingsPresenter, and the SettingsView callbacks hideView and loadView do nothing.
 */
package com.wx.haojieqian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.wx.haojieqian.R;
import com.wx.haojieqian.bean.SysInfoBean;
import com.wx.haojieqian.user.presenter.SettingsPresenter;
import com.wx.haojieqian.user.view.SettingsView;
import com.wx.haojieqian.util.AppCache;

public class AboutusActivity extends BaseBussActivity implements SettingsView {

    @BindView(R.id.tv_qq)
    TextView tv_qq;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.activity_aboutus;
    }

    @Override
    protected void initData() {
        // The base initData runs first so that loginBean, the title and the back button are set up
        // before this screen's own data.
        super.initData();


        //初始化业务信息
        SysInfoBean sysInfoBean = AppCache.getSysInfo();
        // The cached system info is dereferenced directly, so it must already be loaded when this
        // screen opens.
        tv_qq .setText(sysInfoBean.getQq());
    }

    @Override
    protected BasePresenter CreatePresenter() {
        return newPresenter();
    }

    /**
     * This is protected, so a subclass can supply a different SettingsPresenter by overriding it.
     */
    protected SettingsPresenter newPresenter() {
        return new SettingsPresenter();
    }


    @OnClick({R.id.rl_myprotocol})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_myprotocol:
                IntentUtil.startActivity(_context, ProtocolActivity.class, null, "软件协议");
                break;

        }
    }

    @Override
    public void hideView() {

    }

    @Override
    public void loadView() {

    }

}
