/*
 * Binds the icon, name and container fields of a MenuItemAdapter.ViewHolder to child views of a
 * grid cell, and clears them again. The constructor resolves each id under the source view. unbind
 * nulls the three fields and drops the holder, so it may run only once.
 */
package com.wx.haojieqian.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andy.fast.widget.RectangleLayout;
import com.wx.haojieqian.R;

public class MenuItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuItemAdapter.ViewHolder target;

  public MenuItemAdapter$ViewHolder_ViewBinding(MenuItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw with the field named. rl_view
    // must be a RectangleLayout.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RectangleLayout.class);
  }

  @Override
  public void unbind() {
    MenuItemAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_name = null;
    target.rl_view = null;
  }
}
