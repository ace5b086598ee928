// Stand-in for the SmartRefreshLayout library's pull-to-refresh container: a frame around one
// content view. A downward drag past PULL_DP, while the content is at its top, runs the listener
// once; finishRefresh() lets the next pull run it again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    private static final int PULL_DP = 60;

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            final View content = getChildAt(0);
            final boolean atTop = content == null || !content.canScrollVertically(-1);
            if (!mRefreshing && atTop && mListener != null
                    && ev.getY() - mDownY > PULL_DP * getResources().getDisplayMetrics().density) {
                mRefreshing = true;
                mListener.onRefresh(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
