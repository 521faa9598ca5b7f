/*
 * An id, a name and an int icon, all set together by the constructor.
 */
package com.wx.haojieqian.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MenuItem {
    private int id;
    private String name;
    private int icon;
}
