/*
 * An empty subclass of the JPush SDK's JCommonService; it inherits all of its behaviour.
 */
package com.wx.haojieqian.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
