// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.andy.fast.ui.adapter.base.BaseRecyclerViewAdapter;

import java.util.List;

public class PageUtil {
    public interface AdapterCreator {
        BaseRecyclerViewAdapter create();
    }

    /**
     * Page 1 puts a new adapter from the creator on the list; a later page appends to the adapter.
     */
    @SuppressWarnings("unchecked")
    public static void page(Context context, List data, RecyclerView recyclerView, BaseRecyclerViewAdapter adapter, int page, AdapterCreator creator) {
        if (page == 1 || adapter == null) {
            recyclerView.setAdapter(creator.create());
        } else {
            adapter.addData(data);
        }
    }
}
