/*
 * Drives a loan market home screen made of a rotating banner, a paged loan list and an optional
 * featured-loan panel. initData sends the banner and list requests through HomePresenter. The
 * presenter answers through showBanner and showLoan, which fill the views and close the refresh
 * layout's header or footer through finishRefreshing. The inherited page field steers paging:
 * pull-to-refresh sets it to 1, load-more raises it, and a failed load-more lowers it again. A
 * click on a banner page or on the featured panel checks login and, when AppCache.isShowPay() is
 * true, the identity card, then submits a form and opens WebViewActivity.
 */
package com.wx.haojieqian.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.PageUtil;
import com.andy.fast.util.StringUtil;
import com.andy.fast.util.ViewUtil;
import com.andy.fast.widget.MyNestedScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wx.haojieqian.R;
import com.wx.haojieqian.bean.HomeBannerResult;
import com.wx.haojieqian.bean.LoanBean;
import com.wx.haojieqian.bean.LoanResult;
import com.wx.haojieqian.common.PathConstants;
import com.wx.haojieqian.loan.presenter.HomePresenter;
import com.wx.haojieqian.loan.view.HomeView;
import com.wx.haojieqian.ui.activity.AuthActivity;
import com.wx.haojieqian.ui.activity.LoginActivity;
import com.wx.haojieqian.ui.activity.WebViewActivity;
import com.wx.haojieqian.ui.adapter.LoanListAdapter;
import com.wx.haojieqian.util.AppCache;
import com.wx.haojieqian.util.ChannelUtil;
import com.wx.haojieqian.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketHomeFragment extends AbstractUserFragment implements HomeView {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.myScrollView)
    MyNestedScrollView myScrollView;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.rv_setting)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.ll_zhulidai)
    LinearLayout ll_zhulidai;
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
    @BindView(R.id.tv_info)
    TextView tv_info;

    LoanListAdapter adapter;
    /**
     * Sent as the "sort" parameter in every list request; nothing in this class reassigns it.
     */
    int sortType = 3;

    /**
     * Hands ConvenientBanner the page layout adapter_banner and a new BannerHolder for each page;
     * showBanner passes it to setPages.
     */
    CBViewHolderCreator bannerCreator = new CBViewHolderCreator() {
        @Override
        public int getLayoutId() {
            return R.layout.adapter_banner;
        }

        @Override
        public Holder createHolder(View itemView) {
            return new BannerHolder(itemView);
        }
    };


    /**
     * An inner, non-static class, so bind can reach the fragment's _context, presenter and
     * loginBean fields.
     */
    public class BannerHolder extends Holder {

        ImageView picView;
        TextView titleView;
        TextView loanView;
        TextView infoView;
        RelativeLayout rootView;

        public BannerHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            picView = itemView.findViewById(R.id.iv_pic);
            titleView = itemView.findViewById(R.id.tv_title);
            loanView = itemView.findViewById(R.id.tv_loan);
            infoView = itemView.findViewById(R.id.tv_info);
            rootView = itemView.findViewById(R.id.rl_view);
        }

        @Override
        public void updateUI(Object data) {
            // Banner pages come from HomeBannerResult.getData(), a List<LoanBean>, so this cast
            // matches the data given to setPages.
            bind((LoanBean) data);
        }

        public void bind(final LoanBean loan) {
            ImageLoader.loadImage(_context, "http://images.example/loannews/img/show/" + loan.getLogo(), picView, true);
            titleView.setText(loan.getTname());
            // Concatenating with an empty string turns the value into a String, so the
            // CharSequence overload of setText is used rather than one taking a resource id.
            loanView.setText(loan.getGamount() + "");
            infoView.setText(loan.getFeature());

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The login state is read again at click time rather than bind time, so a
                    // login made after the banner was built is picked up.
                    loginBean = AppCache.getLoginBean();
                    if (StringUtil.isEmpty(loginBean)) {
                        IntentUtil.startActivity(_context, LoginActivity.class, null, "登录");
                        return;
                    }
                    // The identity-card check applies only while AppCache.isShowPay() is true;
                    // otherwise any logged-in user goes straight on.
                    if (AppCache.isShowPay() && StringUtil.isEmpty(loginBean.getIdentityCard())) {//未认证实名
                        IntentUtil.startActivity(_context, AuthActivity.class, null, "实名认证");
                        return;
                    }
                    // The uid is sent both as a header and as a parameter, and channel and
                    // platform are added by hand; the featured panel builds its maps through
                    // buildCommonParams and buildUserParams instead.
                    Map<String, Object> headers = new HashMap<>();
                    headers.put("uid", loginBean.getUid());
                    Map<String, Object> params = new HashMap<>();
                    params.put("tid", loan.getTid());
                    params.put("uid", loginBean.getUid());
                    params.put("channel", ChannelUtil.getChannel(_context));
                    params.put("platform", PathConstants.platform);
                    ((HomePresenter) presenter).submitForm(headers, params);
                    Bundle bundle = new Bundle();
                    // The loan type decides what is appended to the URL: 0 adds nothing, 1 adds
                    // the phone and 2 adds the uid, so type 2 with uid 42 gives url + "?uid=42".
                    // Any other type leaves "url" out of the bundle.
                    switch (loan.getType()) {
                        case 0:
                            bundle.putString("url", loan.getUrl());
                            break;
                        case 1:
                            bundle.putString("url", loan.getUrl() + "?phone=" + loginBean.getPhone());
                            break;
                        case 2:
                            bundle.putString("url", loan.getUrl() + "?uid=" + loginBean.getUid());
                            break;
                    }
                    IntentUtil.startActivity(_context, WebViewActivity.class, bundle, loan.getTname());
                }
            });
        }


    }

    /**
     * Banner requests carry only the common parameters, with no page number.
     */
    private void loadBanners() {
        Map<String, Object> params = buildCommonParams();
        ((HomePresenter) presenter).loadBanner(params);
    }

    /**
     * Each list row inflates adapter_market_list_item and receives the presenter cast to
     * HomePresenter.
     */
    private LoanListAdapter.ViewHolder createItemHolder(ViewGroup parent) {
        return new LoanListAdapter.ViewHolder(_context, R.layout.adapter_market_list_item, parent, null, (HomePresenter) presenter);
    }

    /**
     * Keeps the new adapter in the field, so later calls to showLoan hand the same adapter to
     * PageUtil.page.
     */
    private LoanListAdapter createAdapter(List<LoanBean> data) {
        adapter = new LoanListAdapter(_context, data, parent -> createItemHolder(parent));
        return adapter;
    }

    /**
     * Reads the current page, so callers set page first: pull-to-refresh sets it to 1 and
     * load-more raises it.
     */
    private void loadLoanList() {
        Map<String, Object> params = buildPagedParams(page);
        params.put("sort", sortType);
        ((HomePresenter) presenter).loadLoan(params);
    }

    @Override
    protected BasePresenter CreatePresenter() {
        return newPresenter();
    }

    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }


    public void showLocation() {
        tv_location.setText(AppCache.getCity());
    }

    /**
     * Page 1 means the request came from the first load or from a pull-to-refresh, so the header
     * closes; any other page closes the load-more footer.
     */
    public void finishRefreshing() {
        if (page == 1)
            refresh.finishRefresh();
        else
            refresh.finishLoadMore();
    }

    @Override
    public void showBanner(HomeBannerResult result) {
        // Code -1 shows a toast, which also ends the spinner through the showToast override; code
        // 0 fills the banner; any other code changes nothing.
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            case 0:
                List<LoanBean> data = result.getData();
                // Each page stays for 3000 ms before the banner turns to the next one.
                banner.setPages(bannerCreator, data)
                        .setPointViewVisible(false)
                        .setPageIndicator(new int[]{R.drawable.rect_gray, R.drawable.rect_white})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .startTurning(3000);
                break;
        }
    }

    @Override
    public void hideView() {

    }

    @Override
    public void loadView() {

    }

    /**
     * The limit shows as lamount~gamount, for example 1000~5000. Every call replaces the panel's
     * click listener with one bound to the new loan.
     */
    public void showLoanDetail(final LoanBean loan) {
        ImageLoader.loadImage(_context, "http://images.example/loannews/img/show/" + loan.getLogo(), iv_pic, true);
        tv_name.setText(loan.getTname());
        tv_limit.setText(loan.getLamount() + "~" + loan.getGamount());
        tv_time.setText("期限：" + loan.getTerm());
        tv_rate.setText("利率：" + loan.getTate());
        tv_info.setText(loan.getFeature());
        ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginBean = AppCache.getLoginBean();
                if (StringUtil.isEmpty(loginBean)) {
                    IntentUtil.startActivity(_context, LoginActivity.class, null, "登录");
                    return;
                }
                if (AppCache.isShowPay() && StringUtil.isEmpty(loginBean.getIdentityCard())) {//未认证实名
                    IntentUtil.startActivity(_context, AuthActivity.class, null, "实名认证");
                    return;
                }
                // Unlike the banner, this request adds the city code and takes its headers from
                // buildUserParams.
                Map<String, Object> params = buildCommonParams();
                params.put("tid", loan.getTid());
                params.put("uid", loginBean.getUid());
                params.put("citycode", AppCache.getCityCode());
                ((HomePresenter) presenter).submitForm(buildUserParams(), params);
                Bundle bundle = new Bundle();
                // The uid is appended whatever the loan type, with none of the banner's type
                // switch.
                bundle.putString("url", loan.getUrl() + "?uid=" + loginBean.getUid());
                IntentUtil.startActivity(_context, WebViewActivity.class, bundle, loan.getTname());
            }
        });
    }

    @Override
    public void showLoan(LoanResult result) {
        // Code 999 only shows its message. For every code, finishRefreshing() runs after the
        // switch, so the spinner stops even on error or unknown codes; a failed load-more then
        // steps its page back.
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            // PageUtil.page gets the current page and adapter; the supplier builds an adapter over
            // this response's datas and stores it in the field.
            case 0:
                List<LoanBean> datas = result.getData();
                PageUtil.page(_context, datas, recyclerView, adapter,
                        page, () -> createAdapter(datas));
                break;
            case 999:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
        }
        finishRefreshing();
        // For example, load-more moves page from 2 to 3 and an error answer brings it back to 2. A
        // failed first page stays at 1.
        if (result.getCode() != 0 && page > 1) {
            page--;
        }
    }

    @Override
    protected int getLayout(Bundle bundle) {
        return R.layout.fragment_market_home;
    }

    @Override
    public void onViewClicked(View view) {

    }

    /**
     * The featured panel shows only while AppCache.isCity() is true, filled from
     * AppCache.getLoanBean().
     */
    public void updateLoanVisibility() {
        if (AppCache.isCity()) {
            ll_zhulidai.setVisibility(View.VISIBLE);
            showLoanDetail(AppCache.getLoanBean());
        } else {
            ll_zhulidai.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        ib_back.setVisibility(View.GONE);
        tv_location.setVisibility(View.GONE);
        tv_location.setTextColor(_context.getResources().getColor(R.color.color_location));
        tv_title.setText(getResources().getString(R.string.app_name));
        loadBanners();
        loadLoanList();
        recyclerView.setFocusable(false);
        ViewUtil.initList(_context, recyclerView, ViewUtil.Model.VERTICAL, 16);
        // pull to refresh
        refresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 before loading makes the list request ask for the first page and
                // makes finishRefreshing close the header.
                page = 1;
                loadBanners();
                loadLoanList();
            }
        });
        // load next page
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request. showLoan steps it back when the
                // server answers with an error code, so the next load-more asks for it again.
                page++;
                loadLoanList();
            }
        });
    }

    @Override
    public void showToast(ToastMode type, String msg) {
        // Every toast also closes the header or footer, so error paths that only show a toast
        // still end loading.
        super.showToast(type, msg);
        finishRefreshing();
    }
}
