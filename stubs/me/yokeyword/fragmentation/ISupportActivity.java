// Stand-in for the fragment-navigation library's activity type: an activity that hosts pages
// through its delegate, SupportActivityDelegate.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {

    /** The activity's delegate. */
    SupportActivityDelegate getSupportDelegate();

    /** The animator pages use when they give none. */
    default FragmentAnimator getFragmentAnimator() {
        return getSupportDelegate().getFragmentAnimator();
    }

    /** Creates the activity's animator. */
    default FragmentAnimator onCreateFragmentAnimator() {
        return getSupportDelegate().onCreateFragmentAnimator();
    }

    /** Back that no page took: pops the activity's back stack, or finishes. */
    default void onBackPressedSupport() {
        getSupportDelegate().onBackPressedSupport();
    }

    /** Starts a page over the top page. */
    default void start(ISupportFragment fragment) {
        getSupportDelegate().start(fragment);
    }
}
