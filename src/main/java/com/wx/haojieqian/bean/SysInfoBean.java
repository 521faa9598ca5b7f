/*
 * Server system info: a qq field plus three page addresses, in a serializable bean.
 */
package com.wx.haojieqian.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class SysInfoBean implements Serializable {
    private String qq;
    private String auth;      // 实名认证协议地址
    private String assess;    // 温馨提醒地址
    private String protocol;  // 软件协议地址
}
