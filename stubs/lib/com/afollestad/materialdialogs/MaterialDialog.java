// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs): a small working substitute, not the real library.
// Only the custom-view Builder path is provided.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;

public class MaterialDialog extends Dialog {
    private final View customView;

    private MaterialDialog(Context context, View customView, View content) {
        super(context);
        this.customView = customView;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }

    public View getCustomView() {
        return customView;
    }

    public static class Builder {
        private final Context context;
        private View customView;
        private View content;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customView = LayoutInflater.from(context).inflate(layoutRes, null, false);
            if (wrapInScrollView) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(customView);
                content = scrollView;
            } else {
                content = customView;
            }
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog show() {
            // Without a custom view this stub shows a blank View, while the real builder lays out
            // a title, content and buttons.
            View shown = content != null ? content : new View(context);
            MaterialDialog dialog = new MaterialDialog(context, customView, shown);
            dialog.setCancelable(cancelable);
            dialog.show();
            return dialog;
        }
    }
}
