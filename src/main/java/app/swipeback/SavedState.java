/*
 * Saves one int next to a superclass state and writes both to a Parcel, from which the parcel
 * constructor reads them back.
 */
package app.swipeback;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import creators.SavedStateCreator;

import states.ParcelableState;

public final class SavedState extends ParcelableState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(7);

    public final int savedValue;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read only after the superclass constructor has run on the same parcel, mirroring
        // writeToParcel's order of superState then savedValue; the two orders must stay in step.
        this.savedValue = parcel.readInt();
    }

    public SavedState(AbsSavedState absSavedState, int savedValue) {
        super(absSavedState);
        this.savedValue = savedValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
        parcel.writeInt(this.savedValue);
    }
}
