/*
 * Three nullable Boolean switches sent by the server, kept in a serializable bean.
 */
package com.wx.haojieqian.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ConfigBean implements Serializable {
    private Boolean showpay;  // 支付的开关
    private Boolean status;   // 状态开关
    private Boolean auto;     // 自动开关
}
