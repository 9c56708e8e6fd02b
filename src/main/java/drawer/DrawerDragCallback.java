package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Callback class for drawer views.
 */

public final class DrawerDragCallback extends b2.b_2 {
    /**
     * Drawer layout this callback belongs to.
     */
    public final DrawerLayout drawerLayout;

    /**
     * Edge position for the drawer.
     */
    public final int edgeGravity;

    /**
     * Runnable posted with a delay from Q.
     */
    public final e.a_2 closeRunnable;

    /**
     * Drag helper object.
     */
    public i0.b_2 dragHelper;

    /**
     * Constructor.
     * @param drawerLayout drawer layout object
     * @param edgeGravity edge position
     */
    public DrawerDragCallback(DrawerLayout drawerLayout, int edgeGravity) {
        super();
        this.closeRunnable = new e.a_2(5, this);
        this.drawerLayout = drawerLayout;
        this.edgeGravity = edgeGravity;
    }

    /**
     * Width of the view if it is a drawer, else 0.
     * @param view view object
     * @return width or 0
     */
    @Override
    public final int H(View view) {
        return drawerLayout.n(view) ? view.getWidth() : 0;
    }

    /**
     * Captures the drawer on the flagged edge if it is unlocked.
     * @param state edge flags
     * @param pointerId pointer id
     */
    @Override
    public final void P(int state, int pointerId) {
        // Edge flag bit 1 selects the left drawer (Gravity.LEFT, 3). Any other flags select the
        // right (Gravity.RIGHT, 5).
        int leftDrawer = (state & 1) == 1 ? 3 : 5;
        View view = null;

        if (leftDrawer == 3) {
            View drawer3 = drawerLayout.e(3);
            if (drawer3 != null)
                view = drawer3;
        } else {
            View drawer5 = drawerLayout.e(5);
            if (drawer5 != null)
                view = drawer5;
        }

        // Captures only when i(view) returns 0, the same test m0 applies.
        if (view != null && drawerLayout.i(view) == 0)
            dragHelper.b(view, pointerId);
    }

    /**
     * Posts the runnable with a delay of 160 ms.
     * @param pointerId1 unused
     */
    @Override
    public final void Q(int pointerId1) {
        // The runnable runs 160 ms later on the layout's queue; the pointer id is ignored.
        drawerLayout.postDelayed(closeRunnable, 160L);
    }

    /**
     * Clears the peeking flag and closes the drawer on the other edge.
     * @param view captured view
     * @param i1 unused
     */
    @Override
    public final void V(View view, int i1) {
        DrawerLayoutParams params = (DrawerLayoutParams)view.getLayoutParams();
        // Capturing a drawer always ends its peeking state.
        params.isPeeking = false;

        // Only edge 3 maps to 5; any other edgeGravity maps to 3. The drawer on the opposite edge
        // is passed to b.
        int direction = edgeGravity == 3 ? 5 : 3;

        if (direction == 3) {
            View drawer3 = drawerLayout.e(3);
            if (drawer3 != null)
                drawerLayout.b(drawer3);
        } else {
            View drawer5 = drawerLayout.e(5);
            if (drawer5 != null)
                drawerLayout.b(drawer5);
        }
    }

    /**
     * Forwards the drag state with the captured view.
     * @param state drag state
     */
    @Override
    public final void W(int state) {
        // The helper's captured view is passed together with the new state.
        drawerLayout.t(dragHelper.s, state);
    }

    /**
     * Updates the drawer offset and visibility after it moved.
     * @param view moved view
     * @param i1 new left position
     * @param left unused
     */
    @Override
    public final void X(View view, int i1, int left) {
        float offset;
        int width = view.getWidth();

        // Left drawer: width 300 at left -300 gives 0, at -150 gives 0.5, at 0 gives 1. Right
        // drawer in a 1080 px layout: left 780 gives (1080 - 780) / 300 = 1, left 1080 gives 0.
        if (drawerLayout.a(view, 3))
            offset = (float)(width + i1) / (float)width;
        else {
            int drawerWidth = drawerLayout.getWidth() - i1;
            offset = (float)drawerWidth / (float)width;
        }

        drawerLayout.r(view, offset);

        byte visibility;
        // A fully hidden drawer becomes INVISIBLE (4). Any visible part makes it VISIBLE (0).
        if (offset == 0.0F)
            visibility = 4;
        else visibility = 0;

        view.setVisibility(visibility);
        drawerLayout.invalidate();
    }

    /**
     * Settles the released drawer open or closed.
     * @param view view object
     * @param xVelocity horizontal velocity
     * @param yVelocity unused
     */
    @Override
    public final void Y(View view, float xVelocity, float yVelocity) {
        float onScreen = ((DrawerLayoutParams)view.getLayoutParams()).onScreen;
        int left = view.getWidth();
        int top;

        // A fling toward opening, or no velocity with more than half shown, opens the drawer at x
        // 0. Otherwise it closes at -width. Exactly 0.5 closes.
        if (drawerLayout.a(view, 3)) {
            top = xVelocity > 0.0F || xVelocity == 0.0F && onScreen > 0.5F ? 0 : -left;
        } else {
            int layoutWidth = drawerLayout.getWidth();
            // The right drawer opens at layoutWidth - width and closes at layoutWidth.
            if (xVelocity < 0.0F || xVelocity == 0.0F && onScreen > 0.5F)
                layoutWidth -= left;
            top = layoutWidth;
        }

        // Despite its name, top holds the target x. The vertical position is left unchanged.
        dragHelper.r(top, view.getTop());
        drawerLayout.invalidate();
    }

    /**
     * Whether the view is an unlocked drawer on this callback's edge.
     * @param view view
     * @param pointerId pointer id
     * @return true if the view may be captured
     */
    @Override
    public final boolean m0(View view, int pointerId) {
        // Capture requires a drawer on this callback's own edge for which i(view) returns 0.
        return drawerLayout.n(view) && drawerLayout.a(view, edgeGravity) && drawerLayout.i(view) == 0;
    }

    /**
     * Clamps the horizontal position within the drawer's range.
     * @param view view object
     * @param left proposed left position
     * @return clamped left position
     */
    @Override
    public final int r(View view, int left) {
        int min;
        int max = 0;
        // Left drawer: range is [-width, 0]. Right drawer with width 300 in 1080 px: range is
        // [780, 1080].
        if (drawerLayout.a(view, 3)) {
            min = -view.getWidth();
            max = 0;
        } else {
            max = drawerLayout.getWidth();
            min = max - view.getWidth();
        }
        return Math.max(min, Math.min(left, max));
    }

    /**
     * Keeps the vertical position unchanged.
     * @param view view object
     * @param top proposed top position
     * @return current top of the view
     */
    @Override
    public final int s(View view, int top) {
        // Vertical dragging is disabled by always returning the current top.
        return view.getTop();
    }
}
