package com.wx.haojieqian.loan.view;

import com.andy.fast.view.IView;
import com.wx.haojieqian.bean.LoanResult;

/**
 * The one callback LoanPresenter uses to hand a LoanResult to its screen.
 */
public interface LoanView extends IView
{
    void showLoan(LoanResult loanResult);
}
