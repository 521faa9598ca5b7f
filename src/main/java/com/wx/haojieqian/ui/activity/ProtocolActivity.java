package com.wx.haojieqian.ui.activity;

import android.os.Bundle;

import com.wx.haojieqian.R;
import com.wx.haojieqian.util.AppCache;
import com.wx.haojieqian.util.ChannelUtil;

/**
 * 软件协议: the agreement page from the server's sys info, scrolled as a whole.
 */
public class ProtocolActivity extends WebViewActivity {

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.activity_protocol;
    }

    @Override
    protected String getUrl() {
        // Sys info must already be in AppCache. For example, channel official gives
        // protocol.html?channel=official.
        return AppCache.getSysInfo().getProtocol() + "?channel=" + ChannelUtil.getChannel(_context);
    }
}
