/*
 * Declares no methods beyond those IView provides to an implementing screen.
 */
package com.wx.haojieqian.user.view;

import com.andy.fast.view.IView;

public interface SettingsView extends IView
{

}
