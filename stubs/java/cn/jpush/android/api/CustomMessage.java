// Stand-in for the JPush client SDK (cn.jpush.android.api.CustomMessage): a pass-through message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
}
