/*
 * The single callback ConfigPresenter uses to deliver a ConfigResult.
 */
package com.wx.haojieqian.user.view;

import com.andy.fast.view.IView;
import com.wx.haojieqian.bean.ConfigResult;

public interface ConfigView extends IView
{
    void showConfig(ConfigResult configResult);
}
