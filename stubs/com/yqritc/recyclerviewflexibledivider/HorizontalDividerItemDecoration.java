// Stand-in for the flexible-divider library's item decoration: a one-pixel line of one colour
// after each row (orientation VERTICAL) or column (HORIZONTAL), built with its Builder. The
// library's builder has no orientation; orientation(int) takes the one its caller gives.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint = new Paint();

    protected HorizontalDividerItemDecoration(Builder builder) {
        orientation = builder.orientation;
        paint.setColor(builder.color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every child gets a one-pixel gap and line, the last one too, while the library by
            // default leaves out the divider after the last item.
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

    public static class Builder {
        private int orientation = LinearLayoutManager.VERTICAL;
        /**
         * A colour never set stays 0, which is transparent, unlike the library, which falls back
         * to the theme's list divider.
         */
        private int color;

        public Builder(Context context) {
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }
    }
}
