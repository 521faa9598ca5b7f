/*
 * A server reply whose data is a single Boolean flag.
 */
package com.wx.haojieqian.bean;

public class BooleanResult extends BaseResult<Boolean>{

}
