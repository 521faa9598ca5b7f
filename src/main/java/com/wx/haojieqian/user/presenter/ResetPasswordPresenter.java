/*
 * Submits a form through accessItem for a screen that implements ResetPasswordView. The reply is
 * cast to StringResult, and a failure is shown as a short toast. The model comes from
 * initModelImpl.
 */
package com.wx.haojieqian.user.presenter;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.api.ApiService;
import com.wx.haojieqian.api.ApiServiceImpl;
import com.wx.haojieqian.bean.StringResult;
import com.wx.haojieqian.user.view.ResetPasswordView;

import java.util.Map;

public class ResetPasswordPresenter extends BasePresenter
{
    /**
     * headers come before params, in accessItem's order. mView must implement ResetPasswordView
     * for the cast in onFailure.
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
                ((ResetPasswordView) mView).showToast(ToastMode.SHORT, desc);
            }
        });
    }

    protected ApiService createModel()
    {
        return new ApiServiceImpl();
    }

    /**
     * Returns createModel's ApiServiceImpl; submitForm casts model to ApiService.
     */
    @Override
    protected IModel initModelImpl()
    {
        return createModel();
    }

}
