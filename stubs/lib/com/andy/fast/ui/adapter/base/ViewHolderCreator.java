// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.ui.adapter.base;

import android.view.ViewGroup;

public interface ViewHolderCreator {
    BaseRecyclerViewHolder create(ViewGroup parent);
}
