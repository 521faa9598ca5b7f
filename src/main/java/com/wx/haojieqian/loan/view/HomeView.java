/*
 * Callbacks HomePresenter uses to hand banner and loan replies to a screen. showToast comes from
 * IView.
 */
package com.wx.haojieqian.loan.view;

import com.andy.fast.view.IView;
import com.wx.haojieqian.bean.HomeBannerResult;
import com.wx.haojieqian.bean.LoanResult;

public interface HomeView extends IView
{
    void showBanner(HomeBannerResult homeBannerResult);

    void showLoan(LoanResult loanResult);
}
