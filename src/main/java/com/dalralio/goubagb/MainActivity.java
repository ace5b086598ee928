/*
 * Hosts the bottom-tab screen and, in onCreate, registers three hub callbacks. A sign-in request
 * starts SignInDelegate, an offline event clears the account and shows sign-in, and a store-order
 * event opens BusinessOrderActivity. onResume compares the stored sign-in flag with OnlineStatus
 * and takes the same sign-out path. A finished sign-in replays whatever callback is registered for
 * the feedback or person tab. The callbacks are added only in onCreate, so the hub holds these
 * entries only once the activity has been created.
 */
package com.dalralio.goubagb;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import velvilin.dalralio.com.velvilin.activities.ProxyActivity;
import velvilin.dalralio.com.velvilin.app.AccountManager;
import velvilin.dalralio.com.velvilin.app.OnlineStatus;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.push.PushMessage;
import velvilin.dalralio.com.velvilin.ec.main.EcBottomDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.business.order.BusinessOrderActivity;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.ui.sign.SignCallback;
import velvilin.dalralio.com.velvilin.ui.sign.SignStatus;
import velvilin.dalralio.com.velvilin.util.AppStateUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.MessageCallback;

/**
 * The launcher: hosts the bottom tabs, opens sign-in when a tab asks for it or the account went
 * offline, and opens the store's order page for a store online order.
 */
public class MainActivity extends ProxyActivity implements SignCallback {

    @Override
    public StatusBarFragment createDelegate() {
        return new EcBottomDelegate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addCallback returns the hub, so the three registrations chain; each lambda gets the args
        // passed by whoever executes that callback type.
        CallbackHub.getInstance()
                .addCallback(CallbackType.LOGIN_IN, args -> start(new SignInDelegate()))
                .addCallback(CallbackType.OFFLINE, this::signOut)
                .addCallback(CallbackType.STORE_ONLINE_ORDER, args -> {
                    // In the background the push receiver has started the page itself.
                    if ("store_online_order".equals(args) && AppStateUtil.getAppState(this, getPackageName()) == 1) {
                        // Only the exact args string "store_online_order" opens the page, and only
                        // when getAppState returns 1; any other args or state does nothing here.
                        startActivity(new Intent(this, BusinessOrderActivity.class));
                    }
                });
    }

    private void signOut(Object args) {
        // AccountManager.signOut clears the whole account preferences file, so the token goes
        // along with the signed-in flag.
        AccountManager.signOut();
        // A PushMessage supplies its alert as the reason; args of any other type, and the null
        // passed from onResume, give no reason.
        final String reason = args instanceof PushMessage ? ((PushMessage) args).alert : null;
        // A null or empty reason falls back to the nav_offline string.
        ToastUtil.show(this, TextUtils.isEmpty(reason) ? getString(R.string.nav_offline) : reason);
        start(new SignInDelegate());
    }

    /** An "offline" message that came in the background signs the account out on coming back. */
    @Override
    protected void onResume() {
        super.onResume();
        // Both conditions are needed: once signOut has cleared the flag, later resumes skip this
        // even though OnlineStatus stays false, so the toast is not repeated.
        if (AccountManager.isSignedIn() && !OnlineStatus.isOnline()) {
            signOut(null);
        }
    }

    @Override
    public void onStatusChanged(SignStatus signStatus) {
        // Only SIGNED replays the tab callback; it may not be registered, so it is null-checked
        // and then run with null args.
        if (signStatus == SignStatus.SIGNED) {
            final MessageCallback callback = CallbackHub.getInstance().getCallback(CallbackType.CLICK_FEEDBACK_OR_PERSON_TAB);
            if (callback != null) {
                callback.executeCallback(null);
            }
        }
    }
}
