package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import h.y1_2;

/**
 * Holds saved state information along with a Bundle.
 */

public final class DrawerSavedState extends h0.b_2 {
    /**
     * Creator.
     */
    public static final Parcelable.Creator<DrawerSavedState> CREATOR = new y1_2(9);

    /**
     * Saved states.
     */
    public Bundle bundle;

    /**
     * Constructor from a Parcel.
     * @param bundle parcel to read from
     * @param loader class loader
     */
    public DrawerSavedState(Parcel bundle, ClassLoader loader) {
        super(bundle, loader);
        // Read order must mirror writeToParcel: superclass state first (read by super), then the
        // bundle.
        this.bundle = bundle.readBundle(loader);
    }

    /**
     * Normal constructor.
     * @param parcelable superclass state
     */
    public DrawerSavedState(Parcelable parcelable) {
        // bundle stays null until the caller sets it.
        super(parcelable);
    }

    /**
     * Write to a Parcel object
     * @param out object for output
     * @param flags write flags
    */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Write order is fixed: base field b first, then the bundle. The Parcel constructor reads
        // them back in this order.
        out.writeParcelable(this.b, flags);
        out.writeBundle(this.bundle);
    }
}
