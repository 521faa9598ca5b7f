// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a small working substitute, not the real library.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Extends nothing, unlike the library's Holder, which is a RecyclerView.ViewHolder.
 */
public abstract class Holder<T> {
    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
