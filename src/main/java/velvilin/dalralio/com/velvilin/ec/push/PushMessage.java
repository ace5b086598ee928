/*
 * Plain public fields of one push message, set and read directly with no accessors or checks.
 */
package velvilin.dalralio.com.velvilin.ec.push;

/**
 * 推送消息内容
 */
public class PushMessage {
    public String title;
    public String msgId;
    public int notificationId;
    public String message;
    public String extras;
    public String alert;
    public String type;
}
