// Stand-in for the JPush SDK (cn.jpush.android): a small plain substitute, not the real library.
package cn.jpush.android.api;

/**
 * Empty in this stub, unlike JPush's, which carries the message and its extras.
 */
public class CustomMessage {
}
