// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.view;

import android.content.Context;

import com.andy.fast.enums.ToastMode;

public interface IView {
    Context getContext();

    void showToast(ToastMode mode, String msg);

    void hideView();

    void loadView();
}
