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

public class d {
    private final FragmentActivity activity;
    private FragmentAnimator animator;

    public d(FragmentActivity activity) {
        this.activity = activity;
    }

    /** onCreate, onPostCreate, onDestroy: nothing to keep. */
    public void a(Bundle savedInstanceState) {
    }

    public void b(Bundle savedInstanceState) {
    }

    public void g() {
    }

    /** Touches are never held back. */
    public boolean a(MotionEvent ev) {
        return false;
    }

    /** Loads the root page into the activity's container. */
    public void a(int containerId, c_2 root) {
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().add(containerId, (Fragment) root, root.getClass().getName()).commit();
        f.run(fm);
    }

    /** Starts a page over the activity's top page. */
    public void a(c_2 to) {
        Fragment top = topOf(activity.getSupportFragmentManager(), false);
        if (top != null) {
            ((c_2) top).c().start(to);
        }
    }

    /** The activity's animator. */
    public FragmentAnimator b() {
        if (animator == null) {
            animator = activity instanceof b_2 ? ((b_2) activity).d() : c();
        }
        return animator;
    }

    public FragmentAnimator c() {
        return new DefaultHorizontalAnimator();
    }

    /** Back press: the top visible page first, then each page up to the activity; a page that
     *  does not take it has its stack popped when there is one. */
    public void e() {
        Fragment page = topOf(activity.getSupportFragmentManager(), true);
        while (page != null) {
            if (((c_2) page).onBackPressed()) {
                return;
            }
            FragmentManager fm = page.getFragmentManager();
            if (fm != null && fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
                f.run(fm);
                return;
            }
            page = page.getParentFragment();
            while (page != null && !(page instanceof c_2)) {
                page = page.getParentFragment();
            }
        }
        if (activity instanceof b_2) {
            ((b_2) activity).h();
        } else {
            f();
        }
    }

    /** Back no page took: pop the activity's stack, or finish. */
    public void f() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            f.run(fm);
        } else {
            activity.finish();
        }
    }

    /** The last shown page of the manager; when deep, the deepest such page of its children. */
    private static Fragment topOf(FragmentManager fm, boolean deep) {
        java.util.List<Fragment> pages = fm.getFragments();
        for (int i = pages.size() - 1; i >= 0; i--) {
            Fragment page = pages.get(i);
            if (page instanceof c_2 && page.isAdded() && !page.isHidden() && page.getUserVisibleHint()) {
                Fragment child = deep ? topOf(page.getChildFragmentManager(), true) : null;
                return child != null ? child : page;
            }
        }
        return null;
    }
}
