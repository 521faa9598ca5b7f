package com.wx.haojieqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wx.haojieqian.ui.activity.LoginActivity;
import com.wx.haojieqian.ui.activity.MainActivity;
import com.wx.haojieqian.util.AppCache;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.LoanServer;

/**
 * Drives the app as a user would: the server stand-in runs on the base_url port, and the main
 * looper runs until what a test waits for has happened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected LoanServer server;

    @Before
    public void startServer() {
        // The server listens on the port of base_url, so the app's own requests reach it; a
        // base_url without an explicit port gives -1 here.
        server = LoanServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    protected static void idle() {
        // Advances the paused main looper by 50 ms and runs whatever falls due, such as posted
        // callbacks and delayed tasks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Real time, not looper time: the wait fails with "timed out" after 15 seconds. A
        // condition that is already true returns before any idling.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                // The real sleep gives background threads, such as network calls, time to finish
                // between looper passes. An interrupt fails the test.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** The start, once the sys info and config it loads are cached. */
    protected static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Sys info and config arrive asynchronously, so the activity is returned only once both
        // are cached.
        waitFor(() -> AppCache.getSysInfo() != null && AppCache.getConfigBean() != null);
        return main;
    }

    /** Shows a tab from the bottom bar and answers its fragment's view. */
    protected static View tab(MainActivity main, int radioId, Class<? extends Fragment> fragment) {
        click(main.findViewById(radioId));
        // The click alone need not attach the fragment. If no fragment of that class is found, the
        // failure names the class.
        for (Fragment each : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(each)) {
                return each.getView();
            }
        }
        throw new AssertionError(fragment);
    }

    /** The intent of the screen the app started next, which must be that screen. */
    protected static Intent started(Class<? extends Activity> screen) {
        // Each call takes the next intent off the queue, so two calls check two successive starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** That screen, started from its intent. */
    protected static <T extends Activity> T opened(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    protected static RecyclerView filled(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // This waits for at least one laid-out row, so a list that stays empty times out rather
        // than passing.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** A pull on a SmartRefreshLayout from the matching end of its content: down refreshes, up loads more. */
    protected static void pull(ViewGroup refresh, boolean down) {
        // The content is first scrolled fully to the matching end, so the drag goes to the refresh
        // layout rather than to the list.
        refresh.getChildAt(0).scrollBy(0, down ? -100000 : 100000);
        idle();
        // A down pull drags from y 100 to 400 through 250. An up pull drags from 600 to 200
        // through 400. The events are 10 ms apart.
        float from = down ? 100 : 600;
        float to = down ? 400 : 200;
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, from, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, to, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, to, 0));
        idle();
    }

    /** Signs in through the login screen with the SMS code the server sent. */
    protected String signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = login.getWindow().getDecorView();
        type(screen, R.id.et_phone, phone);
        click(screen.findViewById(R.id.tv_code));
        // tv_code turning unclickable is taken as the sign the code was requested; only then is
        // the server asked for it.
        waitFor(() -> !screen.findViewById(R.id.tv_code).isClickable());
        type(screen, R.id.et_code, server.smsTo(phone));
        click(screen.findViewById(R.id.btn_login));
        // Sign-in counts as done when the login screen finishes; the uid comes from the login bean
        // it cached.
        waitFor(login::isFinishing);
        return AppCache.getLoginBean().getUid();
    }
}
