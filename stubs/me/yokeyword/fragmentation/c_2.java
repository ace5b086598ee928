// Stand-in for the fragment-navigation library's page type. Every c_2 is an
// android.support.v4.app.Fragment (the base class `e`).
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface c_2 {

    /** The page's delegate. */
    f c();

    /** Runs once, when the page first becomes visible. */
    void onLazyInitView(Bundle savedInstanceState);

    /** Back press sent to this page; true when the page took it. */
    boolean onBackPressed();

    /** The page's own animator, or null for the activity's. */
    FragmentAnimator onCreateFragmentAnimator();

    /** The page became visible. */
    void d();

    /** The page stopped being visible. */
    void e();

    /** The page's animator. */
    FragmentAnimator f();

    /** Whether the page is visible. */
    boolean g();

    void a(Bundle bundle);

    void b(Bundle bundle);

    void c(Bundle bundle);

    void a(int requestCode, int resultCode, Bundle data);

    /** Starts a page over this one. */
    void a(c_2 fragment);

    void h();
}
