/*
 * Connects MarketFragment to its inflated layout: the constructor looks up thirteen views by id,
 * assigns them to the fragment's fields, then wires five clickable views to onViewClicked.
 * Butterknife's findRequired calls throw if an id is missing or has the wrong type, so the layout
 * must contain every one. The five clickable views are kept here so unbind can detach their
 * listeners. unbind clears the fragment's fields and may run only once.
 */
package com.wx.haojieqian.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wx.haojieqian.R;
import com.wx.haojieqian.widget.FlowTagLayout;

/**
 * Holds the fragment and the clickable views between the constructor and unbind; a non-null target
 * also marks that unbind has not run yet.
 */
public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  private View shaixuanView;

  private View fastView;

  private View highView;

  private View longView;

  private View highAccessView;

  /**
   * source is the root view searched for every id; each lookup's string names the field or method
   * to report in the error if that view is absent.
   */
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.flow_layout_1 = Utils.findRequiredViewAsType(source, R.id.flow_layout_1, "field 'flow_layout_1'", FlowTagLayout.class);
    target.flow_layout_2 = Utils.findRequiredViewAsType(source, R.id.flow_layout_2, "field 'flow_layout_2'", FlowTagLayout.class);
    target.flow_layout_3 = Utils.findRequiredViewAsType(source, R.id.flow_layout_3, "field 'flow_layout_3'", FlowTagLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.main_right_drawer_layout = Utils.findRequiredViewAsType(source, R.id.main_right_drawer_layout, "field 'main_right_drawer_layout'", LinearLayout.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    // All five listeners call the same onViewClicked, which switches on the view id. A
    // DebouncingOnClickListener drops taps on any debounced view until its posted reset runs on
    // the main thread, so a quick double tap starts only one load.
    view = Utils.findRequiredView(source, R.id.rl_shaixuan, "method 'onViewClicked'");
    shaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fast, "method 'onViewClicked'");
    fastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_high, "method 'onViewClicked'");
    highView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_long, "method 'onViewClicked'");
    longView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_high_access, "method 'onViewClicked'");
    highAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    // A second unbind fails here instead of touching the fields again, because target is cleared
    // before any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment methods that use these fields, such as finishRefresh, must not run
    // until the views are bound again.
    target.tv_title = null;
    target.ib_back = null;
    target.recyclerView = null;
    target.refresh = null;
    target.flow_layout_1 = null;
    target.flow_layout_2 = null;
    target.flow_layout_3 = null;
    target.drawerLayout = null;
    target.main_right_drawer_layout = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the fragment.
    shaixuanView.setOnClickListener(null);
    shaixuanView = null;
    fastView.setOnClickListener(null);
    fastView = null;
    highView.setOnClickListener(null);
    highView = null;
    longView.setOnClickListener(null);
    longView = null;
    highAccessView.setOnClickListener(null);
    highAccessView = null;
  }
}
