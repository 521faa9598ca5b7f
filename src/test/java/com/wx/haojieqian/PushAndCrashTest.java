/*
 * Has two tests. One sends the JPush opened broadcast to this app, idles so the receiver starts
 * PushActivity, then builds that activity from its intent and reads its title and content. The
 * other lets a thread die of an uncaught exception, then checks that one crash log holds the
 * exception and a frame of this class, and that the process was killed.
 */
package com.wx.haojieqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.Process;

import com.wx.haojieqian.common.PathConstants;
import com.wx.haojieqian.ui.activity.PushActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A push notification opened, and an uncaught exception.
 */
public class PushAndCrashTest extends AppCase {

    @Test
    public void anOpenedNotificationShowsItsTitleAndTextInPushActivity() {
        // setPackage keeps the broadcast to this app; the three extras are the keys the receiver
        // turns into a NotificationMessage.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "额度提升")
                .putExtra("cn.jpush.android.ALERT", "您的可借额度已提升至5000元")
                .putExtra("cn.jpush.android.EXTRA", "{}"));
        // The looper must run so the receiver has started the activity before opened looks for it.
        idle();
        PushActivity push = opened(PushActivity.class);
        assertEquals("额度提升", text(push.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("您的可借额度已提升至5000元", text(push.getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void anUncaughtExceptionWritesACrashLogWithTheStackTraceAndEndsTheApp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash for the log");
        });
        thread.start();
        // The uncaught-exception handler runs on the dying thread before it ends, so after join
        // the log is written.
        thread.join();

        File[] logs = new File(PathConstants.logDir).listFiles((dir, name) -> name.startsWith("crash-"));
        // Exactly one file is expected, so the log folder must hold no earlier crash- file.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("java.lang.IllegalStateException: crash for the log"));
        // The thrown exception comes from the lambda above, so its trace names this class.
        assertTrue(log.contains("at " + PushAndCrashTest.class.getName()));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
