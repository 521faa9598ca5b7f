/*
 * Base for user-facing fragments that builds the request parameter maps its subclasses send and
 * reports page start and end to Umeng analytics. buildUserParams re-reads the cached login into
 * the loginBean field and returns only the uid. buildCommonParams returns channel and platform.
 * buildPagedParams returns those plus page and rows. onResume and onPause pair onPageStart and
 * onPageEnd under the fragment's class name.
 */
package com.wx.haojieqian.ui.fragment;

import androidx.fragment.app.Fragment;

import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.ui.fragment.base.BaseFragment;
import com.andy.fast.view.IView;
import com.umeng.analytics.MobclickAgent;
import com.wx.haojieqian.bean.LoginBean;
import com.wx.haojieqian.common.PathConstants;
import com.wx.haojieqian.util.AppCache;
import com.wx.haojieqian.util.ChannelUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractUserFragment<V extends IView, P extends BasePresenter>
        extends BaseFragment<V, P> {
    protected LoginBean loginBean;

    protected Map<String, Object> buildUserParams() {
        // The cached login is read on every call, so loginBean follows the latest login. getUid is
        // called with no null check, so a login must be cached before this runs.
        loginBean = AppCache.getLoginBean();
        Map<String, Object> param = new HashMap<>();
        param.put("uid", loginBean.getUid());
        return param;
    }

    public String getPageName(Fragment fragment) {
        // The fully qualified class name, e.g. com.wx.haojieqian.ui.fragment.MarketUserFragment,
        // is the analytics page name, so each subclass reports under its own name.
        return fragment.getClass().getName();
    }

    protected Map<String, Object> buildCommonParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("channel", ChannelUtil.getChannel(_context));
        param.put("platform", PathConstants.platform);
        return param;
    }

    protected Map<String, Object> buildPagedParams(Integer page) {
        Map<String, Object> param = new HashMap<>();
        param.put("channel", ChannelUtil.getChannel(_context));
        param.put("platform", PathConstants.platform);
        param.put("page", page);
        param.put("rows", PathConstants.pageSize);
        return param;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getPageName(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getPageName(this));
    }
}
