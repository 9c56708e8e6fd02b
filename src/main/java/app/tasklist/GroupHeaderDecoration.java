/*
 * Lays out and labels grouped task rows for a RecyclerView whose adapter is a TaskAdapter. A row
 * whose adapter position is a key in the adapter's headers gets groupMarginTop above it, and its
 * header text is drawn in that space. Every row gets itemMargin on the sides and bottom.
 * Dimensions and color are read once from resources; a fresh Paint is built on each draw pass.
 */
package app.tasklist;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.github.welvotec.todo.R;

import androidx.fragment.app.FragmentActivity;

public final class GroupHeaderDecoration extends RecyclerView.ItemDecoration {
    public final int itemMargin;
    public final int groupMarginTop;
    public final int groupMarginLeft;
    public final int textColor;
    public final int textSize;
    public final int textMarginBottom;

    public GroupHeaderDecoration(FragmentActivity activity) {
        // getDimensionPixelSize rounds, while the casts below truncate; for example, 10.6px
        // becomes 11 here but 10 below.
        itemMargin = activity.getResources().getDimensionPixelSize(R.dimen.item_margins);
        groupMarginTop = (int) activity.getResources()
                .getDimension(R.dimen.item_group_margin_top);
        groupMarginLeft = (int) activity.getResources()
                .getDimension(R.dimen.item_group_margin_left);
        textColor = activity.getResources().getColor(R.color.item_group_text_color);
        textSize = (int) activity.getResources()
                .getDimension(R.dimen.item_group_text_size);
        textMarginBottom = (int) activity.getResources()
                .getDimension(R.dimen.item_group_text_margin_bottom);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        SparseArray headers = ((TaskAdapter) parent.getAdapter()).headers;
        // A null headers array, as before the first build, is treated as no header for any row.
        String group = headers == null ? null : (String) headers.get(position);
        int top;
        if (group != null) {
            top = groupMarginTop;
        } else {
            // Only the first row gets itemMargin on top. Later rows take 0 because the row above
            // already contributes itemMargin at its bottom; for example, itemMargin 8 leaves 8px
            // between two plain rows.
            if (position == 0) {
                outRect.set(itemMargin, itemMargin, itemMargin, itemMargin);
                return;
            }
            top = 0;
        }
        // Header rows swap the top margin for groupMarginTop, which is the space the header text
        // is drawn into.
        outRect.set(itemMargin, top, itemMargin, itemMargin);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The text x is the same for every header: parent padding plus groupMarginLeft.
        int x = parent.getPaddingLeft() + groupMarginLeft;
        TaskAdapter adapter = (TaskAdapter) parent.getAdapter();
        Paint textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(true);

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            SparseArray headers = adapter.headers;
            String group;
            if (headers == null) {
                group = null;
            } else {
                group = (String) headers.get(position);
            }
            if (group != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getTop excludes decoration offsets, so the baseline sits inside the top gap. For
                // example, top 200, bottomMargin 0 and textMarginBottom 12 put the text baseline
                // at 188.
                int y = view.getTop() + params.bottomMargin - textMarginBottom;
                canvas.drawText(group, x, y, textPaint);
            }
        }
    }
}
