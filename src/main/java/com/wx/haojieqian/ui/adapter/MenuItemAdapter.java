/*
 * Fills menu grid cells from MenuItem data, each cell loading an icon and showing a name. The
 * nested ViewHolder's initData casts the item and calls bindItem, which first runs the base
 * initData and then sets the two views. This class installs no click listener of its own; the
 * itemClickListener is only handed to the base holder.
 */
package com.wx.haojieqian.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.andy.fast.ui.adapter.base.BaseRecyclerViewAdapter;
import com.andy.fast.ui.adapter.base.BaseRecyclerViewHolder;
import com.andy.fast.ui.adapter.base.OnItemClickListener;
import com.andy.fast.ui.adapter.base.ViewHolderCreator;
import com.andy.fast.widget.RectangleLayout;
import com.wx.haojieqian.R;
import com.wx.haojieqian.bean.MenuItem;
import com.wx.haojieqian.util.ImageLoader;

import java.util.List;

/**
 * Adapter for a menu grid of MenuItem entries showing an icon and a name.
 */
public class MenuItemAdapter extends BaseRecyclerViewAdapter<MenuItem> {
    public MenuItemAdapter(Context context, List<MenuItem> data, ViewHolderCreator creator) {
        super(context, data, creator);
    }

    /**
     * The BindView fields are filled by MenuItemAdapter$ViewHolder_ViewBinding. rl_view is bound
     * but not used by the code here.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_pic)
        ImageView iv_pic;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.rl_view)
        RectangleLayout rl_view;

        /**
         * The listener parameter is a raw OnItemClickListener, not the typed listener taken by the
         * loan holders.
         */
        @SuppressWarnings("unchecked")
        public ViewHolder(Context context, int layoutId, ViewGroup parent, OnItemClickListener itemClickListener) {
            super(context, layoutId, parent, itemClickListener);

        }

        public void bindItem(final Context context, final MenuItem item,int position) {
            // Must stay super.initData. This class's initData calls bindItem, so a plain initData
            // call here would recurse without end.
            super.initData(context, item, position);
            // The icon value goes to ImageLoader unchanged, so it must already be a full image
            // location, unlike the loan logos, which are appended to a base path.
            ImageLoader.load(context, item.getIcon(), iv_pic, true);
            tv_name.setText(item.getName());

        }

        @Override
        public void initData(Context context, Object item, int dataPosition) {
            bindItem(context, (MenuItem) item, dataPosition);
        }
    }
}
