/*
 * A server reply whose data is a single ConfigBean of switches.
 */
package com.wx.haojieqian.bean;

public class ConfigResult extends BaseResult<ConfigBean>{

}
