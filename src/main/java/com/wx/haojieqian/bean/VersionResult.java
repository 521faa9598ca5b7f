/*
 * A server reply whose data is a single VersionBean.
 */
package com.wx.haojieqian.bean;

public class VersionResult extends BaseResult<VersionBean>{

}
