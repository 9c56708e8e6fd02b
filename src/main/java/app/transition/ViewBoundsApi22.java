/*
 * Sets a View's four edges by calling View's setLeftTopRightBottom through reflection. The method
 * is looked up once and kept in static fields that all instances share. When the lookup fails, l
 * does nothing.
 */
package app.transition;

import android.util.Log;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.transition.b0_2;

public final class ViewBoundsApi22 extends b0_2 {
    public static Method setLeftTopRightBottomMethod;
    /**
     * Set after the first attempt whether or not the method was found, so a failed lookup is not
     * retried.
     */
    public static boolean methodFetched;

    public final void l(final View view, final int left, final int top, final int right, final int bottom) {
        // the hidden View method is looked up once and cached
        if (!ViewBoundsApi22.methodFetched) {
            try {
                final Method method = View.class.getDeclaredMethod("setLeftTopRightBottom", new Class[] { Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE });
                setLeftTopRightBottomMethod = method;
                method.setAccessible(true);
            } catch (NoSuchMethodException ex) {
                Log.i("ViewUtilsApi22", "Failed to retrieve setLeftTopRightBottom method", ex);
            }

            ViewBoundsApi22.methodFetched = true;
        }

        final Method method = ViewBoundsApi22.setLeftTopRightBottomMethod;

        if (method == null) {
            return;
        }

        try {
            // An exception thrown inside the method is unwrapped and rethrown as a
            // RuntimeException; an access failure is ignored.
            method.invoke(view, left, top, right, bottom);
        } catch (IllegalAccessException ex2) {
        } catch (InvocationTargetException ex3) {
            throw new RuntimeException(ex3.getCause());
        }
    }
}
