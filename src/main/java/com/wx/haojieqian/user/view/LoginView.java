/*
 * The single callback LoginPresenter uses to deliver a LoginResult.
 */
package com.wx.haojieqian.user.view;

import com.andy.fast.view.IView;
import com.wx.haojieqian.bean.LoginResult;

public interface LoginView extends IView
{
    void showLogin(LoginResult loginResult);
}
