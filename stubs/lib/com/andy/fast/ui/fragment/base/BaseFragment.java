// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.ui.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.ToastUtil;
import com.andy.fast.view.IView;

import butterknife.ButterKnife;

/**
 * Inflates the layout, attaches the fragment to its presenter, binds the views in initView, then
 * runs initData. page is the list page the fragment is on, from 1.
 */
public abstract class BaseFragment<V extends IView, P extends BasePresenter> extends Fragment {
    protected Context _context;
    protected P presenter;
    protected int page = 1;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _context = getActivity();
        View view = inflater.inflate(getLayout(savedInstanceState), container, false);
        presenter = (P) CreatePresenter();
        presenter.attachView((IView) this);
        initView(view);
        initData();
        return view;
    }

    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        doActivityResult(resultCode, data);
    }

    public void showToast(ToastMode mode, String msg) {
        ToastUtil.obtain().show(_context, msg, mode);
    }

    public void onViewClicked(View view) {
    }

    protected void doActivityResult(int resultCode, Intent data) {
    }

    protected abstract int getLayout(Bundle savedInstanceState);

    protected abstract BasePresenter CreatePresenter();

    protected abstract void initData();
}
