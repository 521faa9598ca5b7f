/*
 * A server reply whose data is a single SysInfoBean.
 */
package com.wx.haojieqian.bean;

public class SysInfoResult extends BaseResult<SysInfoBean>{

}
