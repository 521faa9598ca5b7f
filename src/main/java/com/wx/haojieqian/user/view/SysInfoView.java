/*
 * Callbacks SysInfoPresenter uses for system info, help, city and channel-message replies. The
 * failure toast comes from IView.
 */
package com.wx.haojieqian.user.view;

import com.andy.fast.view.IView;
import com.wx.haojieqian.bean.CityResult;
import com.wx.haojieqian.bean.HelpResult;
import com.wx.haojieqian.bean.StringResult;
import com.wx.haojieqian.bean.SysInfoResult;

public interface SysInfoView extends IView
{
    void showSysInfo(SysInfoResult sysInfoResult);

    void showHelp(HelpResult helpResult);

    void showCity(CityResult cityResult);

    /**
     * Receives the StringResult returned by getChannel through loadMessage.
     */
    void showMessage(StringResult stringResult);
}
