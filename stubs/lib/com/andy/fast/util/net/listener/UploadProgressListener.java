// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util.net.listener;

public interface UploadProgressListener {
    void onProgress(long written, long total);
}
