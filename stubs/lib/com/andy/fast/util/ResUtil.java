// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ResUtil {
    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * The text in the colour of the resource, as HTML for Html.fromHtml.
     */
    public static String transferColor(Context context, int colorId, String text) {
        return String.format("<font color='#%06X'>%s</font>", getColor(context, colorId) & 0xFFFFFF, text);
    }
}
