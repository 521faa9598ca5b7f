/*
 * Callbacks AccountPresenter uses for the check, verity-code and login replies. Toasts come from
 * IView.
 */
package com.wx.haojieqian.user.view;

import com.andy.fast.view.IView;
import com.wx.haojieqian.bean.BooleanResult;
import com.wx.haojieqian.bean.LoginResult;
import com.wx.haojieqian.bean.VerityCodeResult;

public interface AccountView extends IView
{
    void showCheckResult(BooleanResult booleanResult);

    void showVerityCode(VerityCodeResult verityCodeResult);

    void showLogin(LoginResult loginResult);
}
