// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util.net;

import android.util.Log;

import com.andy.fast.bean.DownInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads over HTTP on a background thread into the DownInfo's path, reporting to its listener.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void start(DownInfo info) {
        DownloadListener listener = info.getListener();
        new Thread(() -> {
            listener.onStart();
            try (Response response = client.newCall(new Request.Builder().url(info.getUrl()).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(info.getSavePath())) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        listener.onProgress(done, total);
                    }
                }
                listener.onComplete();
                listener.onSuccess(info);
            } catch (IOException e) {
                Log.e("DownloadManager", "download failed: " + info.getUrl(), e);
                listener.onComplete();
            }
        }).start();
    }
}
