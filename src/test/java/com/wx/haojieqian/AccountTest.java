/*
 * Drives the account tab end to end with Robolectric against a test server. It uses inherited
 * helpers such as launch, tab, click, type, opened, started and waitFor, and a server object that
 * reports what it received. Each test starts MainActivity, switches to the user tab and works its
 * controls or its settings list, whose entries are clicked by child position. Replies arrive
 * asynchronously, so checks made after a request poll with waitFor instead of asserting at once.
 */
package com.wx.haojieqian;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.wx.haojieqian.common.PathConstants;
import com.wx.haojieqian.service.UpdateService;
import com.wx.haojieqian.ui.activity.AboutusActivity;
import com.wx.haojieqian.ui.activity.InstallPackageActivity;
import com.wx.haojieqian.ui.activity.LoginActivity;
import com.wx.haojieqian.ui.activity.MainActivity;
import com.wx.haojieqian.ui.activity.ProtocolActivity;
import com.wx.haojieqian.ui.activity.WebViewActivity;
import com.wx.haojieqian.ui.fragment.MarketUserFragment;
import com.wx.haojieqian.util.AppCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The account tab: login and logout, and its menu of feedback, about, cancellation and version.
 */
public class AccountTest extends AppCase {

    /**
     * Returns the view of the user tab, which is selected through rb_user.
     */
    private static View account(MainActivity main) {
        return tab(main, R.id.rb_user, MarketUserFragment.class);
    }

    /** Opens a menu entry: 0 feedback, 1 about, 2 cancellation, 3 version. */
    private static View menu(View account, int entry) {
        // The entry is clicked by child position, so the result depends on the order of the menu.
        RecyclerView menu = filled(account, R.id.rv_setting);
        click(menu.getChildAt(entry));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown.
        return dialog == null ? null : dialog.findViewById(android.R.id.content);
    }

    @Test
    public void loginChecksThePhoneThenSignsInWithTheCodeAndLogoutSignsOut() {
        ActivityController<MainActivity> main = launch();
        View account = account(main.get());
        click(account.findViewById(R.id.tv_phone));
        LoginActivity login = opened(LoginActivity.class);
        View screen = login.getWindow().getDecorView();

        type(screen, R.id.et_phone, "1390000");
        click(screen.findViewById(R.id.tv_code));
        // A seven-digit number fails the phone check, so no code is requested.
        assertEquals("请输入正确的手机号", toast());

        type(screen, R.id.et_phone, "13900000005");
        click(screen.findViewById(R.id.tv_code));
        // tv_code turning unclickable shows that the code request was accepted.
        waitFor(() -> !screen.findViewById(R.id.tv_code).isClickable());
        String code = server.smsTo("13900000005");
        // Any code other than the real one will do; the choice only makes sure the typed code
        // differs from the real one.
        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(screen.findViewById(R.id.btn_login));
        waitFor(() -> "验证码错误".equals(toast()));

        type(screen, R.id.et_code, code);
        click(screen.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        // The tab is checked only after MainActivity passes through pause and resume again.
        main.pause().resume();
        // The phone number is shown with its middle four digits masked.
        assertEquals("139****0005", text(account, R.id.tv_phone));
        assertEquals(View.VISIBLE, account.findViewById(R.id.btn_logout).getVisibility());

        click(account.findViewById(R.id.btn_logout));
        assertEquals("登录/注册", text(account, R.id.tv_phone));
        assertEquals(View.GONE, account.findViewById(R.id.btn_logout).getVisibility());
        assertNull(AppCache.getLoginBean());
    }

    @Test
    public void feedbackUnderTenCharactersIsRefusedALongerOneReachesTheServer() {
        // signIn sets up a logged-in user before launch; entry 0 is feedback.
        signIn("13900000006");
        View dialog = menu(account(launch().get()), 0);

        type(dialog, R.id.et_feedback, "太短了");
        click(dialog.findViewById(R.id.iv_sure));
        // 太短了 is three characters, below the required ten.
        assertEquals("至少输入10个字", toast());

        type(dialog, R.id.et_feedback, "这个产品的审核太慢了，希望改进");
        click(dialog.findViewById(R.id.iv_sure));
        waitFor(() -> "已提交".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server's record shows that the full text arrived.
        assertTrue(server.feedback().contains("这个产品的审核太慢了，希望改进"));
    }

    @Test
    public void cancellationRemovesTheUserAndSignsOut() {
        // The returned uid lets the test check afterwards that the server removed the user.
        String uid = signIn("13900000007");
        View account = account(launch().get());
        // The dialog from entry 2 confirms the cancellation through iv_sure.
        click(menu(account, 2).findViewById(R.id.iv_sure));
        waitFor(() -> AppCache.getLoginBean() == null);
        assertNull(server.user(uid));
        assertEquals("登录/注册", text(account, R.id.tv_phone));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewerVersionIsDownloadedByUpdateService() throws Exception {
        // Entry 3 triggers the version check, and the dialog appears once the reply arrives.
        menu(account(launch().get()), 3);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("发现新版本 1.1，是否更新？", text(dialog, R.id.tv_content));
        click(dialog.findViewById(R.id.iv_sure));

        // The started-service intent is taken from the application's record and then run by hand
        // below.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
        assertEquals("http://localhost:8089/files/haojieqian.apk", update.getStringExtra("appUrl"));
        // The service is created and started directly, because Robolectric does not run started
        // services on its own.
        Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1);
        File apk = new File(PathConstants.fileDir, "haojieqian.apk");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(apk.getAbsolutePath(), started(InstallPackageActivity.class).getStringExtra("apkPath"));
        // The saved package must match the server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/run/server/files/haojieqian.apk")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aboutShowsTheQqAndOpensTheAgreementAndTheNoticeOpensItsPage() {
        View account = account(launch().get());
        menu(account, 1);
        AboutusActivity about = opened(AboutusActivity.class);
        // tv_qq is expected to show the qq value that the test server sends.
        assertEquals("800012345", text(about.getWindow().getDecorView(), R.id.tv_qq));
        click(about.findViewById(R.id.rl_myprotocol));
        ProtocolActivity protocol = opened(ProtocolActivity.class);
        assertEquals("软件协议", text(protocol.getWindow().getDecorView(), R.id.tv_title));
        // ProtocolActivity appends the channel from ChannelUtil, here official, to the protocol
        // address.
        assertEquals("http://localhost:8089/files/protocol.html?channel=official",
                shadowOf((WebView) protocol.findViewById(R.id.web_view)).getLastLoadedUrl());

        click(account.findViewById(R.id.iv_notice));
        // The notice opens a plain WebViewActivity with a url extra, not a subclass.
        assertEquals("http://localhost:8089/files/notice.html?channel=official", started(WebViewActivity.class).getStringExtra("url"));
    }
}
