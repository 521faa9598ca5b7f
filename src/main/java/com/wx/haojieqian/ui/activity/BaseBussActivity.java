/*
 * Serves as the base for the app's screens, built on BaseActivity. initData loads the cached
 * login, finds either a Toolbar or the custom header views depending on useToolbar, sets the title
 * from the "title" intent extra, and makes back navigation call onBackPressed. It also builds the
 * parameter maps subclasses send: channel and platform, or uid. Resume and pause are forwarded to
 * Umeng analytics, and the soft keyboard is hidden when a touch lands outside the focused
 * EditText.
 */
package com.wx.haojieqian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.ui.activity.base.BaseActivity;
import com.andy.fast.view.IView;
import com.umeng.analytics.MobclickAgent;
import com.wx.haojieqian.R;
import com.wx.haojieqian.bean.LoginBean;
import com.wx.haojieqian.common.PathConstants;
import com.wx.haojieqian.util.AppCache;
import com.wx.haojieqian.util.ChannelUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseBussActivity<V extends IView, P extends BasePresenter> extends BaseActivity<V, P> {

    public enum Action {
        TOGGLE,
        BACK
    }
    /**
     * Must be set before initData runs, because it decides which header views are looked up. The
     * other set stays null, so setTitleText and setBackButtonVisible only work when this is false,
     * and setToolbarNavigation only when it is true.
     */
    protected boolean useToolbar = false;

    protected LoginBean loginBean;
    protected Toolbar toolbar;
    protected ImageButton backButton;
    protected Button rightButton;
    protected TextView titleView;
    protected TextView rightTextView;

    protected void initViews() {
        if (useToolbar) {
            toolbar = findViewById(R.id.toolbar);
        } else {
            backButton = findViewById(R.id.ib_back);
            titleView = findViewById(R.id.tv_title);
            backButton.setBackgroundResource(R.drawable.btn_back);
            rightButton = findViewById(R.id.btn_right);
            rightTextView=findViewById(R.id.tv_right);
        }
    }

    protected Map<String, Object> createCommonParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", ChannelUtil.getChannel(_context));
        map.put("platform", PathConstants.platform);
        return map;
    }

    protected void initBackButton() {
        if (useToolbar) {
            setToolbarNavigation(Action.BACK, null);
        } else {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * TOGGLE installs the caller's listener. BACK ignores the argument and installs one that calls
     * onBackPressed.
     */
    protected void setToolbarNavigation(Action action, View.OnClickListener listener) {
        Toolbar t = null;
        switch (action) {
            case TOGGLE:
                t = toolbar;
                break;
            case BACK:
                t = toolbar;
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                };
                break;
            default:
                return;
        }
        t.setNavigationOnClickListener(listener);
    }

    protected void setTitleText(String text) {
        titleView.setText(text);
    }

    protected void setBackButtonVisible(boolean visible) {
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only valid after initData, which is where loginBean is read.
     */
    protected Map<String, Object> createUidParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", loginBean.getUid());
        return map;
    }

    @Override
    protected void initData() {
        // The login is read once, before the views are set up. A later change in AppCache is not
        // seen until initData runs again.
        loginBean = AppCache.getLoginBean();
        initViews();
        Intent intent = getIntent();
        if (!useToolbar) {
            // If the "title" extra is absent, null is passed and the TextView shows no text.
            setTitleText(intent.getStringExtra("title"));
        }
        initBackButton();
    }

    @Override
    protected boolean isNotCanCutAndRecordScreen() {
        return false;
    }

    @Override
    protected boolean isStatusBarBackgroundTran() {
        return true;
    }

    @Override
    protected boolean isStatusBarTextColorDark() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void insideTouch(MotionEvent ev) {
        // Only the initial press is checked, so moving a finger does not re-trigger hiding the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
    }

    /**
     * Example: an EditText at window position (100, 200) with size 300x50 covers x between 100 and
     * 400 and y between 200 and 250. A touch at (150, 220) is inside; one at (50, 220) is outside.
     * A touch exactly on an edge counts as outside because the comparisons are strict.
     */
    private boolean isOutsideEditText(View v, MotionEvent ev) {
        if (v != null && v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            }
            return true;
        }
        // When no view has focus, or the focused view is not an EditText, the keyboard is left
        // alone.
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view that is not attached to a window has no token, so there is nothing to hide.
        if (token != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
