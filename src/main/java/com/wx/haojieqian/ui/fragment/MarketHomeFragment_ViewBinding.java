/*
 * Butter Knife binder for MarketHomeFragment: the constructor finds each view in the inflated
 * source by id and stores it in the matching fragment field, and unbind clears those fields again.
 */
package com.wx.haojieqian.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andy.fast.widget.MyNestedScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wx.haojieqian.R;

public class MarketHomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings were cleared.
   */
  private MarketHomeFragment target;

  public MarketHomeFragment_ViewBinding(MarketHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class; the
    // quoted text names the field in that error.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyNestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_zhulidai = Utils.findRequiredViewAsType(source, R.id.ll_zhulidai, "field 'll_zhulidai'", LinearLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketHomeFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the fragment keeps no references to the views it was
    // bound to.
    target.refresh = null;
    target.myScrollView = null;
    target.banner = null;
    target.recyclerView = null;
    target.tv_title = null;
    target.ib_back = null;
    target.tv_location = null;
    target.ll_zhulidai = null;
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_limit = null;
    target.tv_time = null;
    target.tv_rate = null;
    target.ll_view = null;
    target.tv_info = null;
  }
}
