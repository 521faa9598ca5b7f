/*
 * A named sort value, shown as a FlowTagLayout tag by its name.
 */
package com.wx.haojieqian.bean;

import com.wx.haojieqian.widget.FlowTagLayout;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class TypeBean implements FlowTagLayout.Tag {
    private String name;
    private String sort;
}
