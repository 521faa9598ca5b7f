/*
 * Loads data through ApiService for a screen that implements HomeView and passes each reply to
 * that screen. Each public method hands its maps unchanged to one ApiService call, along with an
 * anonymous CallBackListener. On success the listener casts the reply to the result type it
 * expects and forwards it to the matching show method. On failure it shows the description as a
 * short toast. The calls run on the model built by initModelImpl, and mView must implement
 * HomeView or the casts fail.
 */
package com.wx.haojieqian.loan.presenter;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.api.ApiService;
import com.wx.haojieqian.api.ApiServiceImpl;
import com.wx.haojieqian.bean.HomeBannerResult;
import com.wx.haojieqian.bean.LoanResult;
import com.wx.haojieqian.bean.StringResult;
import com.wx.haojieqian.loan.view.HomeView;

import java.util.Map;

public class HomePresenter extends BasePresenter
{
    /**
     * Requests banner data with params as given. The reply is cast to HomeBannerResult, so
     * getHomeBanner must deliver that type or onSuccess throws.
     */
    public void loadBanner(Map params)
    {
        ((ApiService) model).getHomeBanner(params, new IModel.CallBackListener()
        {
            @Override
            public void onSuccess(Object data)
            {
                handleBanner((HomeBannerResult) data);
            }

            public void handleBanner(HomeBannerResult data)
            {
                ((HomeView) mView).showBanner(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((HomeView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Same flow as loadBanner, but through getLoanList; a LoanResult reply goes to showLoan.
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
                ((HomeView) mView).showLoan(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((HomeView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Sends headers and then params through accessItem, in that order, and expects a StringResult
     * back. A failure is shown as a short toast.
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
                ((HomeView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    protected ApiService createModel()
    {
        return new ApiServiceImpl();
    }

    /**
     * Returns createModel's ApiServiceImpl as the IModel. Every request method casts model to
     * ApiService, so any other model must implement ApiService too.
     */
    @Override
    protected IModel initModelImpl()
    {
        return createModel();
    }
}
