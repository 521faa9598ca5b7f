/*
 * Declares nothing beyond IView; an implementing screen needs no extra callbacks.
 */
package com.wx.haojieqian.user.view;

import com.andy.fast.view.IView;

public interface ProfileView extends IView
{

}
