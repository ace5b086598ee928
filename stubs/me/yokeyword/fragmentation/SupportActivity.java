// Stand-in for the fragment-navigation library's activity base: an AppCompatActivity whose back
// press and touches go through its delegate `d` (f()).
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

public class SupportActivity extends AppCompatActivity implements b_2 {
    private d ownDelegate;

    @Override
    public d f() {
        if (ownDelegate == null) {
            ownDelegate = new d(this);
        }
        return ownDelegate;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        f().b(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return f().a(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        f().e();
    }

    @Override
    public void a(c_2 fragment) {
        f().a(fragment);
    }
}
