/*
 * Works only on a RecyclerView whose adapter is a NavAdapter, since both callbacks cast to it. The
 * divider comes from the theme's listDivider attribute and the margin from a dimension, both read
 * once in the constructor. getItemOffsets opens a gap of two margins before the last row, and
 * onDrawOver paints the divider from the middle of that gap, on top of the children.
 */
package app.nav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.github.welvotec.todo.R;


/**
 * Adds spacing and a divider around position getItemCount() - 2, the row just before the last one.
 */
public final class NavDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final int margin;

    public NavDividerDecoration(Context context) {
        // The single-attribute array puts listDivider at index 0; it is recycled as soon as the
        // drawable has been taken.
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = array.getDrawable(0);
        array.recycle();
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.nav_item_margins);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        NavAdapter adapter = (NavAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // For example, with three lists the count is 5, so position 3 gets the margin below it.
        if (position == adapter.getItemCount() - 2) {
            outRect.set(0, 0, 0, margin);
        } else {
            adapter = (NavAdapter) parent.getAdapter();
            // This is the last row, position count - 1; its top margin added to the bottom margin
            // above makes a gap of 2 * margin.
            if (parent.getChildAdapterPosition(view) - 1 == adapter.getItemCount() - 2) {
                outRect.set(0, margin, 0, 0);
            }
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            NavAdapter adapter = (NavAdapter) parent.getAdapter();
            if (parent.getChildAdapterPosition(view) == adapter.getItemCount() - 2) {
                // For example, margin 8 and a row bottom at 100 give a gap from 100 to 116, and
                // the divider starts at 108.
                int top = view.getBottom() + margin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(
                        parent.getPaddingLeft(),
                        top,
                        parent.getWidth() - parent.getPaddingRight(),
                        bottom
                );
                divider.draw(canvas);
            }
        }
    }
}
