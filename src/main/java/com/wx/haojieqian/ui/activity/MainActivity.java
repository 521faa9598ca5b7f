/*
 * Runs two presenters against this one activity. The base presenter is the SysInfoPresenter that
 * CreatePresenter returns; a ConfigPresenter is built and attached by hand in initData. Their
 * replies arrive in showSysInfo and showConfig, which write to AppCache only when the code is 0;
 * the remaining view callbacks are empty. initData also adds all three tab fragments to fl_content
 * in one transaction, then shows only one of them, and from then on the RadioGroup drives showTab.
 */
package com.wx.haojieqian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.R;
import com.wx.haojieqian.bean.CityResult;
import com.wx.haojieqian.bean.ConfigResult;
import com.wx.haojieqian.bean.HelpResult;
import com.wx.haojieqian.bean.StringResult;
import com.wx.haojieqian.bean.SysInfoResult;
import com.wx.haojieqian.ui.fragment.MarketFragment;
import com.wx.haojieqian.ui.fragment.MarketHomeFragment;
import com.wx.haojieqian.ui.fragment.MarketUserFragment;
import com.wx.haojieqian.user.presenter.ConfigPresenter;
import com.wx.haojieqian.user.presenter.SysInfoPresenter;
import com.wx.haojieqian.user.view.ConfigView;
import com.wx.haojieqian.user.view.SysInfoView;
import com.wx.haojieqian.util.AppCache;

/**
 * The start: the home, loan list and account tabs, switched from the bottom bar. At launch it
 * loads the sys info and config that the screens read from AppCache.
 */
public class MainActivity extends BaseBussActivity implements SysInfoView, ConfigView {

    /**
     * Created once with the activity; index 0 is home, 1 is market and 2 is user, matching the
     * mapping in the RadioGroup listener.
     */
    private final Fragment[] tabs = {new MarketHomeFragment(), new MarketFragment(), new MarketUserFragment()};

    public MainActivity() {
        // Set in the constructor, before any lifecycle method runs.
        useToolbar = true;
    }

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter CreatePresenter() {
        return new SysInfoPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        ((SysInfoPresenter) presenter).loadSysInfo(createCommonParams());
        ConfigPresenter configPresenter = new ConfigPresenter();
        // Attached before loadConfig so that the reply has a view to reach.
        configPresenter.attachView(this);
        configPresenter.loadConfig(createCommonParams());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            transaction.add(R.id.fl_content, tab);
        }
        // commitNow adds the fragments at once, so the hide and show calls in showTab act on
        // fragments that are already added.
        transaction.commitNow();
        showTab(0);
        RadioGroup rg_tab = findViewById(R.id.rg_tab);
        // Checked before the listener is set, so this call does not run showTab a second time.
        rg_tab.check(R.id.rb_home);
        rg_tab.setOnCheckedChangeListener((group, checkedId) ->
                showTab(checkedId == R.id.rb_home ? 0 : checkedId == R.id.rb_market ? 1 : 2));
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            transaction.hide(tab);
        }
        // Hiding every tab and then showing one leaves exactly one tab visible.
        transaction.show(tabs[index]).commit();
    }

    @Override
    public void showSysInfo(SysInfoResult sysInfoResult) {
        if (sysInfoResult.getCode() == 0) {
            AppCache.setSysInfo(sysInfoResult.getData());
        }
    }

    @Override
    public void showConfig(ConfigResult configResult) {
        if (configResult.getCode() == 0) {
            AppCache.setConfigBean(configResult.getData());
        }
    }

    @Override
    public void showHelp(HelpResult helpResult) {
    }

    @Override
    public void showCity(CityResult cityResult) {
    }

    @Override
    public void showMessage(StringResult stringResult) {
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
