// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a small working substitute, not the real library.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    int getLayoutId();

    Holder createHolder(View itemView);
}
