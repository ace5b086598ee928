// Stand-in for the push service SDK's JPushMessage: the result of a tag, alias or mobile-number
// operation (the app reads nothing from it).
package cn.jpush.android.api;

public class JPushMessage {
}
