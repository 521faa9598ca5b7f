package com.wx.haojieqian.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class LoanBean implements Serializable {
    private String tid;
    private String tname;     // 产品名称
    private String logo;
    private String lamount;   // 最低额度
    private String gamount;   // 最高额度
    private String term;      // 期限
    private String tate;      // 利率
    private int type;         // 链接类型：0 原链接，1 带手机号，2 带uid
    private String url;
    private int apply;        // 申请人数
    private String feature;   // 产品特点
}
