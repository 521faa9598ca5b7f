/*
 * Fetches system information, help items, the city list and a channel message through ApiService
 * for a screen that implements SysInfoView. Each method passes an anonymous CallBackListener.
 * onSuccess casts the reply to SysInfoResult, HelpResult, CityResult or StringResult and calls the
 * matching show method. onFailure shows the description as a short toast. Only loadSysInfo and
 * loadMessage take params. The shared model comes from initModelImpl.
 */
package com.wx.haojieqian.user.presenter;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.api.ApiService;
import com.wx.haojieqian.api.ApiServiceImpl;
import com.wx.haojieqian.bean.CityResult;
import com.wx.haojieqian.bean.HelpResult;
import com.wx.haojieqian.bean.StringResult;
import com.wx.haojieqian.bean.SysInfoResult;
import com.wx.haojieqian.user.view.SysInfoView;

import java.util.Map;

public class SysInfoPresenter extends BasePresenter
{
    /**
     * Passes params to getSysInfo; a SysInfoResult reply goes to showSysInfo.
     */
    public void loadSysInfo(Map params)
    {
        ((ApiService) model).getSysInfo(params, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleSysInfo((SysInfoResult) data);
            }

            public void handleSysInfo(SysInfoResult data)
            {
                ((SysInfoView) mView).showSysInfo(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((SysInfoView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Takes no arguments, so getHelpItems receives only the listener; a HelpResult goes to
     * showHelp.
     */
    public void loadHelp()
    {
        ((ApiService) model).getHelpItems(new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleHelp((HelpResult) data);
            }

            public void handleHelp(HelpResult data)
            {
                ((SysInfoView) mView).showHelp(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((SysInfoView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Calls getAllowCity with no params; the CityResult reply is forwarded to showCity.
     */
    public void loadCity()
    {
        ((ApiService) model).getAllowCity(new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleCity((CityResult) data);
            }

            public void handleCity(CityResult data)
            {
                ((SysInfoView) mView).showCity(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((SysInfoView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Sends params through getChannel, and the StringResult reply goes to showMessage.
     */
    public void loadMessage(Map params)
    {
        ((ApiService) model).getChannel(params, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleMessage((StringResult) data);
            }

            public void handleMessage(StringResult data)
            {
                ((SysInfoView) mView).showMessage(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((SysInfoView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    protected ApiService createModel()
    {
        return new ApiServiceImpl();
    }

    /**
     * Returns createModel's ApiServiceImpl; every request method casts model to ApiService.
     */
    @Override
    protected IModel initModelImpl()
    {
        return createModel();
    }

}
