/*
 * Loads the loan list through ApiService and submits forms through accessItem for a screen that
 * implements LoanView. Each method gives ApiService an anonymous CallBackListener. Its onSuccess
 * casts the reply to the expected result type, and its onFailure shows the description as a short
 * toast. The model comes from initModelImpl, and mView must implement LoanView.
 */
package com.wx.haojieqian.loan.presenter;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.api.ApiService;
import com.wx.haojieqian.api.ApiServiceImpl;
import com.wx.haojieqian.bean.LoanResult;
import com.wx.haojieqian.bean.StringResult;
import com.wx.haojieqian.loan.view.LoanView;

import java.util.Map;

public class LoanPresenter extends BasePresenter
{
    /**
     * Passes params unchanged to getLoanList. A reply that is not a LoanResult makes the cast in
     * onSuccess throw.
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
                ((LoanView) mView).showLoan(data);
            }

            @Override
            public void onFailure(String desc)
            {
                ((LoanView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    /**
     * Sends headers before params through accessItem and expects a StringResult. Failures become a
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
                ((LoanView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    protected ApiService createModel()
    {
        return new ApiServiceImpl();
    }

    /**
     * Supplies createModel's ApiServiceImpl as the IModel; the casts of model to ApiService in the
     * request methods depend on that type.
     */
    @Override
    protected IModel initModelImpl()
    {
        return createModel();
    }
}
