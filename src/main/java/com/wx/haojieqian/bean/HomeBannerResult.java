/*
 * A server reply whose data is a list of LoanBean products.
 */
package com.wx.haojieqian.bean;

import java.util.List;

public class HomeBannerResult extends BaseResult<List<LoanBean>>{

}
