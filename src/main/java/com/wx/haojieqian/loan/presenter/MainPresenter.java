/*
 * Drives a screen that implements MainView through five ApiService calls: loan list, account
 * cancel, version check, item access and feedback. Each method passes its maps unchanged together
 * with an anonymous CallBackListener. onSuccess casts the reply to LoanResult, StringResult or
 * VersionResult and forwards it to the matching MainView method. onFailure shows the description
 * as a short toast. The methods share only the model built by initModelImpl and mView, which must
 * implement MainView for the casts to succeed.
 */
package com.wx.haojieqian.loan.presenter;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.api.ApiService;
import com.wx.haojieqian.api.ApiServiceImpl;
import com.wx.haojieqian.bean.LoanResult;
import com.wx.haojieqian.bean.StringResult;
import com.wx.haojieqian.bean.VersionResult;
import com.wx.haojieqian.loan.view.MainView;

import java.util.Map;

public class MainPresenter extends BasePresenter
{
    /**
     * Passes params to getLoanList; a LoanResult reply is forwarded to showLoan.
     */
    public void loadLoan(Map params)
    {
        ((ApiService) model).getLoanList(params, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleLoan((LoanResult) data);
            }

            public void handleLoan(LoanResult data)
            {
                ((MainView) mView).showLoan(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((MainView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Sends only headers, with no params. The StringResult reply goes to showStatus, so the screen
     * sees the server's answer to the cancel.
     */
    public void cancelAccount(Map headers)
    {
        ((ApiService) model).cancelAccount(headers, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleStatus((StringResult) data);
            }

            public void handleStatus(StringResult data)
            {
                ((MainView) mView).showStatus(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((MainView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Asks getVersion with params; the reply must be a VersionResult, which is handed to
     * showVersion.
     */
    public void loadVersion(Map params)
    {
        ((ApiService) model).getVersion(params, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleVersion((VersionResult) data);
            }

            public void handleVersion(VersionResult data)
            {
                ((MainView) mView).showVersion(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((MainView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Passes headers first and params second to accessItem and expects a StringResult. A failure
     * is shown as a short toast.
     */
    public void submitRequest(Map headers, Map params)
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
                ((MainView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Sends params with the user's headers; the server reply goes to showMessage.
     */
    public void submitFeedback(Map params, Map headers)
    {
        ((ApiService) model).submitFeedback(params, headers, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleMessage((StringResult) data);
            }

            public void handleMessage(StringResult data)
            {
                ((MainView) mView).showMessage(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((MainView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    protected ApiService createModel()
    {
        return new ApiServiceImpl();
    }

    /**
     * Returns createModel's ApiServiceImpl; every request method casts model to ApiService, so a
     * different model must implement it.
     */
    @Override
    protected IModel initModelImpl()
    {
        return createModel();
    }

}
