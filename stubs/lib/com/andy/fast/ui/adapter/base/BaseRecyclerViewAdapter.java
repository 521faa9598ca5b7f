// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.ui.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows one row per item; the rows come from the creator and are filled by their initData.
 */
public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    private final Context context;
    private final List<T> data;
    private final ViewHolderCreator creator;

    public BaseRecyclerViewAdapter(Context context, List<T> data, ViewHolderCreator creator) {
        this.context = context;
        this.data = data;
        this.creator = creator;
    }

    public void addData(List<T> more) {
        int start = data.size();
        data.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return creator.create(parent);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        holder.initData(context, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
