// Stand-in for the fragment-navigation library's page type. Every ISupportFragment is an
// android.support.v4.app.Fragment (the base class SupportFragment).
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {

    /** The page's delegate. */
    SupportFragmentDelegate getSupportDelegate();

    /** Runs once, when the page first becomes visible. */
    void onLazyInitView(Bundle savedInstanceState);

    /** Back press sent to this page; true when the page took it. */
    boolean onBackPressed();

    /** The page's own animator, or null for the activity's. */
    FragmentAnimator onCreateFragmentAnimator();

    /** The page became visible. */
    void onSupportVisible();

    /** The page stopped being visible. */
    void onSupportInvisible();

    /** The page's animator. */
    FragmentAnimator getFragmentAnimator();

    /** Whether the page is visible. */
    boolean isSupportVisible();

    void a(Bundle bundle);

    void b(Bundle bundle);

    void c(Bundle bundle);

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Starts a page over this one. */
    void start(ISupportFragment fragment);

    void h();
}
