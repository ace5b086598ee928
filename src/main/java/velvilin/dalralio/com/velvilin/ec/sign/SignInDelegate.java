/*
 * Sign-in page fragment that reads phone and password from its layout and posts them through
 * RestClient. When the answer's errorCode is 0, it stores the returned profile and token and marks
 * the account signed in and online, in that order. It then pops itself and only afterwards tells
 * the host activity. The host is remembered in onAttach, so it is told only when it implements
 * SignCallback. An empty field, a non-2xx answer, a failed request or a non-zero errorCode each
 * end in a toast and leave the page open and the user signed out.
 */
package velvilin.dalralio.com.velvilin.ec.sign;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import velvilin.dalralio.com.velvilin.app.AccountManager;
import velvilin.dalralio.com.velvilin.app.OnlineStatus;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;
import velvilin.dalralio.com.velvilin.ec.database.UserProfile;
import velvilin.dalralio.com.velvilin.net.RestClient;
import velvilin.dalralio.com.velvilin.ui.sign.SignCallback;
import velvilin.dalralio.com.velvilin.ui.sign.SignStatus;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

/**
 * Sign-in page: phone and password go to v1/user/login; on success the profile is stored, the
 * account signed in, the page closed and the host told through SignCallback.
 */
public class SignInDelegate extends StatusBarFragment {

    private EditText mPhone = null;
    private EditText mPassword = null;
    private SignCallback mSignCallback = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement SignCallback leaves mSignCallback null, and
        // onSignInAnswer then skips the notification.
        if (context instanceof SignCallback) {
            mSignCallback = (SignCallback) context;
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.nav_sign_in;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        mPhone = view.findViewById(R.id.nav_edit_sign_in_phone);
        mPassword = view.findViewById(R.id.nav_edit_sign_in_password);
        view.findViewById(R.id.nav_btn_sign_in).setOnClickListener(v -> signIn());
    }

    private void signIn() {
        // Only the phone is trimmed; the password is sent exactly as typed, so leading or trailing
        // spaces are part of it.
        final String phone = mPhone.getText().toString().trim();
        final String password = mPassword.getText().toString();
        // Runs before any request: a phone with an empty password shows the nav_sign_in_empty
        // toast at once and sends nothing.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtil.show(activity, getString(R.string.nav_sign_in_empty));
            return;
        }
        // error receives the HTTP status and reason phrase of a non-2xx answer, and failure covers
        // a request that could not complete; neither touches the stored account.
        RestClient.builder()
                .url("v1/user/login")
                .params("phone", phone)
                .params("password", password)
                .success(this::onSignInAnswer)
                .error((code, msg) -> ToastUtil.show(activity, msg))
                .failure(() -> ToastUtil.show(activity, getString(R.string.nav_sign_in_failure)))
                .build()
                .execute();
    }

    /**
     * A 2xx body can still report failure through errorCode. fastjson's getIntValue reads a
     * missing errorCode as 0, so such a body counts as success. The code then expects data.profile
     * and data.token in the body.
     */
    private void onSignInAnswer(String response) {
        final JSONObject answer = JSON.parseObject(response);
        if (answer.getIntValue("errorCode") != 0) {
            ToastUtil.show(activity, answer.getString("msg"));
            return;
        }
        final JSONObject data = answer.getJSONObject("data");
        final JSONObject json = data.getJSONObject("profile");
        final UserProfile profile = new UserProfile();
        profile.setProfileId(json.getIntValue("profileId"));
        profile.setNickname(json.getString("nickname"));
        profile.setAvatarUrl(json.getString("avatarUrl"));
        profile.setPhone(json.getString("phone"));
        // One stored profile: the signed-in user's.
        DatabaseManager.getInstance().getUserProfileDao().deleteAll();
        DatabaseManager.getInstance().getUserProfileDao().insertOrReplace(profile);
        // The token is set before the sign state. RestClient adds the token to later requests only
        // when both are present, so the next request after this carries it.
        AccountManager.getInstance().setToken(data.getString("token"));
        AccountManager.setSignState(true);
        OnlineStatus.setOnline(true);
        // The page is popped before the host hears SIGNED, so whatever the host does in
        // onStatusChanged runs with sign-in already leaving the stack.
        getSupportDelegate().pop();
        if (mSignCallback != null) {
            mSignCallback.onStatusChanged(SignStatus.SIGNED);
        }
    }
}
