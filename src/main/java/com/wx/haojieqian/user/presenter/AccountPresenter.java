/*
 * Handles the account flow for a screen that implements AccountView: a check via checkExtend,
 * sending a code, logging in and item access. Each method passes its maps unchanged to one
 * ApiService call with an anonymous CallBackListener. onSuccess casts the reply to BooleanResult,
 * VerityCodeResult, LoginResult or StringResult and forwards it to the matching AccountView
 * method. Every onFailure shows the description as a short toast. All calls use the model from
 * initModelImpl, and mView must implement AccountView for the casts to hold.
 */
package com.wx.haojieqian.user.presenter;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.api.ApiService;
import com.wx.haojieqian.api.ApiServiceImpl;
import com.wx.haojieqian.bean.BooleanResult;
import com.wx.haojieqian.bean.LoginResult;
import com.wx.haojieqian.bean.StringResult;
import com.wx.haojieqian.bean.VerityCodeResult;
import com.wx.haojieqian.user.view.AccountView;

import java.util.Map;

public class AccountPresenter extends BasePresenter
{
    /**
     * Sends only headers to checkExtend. A BooleanResult reply is passed to showCheckResult.
     */
    public void checkPhone(Map headers)
    {
        ((ApiService) model).checkExtend(headers, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleCheckResult((BooleanResult) data);
            }

            public void handleCheckResult(BooleanResult data)
            {
                ((AccountView) mView).showCheckResult(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((AccountView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Passes params to sendVerifyCode; the reply must be a VerityCodeResult and goes to
     * showVerityCode.
     */
    public void loadVerityCode(Map params)
    {
        ((ApiService) model).sendVerifyCode(params, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleVerityCode((VerityCodeResult) data);
            }

            public void handleVerityCode(VerityCodeResult data)
            {
                ((AccountView) mView).showVerityCode(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((AccountView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Sends params to login; a LoginResult reply is forwarded to showLogin.
     */
    public void login(Map params)
    {
        ((ApiService) model).login(params, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleLogin((LoginResult) data);
            }

            public void handleLogin(LoginResult data)
            {
                ((AccountView) mView).showLogin(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((AccountView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Passes headers before params to accessItem and expects a StringResult. Failures become a
     * short toast.
     */
    public void submitForm(Map headers, Map params)
    {
        ((ApiService) model).accessItem(headers, params, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleResult((StringResult) data);
            }

            public void handleResult(StringResult data)
            {
                // the response is not shown
            }

            @Override
            public void onFailure(String desc)
            {
                ((AccountView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    protected ApiService createModel()
    {
        return new ApiServiceImpl();
    }

    /**
     * Returns createModel's ApiServiceImpl as the IModel that the request methods cast to
     * ApiService.
     */
    @Override
    protected IModel initModelImpl()
    {
        return createModel();
    }
}
