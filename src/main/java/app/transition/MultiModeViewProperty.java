/*
 * Property whose mode picks the target and the value type. Modes 0 and 1 each feed one corner of
 * an f_2 holder, and modes 2 to 4 turn a PointF into new View edges. Mode 5 moves a Float through
 * z_2.a, and higher modes move a Rect through d0.v_2. Each bounds change ends in a call to z_2.a
 * with left, top, right and bottom.
 */
package app.transition;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;

import d0.j0_2;

import java.util.WeakHashMap;

import app.transition.f_2;
import app.transition.z_2;

public final class MultiModeViewProperty extends Property {
    public final int mode;

    public MultiModeViewProperty(Class type, String name, int m) {
        super(type, name);
        mode = m;
    }

    public void applyPointToView(View v, PointF p) {
        switch (mode) {
            case 2:
                // Mode 2 keeps left and top and moves the bottom-right corner: left 10, top 20 and
                // point (50.4, 80.6) give bounds (10, 20, 50, 81).
                z_2.a(v, v.getLeft(), v.getTop(), Math.round(p.x), Math.round(p.y));
                break;
            case 3:
                // Mode 3 keeps right and bottom and moves the top-left corner.
                z_2.a(v, Math.round(p.x), Math.round(p.y), v.getRight(), v.getBottom());
                break;
            default:
                final int left = Math.round(p.x);
                final int top = Math.round(p.y);
                // Mode 4 moves the whole view and keeps its size: width 100, height 40 and point
                // (5, 7) give (5, 7, 105, 47).
                z_2.a(v, left, top, left + v.getWidth(), top + v.getHeight());
        }
    }

    // the bounds are applied once both corners have received the same number of updates
    public void applyPointToHolder(f_2 batchDestinationHolder, PointF p) {
        switch (mode) {
            case 0:
                batchDestinationHolder.a = Math.round(p.x);
                batchDestinationHolder.b = Math.round(p.y);
                // f counts top-left updates and g counts bottom-right ones. With f at 0 and g at
                // 1, this raises f to 1, the counts match, and all four stored values go to z_2.a
                // together with e.
                ++batchDestinationHolder.f;

                if (batchDestinationHolder.f == batchDestinationHolder.g) {
                    z_2.a(batchDestinationHolder.e, batchDestinationHolder.a, batchDestinationHolder.b, batchDestinationHolder.c, batchDestinationHolder.d);
                    // Both counts restart at zero, so the next pair must again arrive on both
                    // corners before anything is applied.
                    batchDestinationHolder.f = 0;
                    batchDestinationHolder.g = 0;
                }
                break;
            default:
                batchDestinationHolder.c = Math.round(p.x);
                batchDestinationHolder.d = Math.round(p.y);
                ++batchDestinationHolder.g;

                if (batchDestinationHolder.f == batchDestinationHolder.g) {
                    z_2.a(batchDestinationHolder.e, batchDestinationHolder.a, batchDestinationHolder.b, batchDestinationHolder.c, batchDestinationHolder.d);
                    batchDestinationHolder.f = 0;
                    batchDestinationHolder.g = 0;
                }
        }
    }

    @Override
    public Object get(Object o) {
        // Modes 0 to 4 return null; only mode 5 and higher read a current value.
        switch (mode) {
            case 0:
                final f_2 h = (f_2) o;
                return null;
            case 1:
                final f_2 h2 = (f_2) o;
                return null;
            case 2:
                final View v = (View) o;
                return null;
            case 3:
                final View v3 = (View) o;
                return null;
            case 4:
                final View v4 = (View) o;
                return null;
            case 5:
                final View v5 = (View) o;
                return z_2.a.g(v5);
            default:
                final View v6 = (View) o;
                final WeakHashMap viewMap = j0_2.a;
                return d0.v_2.a(v6);
        }
    }

    @Override
    public void set(Object o1, Object o2) {
        switch (mode) {
            case 0:
                applyPointToHolder((f_2) o1, (PointF) o2);
                break;
            case 1:
                applyPointToHolder((f_2) o1, (PointF) o2);
                break;
            case 2:
                applyPointToView((View) o1, (PointF) o2);
                break;
            case 3:
                applyPointToView((View) o1, (PointF) o2);
                break;
            case 4:
                applyPointToView((View) o1, (PointF) o2);
                break;
            case 5:
                final View view = (View) o1;
                // Mode 5 expects a Float value and unboxes it before passing it on.
                final float translationZ = ((Float) o2).floatValue();
                z_2.a.i(view, translationZ);
                break;
            default:
                final View target = (View) o1;
                // Modes above 5 expect a Rect value.
                final Rect rect = (Rect) o2;
                final WeakHashMap viewMap = j0_2.a;
                d0.v_2.c(target, rect);
        }
    }
}
