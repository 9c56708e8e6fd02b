/*
 * Maps animation progress through quintic easing, where type 1 starts slowly and every other type
 * starts fast and settles at the end.
 */
package app.anim;

import android.view.animation.Interpolator;

public final class EaseCurve implements Interpolator {
    public final int type;

    public EaseCurve(int i) {
        this.type = i;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        switch (this.type) {
            case 0: {
                // This is ease-out: at f = 0.5, (-0.5)^5 + 1 = 0.96875, while f = 0 gives 0 and f
                // = 1 gives 1.
                float f1 = f - 1.0f;
                return f1 * f1 * f1 * f1 * f1 + 1.0f;
            }
            case 1:
                // This is ease-in: f = 0.5 gives 0.03125, and the endpoints still map 0 to 0 and 1
                // to 1.
                return ((f * f) * f) * f * f;
            case 2: {
                float f1 = f - 1.0f;
                return f1 * f1 * f1 * f1 * f1 + 1.0f;
            }
            case 3: {
                float f1 = f - 1.0f;
                return f1 * f1 * f1 * f1 * f1 + 1.0f;
            }
            default: {
                float f1 = f - 1.0f;
                return f1 * f1 * f1 * f1 * f1 + 1.0f;
            }
        }
    }
}
