// Stand-in for the fragment-navigation library's page delegate. It works on the support
// FragmentManager: start adds a page over the current one in the same container and puts it on
// the back stack, pop takes it off, roots go into a container of this page, and the page's
// visibility (resumed, not hidden, parent visible) drives onLazyInitView (once), onSupportVisible()
// and onSupportInvisible().
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment page;
    private final Fragment fragment;
    private FragmentActivity activity;
    private FragmentAnimator animator;
    private Bundle savedState;
    private boolean resumed;
    private boolean visible;
    private boolean lazyDone;

    public SupportFragmentDelegate(ISupportFragment page) {
        this.page = page;
        this.fragment = (Fragment) page;
    }

    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedState = savedInstanceState;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        resumed = true;
        updateVisibility();
    }

    public void onPause() {
        resumed = false;
        updateVisibility();
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisibility();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisibility();
    }

    /** Hooks of the page with nothing more to do here. */
    public void d(Bundle bundle) {
    }

    public void e(Bundle bundle) {
    }

    public void f(Bundle bundle) {
    }

    public void onSupportInvisible() {
    }

    public void k() {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** The page's animator: its own, else the activity's. */
    public FragmentAnimator getFragmentAnimator() {
        if (animator == null) {
            animator = page.onCreateFragmentAnimator();
            if (animator == null && activity instanceof ISupportActivity) {
                animator = ((ISupportActivity) activity).getFragmentAnimator();
            }
        }
        return animator;
    }

    /** Whether the page is visible. */
    public boolean isSupportVisible() {
        return visible;
    }

    /** Starts a page over this one. */
    public void start(ISupportFragment to) {
        FragmentManager fm = fragment.getFragmentManager();
        int container = fragment.getId();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(container, (Fragment) to, to.getClass().getName());
        for (Fragment shown : fm.getFragments()) {
            if (shown.getId() == container && !shown.isHidden()) {
                ft.hide(shown);
            }
        }
        ft.addToBackStack(to.getClass().getName());
        ft.commit();
        run(fm);
    }

    /** Takes the top page of this page's stack off. */
    public void pop() {
        FragmentManager fm = fragment.getFragmentManager();
        fm.popBackStack();
        run(fm);
    }

    /** Loads a root page into a container of this page. */
    public void loadRootFragment(int containerId, ISupportFragment root) {
        FragmentManager fm = fragment.getChildFragmentManager();
        fm.beginTransaction().add(containerId, (Fragment) root, root.getClass().getName()).commit();
        run(fm);
    }

    /** Loads several roots into a container of this page and shows the one at showIndex. */
    public void loadMultipleRootFragment(int containerId, int showIndex, ISupportFragment... roots) {
        FragmentManager fm = fragment.getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < roots.length; i++) {
            Fragment root = (Fragment) roots[i];
            ft.add(containerId, root, root.getClass().getName());
            if (i != showIndex) {
                ft.hide(root);
            }
        }
        ft.commit();
        run(fm);
    }

    /** Shows one page and hides another of the same container. */
    public void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        Fragment shown = (Fragment) show;
        FragmentManager fm = shown.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(shown);
        if (hide != null && hide != show) {
            ft.hide((Fragment) hide);
        }
        ft.commit();
        run(fm);
    }

    /** Runs the committed transactions now, unless the manager is already running one (then the
     *  main looper runs them next). */
    static void run(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException busy) {
            // already executing: the commit stays queued on the main looper
        }
    }

    private boolean shouldBeVisible() {
        if (!resumed || !fragment.isAdded() || fragment.isHidden() || !fragment.getUserVisibleHint()) {
            return false;
        }
        Fragment parent = fragment.getParentFragment();
        return !(parent instanceof ISupportFragment)
                || ((ISupportFragment) parent).getSupportDelegate().isSupportVisible();
    }

    void updateVisibility() {
        boolean now = shouldBeVisible();
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            if (!lazyDone) {
                lazyDone = true;
                page.onLazyInitView(savedState);
            }
            page.onSupportVisible();
        } else {
            page.onSupportInvisible();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().updateVisibility();
                }
            }
        }
    }
}
