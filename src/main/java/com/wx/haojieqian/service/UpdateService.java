/*
 * Downloads an update APK in the background and shows its progress in a single notification.
 * onStartCommand reads the URL from the "appUrl" extra, sets up the notification channel and
 * builder, and starts DownloadManager with a listener. The listener posts numbered messages to a
 * Handler, so every notification change runs on the thread that created the Handler. That thread
 * is the main thread, because the service is constructed there. On success, the saved file path is
 * passed to InstallPackageActivity, which performs the install.
 */
package com.wx.haojieqian.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.app.NotificationCompat;

import com.andy.fast.bean.DownInfo;
import com.andy.fast.util.FileUtil;
import com.andy.fast.util.net.DownloadListener;
import com.andy.fast.util.net.DownloadManager;
import com.wx.haojieqian.R;
import com.wx.haojieqian.common.PathConstants;
import com.wx.haojieqian.ui.activity.InstallPackageActivity;
import com.wx.haojieqian.util.ChannelUtil;

import java.io.File;
import java.text.DecimalFormat;

public class UpdateService extends Service {

    private String apkUrl;

    private NotificationManager notificationManager = null;
    private NotificationCompat.Builder notificationBuilder = null;
    private Intent installIntent = null;
    private PendingIntent pendingIntent = null;
    private Notification notification;

    /**
     * Message codes are 1 for start, 2 for progress (arg1 is bytes downloaded, arg2 is the total)
     * and 3 for completion. All three act on notification id 0, so they update one shared
     * notification.
     */
    private Handler handler = new Handler( ) {
        @Override
        public void handleMessage ( Message msg ) {
            switch (msg.what) {
                case 1:
                    showNotification();
                    break;
                case 2:
                    updateProgress(msg.arg1, msg.arg2);
                    break;
                case 3:
                    dismissNotification();
                    stopSelf();
                    break;
                default:
                    break;
            }
        }
    };

    private void showNotification() {
        notification = notificationBuilder.build();
        notificationManager.notify(0, notification);
    }

    private void dismissNotification() {
        // The builder's current state is posted once more, then id 0 is cancelled; the cancel is
        // what removes the notification.
        notificationManager.notify(0, notificationBuilder.build());
        notificationManager.cancel(0);
    }

    /**
     * Example: progress 512 with max 2048 gives 0.25, formatted as "25.0%". Because the division
     * is done in double, a max of 0 gives infinity or NaN rather than throwing.
     */
    private String formatProgress(int progress, int max) {
        DecimalFormat df = new DecimalFormat("0.0%");
        return df.format(progress * 1.0 / max);
    }

    private void initNotificationChannel() {

        //初始化管理器
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. IMPORTANCE_LOW with vibration off keeps
        // the frequent progress updates silent. The channel id must match the one
        // buildNotification passes to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(ChannelUtil.getChannel(this), "haojieqian", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationBuilder = buildNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    public NotificationCompat.Builder buildNotification(){
        // The channel id here must be the same value initNotificationChannel used to create the
        // channel, or the notification will not show on API 26 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this ,ChannelUtil.getChannel(this));
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setSmallIcon(R.mipmap.app_logo);
        builder.setContentText("正在下载:0%");
        // The bar starts at 0 of 100. updateProgress later replaces 100 with the real byte total.
        builder.setProgress(100, 0, false);
        return builder;
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId) {
        // When the system restarts the service it may pass a null intent; in that case no download
        // starts.
        if(intent!=null){            apkUrl=intent.getStringExtra("appUrl");
            initNotificationChannel();
            // Every download is saved to the same file name, "haojieqian.apk", inside the folder
            // returned by FileUtil.createFolder.
            File file = new File(FileUtil.createFolder(PathConstants.fileDir),"haojieqian.apk");
            // The callbacks only post messages, so the notification is touched solely on the
            // Handler's thread, whichever thread DownloadManager calls back on.
            DownloadManager.getInstance().start(new DownInfo(apkUrl, file.getAbsolutePath(), new DownloadListener() {
                @Override
                public void onComplete() {
                    System.out.println("-----------------------下载完毕");
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onProgress(long download,long total) {
                    System.out.println(download+"-----------------------"+total);
                    Message message = handler.obtainMessage();
                    message.what=2;
                    // Message args are ints, so the long byte counts are narrowed here. The values
                    // stay exact only up to Integer.MAX_VALUE.
                    message.arg1=(int)download;
                    message.arg2=(int)total;
                    handler.sendMessage(message);
                }

                @Override
                public void onStart() {
                    System.out.println("-----------------------开始下载");
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onSuccess(Object t) {


                    // The Object passed back is cast to DownInfo to read the path where the file
                    // was saved.
                    DownInfo info = (DownInfo) t;
                    System.out.println("-----------------------安装应用"+info.getSavePath());
                    installApk(info.getSavePath());
                }
            }));
    }
        // The result of Service's default onStartCommand is returned, which decides how the system
        // restarts the service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void updateProgress(int progress, int max) {
        // Example: 512 of 2048 gives the text "正在下载 : 25.0%" and a bar at 512 out of 2048.
        notificationBuilder.setContentText("正在下载 : " + formatProgress(progress, max));
        notificationBuilder.setProgress(max, progress, false);
        notification = notificationBuilder.build();
        notificationManager.notify(0, notification);
    }

    private void installApk(String apkPath) {
        File file = new File(apkPath);
        // If the file is missing, the method returns silently and no install is started.
        if(!file.exists()){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        //下载完选择安装的是apk文件绝对路径
        intent.putExtra("apkPath", apkPath);
        //注意   在service中使用startactivity fromService
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setClass makes the intent explicit, so the MAIN action and LAUNCHER category do not
        // choose the target activity.
        intent.setClass( this,InstallPackageActivity.class);
        startActivity(intent);
    }
}
