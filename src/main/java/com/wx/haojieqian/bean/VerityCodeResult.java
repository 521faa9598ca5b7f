/*
 * A server reply to the verification code request, with string data.
 */
package com.wx.haojieqian.bean;

public class VerityCodeResult extends BaseResult<String>{

}
