// Stand-in for the flexible-divider library's item decoration: a one-pixel line of one colour
// after each row (orientation VERTICAL) or column (HORIZONTAL), built with b_2.a_2.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class b_2 extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint();

    protected b_2(a_2 builder) {
        orientation = builder.orientation;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + 1, child.getBottom(), paint);
            }
        }
    }

    public static class a_2 {
        private int orientation = LinearLayoutManager.VERTICAL;
        private int color;

        public a_2(Context context) {
        }

        public a_2 a(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public a_2 b(int color) {
            this.color = color;
            return this;
        }

        public b_2 c() {
            return new b_2(this);
        }
    }
}
