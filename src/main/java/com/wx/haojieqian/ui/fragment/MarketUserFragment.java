/*
 * Shows the user account area: a masked phone number and avatar when logged in, a four-entry
 * settings grid, and a paged loan list with pull-to-refresh and load-more. The fragment is its own
 * MainView, so each MainPresenter request it sends comes back through a show method: loan list to
 * showLoan, feedback to showMessage, account cancellation to showStatus and version to
 * showVersion. Each onResume re-reads the login from AppCache into user, and the menu and dialog
 * handlers check it before acting. Logout and a successful cancellation clear the cache and call
 * onResume to redraw. The page counter is shared by requestLoanList, showLoan and
 * finishRefreshLoad.
 */
package com.wx.haojieqian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.PageUtil;
import com.andy.fast.util.StringUtil;
import com.andy.fast.util.ViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wx.haojieqian.R;
import com.wx.haojieqian.bean.LoanResult;
import com.wx.haojieqian.bean.LoginBean;
import com.wx.haojieqian.bean.MenuItem;
import com.wx.haojieqian.bean.StringResult;
import com.wx.haojieqian.bean.SysInfoBean;
import com.wx.haojieqian.bean.VersionResult;
import com.wx.haojieqian.common.MainApplication;
import com.wx.haojieqian.common.PathConstants;
import com.wx.haojieqian.loan.presenter.MainPresenter;
import com.wx.haojieqian.loan.view.MainView;
import com.wx.haojieqian.ui.activity.AboutusActivity;
import com.wx.haojieqian.ui.activity.LoginActivity;
import com.wx.haojieqian.ui.activity.WebViewActivity;
import com.wx.haojieqian.ui.adapter.LoanAdapter;
import com.wx.haojieqian.ui.adapter.MenuItemAdapter;
import com.wx.haojieqian.util.AppCache;
import com.wx.haojieqian.util.ChannelUtil;
import com.wx.haojieqian.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketUserFragment
        extends AbstractUserFragment<MainView, MainPresenter> implements MainView {
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.btn_logout)
    Button btn_logout;
    @BindView(R.id.rv_setting)
    RecyclerView rv_setting;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Assigned only in createLoanAdapter, which is passed to PageUtil.page as the adapter factory.
     */
    LoanAdapter loanAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Snapshot of the cached login taken in onResume. An empty value means logged out, and the
     * login-only actions check it.
     */
    LoginBean user;
    /**
     * Kept in fields so the presenter callbacks showMessage and showStatus can dismiss the dialog
     * that started the request.
     */
    MaterialDialog feedbackDialog;
    MaterialDialog logoutDialog;

    protected MainPresenter newPresenter() {
        return new MainPresenter();
    }

    @Override
    protected BasePresenter CreatePresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.fragment_market_user;
    }

    @Override
    protected void initData() {
        // The first loan request goes out before the list views and the menu are configured below.
        requestLoanList();
        // The ids 1 to 4 given here are the values createMenuViewHolder switches on.
        List list = new ArrayList();
        list.add(new MenuItem(1, "产品投诉", R.mipmap.feedback_icon));
        list.add(new MenuItem(2, "关于我们", R.mipmap.aboutus_icon));
        list.add(new MenuItem(3, "注销账号", R.mipmap.unregister_icon));
        list.add(new MenuItem(4, "当前版本", R.mipmap.version_icon));
        recyclerView.setFocusable(false);
        ViewUtil.initGrid(_context, rv_setting, 4, R.dimen.margin_0);
        ViewUtil.initList(_context, recyclerView, ViewUtil.Model.VERTICAL, 0, 0, R.color.transparent);
        // Each menu cell is built by createMenuViewHolder, which also holds the click handling.
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(_context, list,
                group -> createMenuViewHolder(group));
        rv_setting.setAdapter(menuItemAdapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;    // 从第一页重新加载
                requestLoanList();
            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {    // 加载更多数据
                // The page is bumped before the request. showLoan steps it back when the server
                // answers with an error code, so the next load-more asks for it again.
                page++;
                requestLoanList();
            }
        });
    }

    @Override
    public void hideView() {

    }

    @Override
    public void loadView() {

    }

    @Override
    @OnClick({R.id.iv_notice, R.id.tv_phone, R.id.btn_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_notice:
                SysInfoBean sysInfoBean = AppCache.getSysInfo();
                Bundle bundle = new Bundle();
                // The notice URL is the assess address from the cached system info with the
                // channel appended, e.g. assess A and channel C give A?channel=C.
                bundle.putString("url",
                        sysInfoBean.getAssess() + "?channel=" + ChannelUtil.getChannel(_context));
                IntentUtil.startActivity(_context, WebViewActivity.class, bundle, "温馨提醒");
                break;
            case R.id.tv_phone:
                // The phone text opens login only when logged out. Request code 3 is the same one
                // the menu uses.
                if (StringUtil.isEmpty(user)) {
                    IntentUtil.startActivityForResult(_context, LoginActivity.class, null, "登录", 3);
                }
                break;
            case R.id.btn_logout:
                // Logout is local only: no server call is made. The cached login is cleared, then
                // onResume is called directly to redraw the header as logged out.
                AppCache.clearLoginBean();
                onResume();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a login finished in LoginActivity shows up when the user
        // returns.
        user = AppCache.getLoginBean();
        if (!StringUtil.isEmpty(user)) {
            String phone = user.getPhone();
            // 隐藏手机号第4到第7位
            tv_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            // Falls back to the default head image when the user has none.
            ImageLoader.loadImage(_context, StringUtil.isEmpty(user.getHeadimage())
                    ? R.mipmap.default_head : user.getHeadimage(), iv_head, true);
            btn_logout.setVisibility(View.VISIBLE);
        } else {
            tv_phone.setText("登录/注册");
            btn_logout.setVisibility(View.GONE);
            ImageLoader.loadImage(_context, R.mipmap.default_head, iv_head, true);
        }
    }

    private MenuItemAdapter.ViewHolder createMenuViewHolder(ViewGroup group) {
        return new MenuItemAdapter.ViewHolder(_context, R.layout.menu_item, group, (rootView, item, position, args) -> {
            // These ids match the MenuItem ids set in initData: 1 complaint, 2 about, 3
            // deregister, 4 version. Changing either side silently breaks the mapping.
            switch (((MenuItem) item).getId()) {
                case 1:
                    // Complaint and deregister need a login; without one they open LoginActivity
                    // with request code 3.
                    if (!StringUtil.isEmpty(user)) {
                        showFeedbackDialog();
                    } else {
                        IntentUtil.startActivityForResult(_context, LoginActivity.class, null, "登录", 3);
                    }
                    break;
                case 2:
                    IntentUtil.startActivity(_context, AboutusActivity.class, null, "关于我们");
                    break;
                case 3:
                    if (!StringUtil.isEmpty(user)) {
                        showLogoutDialog();
                    } else {
                        IntentUtil.startActivityForResult(_context, LoginActivity.class, null, "登录", 3);
                    }
                    break;
                case 4:
                    checkVersion();
                    break;
            }
        });
    }

    private void showFeedbackDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(_context);
        // Because of cancelable(false), the dialog closes only through iv_close or when a submit
        // reply reaches showMessage.
        feedbackDialog = builder
                .customView(R.layout.dialog_feedbback, false)
                .cancelable(false)
                .show();
        View view = feedbackDialog.getCustomView();
        assert view != null;
        TextView tv_title = view.findViewById(R.id.tv_title);
        EditText et_feedback = view.findViewById(R.id.et_feedback);
        TextView tv_count = view.findViewById(R.id.tv_count);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ImageView iv_sure = view.findViewById(R.id.iv_sure);
        tv_title.setText("产品投诉");
        et_feedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 255, e.g. 12/255.
                tv_count.setText(s.length() + "/255");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackDialog.dismiss();
            }
        });
        iv_sure.setOnClickListener(v -> {
            // Text under ten characters keeps the dialog open and shows a toast. Ten or more is
            // sent, and the dialog stays open until showMessage dismisses it.
            if (et_feedback.getText().toString().length() >= 10) {
                submitFeedback(et_feedback.getText().toString());
            } else {
                showToast(ToastMode.SHORT, "至少输入10个字");
            }
        });
    }

    private void showLogoutDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(_context);
        logoutDialog = builder
                .customView(R.layout.dialog_info, false)
                .cancelable(false)
                .show();
        View view = logoutDialog.getCustomView();
        assert view != null;
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ImageView iv_sure = view.findViewById(R.id.iv_sure);
        ImageView iv_back = view.findViewById(R.id.iv_back);
        tv_title.setText("温馨提示");
        tv_content.setText("确认注销当前账号？");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDialog.dismiss();
            }
        });
        iv_sure.setOnClickListener(v -> {
            // Only the uid map is sent. showStatus closes the dialog when the reply arrives.
            presenter.cancelAccount(buildUserParams());
        });
    }

    public void submitFeedback(String feedback) {
        // The body map holds channel, platform, uid and content. buildUserParams adds a second,
        // uid-only map and refreshes loginBean.
        Map<String, Object> params = buildCommonParams();
        // This needs user to be non-null, which holds because the feedback dialog only opens
        // when a user is logged in.
        params.put("uid", user.getUid());
        params.put("content", feedback);
        presenter.submitFeedback(params, buildUserParams());
    }

    public void checkVersion() {
        // The reply is handled in showVersion.
        presenter.loadVersion(buildCommonParams());
    }

    @Override
    protected void doActivityResult(int resultCode, Intent data) {
        // Only passes the result through. A return from LoginActivity is reflected by the onResume
        // that follows, not here.
        super.doActivityResult(resultCode, data);
    }

    @Override
    public void showMessage(StringResult result) {
        // Code 0 confirms and -1 shows the server message. Any other code shows nothing but still
        // closes the dialog.
        switch (result.getCode()) {
            case 0:
                showToast(ToastMode.SHORT, "已提交");
                break;
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
        }
        // The dialog is dismissed whatever the result code, so feedbackDialog must have been
        // created before any submitFeedback reply arrives.
        feedbackDialog.dismiss();
    }

    @Override
    public void showStatus(StringResult result) {
        // On code 0 the account is treated as gone: the cached login is cleared and the header is
        // redrawn as logged out.
        switch (result.getCode()) {
            case 0:
                AppCache.clearLoginBean();
                onResume();
                break;
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
        }
        logoutDialog.dismiss();
    }

    @Override
    public void showVersion(VersionResult result) {
        // Only codes 0 and -1 are handled; any other version result is ignored without feedback.
        switch (result.getCode()) {
            case 0:
                MainApplication.handleVersion(_context, result.getData(), true);
                break;
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
        }
    }

    private void requestLoanList() {
        Map<String, Object> params = new HashMap<>();
        // Same keys as buildPagedParams plus sort=2. The page comes from the counter that refresh
        // and load-more set.
        params.put("sort", 2);
        params.put("channel", ChannelUtil.getChannel(_context));
        params.put("platform", PathConstants.platform);
        params.put("page", page);
        // The page size is the pageSize constant. Rows per page and the load-more paging
        // both depend on it.
        params.put("rows", PathConstants.pageSize);
        presenter.loadLoan(params);
    }

    @Override
    public void showLoan(LoanResult result) {
        // Codes -1 and 999 both show the server message; other non-zero codes show nothing.
        switch (result.getCode()) {
            case 0:
                List loanList = result.getData();
                // PageUtil.page gets the current page, the current adapter and a factory that
                // builds a new LoanAdapter from this batch.
                PageUtil.page(_context,
                                loanList,
                                recyclerView,
                                loanAdapter,
                                page,
                                () -> createLoanAdapter(loanList)
                        );
                break;
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            case 999:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
        }
        // The refresh or load-more indicator is stopped for every result code, including error
        // codes. After that a failed load-more steps its page back.
        finishRefreshLoad();
        // Example: load-more raises page from 2 to 3. A -1 reply first stops the load-more
        // indicator, because page is still 3, then sets page back to 2. A failed first page stays
        // at 1.
        if (result.getCode() != 0 && page > 1) {
            page--;
        }
    }

    private LoanAdapter createLoanAdapter(List loanList) {
        // Replaces the field, so later pages are handed this same adapter through loanAdapter.
        loanAdapter = new LoanAdapter(_context,
                loanList,
                group -> createLoanViewHolder(group)
        );
        return loanAdapter;
    }

    private LoanAdapter.ViewHolder createLoanViewHolder(ViewGroup group) {
        // No click callback is passed, and each row is given the presenter.
        return new LoanAdapter.ViewHolder(
                _context,
                R.layout.adapter_loan_item,
                group,
                null,
                presenter
        );
    }

    public void finishRefreshLoad() {
        // Page 1 means the first load or a pull-to-refresh, so the refresh header is stopped. Any
        // higher page came from load-more.
        if (page == 1) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
    }
}
