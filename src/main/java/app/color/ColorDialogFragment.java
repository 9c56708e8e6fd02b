/*
 * Builds a colour-picking dialog from the fragment's arguments. For each colour it adds a
 * CircleColorView of fixed size and margin to the color_row container of dialog_colors. The circle
 * for the current colour can get a border. The choice is delivered through getTargetFragment(), so
 * the caller must set a target fragment that implements ColorDialogListener before showing the
 * dialog.
 */
package app.color;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import io.github.welvotec.colorpicker.CircleColorView;
import io.github.welvotec.todo.R;

/**
 * A row of colour circles. Arguments: "colors" (the list_colors palette when null),
 * "current_color" (its circle gets a border), "show_border" and "border_width" (-1 for the
 * default). A tap hands the colour to the target fragment, a ColorDialogListener, and closes the
 * dialog.
 */
public final class ColorDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set, so the caller must always supply a
        // bundle.
        Bundle arguments = requireArguments();
        int[] colors = arguments.getIntArray("colors");
        if (colors == null) {
            colors = getResources().getIntArray(R.array.list_colors);
        }
        // If "current_color" is missing, it reads as 0.
        int current = arguments.getInt("current_color");
        // getDimension returns pixels as a float, and the cast truncates; for example, 40.5px
        // becomes 40.
        int size = (int) getResources().getDimension(R.dimen.add_list_dialog_colors_size);
        int margin = (int) getResources().getDimension(R.dimen.add_list_dialog_colors_margin);
        // A missing or negative border_width falls back to the margin. For example, -1 with a 12px
        // margin gives a 12px border.
        int borderWidth = arguments.getInt("border_width", -1) < 0 ? margin : arguments.getInt("border_width");
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_colors, null);
        ViewGroup row = view.findViewById(R.id.color_row);
        for (int color : colors) {
            CircleColorView circle = new CircleColorView(requireContext(), null);
            circle.setColor(color);
            // Only the RGB bits are compared, so alpha is ignored: 0x80FF0000 and 0xFFFF0000 both
            // mask to 0xFF0000 and both match. No border is drawn unless show_border is true.
            if (arguments.getBoolean("show_border") && (color & 0xFFFFFF) == (current & 0xFFFFFF)) {
                circle.setBorderWidth(borderWidth);
            }
            // Each circle's lambda captures its own colour. The target fragment is looked up at
            // tap time, and the cast throws if the target is not a ColorDialogListener.
            circle.setOnClickListener(v -> {
                ((ColorDialogListener) getTargetFragment()).onColorSelected(color);
                dismiss();
            });
            // Every circle is size by size pixels, with the same margin on all four sides.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(circle, params);
        }
        // The inflated view, with all the circles already added, becomes the dialog's content.
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.pick_color_title).setView(view).create();
    }
}
