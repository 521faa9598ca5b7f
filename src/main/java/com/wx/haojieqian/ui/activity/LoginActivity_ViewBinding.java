/*
 * Binds LoginActivity's views and clicks. The constructor looks up the two edit texts and the code
 * text by id in the source view and fails if any of them is missing. It routes clicks on the code
 * text and on the login button to onViewClicked through debouncing listeners. Both clicked views
 * are kept so that unbind can detach their listeners and null out the activity's fields.
 */
package com.wx.haojieqian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wx.haojieqian.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View codeView;

    private View loginView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // tv_code is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onViewClicked'");
        target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
        codeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phone = null;
        target.et_code = null;
        target.tv_code = null;

        codeView.setOnClickListener(null);
        codeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
