/*
 * Animatable property with two modes picked by the constructor. The no-argument form (mode 1)
 * reads and writes an ImageView's image matrix. The int form (mode 0) reads and writes the
 * top-left corner of a Drawable's bounds as a PointF. Each instance reuses one scratch object
 * across calls instead of allocating a new one each time.
 */
package app.transition;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixOrBoundsProperty extends Property {
    public final int mode;
    public final Object scratch;

    public ImageMatrixOrBoundsProperty() {
        super(Matrix.class, "imageMatrixProperty");
        mode = 1;
        scratch = new Matrix();
    }

    /**
     * The int argument is not read; calling this constructor is what selects mode 0.
     */
    public ImageMatrixOrBoundsProperty(int m) {
        super(PointF.class, "boundsOrigin");
        mode = 0;
        scratch = new Rect();
    }

    @Override
    public Object get(Object o) {
        switch (mode) {
            case 0: {
                final Drawable drawable = (Drawable) o;
                final Rect bounds = (Rect) scratch;
                drawable.copyBounds(bounds);
                return new PointF(bounds.left, bounds.top);
            }
            default: {
                final ImageView view = (ImageView) o;
                final Matrix matrix = (Matrix) scratch;
                matrix.set(view.getImageMatrix());
                // Returns the shared scratch Matrix, so the next get call overwrites a value a
                // caller may still hold.
                return matrix;
            }
        }
    }

    @Override
    public void set(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                final Drawable drawable = (Drawable) o1;
                final PointF target = (PointF) o2;
                final Rect bounds = (Rect) scratch;
                drawable.copyBounds(bounds);
                // offsetTo moves the bounds but keeps their size: bounds (10, 20, 110, 70) with
                // target (5.6, 3.2) become (6, 3, 106, 53).
                bounds.offsetTo(Math.round(target.x), Math.round(target.y));
                drawable.setBounds(bounds);
                break;
            }
            default:
                final ImageView view = (ImageView) o1;
                view.setImageMatrix((Matrix) o2);
        }
    }
}
