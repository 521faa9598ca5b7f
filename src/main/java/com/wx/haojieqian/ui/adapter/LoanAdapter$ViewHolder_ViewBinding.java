/*
 * Binds the six view fields of a LoanAdapter.ViewHolder to child views of a row layout and clears
 * them again. The constructor looks up each id under the source view and writes the result onto
 * the holder. unbind nulls those same fields and drops the holder reference, so each binding can
 * be undone once.
 */
package com.wx.haojieqian.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wx.haojieqian.R;

public class LoanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoanAdapter.ViewHolder target;

  public LoanAdapter$ViewHolder_ViewBinding(LoanAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another type, naming
    // the field in the message, so the row layout must contain all six ids with these view
    // classes.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoanAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_name = null;
    target.tv_limit = null;
    target.tv_time = null;
    target.tv_rate = null;
    target.ll_view = null;
  }
}
