/*
 * Receives JPush tag, tag-check, alias and mobile-number operation results and hands each one
 * unchanged to the JPushMessageReceiver base class.
 */
package com.dalralio.goubagb.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义jpush接收消息
 */
public class MyMessagePushReceiver extends JPushMessageReceiver {

    /**
     * Each override here only calls the matching base method, so this receiver adds no behaviour
     * of its own to these four result types.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
