// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.ui.activity.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.ToastUtil;
import com.andy.fast.view.IView;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views, attaches the screen to its presenter, then runs initData.
 */
public abstract class BaseActivity<V extends IView, P extends BasePresenter> extends AppCompatActivity {
    protected Context _context;
    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = this;
        Window window = getWindow();
        if (isNotCanCutAndRecordScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (isStatusBarBackgroundTran()) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (isStatusBarTextColorDark()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayout(savedInstanceState));
        ButterKnife.bind(this);
        presenter = (P) CreatePresenter();
        presenter.attachView((IView) this);
        initData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        insideTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        doActivityResult(resultCode, data);
    }

    public void showToast(ToastMode mode, String msg) {
        ToastUtil.obtain().show(this, msg, mode);
    }

    public void onViewClicked(View view) {
    }

    protected void doActivityResult(int resultCode, Intent data) {
    }

    protected abstract int getLayout(Bundle savedInstanceState);

    protected abstract BasePresenter CreatePresenter();

    protected abstract void initData();

    protected abstract boolean isNotCanCutAndRecordScreen();

    protected abstract boolean isStatusBarBackgroundTran();

    protected abstract boolean isStatusBarTextColorDark();

    protected abstract void insideTouch(MotionEvent ev);
}
