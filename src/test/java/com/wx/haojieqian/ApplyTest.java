/*
 * Covers what a tap on a home list row leads to: with no login the login screen starts, after
 * signIn the auth screen starts while the cached config shows pay, and once a config without pay
 * is cached the tap opens WebViewActivity and the server counts one more application. homeList and
 * applies are shared by both tests; applies reads the server's count before the tap and polls
 * until it has grown by exactly one.
 */
package com.wx.haojieqian;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wx.haojieqian.bean.ConfigBean;
import com.wx.haojieqian.ui.activity.AuthActivity;
import com.wx.haojieqian.ui.activity.LoginActivity;
import com.wx.haojieqian.ui.activity.WebViewActivity;
import com.wx.haojieqian.ui.fragment.MarketHomeFragment;
import com.wx.haojieqian.util.AppCache;

import org.junit.Test;

/**
 * A tap on a loan: login first, real-name auth while pay is shown, then the application is counted
 * and the loan's page opens.
 */
public class ApplyTest extends AppCase {

    /**
     * launch returns only after sys info and config are cached, so the list is read with the
     * config the server sent.
     */
    private RecyclerView homeList() {
        return filled(tab(launch().get(), R.id.rb_home, MarketHomeFragment.class), R.id.rv_setting);
    }

    /**
     * row is a child index of the RecyclerView, so that row must already be laid out. tid is the
     * key the server counts under, and url is the page the intent must carry.
     */
    private void applies(RecyclerView list, int row, String tid, String url) {
        long before = server.applies(tid);
        click(list.getChildAt(row));
        Intent page = started(WebViewActivity.class);
        assertEquals(url, page.getStringExtra("url"));
        assertEquals(text(list.getChildAt(row), R.id.tv_name), page.getStringExtra("title"));
        // The count is polled after the intent is checked because waitFor gives the request time
        // to reach the server.
        waitFor(() -> server.applies(tid) == before + 1);
    }

    @Test
    public void tapGoesToLoginThenAuthThenAppliesWithTheUrlOfItsType() {
        RecyclerView list = homeList();
        click(list.getChildAt(0));
        started(LoginActivity.class);

        String uid = signIn("13900000003");
        click(list.getChildAt(0));
        started(AuthActivity.class);

        // The config cached by launch shows pay, which sent the previous tap to auth; a fresh bean
        // with showpay false lets the taps below apply.
        ConfigBean noPay = new ConfigBean();
        noPay.setShowpay(false);
        AppCache.setConfigBean(noPay);
        // Rows 0, 1 and 3 cover the three url forms: unchanged, with the signed-in uid added, and
        // with the phone used at sign-in added.
        applies(list, 0, "10", "http://loan.example/p/10");
        applies(list, 1, "9", "http://loan.example/p/9?uid=" + uid);
        applies(list, 3, "8", "http://loan.example/p/8?phone=13900000003");
    }

    @Test
    public void authRefusesEmptyNameAndBadIdThenStoresTheUserWhoCanApply() {
        // Signing in before the list is built sends the first tap straight to auth.
        String uid = signIn("13900000010");
        RecyclerView list = homeList();
        click(list.getChildAt(0));
        AuthActivity auth = opened(AuthActivity.class);
        View screen = auth.getWindow().getDecorView();

        click(screen.findViewById(R.id.btn_submit));
        assertEquals("请输入姓名", toast());
        type(screen, R.id.et_name, "张三");
        // This id differs from the one accepted below only in its last character, so it is refused
        // while the name is present.
        type(screen, R.id.et_idcard, "110105194912310021");
        click(screen.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的身份证号", toast());

        click(screen.findViewById(R.id.tv_protocol_3));
        // The protocol link opens the auth page with the channel parameter.
        assertEquals("http://localhost:8089/files/auth.html?channel=official", started(WebViewActivity.class).getStringExtra("url"));

        type(screen, R.id.et_idcard, "11010519491231002X");
        click(screen.findViewById(R.id.btn_submit));
        waitFor(auth::isFinishing);
        assertEquals("11010519491231002X", AppCache.getLoginBean().getIdentityCard());
        assertEquals("张三", server.user(uid).get("name"));
        // After auth the same row applies without another detour.
        applies(list, 0, "10", "http://loan.example/p/10");
    }
}
