package drawer;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import d0.j0_2;
import d0.u_2;

import e0.h_2;

import java.util.WeakHashMap;

/**
 * Drawer Accessibility Delegate.
 */

public final class DrawerAccessibilityDelegate extends d0.c_2 {
    /**
     * Drawer layout this delegate belongs to.
     */
    public final DrawerLayout drawerLayout;

    /**
     * Constructor.
     * @param drawerLayout drawer layout object
     */
    public DrawerAccessibilityDelegate(DrawerLayout drawerLayout) {
        super();
        this.drawerLayout = drawerLayout;
        new Rect();
    }

    /**
     * Window state changes are consumed here; other events go to super.
     * @param v view object
     * @param event accessibility event
     * @return true for window state changes, else the result from super
     */
    @Override
    public final boolean a(View v, AccessibilityEvent event) {
        // Window state changes return true without reaching super, whether or not a view is found.
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            event.getText();
            // A null result skips the gravity lookup; true is still returned.
            View someView = drawerLayout.g();

            if (someView != null) {
                int openedDrawer = drawerLayout.j(someView);
                WeakHashMap map = j0_2.a;
                Gravity.getAbsoluteGravity(openedDrawer, u_2.d(drawerLayout));
            }
            return true;
        }
        return super.a(v, event);
    }

    /**
     * Sets the event's class name to DrawerLayout.
     * @param v view object
     * @param event accessibility event
     */
    @Override
    public final void b(View v, AccessibilityEvent event) {
        super.b(v, event);
        // Set after super so this class name replaces whatever super put there.
        event.setClassName(DrawerLayout.class.getName());
    }

    /**
     * Initializes the node info as a non-focusable DrawerLayout.
     * @param host host view
     * @param info node info wrapper
     */
    @Override
    public final void c(View host, h_2 info) {
        int[] attrs = DrawerLayout.C;
        // The wrapped platform delegate fills the node first, so the overrides below take
        // precedence.
        View.AccessibilityDelegate delegate = this.a;
        AccessibilityNodeInfo nodeInfo = info.a;
        delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        nodeInfo.setClassName(DrawerLayout.class.getName());
        // The layout itself is reported as neither focusable nor focused.
        nodeInfo.setFocusable(false);
        nodeInfo.setFocused(false);
        // The two actions from e0.f_2 are stripped after initialization, so they are never exposed
        // on this node.
        nodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) e0.f_2.b.a);
        nodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) e0.f_2.c.a);
    }

    /**
     * Passes the request on to super.
     * @param host host view group
     * @param child child view
     * @param event accessibility event
     * @return result from super
     */
    @Override
    public final boolean d(ViewGroup host, View child, AccessibilityEvent event) {
        int[] attrs = DrawerLayout.C;
        // Adds nothing; the result is exactly super's.
        return super.d(host, child, event);
    }
}
