/*
 * Dialog for adding or editing one list. onCreate restores the list and its position from saved
 * state or from the arguments. onCreateDialog builds the name field, the remove-from-all checkbox
 * and the colour swatches, and switches to add mode when no list was restored. onStart wires the
 * OK button to saveList. saveList publishes the changed lists through the activity's
 * TasksViewModel and then writes to the database in the background.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.handlers.ViewClickHandler;
import model.NavItem;
import app.repo.TasksViewModel;
import app.tasks.TaskDbAction;
import app.tasks.TaskNotifier;

import async.Background;

import common.TextChangeWatcher;

import java.util.ArrayList;

public final class AddListDialogFragment extends DialogFragment {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Taken from the activity's ViewModelProvider, so it is the same TasksViewModel that the
     * activity's other fragments get.
     */
    public TasksViewModel listStore;
    public NavItem list;
    /**
     * Index in the view model's lists; -1 means the list is new and saveList appends it.
     */
    public int listPosition;
    public CheckBox removeFromAllCheck;
    public EditText nameEdit;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        final Bundle state;

        // Saved state wins over the arguments. With neither, list stays null and onCreateDialog sets it up for
        // adding.
        if (bundle != null) {
            state = bundle;
        } else if ((state = getArguments()) == null) {
            return;
        }

        list = state.getParcelable("list");
        // Bundle.getInt gives 0 when "pos" is missing, so arguments that hold a list but no
        // position edit index 0.
        listPosition = state.getInt("pos");
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        final View view = requireActivity().getLayoutInflater().inflate(io.github.welvotec.todo.R.layout.fragment_add_list, null);
        listStore = new ViewModelProvider(requireActivity()).get(TasksViewModel.class);
        nameEdit = (EditText) view.findViewById(io.github.welvotec.todo.R.id.text_list_name);
        removeFromAllCheck = (CheckBox) view.findViewById(io.github.welvotec.todo.R.id.check_box_remove_from_all);
        nameEdit.addTextChangedListener(new TextChangeWatcher(1, this));
        // Done on the keyboard saves the same way as OK.
        nameEdit.setOnEditorActionListener(new EditorActionListener(this));
        view.findViewById(io.github.welvotec.todo.R.id.check_box_remove_from_all).setOnClickListener(new ActionClickListener(this, 1));
        view.findViewById(io.github.welvotec.todo.R.id.item_remove_from_all).setOnClickListener(new ActionClickListener(this, 2));
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(view);
        // No listener here, because onStart replaces the button's click handling; the dialog then
        // no longer closes on its own, and saveList decides when to dismiss.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        final ViewGroup container = (ViewGroup) view.findViewById(io.github.welvotec.todo.R.id.colors_container);
        final int[] colors = getResources().getIntArray(io.github.welvotec.todo.R.array.list_colors);
        final int colorSize = (int) getResources().getDimension(io.github.welvotec.todo.R.dimen.add_list_dialog_colors_size);
        final int colorMargin = (int) getResources().getDimension(io.github.welvotec.todo.R.dimen.add_list_dialog_colors_margin);
        final int colorPadding = (int) getResources().getDimension(io.github.welvotec.todo.R.dimen.add_list_dialog_colors_padding);
        final int titleResId;

        // Add mode: position -1 marks an append in saveList, and the first palette colour is the
        // default, so list_colors needs at least one entry.
        if (list == null) {
            listPosition = -1;
            list = new NavItem(colors[0], "");
            titleResId = io.github.welvotec.todo.R.string.add_list_dialog_title;
        } else {
            titleResId = io.github.welvotec.todo.R.string.edit_list_dialog_title;
        }

        builder.setTitle(titleResId);

        // One round swatch per palette colour; each swatch gets a ViewClickHandler holding the
        // container and this fragment.
        for (final int color : colors) {
            final ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(colorSize, colorSize);
            params.setMargins(colorMargin, colorMargin, colorMargin, colorMargin);
            final ShapeDrawable colorSample = new ShapeDrawable(new OvalShape());
            colorSample.setIntrinsicHeight(colorSize);
            colorSample.setIntrinsicWidth(colorSize);
            colorSample.getPaint().setColor(color);
            final ImageView sampleView = new ImageView(requireContext());
            sampleView.setPadding(colorPadding, colorPadding, colorPadding, colorPadding);
            sampleView.setImageDrawable(colorSample);
            sampleView.setOnClickListener(new ViewClickHandler(2, container, this));

            // Only the swatch equal to the list's colour is highlighted; a colour that is not in
            // the palette leaves none highlighted.
            if (color == list.color) {
                sampleView.setBackground(getResources().getDrawable(io.github.welvotec.todo.R.drawable.add_list_dialod_selected_color));
            }

            container.addView(sampleView, params);
        }

        nameEdit.setText(list.name);
        // Puts the cursor after the last character of the restored name.
        nameEdit.setSelection(nameEdit.getText().toString().length());
        removeFromAllCheck.setChecked(list.removeFromAll);

        final AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) {
            // Asks for the soft keyboard to show when the dialog opens.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        final AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            // super.onStart has shown the dialog, so the positive button exists by now; before the
            // dialog is shown, getButton gives null.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener(this, 0));
        }
    }

    /**
     * A click on the checkbox has already toggled it, so only a row click flips it by hand; both
     * cases then copy the checkbox state into the list.
     */
    public static void handleRemoveFromAllClick(final AddListDialogFragment fragment, final View view) {
        if (view.getId() == io.github.welvotec.todo.R.id.item_remove_from_all) {
            fragment.removeFromAllCheck.setChecked(!fragment.removeFromAllCheck.isChecked());
        }

        fragment.list.removeFromAll = fragment.removeFromAllCheck.isChecked();
    }

    /**
     * An empty name shows a toast and keeps the dialog open. Otherwise the in-memory lists are
     * published first, then the database action runs.
     */
    public void saveList() {
        final boolean runnable;

        if ("".equals(list.name)) {
            Toast.makeText(requireActivity(), io.github.welvotec.todo.R.string.add_list_dialog_no_name, Toast.LENGTH_SHORT).show();
            runnable = false;
        } else {
            if (listPosition != -1) {
                // replace the edited list in place, then persist the update
                final TasksViewModel viewModel = listStore;
                final ArrayList lists = NavItem.copyList(viewModel.getLists());
                // Removing and then inserting at the same index replaces in place: [A, B, C, D]
                // with listPosition 2 and edited X gives [A, B, X, D].
                lists.remove(listPosition);
                lists.add(listPosition, list);
                // postValue delivers to observers on the main thread asynchronously; it does not
                // wait for the database action below.
                viewModel.listsLive.postValue(lists);
                // Code 0 runs the update with no result handled; the insert below uses code 1 and
                // subscribes a TaskNotifier to its result.
                Background.ofAction(new TaskDbAction(viewModel.listRepository, list, 0)).execute();
            } else {
                // append the new list, then persist the insert
                final TasksViewModel viewModel = listStore;
                final ArrayList lists = NavItem.copyList(viewModel.getLists());
                lists.add(list);
                viewModel.listsLive.postValue(lists);
                final TaskNotifier notifier = new TaskNotifier(1, list);
                Background.ofResult(new TaskDbAction(viewModel.listRepository, list, 1)).subscribe(notifier);
            }

            runnable = true;
        }

        if (runnable) {
            // dismiss runs only after a valid save, so the empty-name case keeps the dialog open
            // with its input.
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Uses the same keys that onCreate reads back, so a recreated dialog keeps unsaved edits and
        // stays in add or edit mode.
        bundle.putParcelable("list", list);
        bundle.putInt("pos", listPosition);
    }
}
