/*
 * Adds no methods; ResetPasswordPresenter casts to it only to call showToast.
 */
package com.wx.haojieqian.user.view;

import com.andy.fast.view.IView;

public interface ResetPasswordView extends IView
{

}
