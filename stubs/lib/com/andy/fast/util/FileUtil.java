// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util;

import java.io.File;

public class FileUtil {
    public static File createFolder(String path) {
        File folder = new File(path);
        folder.mkdirs();
        return folder;
    }
}
