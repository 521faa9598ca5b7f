/*
 * Runs identity verification. It collects a name and ID-card number, checks them locally, and
 * sends them through LoginPresenter together with the channel, platform and cached uid. A reply
 * with code 0 saves the returned login data in AppCache and leaves the screen, while code -1 shows
 * the server's message. The protocol link opens WebViewActivity on the cached auth URL, with the
 * channel appended as a query parameter.
 */
package com.wx.haojieqian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.StringUtil;
import com.wx.haojieqian.R;
import com.wx.haojieqian.bean.LoginResult;
import com.wx.haojieqian.bean.SysInfoBean;
import com.wx.haojieqian.user.presenter.LoginPresenter;
import com.wx.haojieqian.user.view.LoginView;
import com.wx.haojieqian.util.AppCache;
import com.wx.haojieqian.util.ChannelUtil;

import java.util.Map;

public class AuthActivity extends BaseBussActivity implements LoginView {


    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    EditText et_idcard;

    @Override
    protected BasePresenter CreatePresenter() {

        return newPresenter();
    }

    /**
     * Checks stop at the first failure. The name is checked before the ID format, so at most one
     * toast appears.
     */
    public void submit() {
        if (StringUtil.isEmpty(et_name.getText().toString())) {
            showToast(ToastMode.SHORT, "请输入姓名");
            return;
        }


        if (!StringUtil.isIDCard(et_idcard.getText().toString())) {
            showToast(ToastMode.SHORT, "请输入正确的身份证号");
            return;
        }

        // The body starts with channel and platform, and the uid comes from the loginBean loaded
        // in the base initData. For that reason submit must not run before initData. The uid is
        // also sent separately in createUidParams.
        Map<String, Object> map = createCommonParams();
        map.put("uid", loginBean.getUid());
        map.put("name",et_name.getText().toString());
        map.put("identityCard", et_idcard.getText().toString());
        ((LoginPresenter) presenter).login(createUidParams(), map);
    }

    protected LoginPresenter newPresenter() {
        return new LoginPresenter();
    }





    @OnClick({R.id.btn_submit, R.id.tv_protocol_3})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_protocol_3:
                SysInfoBean sysInfoBean = AppCache.getSysInfo();
                Bundle bundle = new Bundle();
                // For an auth value A and channel C, the URL becomes "A?channel=C".
                bundle.putString("url", sysInfoBean.getAuth()+"?channel="+ChannelUtil.getChannel(_context));
                IntentUtil.startActivity(_context, WebViewActivity.class, bundle, getResources().getString(R.string.protocol3));
                break;
        }
    }

    @Override
    public void showLogin(LoginResult loginResult) {
        // Codes other than -1 and 0 produce no reaction.
        switch (loginResult.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, loginResult.getMessage());
                break;
            case 0:
                // The new login data is stored before leaving, so the previous screen can read it
                // from AppCache.
                AppCache.setLoginBean(loginResult.getData());
                onBackPressed();
                break;

        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.activity_auth;
    }


    @Override
    public void hideView() {

    }

    @Override
    public void loadView() {

    }


}
