// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen with the bundle's extras and its title in the "title" extra.
 */
public class IntentUtil {
    public static void startActivity(Context context, Class<?> cls, Bundle bundle, String title) {
        context.startActivity(intent(context, cls, bundle, title));
    }

    public static void startActivityForResult(Context context, Class<?> cls, Bundle bundle, String title, int requestCode) {
        ((Activity) context).startActivityForResult(intent(context, cls, bundle, title), requestCode);
    }

    private static Intent intent(Context context, Class<?> cls, Bundle bundle, String title) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
