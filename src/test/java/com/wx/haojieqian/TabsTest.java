/*
 * Drives MainActivity's tabs against the server. launch shows the three tab labels and caches the
 * server's sys info and config. The home tab shows banner pages and a list that pages on load-more
 * pulls and restarts on a refresh pull. The market tab reorders and narrows its list through the
 * sort and filter controls. Each expected name and count is what the server answers.
 */
package com.wx.haojieqian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.wx.haojieqian.ui.activity.MainActivity;
import com.wx.haojieqian.ui.fragment.MarketFragment;
import com.wx.haojieqian.ui.fragment.MarketHomeFragment;
import com.wx.haojieqian.util.AppCache;
import com.wx.haojieqian.widget.FlowTagLayout;

import org.junit.Test;

/**
 * The start and the two loan tabs, with the server's answers on them.
 */
public class TabsTest extends AppCase {

    /**
     * Reads tv_name from the laid-out child at row, so row must be on screen.
     */
    private static String name(RecyclerView list, int row) {
        return text(list.getChildAt(row), R.id.tv_name);
    }

    @Test
    public void launchShowsTheTabsAndCachesSysInfoAndConfig() {
        MainActivity main = launch().get();
        assertEquals("首页", text(main.getWindow().getDecorView(), R.id.rb_home));
        assertEquals(main.getString(R.string.menu_apply), text(main.getWindow().getDecorView(), R.id.rb_market));
        assertEquals("我的", text(main.getWindow().getDecorView(), R.id.rb_user));
        // The QQ value and showpay both come from the server's answers cached at launch.
        assertEquals("800012345", AppCache.getSysInfo().getQq());
        assertTrue(AppCache.isShowPay());
    }

    @Test
    public void homeShowsBannerAndListRefreshesAndLoadsMore() {
        View home = tab(launch().get(), R.id.rb_home, MarketHomeFragment.class);
        RecyclerView list = filled(home, R.id.rv_setting);
        // The banner's first child is taken as its ViewPager, and its adapter is waited for on its
        // own, separately from the list.
        ViewPager pages = (ViewPager) ((ConvenientBanner) home.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("大额通", name(list, 0));

        // First page 10 rows; one load-more adds 2 to make 12; the next finds nothing, shows the
        // no-more toast and keeps 12.
        pull(home.findViewById(R.id.refresh), false);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        pull(home.findViewById(R.id.refresh), false);
        waitFor(() -> "没有更多数据了".equals(toast()));
        assertEquals(12, list.getAdapter().getItemCount());

        // A refresh sets a new adapter rather than updating the old one, so the test waits for a
        // different instance and then sees the first 10 rows again.
        RecyclerView.Adapter before = list.getAdapter();
        pull(home.findViewById(R.id.refresh), true);
        waitFor(() -> list.getAdapter() != before);
        assertEquals(10, list.getAdapter().getItemCount());
        assertNotSame(before, list.getAdapter());
    }

    @Test
    public void loanListSortsAndFiltersWithTheirParams() {
        View market = tab(launch().get(), R.id.rb_market, MarketFragment.class);
        RecyclerView list = filled(market, R.id.rv_setting);
        assertEquals("极速钱包", name(list, 0));

        // The fast sort puts other loans first, so the wait ends on the new first name.
        click(market.findViewById(R.id.rl_fast));
        waitFor(() -> "快易借".equals(name(list, 0)));
        assertEquals("应急小贷", name(list, 1));

        click(market.findViewById(R.id.rl_shaixuan));
        // The second tag of the second flow layout narrows the list to 3 rows.
        click(((FlowTagLayout) market.findViewById(R.id.flow_layout_2)).getChildAt(1));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("极速钱包", name(list, 0));
        assertEquals("小米粒贷", name(list, 1));

        // A load-more on the filtered list finds nothing, and the count stays 3.
        pull(market.findViewById(R.id.refresh), false);
        waitFor(() -> "没有更多数据了".equals(toast()));
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
