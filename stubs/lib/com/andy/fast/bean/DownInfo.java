// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.bean;

import com.andy.fast.util.net.DownloadListener;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class DownInfo {
    private String url;
    private String savePath;
    private DownloadListener listener;
}
