/*
 * Accepts exactly 11 digits beginning with 1: "12345678901" matches, but "2345678901" does not.
 */
package com.wx.haojieqian.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtil {
    //验证手机号
    public static boolean isPhoneNumber(String phone){
        String regExp = "^[1][0-9]{10}$";
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }
}
