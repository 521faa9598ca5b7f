/*
 * Builds an ApiServiceImpl as its model through initModelImpl and has no request methods of its
 * own.
 */
package com.wx.haojieqian.user.presenter;

import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.wx.haojieqian.api.ApiService;
import com.wx.haojieqian.api.ApiServiceImpl;

public class PlaceholderPresenter extends BasePresenter
{
    protected ApiService createModel()
    {
        return new ApiServiceImpl();
    }

    @Override
    protected IModel initModelImpl()
    {
        return createModel();
    }
}
