// Stand-in for the fragment-navigation library's activity type: an activity that hosts pages
// through its delegate `d`.
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface b_2 {

    /** The activity's delegate. */
    d f();

    /** The animator pages use when they give none. */
    default FragmentAnimator g() {
        return f().b();
    }

    /** Creates the activity's animator. */
    default FragmentAnimator d() {
        return f().c();
    }

    /** Back that no page took: pops the activity's back stack, or finishes. */
    default void h() {
        f().f();
    }

    /** Starts a page over the top page. */
    default void a(c_2 fragment) {
        f().a(fragment);
    }
}
