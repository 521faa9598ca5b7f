/*
 * Static facade over SpCache.getInstance(). Each setter stores a value under a fixed string key,
 * and each typed getter reads that key back and casts the result. Setters take Object, so a value
 * must match the type its getter casts to. The flag readers fall back to Boolean.FALSE when
 * nothing is stored.
 */
package com.wx.haojieqian.util;

import com.wx.haojieqian.bean.ConfigBean;
import com.wx.haojieqian.bean.LoanBean;
import com.wx.haojieqian.bean.LoginBean;
import com.wx.haojieqian.bean.SysInfoBean;

public class AppCache {

    public AppCache() {
    }

    /**
     * @param key        The key can't null.
     * @param object     The object put into sp.
     */
    public static void putValue(String key, Object object) {
        // All typed setters below funnel through here, so changing the store affects every key.
        SpCache.getInstance().put(key, object);
    }


    /**
     * 删除数据
     * key
     */
    public static void remove(String key) {
        SpCache.getInstance().remove(key);
    }

    /**
     * @param key        The key can't null.
     * @return           that saved in sp's object.
     */

    public static Object getValue(String key) {
        return SpCache.getInstance().get(key);
    }


    /**
     * 登录信息
     */
    public static void setLoginBean(LoginBean value) {
        putValue("LoginBean", value);
    }

    public static LoginBean getLoginBean() {
        // Throws ClassCastException if anything other than a LoginBean was stored under
        // "LoginBean".
        return (LoginBean) getValue("LoginBean");
    }

    public static void clearLoginBean(){
        remove("LoginBean");
    }

    /**
     * 配置信息
     */
    public static void setConfigBean(Object value) {
        // Takes Object, but getConfigBean and the three flag readers cast this value to
        // ConfigBean, so pass a ConfigBean.
        putValue("ConfigBean", value);
    }

    public static ConfigBean getConfigBean() {
        return (ConfigBean) getValue("ConfigBean");
    }

    public static void setEnter(Object value) {
        putValue("Enter", value);
    }

    /**
     * 支付的开关
     */
    public static Boolean isShowPay() {
        // With no cached config this gives Boolean.FALSE; otherwise it returns the config's own
        // value unchanged.
        return getConfigBean() != null ? getConfigBean().getShowpay() : Boolean.FALSE;
    }

    /**
     * 状态开关
     */
    public static Boolean isStatus() {
        return getConfigBean() != null ? getConfigBean().getStatus() : Boolean.FALSE;
    }

    /**
     * 自动开关
     */
    public static Boolean isAuto() {
        return getConfigBean() != null ? getConfigBean().getAuto() : Boolean.FALSE;
    }

    /**
     * 城市标记
     */
    public static void setIsCity(Object value) {
        putValue("isCity", value);
    }

    public static Boolean isCity() {
        // With nothing stored under "isCity" this gives Boolean.FALSE; otherwise the stored value
        // must be a Boolean.
        return getValue("isCity") != null ? (Boolean) getValue("isCity") : Boolean.FALSE;
    }

    /**
     * 主力贷
     */
    public static void setLoanBean(Object value) {
        // Stored under "ZhuLiDai", which getLoanBean reads back as a LoanBean.
        putValue("ZhuLiDai", value);
    }

    public static LoanBean getLoanBean() {
        return (LoanBean) getValue("ZhuLiDai");
    }

    /**
     * 城市、省份、县区
     */
    public static void setCity(Object value) {
        putValue("City", value);
    }

    public static String getCity() {
        return (String) getValue("City");
    }

    public static void setProvince(Object value) {
        putValue("Province", value);
    }

    public static void setDistrict(Object value) {
        putValue("District", value);
    }

    /**
     * 城市编码
     */
    public static void setCityCode(Object value) {
        putValue("CityCode", value);
    }

    public static int getCityCode() {
        // The value is cast to Integer and unboxed to int, so setCityCode must be given an
        // Integer.
        return (Integer) getValue("CityCode");
    }

    /**
     * 系统信息
     */
    public static void setSysInfo(Object value) {
        putValue("SysInfo", value);
    }

    public static SysInfoBean getSysInfo() {
        return (SysInfoBean) getValue("SysInfo");
    }

    /**
     * 城市列表
     */
    public static void setCityList(Object value) {
        putValue("CityList", value);
    }

}
