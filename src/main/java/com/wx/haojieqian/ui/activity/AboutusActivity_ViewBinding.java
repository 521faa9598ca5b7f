/*
 * Connects AboutusActivity to its layout. The constructor looks up tv_qq and the protocol row,
 * throwing if either is missing, and sends row clicks through a debouncing listener to
 * onViewClicked. unbind reverses this, and may be called only once.
 */
package com.wx.haojieqian.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.haojieqian.R;

public class AboutusActivity_ViewBinding implements Unbinder {
    private AboutusActivity target;

    private View protocolView;

    public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
        this.target = target;

        View view;
        target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_myprotocol, "method 'onViewClicked'");
        protocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutusActivity target = this.target;
        // Clearing target on the first call makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_qq = null;

        // Removing the listener leaves the row with no reference to the activity.
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
