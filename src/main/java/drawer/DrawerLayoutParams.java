package drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer layout params.
 */

public final class DrawerLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Gravity read from the layout attributes.
     */
    public int gravity;

    /**
     * Fraction of the drawer that is on screen.
     */
    public float onScreen;

    /**
     * Creates params that match the parent.
     */
    public DrawerLayoutParams() {
        // -1 is MATCH_PARENT for width and height. Gravity 0 is Gravity.NO_GRAVITY.
        super(-1, -1);
        this.gravity = 0;
    }

    /**
     * Constructor.
     * @param context context object
     * @param attributeSet attribute set
     */
    public DrawerLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.gravity = 0;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, DrawerLayout.D);
        // Reads the first attribute of DrawerLayout.D, defaulting to 0. The TypedArray must be
        // recycled once read.
        this.gravity = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    /**
     * Copy constructor.
     * @param source params to copy
     */
    public DrawerLayoutParams(DrawerLayoutParams source) {
        super(source);
        this.gravity = 0;
        // Only gravity is copied. onScreen, openState and isPeeking start at their defaults.
        this.gravity = source.gravity;
    }

    /**
     * Creates params from generic layout params.
     * @param source layout params
     */
    public DrawerLayoutParams(ViewGroup.LayoutParams source) {
        // Generic params carry no gravity, so it stays 0. Only the DrawerLayoutParams copy
        // constructor keeps it.
        super(source);
        this.gravity = 0;
    }

    /**
     * Creates params from margin layout params.
     * @param source margin layout params
     */
    public DrawerLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
        this.gravity = 0;
    }

    public int openState;

    /**
     * Cleared by DrawerDragCallback whenever this view is captured.
     */
    public boolean isPeeking;
}
