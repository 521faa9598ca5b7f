/*
 * Loads the app configuration through getAppConfig and passes the ConfigResult to a screen that
 * implements ConfigView. A failure is shown there as a short toast.
 */
package com.wx.haojieqian.user.presenter;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.api.ApiService;
import com.wx.haojieqian.api.ApiServiceImpl;
import com.wx.haojieqian.bean.ConfigResult;
import com.wx.haojieqian.user.view.ConfigView;

import java.util.Map;

public class ConfigPresenter extends BasePresenter
{
    /**
     * params go to getAppConfig unchanged. A reply of any other type than ConfigResult makes
     * onSuccess throw.
     */
    public void loadConfig(Map params)
    {
        ((ApiService) model).getAppConfig(params, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleConfig((ConfigResult) data);
            }

            public void handleConfig(ConfigResult data)
            {
                ((ConfigView) mView).showConfig(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((ConfigView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    protected ApiService createModel()
    {
        return new ApiServiceImpl();
    }

    /**
     * Supplies createModel's ApiServiceImpl; loadConfig casts model to ApiService, so the model
     * must implement it.
     */
    @Override
    protected IModel initModelImpl()
    {
        return createModel();
    }

}
