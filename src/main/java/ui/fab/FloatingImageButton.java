/*
 * Image button that records the visibility last requested through setVisibility apart from changes
 * made internally. Callers pass fromUser=false to change what is shown without altering the
 * recorded value.
 */
package ui.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import io.github.welvotec.todo.R;

public abstract class FloatingImageButton extends ImageButton
{
    public int userVisibility;

    public FloatingImageButton(Context context, AttributeSet attrs)
    {
        super(context, attrs, R.attr.floatingActionButtonStyle);
        // Starts from the visibility present once the super constructor has run.
        this.userVisibility
                = getVisibility();
    }

    public final void setVisibilityInternal(int visibility, boolean fromUser)
    {
        super.setVisibility(visibility);
        if (fromUser) {
            this.userVisibility = visibility;
        }
    }

    public final int getUserSetVisibility()
    {
        return this.userVisibility;
    }

    @Override
    public void setVisibility(int visibility)
    {
        setVisibilityInternal(visibility, true);
    }
}
