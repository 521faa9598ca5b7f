/*
 * A server reply whose data is a list of LoanBean entries.
 */
package com.wx.haojieqian.bean;

import java.util.List;

public class LoanResult extends BaseResult<List<LoanBean>>{

}
