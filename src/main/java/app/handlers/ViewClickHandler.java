/*
 * Handles taps on the colour circles of the add-list dialog. It reads the colour back from the
 * tapped view's ShapeDrawable paint and stores it on the fragment's list. It then moves the
 * highlight by clearing every circle's background and setting the tapped one's.
 */
package app.handlers;

import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.AddListDialogFragment;

import io.github.welvotec.todo.R;

/**
 * Kind 2: a colour circle of the list dialog. The list takes its colour, and only it keeps the
 * selected background among the circles in the container.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final ViewGroup container;
    public final AddListDialogFragment fragment;

    public ViewClickHandler(int kind, ViewGroup container, AddListDialogFragment fragment) {
        this.container = container;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view must be an ImageView holding a ShapeDrawable, or the casts throw.
        fragment.list.color = ((ShapeDrawable) ((ImageView) view).getDrawable()).getPaint().getColor();
        // All children are cleared first, the tapped one included, so exactly one circle ends up
        // highlighted.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setBackground(null);
        }
        view.setBackground(view.getContext().getDrawable(R.drawable.add_list_dialod_selected_color));
    }
}
