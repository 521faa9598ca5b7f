package com.wx.haojieqian.bean;

/**
 * The data is a plain string; MainActivity's showMessage ignores this reply.
 */
public class StringResult extends BaseResult<String>{

}
