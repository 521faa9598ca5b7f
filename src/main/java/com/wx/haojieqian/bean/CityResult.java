/*
 * A server reply whose data is a list of strings.
 */
package com.wx.haojieqian.bean;

import java.util.List;

public class CityResult extends BaseResult<List<String>>{

}
