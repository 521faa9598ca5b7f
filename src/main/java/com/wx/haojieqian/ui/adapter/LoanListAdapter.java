/*
 * Shows loan offers from LoanBean items as rows that add an applicant count and a feature line to
 * the logo, name, amount, term and rate. The nested ViewHolder is built with either a
 * LoanPresenter or a HomePresenter. initData casts the item and calls bindItem, which fills the
 * views and sets the tap listener. A tap checks the cached login and identity card, submits the
 * uid, item tid, channel and platform through whichever presenter is non-null, and starts
 * WebViewActivity with a URL chosen by the item's type.
 */
package com.wx.haojieqian.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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
import com.andy.fast.util.ResUtil;
import com.andy.fast.util.StringUtil;
import com.wx.haojieqian.R;
import com.wx.haojieqian.common.PathConstants;
import com.wx.haojieqian.loan.presenter.LoanPresenter;
import com.wx.haojieqian.loan.presenter.HomePresenter;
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

public class LoanListAdapter extends BaseRecyclerViewAdapter<LoanBean> {


    public LoanListAdapter(Context context, List<LoanBean> data, ViewHolderCreator creator) {
        super(context, data, creator);
    }

    /**
     * The BindView fields are written by LoanListAdapter$ViewHolder_ViewBinding and nulled by its
     * unbind.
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

        @BindView(R.id.tv_apply)
        TextView tv_apply;

        @BindView(R.id.tv_info)
        TextView tv_info;

        @BindView(R.id.ll_view)
        LinearLayout ll_view;

        /**
         * Each constructor sets only one presenter, so in practice at most one submitForm call runs
         * per tap.
         */
        LoanPresenter loanPresenter;
        HomePresenter homePresenter;

        boolean pending;

        public ViewHolder(final Context context, int layoutId, ViewGroup parent, OnItemClickListener<LoanBean> itemClickListener, LoanPresenter loanPresenter) {
            super(context, layoutId, parent, itemClickListener);
            this.loanPresenter = loanPresenter;
            pending = false;
        }

        public ViewHolder(final Context context, int layoutId, ViewGroup parent, OnItemClickListener<LoanBean> itemClickListener, HomePresenter homePresenter) {
            super(context, layoutId, parent, itemClickListener);
            this.homePresenter = homePresenter;
            pending = false;
        }

        public void bindItem(final Context context, final LoanBean item, int position) {
            // The logo is appended to a fixed image path, so it must be a file name under that
            // path.
            ImageLoader.load(context, "http://images.example/loannews/img/show/" + item.getLogo(), iv_pic, true);
            tv_name.setText(item.getTname());
            // Lower and upper amount are joined by a dash, e.g. 500 and 5000 give 500-5000.
            tv_limit.setText(item.getLamount() + "-" + item.getGamount());
            // Term and rate get fixed Chinese labels here, whereas LoanAdapter shows the raw
            // values.
            tv_time.setText("期限：" + item.getTerm());
            tv_rate.setText("利率：" + item.getTate());
            // Appending "" turns the count into a string whatever its type. The count is wrapped
            // in red and the suffix in color_666666, and Html.fromHtml renders both colours. A
            // count of 120 shows a red 120 followed by the grey suffix.
            String txt = ResUtil.transferColor(context,R.color.red,item.getApply()+"");
            txt+=ResUtil.transferColor(context,R.color.color_666666,"人申请");
            tv_apply.setText(Html.fromHtml(txt));
            // The feature text is set as plain text, unlike the apply line, which is parsed as
            // HTML.
            tv_info.setText(item.getFeature());
            // Replaced on every bind, so a recycled row never keeps the listener of the item it
            // showed before.
            ll_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginBean loginBean = AppCache.getLoginBean();
                    // Without a cached login, the tap opens only the login screen and returns
                    // before anything is submitted.
                    if (StringUtil.isEmpty(loginBean)) {
                        IntentUtil.startActivity(context, LoginActivity.class, null, "登录");
                        return;
                    }
                    // Identity verification is enforced only while AppCache.isShowPay is true. A
                    // logged-in user with an empty identity card value then goes to verification
                    // instead of the offer.
                    if (AppCache.isShowPay() && StringUtil.isEmpty(loginBean.getIdentityCard())) {
                        IntentUtil.startActivity(context, AuthActivity.class, null, "实名认证");
                        return;
                    }

                    // params holds only the uid. extraParams repeats it and adds tid, channel and
                    // the platform constant.
                    Map<String, String> params = new HashMap<>();
                    params.put("uid", loginBean.getUid());
                    Map<String, String> extraParams = new HashMap<>();
                    extraParams.put("tid", item.getTid());
                    extraParams.put("uid", loginBean.getUid());
                    extraParams.put("channel", ChannelUtil.getChannel(context));
                    extraParams.put("platform", String.valueOf(PathConstants.platform));
                    // Both presenters receive the same maps; if neither is set the tap still opens
                    // the page.
                    if (loanPresenter != null) {
                        loanPresenter.submitForm(params, extraParams);
                    }
                    if (homePresenter != null) {
                        homePresenter.submitForm(params, extraParams);
                    }

                    Bundle bundle = new Bundle();
                    // 0 opens the URL unchanged, 1 appends ?phone=, 2 appends ?uid=. For example
                    // type 1 with URL u and phone 5551234 yields u?phone=5551234. Other types put
                    // no url into the bundle.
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
                    // Started for every type that passes the checks, with the item name as the
                    // last argument.
                    IntentUtil.startActivity(context, WebViewActivity.class, bundle, item.getTname());
                }
            });
        }

        @Override
        public void initData(Context context, Object item, int dataPosition) {
            // The cast has no check, so the data list may contain only LoanBean objects.
            bindItem(context, (LoanBean) item, dataPosition);
        }
    }

}
