/*
 * Static wrapper over ShortcutBadger for the launcher icon's count badge: setBadgeCount shows a
 * number and clearBadge removes it.
 */
package com.dalralio.goubagb.service;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 桌面图标角标
 */
public final class BadgeService {

    private BadgeService() {
    }

    public static void setBadgeCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    public static void clearBadge(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
