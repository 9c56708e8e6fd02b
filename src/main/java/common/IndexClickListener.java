/*
 * Turns a click on any view into a call to the owner's onIndexClick, passing the position fixed at
 * construction.
 */
package common;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
   public final IndexHandler owner;
   public final int position;

   public IndexClickListener(IndexHandler owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      this.owner.onIndexClick(this.position);
   }
}
