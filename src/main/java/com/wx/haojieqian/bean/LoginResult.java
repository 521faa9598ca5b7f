/*
 * Fixes BaseResult's type parameter to LoginBean, giving a concrete non-generic result class.
 */
package com.wx.haojieqian.bean;

public class LoginResult extends BaseResult<LoginBean>{

}
