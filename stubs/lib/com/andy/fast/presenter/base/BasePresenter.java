// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.presenter.base;

import com.andy.fast.model.base.IModel;
import com.andy.fast.view.IView;

/**
 * Holds the model made by initModelImpl and the view that the screen attaches.
 */
public abstract class BasePresenter {
    protected IModel model;
    protected IView mView;

    public BasePresenter() {
        model = initModelImpl();
    }

    protected abstract IModel initModelImpl();

    public void attachView(IView view) {
        mView = view;
    }
}
