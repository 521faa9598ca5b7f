package com.wx.haojieqian.bean;

import lombok.Data;

/**
 * A server reply: code 0 is ok, -1 an error with a message, 999 a message to show.
 */
@Data
public class BaseResult<T> {
    /**
     * The screens shown here act only on codes 0 and -1, and ignore other codes.
     */
    private int code;
    private String message;
    private T data;
}
