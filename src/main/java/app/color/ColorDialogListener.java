/*
 * Implemented by the fragment set as a ColorDialogFragment's target, which the dialog casts to
 * this type.
 */
package app.color;

/**
 * Receives the colour chosen in a ColorDialogFragment.
 */
public interface ColorDialogListener {
    void onColorSelected(int color);
}
