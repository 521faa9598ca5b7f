/*
 * A server reply whose data is a list of string-to-string maps.
 */
package com.wx.haojieqian.bean;

import java.util.List;
import java.util.Map;

public class HelpResult extends BaseResult<List<Map<String, String>>>{

}
