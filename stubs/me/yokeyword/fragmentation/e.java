// Stand-in for the fragment-navigation library's page base class: a support Fragment whose
// delegate `f` (c() / getSupportDelegate()) does the navigation and the visibility hooks.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class e extends Fragment implements c_2 {
    private f ownDelegate;

    @Override
    public f c() {
        if (ownDelegate == null) {
            ownDelegate = new f(this);
        }
        return ownDelegate;
    }

    public f getSupportDelegate() {
        return c();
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
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public FragmentAnimator f() {
        return c().h();
    }

    @Override
    public boolean g() {
        return c().j();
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
    public void a(int requestCode, int resultCode, Bundle data) {
    }

    @Override
    public void a(c_2 fragment) {
        c().b(fragment);
    }

    @Override
    public void h() {
    }
}
