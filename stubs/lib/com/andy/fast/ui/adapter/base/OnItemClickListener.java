// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.ui.adapter.base;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View rootView, T item, int position, Object... args);
}
