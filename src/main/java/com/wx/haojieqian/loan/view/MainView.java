/*
 * Callbacks MainPresenter uses to deliver loan, cancel-status, version and feedback replies. The
 * toast on failure comes from IView.
 */
package com.wx.haojieqian.loan.view;

import com.andy.fast.view.IView;
import com.wx.haojieqian.bean.LoanResult;
import com.wx.haojieqian.bean.StringResult;
import com.wx.haojieqian.bean.VersionResult;

public interface MainView extends IView
{
    void showLoan(LoanResult loanResult);

    /**
     * Receives the StringResult returned by cancelAccount.
     */
    void showStatus(StringResult status);

    void showVersion(VersionResult versionResult);

    /**
     * Receives the StringResult returned by submitFeedback.
     */
    void showMessage(StringResult messageStatus);
}
