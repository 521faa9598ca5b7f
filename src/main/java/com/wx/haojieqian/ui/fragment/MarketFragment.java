/*
 * Shows a paged list of loan products that the user narrows with one filter at a time, chosen from
 * tag groups in a right-hand drawer or from four quick buttons above the list. Each choice writes
 * the five filter fields, resets page to 1 and calls loadPage, which sends the page and the
 * filters to LoanPresenter. The presenter answers through showLoan, which fills or extends the
 * RecyclerView and stops the pull-to-refresh or load-more indicator. The page field is shared by
 * refresh, load-more, filters and resume, and finishRefresh reads it to decide which indicator to
 * stop.
 */
package com.wx.haojieqian.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.PageUtil;
import com.andy.fast.util.ResUtil;
import com.andy.fast.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.haojieqian.R;
import com.wx.haojieqian.bean.LoanResult;
import com.wx.haojieqian.bean.MoneyBean;
import com.wx.haojieqian.bean.TimeBean;
import com.wx.haojieqian.bean.TypeBean;
import com.wx.haojieqian.loan.presenter.LoanPresenter;
import com.wx.haojieqian.loan.view.LoanView;
import com.wx.haojieqian.ui.adapter.LoanListAdapter;
import com.wx.haojieqian.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MarketFragment extends AbstractUserFragment implements LoanView {

    @BindView(R.id.rv_setting)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Not bound from the layout: it is set only inside createAdapter, whose one caller here is the
     * factory handed to PageUtil.page, so it stays null until PageUtil uses that factory.
     */
    LoanListAdapter adapter;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ib_back)
    ImageButton ib_back;

    @BindView(R.id.flow_layout_1)
    FlowTagLayout flow_layout_1;
    @BindView(R.id.flow_layout_2)
    FlowTagLayout flow_layout_2;
    @BindView(R.id.flow_layout_3)
    FlowTagLayout flow_layout_3;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.main_right_drawer_layout)
    LinearLayout main_right_drawer_layout;

    /**
     * Kept as a field but used only as the drawer listener registered in setupFilters.
     */
    ActionBarDrawerToggle drawerToggle;

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;

    /**
     * The current filter, sent with every request as sort, lamount, gamount, lterm and gterm;
     * every handler clears the fields of the other groups, so at most one group is filled at a
     * time.
     */
    String sort = "";
    String lowAmount = "";
    String highAmount = "";
    String lowTerm = "";
    String highTerm = "";

    /**
     * Builds each list row from adapter_market_list_item_1 and hands it the presenter cast to
     * LoanPresenter, which holds because CreatePresenter returns newPresenter().
     */
    private LoanListAdapter.ViewHolder createViewHolder(ViewGroup parent) {
        return new LoanListAdapter.ViewHolder(_context, R.layout.adapter_market_list_item_1, parent, null, (LoanPresenter) presenter);
    }

    /**
     * Replaces the adapter field each time it runs; showLoan passes PageUtil the field as it
     * stands at that moment, so later pages go to the most recently created adapter.
     */
    private LoanListAdapter createAdapter(List list) {
        adapter = new LoanListAdapter(_context, list, parent -> createViewHolder(parent));
        return adapter;
    }

    /**
     * Needs bound views, since it uses drawerLayout and the three flow layouts; initView calls it
     * after super.initView. Each tag group gets a listener that applies that group alone, reloads
     * from page 1 and closes the drawer if it is open.
     */
    private void setupFilters() {
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, null, R.string.open, R.string.close) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            // Making the drawer view clickable lets it consume taps inside it, so they do not fall
            // through to the list below.
            @Override
            public void onDrawerOpened(View drawerView) {
                //设置可点击
                drawerView.setClickable(true);
            }
        };

        //设置监听
        drawerLayout.setDrawerListener(drawerToggle);
        // Each tag pairs a label with the sort code sent to the server; the quick buttons in
        // onViewClicked reuse codes 2, 3 and 0 for the same orders as the fastest, largest-limit
        // and highest-approval tags.
        List<TypeBean> sortTags = new ArrayList<>();
        sortTags.add(new TypeBean("不限", ""));
        sortTags.add(new TypeBean("下款率最高", "0"));
        sortTags.add(new TypeBean("最新产品", "1"));
        sortTags.add(new TypeBean("速度最快", "2"));
        sortTags.add(new TypeBean("额度最大", "3"));
        sortTags.add(new TypeBean("利息最低", "4"));
        // Bounds are in yuan, held as strings; an open end is left empty, so the top tag,
        // 50000元以上, sends lamount 50000 and an empty gamount.
        List<MoneyBean> amountTags = new ArrayList<>();

        amountTags.add(new MoneyBean("不限", "", ""));
        amountTags.add(new MoneyBean("0-1000元", "0", "1000"));
        amountTags.add(new MoneyBean("1000-3000元", "1000", "3000"));
        amountTags.add(new MoneyBean("3000-5000元", "3000", "5000"));
        amountTags.add(new MoneyBean("5000-10000元", "5000", "10000"));
        amountTags.add(new MoneyBean("10000-50000元", "10000", "50000"));
        amountTags.add(new MoneyBean("50000元以上", "50000", ""));

        // Bounds are in days, with months counted as 30 days: 1-3个月 sends lterm 30 and gterm 90,
        // and 12个月以上 sends 360 with gterm empty.
        List<TimeBean> termTags = new ArrayList<>();
        termTags.add(new TimeBean("不限", "", ""));
        termTags.add(new TimeBean("7-14天", "7", "14"));
        termTags.add(new TimeBean("14-30天", "14", "30"));
        termTags.add(new TimeBean("1-3个月", "30", "90"));
        termTags.add(new TimeBean("3-6个月", "90", "180"));
        termTags.add(new TimeBean("6-12个月", "180", "360"));
        termTags.add(new TimeBean("12个月以上", "360", ""));

        flow_layout_1.setTags(sortTags);
        flow_layout_2.setTags(amountTags);
        flow_layout_3.setTags(termTags);

        flow_layout_1.setTagClickListener(new FlowTagLayout.OnTagClickListener<TypeBean>() {
            @Override
            public void onTagClick(TypeBean tag, int position) {
                // Picking a sort clears amount and term, so 最新产品 sends sort 1 with all four bounds
                // empty; the + "" turns the getter's value into the String this field holds.
                sort = tag.getSort() + "";
                lowAmount = "";
                highAmount = "";
                lowTerm = "";
                highTerm = "";
                page = 1;
                loadPage();
                if (drawerLayout.isDrawerOpen(main_right_drawer_layout)) {
                    drawerLayout.closeDrawer(main_right_drawer_layout);
                }
            }
        });


        // Example: tapping 1000-3000元 sets lamount 1000 and gamount 3000, clears sort and both
        // terms, then requests page 1.
        flow_layout_2.setTagClickListener(new FlowTagLayout.OnTagClickListener<MoneyBean>() {
            @Override
            public void onTagClick(MoneyBean tag, int position) {
                lowAmount = tag.getLamount() + "";
                highAmount = tag.getGamount() + "";
                sort = "";
                lowTerm = "";
                highTerm = "";
                page = 1;
                loadPage();
                if (drawerLayout.isDrawerOpen(main_right_drawer_layout)) {
                    drawerLayout.closeDrawer(main_right_drawer_layout);
                }
            }
        });


        // Follows the same pattern for term; none of the three drawer groups changes the
        // quick-button highlight on tv_1 to tv_4.
        flow_layout_3.setTagClickListener(new FlowTagLayout.OnTagClickListener<TimeBean>() {
            @Override
            public void onTagClick(TimeBean tag, int position) {
                lowTerm = tag.getLterm() + "";
                highTerm = tag.getGterm() + "";
                sort = "";
                lowAmount = "";
                highAmount = "";
                page = 1;
                loadPage();
                if (drawerLayout.isDrawerOpen(main_right_drawer_layout)) {
                    drawerLayout.closeDrawer(main_right_drawer_layout);
                }
            }
        });

    }


    /**
     * Reads page and the five filter fields at call time, so every caller sets them first. All
     * five keys are always put, empty or not, on top of what buildPagedParams supplies for the
     * page.
     */
    private void loadPage() {
        Map<String, Object> params = buildPagedParams(page);
        params.put("sort", sort);
        params.put("lamount", lowAmount);
        params.put("gamount", highAmount);
        params.put("lterm", lowTerm);
        params.put("gterm", highTerm);
        ((LoanPresenter) presenter).loadLoan(params);
    }

    /**
     * The casts to LoanPresenter in this class depend on this returning newPresenter(); a subclass
     * overriding newPresenter is held to LoanPresenter by its return type.
     */
    @Override
    protected BasePresenter CreatePresenter() {
        return newPresenter();
    }

    protected LoanPresenter newPresenter() {
        return new LoanPresenter();
    }

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.fragment_market;
    }


    /**
     * Keeps the current filters and resets only page, so the last query is repeated from its first
     * page.
     */
    public void reload() {
        page = 1;
        loadPage();
    }

    /**
     * Reloads page 1 on every resume, in addition to the loadPage that initData issues.
     */
    @Override
    public void onResume() {
        super.onResume();
        reload();
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        setupFilters();
    }

    /**
     * The first request goes out before the RecyclerView gets its layout and before the refresh
     * listeners are attached; its response is applied later in showLoan.
     */
    @Override
    protected void initData() {
        ib_back.setVisibility(View.GONE);
        tv_title.setText(ResUtil.getString(_context, R.string.menu_apply));
        loadPage();
        ViewUtil.initList(_context, recyclerView, ViewUtil.Model.VERTICAL, 0, 0, R.color.transparent);
        // Pull-to-refresh restarts at page 1 with the current filters, so finishRefresh then stops
        // the refresh indicator rather than load-more.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadPage();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request; showLoan steps it back when the server
                // answers with an error code, so the next load-more asks for it again.
                page++;
                loadPage();
            }
        });
    }

    /**
     * Code 0 fills page 1 or appends later pages through PageUtil. 999 and -1 show the server
     * message. Any other code shows nothing. Every case stops the refresh indicator, and a
     * failed load-more then steps its page back.
     */
    @Override
    public void showLoan(LoanResult loanResult) {
        switch (loanResult.getCode()) {
            case 0:
                List data = loanResult.getData();
                PageUtil.page(_context, data, recyclerView, adapter, page, () -> createAdapter(data));
                break;
            // For these codes showToast's override has already called finishRefresh, so it runs a
            // second time below.
            case 999:
            case -1:
                showToast(ToastMode.SHORT, loanResult.getMessage());
                break;
        }
        // This must come before the step-back. After a failed load-more on page 2, page is still 2
        // here, so finishLoadMore runs; stepping back first would drop page to 1 and call
        // finishRefresh instead, leaving load-more spinning.
        finishRefresh();
        // A failed first page stays at 1, since there is nothing to step back to.
        if (loanResult.getCode() != 0 && page > 1) {
            page--;
        }
    }

    /**
     * Each quick button applies one preset filter the way a drawer tag does, then marks its own
     * label black and the other three gray; rl_shaixuan only toggles the drawer.
     */
    @Override
    @OnClick({R.id.rl_shaixuan, R.id.rl_fast, R.id.rl_high, R.id.rl_long, R.id.rl_high_access})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shaixuan:
                //筛选
                if (drawerLayout.isDrawerOpen(main_right_drawer_layout)) {
                    drawerLayout.closeDrawer(main_right_drawer_layout);
                } else {
                    drawerLayout.openDrawer(main_right_drawer_layout);
                }
                break;
            // Same request as the drawer's sort tag with code 2; tv_1 is this button's label.
            case R.id.rl_fast:
                sort = "2";
                lowAmount = "";
                highAmount = "";
                lowTerm = "";
                highTerm = "";
                page = 1;
                loadPage();
                tv_1.setTextColor(ResUtil.getColor(_context, R.color.black));
                tv_2.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_3.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_4.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                break;
            case R.id.rl_high:
                sort = "3";
                lowAmount = "";
                highAmount = "";
                lowTerm = "";
                highTerm = "";
                page = 1;
                loadPage();
                tv_1.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_2.setTextColor(ResUtil.getColor(_context, R.color.black));
                tv_3.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_4.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                break;
            // The only quick button that filters by term: lterm 360 with gterm empty, the same as
            // the drawer's 12个月以上 tag.
            case R.id.rl_long:
                lowTerm = "360";
                highTerm = "";
                sort = "";
                lowAmount = "";
                highAmount = "";
                page = 1;
                loadPage();
                tv_1.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_2.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_3.setTextColor(ResUtil.getColor(_context, R.color.black));
                tv_4.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                break;
            // Sort code 0, the drawer's highest-approval order; tv_4 is this button's label.
            case R.id.rl_high_access:
                sort = "0";
                lowAmount = "";
                highAmount = "";
                lowTerm = "";
                highTerm = "";
                page = 1;
                loadPage();
                tv_1.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_2.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_3.setTextColor(ResUtil.getColor(_context, R.color.color_666666));
                tv_4.setTextColor(ResUtil.getColor(_context, R.color.black));
                break;
        }
    }

    /**
     * Every toast shown through this fragment also stops whichever indicator page points to, not
     * only the toasts from showLoan.
     */
    @Override
    public void showToast(ToastMode toastMode, String msg) {
        super.showToast(toastMode, msg);
        finishRefresh();
    }

    /**
     * In this class only load-more raises page above 1; refresh, filters and resume reset it to 1.
     * So page tells which indicator is running.
     */
    public void finishRefresh() {
        if (page == 1) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }

    /**
     * Does nothing; the LoanView loading callbacks have no effect on this screen.
     */
    @Override
    public void loadView() {

    }

    @Override
    public void hideView() {

    }
}
