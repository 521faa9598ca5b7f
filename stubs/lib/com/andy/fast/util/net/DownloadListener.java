// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util.net;

public interface DownloadListener {
    void onStart();

    void onProgress(long download, long total);

    void onComplete();

    void onSuccess(Object t);
}
