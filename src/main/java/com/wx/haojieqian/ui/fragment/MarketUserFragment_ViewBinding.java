/*
 * Connects MarketUserFragment's annotated fields to views in its layout and routes clicks on
 * tv_phone, btn_logout and iv_notice to onViewClicked. Each lookup is a required one that carries
 * a description naming the field or method, for the error raised when the view is missing or of
 * the wrong type. The clicked views are kept so unbind can detach their listeners. unbind nulls
 * the fragment's fields and this binding's target, so a second call throws.
 */
package com.wx.haojieqian.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wx.haojieqian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MarketUserFragment_ViewBinding implements Unbinder {
    private MarketUserFragment target;

    private View tvPhoneView;

    private View btnLogoutView;

    private View ivNoticeView;

    /**
     * The fragment's fields are assigned directly from this class, so they must not be private.
     */
    public MarketUserFragment_ViewBinding(final MarketUserFragment target, View source) {
        this.target = target;

        View view;
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClicked'");
        target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        tvPhoneView = view;
        // DebouncingOnClickListener filters taps that arrive together before calling doClick, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btn_logout' and method 'onViewClicked'");
        target.btn_logout = Utils.castView(view, R.id.btn_logout, "field 'btn_logout'", Button.class);
        btnLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rv_setting = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'rv_setting'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        // iv_notice has no field on the fragment, so only its listener is set and the view is kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onViewClicked'");
        ivNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MarketUserFragment target = this.target;
        // target is set to null below, so a repeated unbind fails here instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.iv_head = null;
        target.tv_phone = null;
        target.btn_logout = null;
        target.rv_setting = null;
        target.recyclerView = null;
        target.refresh = null;

        // Removing the listeners stops the views from keeping the fragment reachable through their
        // click callbacks.
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        btnLogoutView.setOnClickListener(null);
        btnLogoutView = null;
        ivNoticeView.setOnClickListener(null);
        ivNoticeView = null;
    }
}
