/*
 * Checks rules straight on their classes, mostly without the UI: the phone-number check,
 * ClickUtil's two-second gate, AppCache defaults and storage, MainActivity with no network, and
 * handleVersion given a version the test takes as not newer.
 */
package com.wx.haojieqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.wx.haojieqian.bean.ConfigBean;
import com.wx.haojieqian.bean.LoginBean;
import com.wx.haojieqian.bean.VersionBean;
import com.wx.haojieqian.common.MainApplication;
import com.wx.haojieqian.ui.activity.MainActivity;
import com.wx.haojieqian.util.AppCache;
import com.wx.haojieqian.util.ClickUtil;
import com.wx.haojieqian.util.PhoneUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the jobs rest on.
 */
public class RulesTest extends AppCase {

    @Test
    public void aPhoneNumberIsElevenDigitsStartingWithOne() {
        // Cases: a valid number, a wrong first digit, ten digits, twelve digits, and a letter at
        // the end.
        assertTrue(PhoneUtil.isPhoneNumber("13800000000"));
        assertFalse(PhoneUtil.isPhoneNumber("23800000000"));
        assertFalse(PhoneUtil.isPhoneNumber("1380000000"));
        assertFalse(PhoneUtil.isPhoneNumber("138000000000"));
        assertFalse(PhoneUtil.isPhoneNumber("1380000000a"));
    }

    @Test
    public void aClickWithinTwoSecondsOfTheLastOneLetThroughIsFast() throws Exception {
        // The first call lets the click through and records its time; the second, at once, is
        // fast; after 2001 ms, just past two seconds, a click passes again.
        assertFalse(ClickUtil.isFastClick());
        assertTrue(ClickUtil.isFastClick());
        Thread.sleep(2001);
        assertFalse(ClickUtil.isFastClick());
    }

    @Test
    public void appCacheDefaultsAndKeepsValuesInStorage() {
        // With nothing stored, pay and city read false and there is no login.
        assertFalse(AppCache.isShowPay());
        assertFalse(AppCache.isCity());
        assertNull(AppCache.getLoginBean());

        LoginBean user = new LoginBean();
        user.setUid("7");
        user.setPhone("13800000000");
        AppCache.setLoginBean(user);
        ConfigBean config = new ConfigBean();
        config.setShowpay(true);
        AppCache.setConfigBean(config);
        assertEquals(user, AppCache.getLoginBean());
        // The bean comes back equal but as another object, so the cache reads it back from storage
        // rather than keeping the reference.
        assertNotSame(user, AppCache.getLoginBean());
        assertTrue(AppCache.isShowPay());

        // Clearing the login leaves the stored config, so pay still reads true.
        AppCache.clearLoginBean();
        assertNull(AppCache.getLoginBean());
        assertTrue(AppCache.isShowPay());
    }

    @Test
    public void withoutANetworkARequestIsNotSentAndAToastSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals("亲，无网络，请设置网络后，重启好借钱", toast());
        // The sys info request was never sent, so nothing was cached.
        assertNull(AppCache.getSysInfo());
    }

    @Test
    public void aVersionNotNewerSaysSoOnlyWhenAskedFromTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int toasts = ShadowToast.shownToastCount();
        // With false no toast is shown; with true a toast says the version is current, and in
        // neither case does a dialog open.
        MainApplication.handleVersion(main, new VersionBean(1, "1.0", "http://localhost:8089/files/haojieqian.apk"), false);
        assertEquals(toasts, ShadowToast.shownToastCount());
        MainApplication.handleVersion(main, new VersionBean(1, "1.0", "http://localhost:8089/files/haojieqian.apk"), true);
        assertEquals("已是最新版本", toast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
