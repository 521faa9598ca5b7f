/*
 * Holds one request method whose success reaches a LoginView screen through showLogin and whose
 * failure reaches it as a short toast. The model comes from initModelImpl.
 */
package com.wx.haojieqian.user.presenter;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.api.ApiService;
import com.wx.haojieqian.api.ApiServiceImpl;
import com.wx.haojieqian.bean.LoginResult;
import com.wx.haojieqian.user.view.LoginView;

import java.util.Map;

/**
 * Sends headers and params through uploadIdCard and reads the reply as a LoginResult.
 */
public class LoginPresenter extends BasePresenter
{
    /**
     * headers are passed before params, in the order uploadIdCard takes them. mView must implement
     * LoginView for the casts in both callbacks.
     */
    public void login(Map headers, Map params)
    {
        ((ApiService) model).uploadIdCard(headers, params, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleLogin((LoginResult) data);
            }

            public void handleLogin(LoginResult data)
            {
                ((LoginView) mView).showLogin(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((LoginView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    protected ApiService createModel()
    {
        return new ApiServiceImpl();
    }

    /**
     * Returns createModel's ApiServiceImpl; login casts model to ApiService.
     */
    @Override
    protected IModel initModelImpl()
    {
        return createModel();
    }

}
