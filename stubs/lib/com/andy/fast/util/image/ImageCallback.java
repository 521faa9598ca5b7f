// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util.image;

import android.content.Context;
import android.widget.ImageView;

public interface ImageCallback {
    void load(Context context, Object object, ImageView imageView, int placeholderId, int errorId);

    void resume(Context context);

    void pause(Context context);
}
