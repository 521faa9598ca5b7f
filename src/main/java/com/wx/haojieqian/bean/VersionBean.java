/*
 * The newest version's code, name and package url; handleVersion compares only the code.
 */
package com.wx.haojieqian.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class VersionBean {
    private int versionCode;
    private String versionName;
    private String url;       // 安装包地址
}
