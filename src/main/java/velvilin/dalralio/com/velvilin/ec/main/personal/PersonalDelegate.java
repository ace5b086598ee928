package velvilin.dalralio.com.velvilin.ec.main.personal;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.delegate.bottom.DoubleBackExitDelegate;
import velvilin.dalralio.com.velvilin.delegate.listener.PermissionCallback;
import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;
import velvilin.dalralio.com.velvilin.ec.database.UserProfile;
import velvilin.dalralio.com.velvilin.ec.database.UserProfileDao;
import velvilin.dalralio.com.velvilin.ui.photo.RequestCodes;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackHub;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.MessageCallback;

/**
 * Tab 3: the signed-in user's profile as stored by sign-in (avatar, nickname, phone). A tap on
 * the avatar takes a photo or picks one, crops it square and makes it the new avatar.
 */
public class PersonalDelegate extends DoubleBackExitDelegate {

    ImageView mAvatar = null;
    AppCompatTextView mNickname = null;
    AppCompatTextView mPhone = null;
    private UserProfile profile = null;

    public PersonalDelegate() {
    }

    @Override
    public Object getLayout() {
        return R.layout.me_delegate_personal;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        mAvatar = view.findViewById(R.id.me_avatar);
        mNickname = view.findViewById(R.id.me_nickname);
        mPhone = view.findViewById(R.id.me_phone);
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1: the photo is cropped square
                RequestCodes.captureRequestCode = 1;
                requestCameraPermission();
            }
        });
        // A camera grant opens the picker by itself; only a refusal comes here.
        setPermissionCallback(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
            }

            @Override
            public void onPermissionDenied() {
                ToastUtil.show(activity, getString(R.string.me_camera_denied));
            }

            @Override
            public void onPermissionNeverAskAgain() {
                showCameraSettingsDialog();
            }
        });
    }

    /**
     * Each time the tab shows: the profile is read again (a sign-in may have stored a new one) and
     * this screen takes the crop result.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        showProfile();
        CallbackHub.getInstance().addCallback(CallbackType.ON_CROP, new MessageCallback<Uri>() {
            @Override
            public void executeCallback(@Nullable Uri uri) {
                if (uri == null) {
                    return;
                }
                showAvatar(uri.toString());
                if (profile != null) {
                    profile.setAvatarUrl(uri.toString());
                    DatabaseManager.getInstance().getUserProfileDao().update(profile);
                }
            }
        });
    }

    /**
     * Sign-in keeps the signed-in user's profile as the one row of the table.
     */
    private void showProfile() {
        final UserProfileDao dao = DatabaseManager.getInstance().getUserProfileDao();
        final List<UserProfile> profiles = dao.loadAll();
        profile = profiles.isEmpty() ? null : profiles.get(0);
        if (profile == null) {
            mNickname.setText("");
            mPhone.setText("");
            mAvatar.setImageDrawable(null);
            return;
        }
        mNickname.setText(profile.getNickname());
        mPhone.setText(profile.getPhone());
        showAvatar(profile.getAvatarUrl());
    }

    private void showAvatar(String url) {
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions().dontAnimate()
                        .placeholder(R.drawable.me_avatar_placeholder).error(R.drawable.me_avatar_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(mAvatar);
    }
}
