// Stand-in for the fragment-navigation library's activity delegate: loads the root page into the
// activity's container and handles back (top visible page first, then its stack, then finish).
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final FragmentActivity activity;
    private FragmentAnimator animator;

    public SupportActivityDelegate(FragmentActivity activity) {
        this.activity = activity;
    }

    /** onCreate, onPostCreate, onDestroy: nothing to keep. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onPostCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    /** Touches are never held back. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /** Loads the root page into the activity's container. */
    public void loadRootFragment(int containerId, ISupportFragment root) {
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(containerId, (Fragment) root, root.getClass().getName()).commit();
        SupportFragmentDelegate.run(fm);
    }

    /** Starts a page over the activity's top page. */
    public void start(ISupportFragment to) {
        Fragment top = topOf(activity.getSupportFragmentManager(), false);
        if (top != null) {
            ((ISupportFragment) top).getSupportDelegate().start(to);
        }
    }

    /** The activity's animator. */
    public FragmentAnimator getFragmentAnimator() {
        if (animator == null) {
            animator = activity instanceof ISupportActivity
                    ? ((ISupportActivity) activity).onCreateFragmentAnimator() : onCreateFragmentAnimator();
        }
        return animator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /** Back press: the top visible page first, then each page up to the activity; a page that
     *  does not take it has its stack popped when there is one. */
    public void onBackPressed() {
        Fragment page = topOf(activity.getSupportFragmentManager(), true);
        while (page != null) {
            if (((ISupportFragment) page).onBackPressed()) {
                return;
            }
            FragmentManager fm = page.getFragmentManager();
            if (fm != null && fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                SupportFragmentDelegate.run(fm);
                return;
            }
            page = page.getParentFragment();
            while (page != null && !(page instanceof ISupportFragment)) {
                page = page.getParentFragment();
            }
        }
        if (activity instanceof ISupportActivity) {
            ((ISupportActivity) activity).onBackPressedSupport();
        } else {
            onBackPressedSupport();
        }
    }

    /** Back no page took: pop the activity's stack, or finish. */
    public void onBackPressedSupport() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            SupportFragmentDelegate.run(fm);
        } else {
            activity.finish();
        }
    }

    /** The last shown page of the manager; when deep, the deepest such page of its children. */
    private static Fragment topOf(FragmentManager fm, boolean deep) {
        java.util.List<Fragment> pages = fm.getFragments();
        for (int i = pages.size() - 1; i >= 0; i--) {
            Fragment page = pages.get(i);
            if (page instanceof ISupportFragment && page.isAdded() && !page.isHidden()
                    && page.getUserVisibleHint()) {
                Fragment child = deep ? topOf(page.getChildFragmentManager(), true) : null;
                return child != null ? child : page;
            }
        }
        return null;
    }
}
