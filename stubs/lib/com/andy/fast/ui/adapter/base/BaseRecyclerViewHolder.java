// Stand-in for the com.andy.fast app framework, which no registry serves.
package com.andy.fast.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Inflates its row layout and binds its views; initData makes a tap on the row call the item
 * listener.
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final OnItemClickListener itemClickListener;

    public BaseRecyclerViewHolder(Context context, int layoutId, ViewGroup parent, OnItemClickListener itemClickListener) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.itemClickListener = itemClickListener;
        ButterKnife.bind(this, itemView);
    }

    @SuppressWarnings("unchecked")
    public void initData(Context context, Object item, int dataPosition) {
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemView, item, dataPosition);
            }
        });
    }
}
