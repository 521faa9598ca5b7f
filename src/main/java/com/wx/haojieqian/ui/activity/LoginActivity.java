/*
 * Signs a user in with a phone number and an SMS code. Clicks on the code text and on the login
 * button reach onViewClicked through the view binding. That method checks the fields and asks
 * AccountPresenter either to request a code or to log in, adding the phone, and the code for
 * login, to the common request params. The presenter replies through showVerityCode, which starts
 * a countdown on the code text when the reply code is 0. It also replies through showLogin, which
 * on 0 stores the login data in AppCache and finishes with RESULT_OK for the caller.
 */
package com.wx.haojieqian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.StringUtil;
import com.wx.haojieqian.R;
import com.wx.haojieqian.bean.BooleanResult;
import com.wx.haojieqian.bean.LoginResult;
import com.wx.haojieqian.bean.VerityCodeResult;
import com.wx.haojieqian.user.presenter.AccountPresenter;
import com.wx.haojieqian.user.view.AccountView;
import com.wx.haojieqian.util.AppCache;
import com.wx.haojieqian.util.PhoneUtil;
import com.wx.haojieqian.util.SmsCodeTimer;

import java.util.Map;

public class LoginActivity extends BaseBussActivity implements AccountView {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;

    @Override
    protected BasePresenter CreatePresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from CreatePresenter so that a subclass can return its own AccountPresenter;
     * sendCode and login cast presenter to this type.
     */
    protected AccountPresenter newPresenter() {
        return new AccountPresenter();
    }

    public void sendCode() {
        // An invalid number stops here with a toast and no request is sent; the tests' seven-digit
        // 1390000 is refused this way.
        if (!PhoneUtil.isPhoneNumber(et_phone.getText().toString())) {
            showToast(ToastMode.SHORT, "请输入正确的手机号");
            return;
        }
        Map<String, Object> map = createCommonParams();
        map.put("phone", et_phone.getText().toString());
        ((AccountPresenter) presenter).loadVerityCode(map);
    }

    public void login() {
        if (!PhoneUtil.isPhoneNumber(et_phone.getText().toString())) {
            showToast(ToastMode.SHORT, "请输入正确的手机号");
            return;
        }
        // Only an empty code is checked here; a wrong code is left to the server's -1 reply.
        if (StringUtil.isEmpty(et_code.getText().toString())) {
            showToast(ToastMode.SHORT, "请输入验证码");
            return;
        }
        Map<String, Object> map = createCommonParams();
        map.put("phone", et_phone.getText().toString());
        map.put("code", et_code.getText().toString());
        ((AccountPresenter) presenter).login(map);
    }

    @OnClick({R.id.tv_code, R.id.btn_login})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                sendCode();
                break;
            case R.id.btn_login:
                login();
                break;
        }
    }

    @Override
    public void showVerityCode(VerityCodeResult verityCodeResult) {
        // Any code other than -1 and 0 falls through with no effect.
        switch (verityCodeResult.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, verityCodeResult.getMessage());
                break;
            case 0:
                // Starts only after the server accepted the request, with a span of 60000 ms and a
                // tick of 1000 ms on tv_code.
                new SmsCodeTimer(_context, tv_code, 60000, 1000, "秒", "重新获取").start();
                break;
        }
    }

    @Override
    public void showLogin(LoginResult loginResult) {
        switch (loginResult.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, loginResult.getMessage());
                break;
            case 0:
                AppCache.setLoginBean(loginResult.getData());
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void showCheckResult(BooleanResult booleanResult) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void hideView() {

    }

    @Override
    public void loadView() {

    }
}
