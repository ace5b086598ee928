// Stand-in for the fragment-navigation library's activity base: an AppCompatActivity whose back
// press and touches go through its delegate, SupportActivityDelegate (getSupportDelegate()).
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

/**
 * Unlike the library's class, this one passes neither onCreate nor onDestroy to the delegate, and
 * offers no loadRootFragment or pop of its own.
 */
public class SupportActivity extends AppCompatActivity implements ISupportActivity {
    private SupportActivityDelegate ownDelegate;

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        if (ownDelegate == null) {
            ownDelegate = new SupportActivityDelegate(this);
        }
        return ownDelegate;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return getSupportDelegate().dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        getSupportDelegate().onBackPressed();
    }

    @Override
    public void start(ISupportFragment fragment) {
        getSupportDelegate().start(fragment);
    }
}
