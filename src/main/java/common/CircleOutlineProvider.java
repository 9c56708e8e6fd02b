/*
 * Gives a view a round outline sized from the color view's border bounds, so the shadow and
 * clipping follow that shape.
 */
package common;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import io.github.welvotec.colorpicker.CircleColorView;

public final class CircleOutlineProvider extends ViewOutlineProvider {
   public final CircleColorView colorView;

   public CircleOutlineProvider(CircleColorView view) {
      this.colorView = view;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      CircleColorView target = this.colorView;
      Rect rect = new Rect();
      target.borderBounds.roundOut(rect);
      float width = (float)rect.width();
      // Radius is half the rounded-out width, so square bounds become a circle: width 40 gives
      // radius 20.
      outline.setRoundRect(rect, width / 2.0F);
   }
}
