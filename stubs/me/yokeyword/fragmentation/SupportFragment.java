// Stand-in for the fragment-navigation library's page base class: a support Fragment whose
// delegate, SupportFragmentDelegate (getSupportDelegate()), does the navigation and the visibility hooks.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Unlike the library's class, this one passes no lifecycle call (onAttach, onResume, onPause,
 * onHiddenChanged and so on) to its delegate, so onLazyInitView and onSupportVisible run only if a
 * subclass forwards them.
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    private SupportFragmentDelegate ownDelegate;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        if (ownDelegate == null) {
            ownDelegate = new SupportFragmentDelegate(this);
        }
        return ownDelegate;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return null;
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return getSupportDelegate().getFragmentAnimator();
    }

    @Override
    public boolean isSupportVisible() {
        return getSupportDelegate().isSupportVisible();
    }

    @Override
    public void a(Bundle bundle) {
    }

    @Override
    public void b(Bundle bundle) {
    }

    @Override
    public void c(Bundle bundle) {
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void start(ISupportFragment fragment) {
        getSupportDelegate().start(fragment);
    }

    @Override
    public void h() {
    }
}
