// Stand-in for the JPush SDK (cn.jpush.android): a small plain substitute, not the real library.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Nothing sets these here, so every getter gives 0 or null.
 */
public class JPushMessage {
    private int errorCode;
    private String alias;
    private Set<String> tags;
    private String checkTag;
    private String mobileNumber;

    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
