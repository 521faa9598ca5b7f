/*
 * Shows loan offers from LoanBean items as list rows with logo, name, amount range, term and rate,
 * and opens an offer page when a row is tapped. The adapter only passes its arguments to the base
 * class. The nested ViewHolder does the work: initData casts the item and calls bindItem, which
 * fills the views and installs the tap listener. A tap checks the cached login, may report the tap
 * through the MainPresenter given at construction, and then starts WebViewActivity with a URL
 * built from the item's type.
 */
package com.wx.haojieqian.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andy.fast.ui.adapter.base.BaseRecyclerViewAdapter;
import com.andy.fast.ui.adapter.base.BaseRecyclerViewHolder;
import com.andy.fast.ui.adapter.base.OnItemClickListener;
import com.andy.fast.ui.adapter.base.ViewHolderCreator;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.StringUtil;
import com.wx.haojieqian.R;
import com.wx.haojieqian.common.PathConstants;
import com.wx.haojieqian.loan.presenter.MainPresenter;
import com.wx.haojieqian.bean.LoanBean;
import com.wx.haojieqian.bean.LoginBean;
import com.wx.haojieqian.ui.activity.AuthActivity;
import com.wx.haojieqian.ui.activity.LoginActivity;
import com.wx.haojieqian.ui.activity.WebViewActivity;
import com.wx.haojieqian.util.ChannelUtil;
import com.wx.haojieqian.util.ImageLoader;
import com.wx.haojieqian.util.AppCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanAdapter extends BaseRecyclerViewAdapter<LoanBean> {


    public LoanAdapter(Context context, List<LoanBean> data, ViewHolderCreator creator) {
        super(context, data, creator);
    }

    /**
     * The BindView fields are assigned by LoanAdapter$ViewHolder_ViewBinding and nulled again by
     * its unbind.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_limit)
        TextView tv_limit;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_rate)
        TextView tv_rate;


        @BindView(R.id.ll_view)
        LinearLayout ll_view;

        /**
         * Receives the tap statistics request. It may be null, and then taps skip the request but
         * still open the page.
         */
        MainPresenter statisticsCallback;

        public ViewHolder(final Context context, int layoutId, ViewGroup parent, OnItemClickListener<LoanBean> itemClickListener, MainPresenter statisticsCallback) {
            super(context, layoutId, parent, itemClickListener);
            this.statisticsCallback =statisticsCallback;
        }

        public void bindItem(final Context context, final LoanBean item, int position) {
            // The logo value is appended to a fixed image path, so it must be a file name relative
            // to that path rather than a full address.
            ImageLoader.load(context, "http://images.example/loannews/img/show/" + item.getLogo(), iv_pic, true);
            tv_name.setText(item.getTname());
            // The two amounts are joined with a dash, so 500 and 5000 show as 500-5000.
            tv_limit.setText(item.getLamount() + "-" + item.getGamount());
            tv_time.setText(item.getTerm() );
            tv_rate.setText(item.getTate());

            // Each bind replaces the row's previous listener, so a recycled row always acts on the
            // item it currently shows.
            ll_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginBean loginBean = AppCache.getLoginBean();
                    // With no cached login, the tap only opens the login screen. Nothing is
                    // reported and no page opens.
                    if (StringUtil.isEmpty(loginBean)) {
                        IntentUtil.startActivity(context, LoginActivity.class, null, "登录");
                        return;
                    }
                    // This check runs only while AppCache.isShowPay is true. A logged-in user with
                    // an empty identity card value is then sent to verification instead.
                    if (AppCache.isShowPay() && StringUtil.isEmpty(loginBean.getIdentityCard())) {
                        IntentUtil.startActivity(context, AuthActivity.class, null, "实名认证");
                        return;
                    }

                    // params carries just the uid. extraParams repeats the uid and adds the item
                    // tid, the channel and the platform constant.
                    Map<String, String> params = new HashMap<>();
                    params.put("uid",loginBean.getUid());
                    Map<String, String> extraParams = new HashMap<>();
                    extraParams.put("tid",item.getTid());
                    extraParams.put("uid",loginBean.getUid());
                    extraParams.put("channel", ChannelUtil.getChannel(context));
                    extraParams.put("platform",String.valueOf(PathConstants.platform));
                    if(statisticsCallback!=null){
                        statisticsCallback.submitRequest(params,extraParams);
                    }

                    Bundle bundle = new Bundle();
                    // The type decides what user data is appended. 0 keeps the URL, 1 adds
                    // ?phone=, 2 adds ?uid=, so type 2 with URL u and uid 42 yields u?uid=42. Any
                    // other type leaves the bundle without a url entry.
                    switch (item.getType()) {
                        case 0:
                            bundle.putString("url", item.getUrl());
                            break;
                        case 1:
                            bundle.putString("url", item.getUrl() + "?phone=" + loginBean.getPhone());
                            break;
                        case 2:
                            bundle.putString("url", item.getUrl() + "?uid=" + loginBean.getUid());
                            break;
                    }
                    // Reached for every type once the checks pass, with the item name as the last
                    // argument.
                    IntentUtil.startActivity(context, WebViewActivity.class, bundle, item.getTname());
                }
            });
        }

        @Override
        public void initData(Context context, Object item, int dataPosition) {
            bindItem(context, (LoanBean) item, dataPosition);
        }
    }

}
