// Stand-in for the fragment-navigation library's horizontal slide animator (no animation here).
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
