/*
 * Turns a tap on a row's finished box into a saved task. At click time it looks up the row's
 * current position in the adapter's RecyclerView, then passes the updated task to the adapter's
 * dataSource.
 */
package app.click;

import android.view.View;
import android.widget.CheckBox;

import app.tasklist.TaskAdapter;

import model.Task;

/**
 * The finished box of a task row: saves the task as finished or not, which re-sorts the list.
 */
public final class CheckBoxClickListener implements View.OnClickListener {
    public final TaskAdapter adapter;
    public final View row;
    public final CheckBox checkBox;

    public CheckBoxClickListener(TaskAdapter adapter, View row, CheckBox checkBox) {
        this.adapter = adapter;
        this.row = row;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        int position = adapter.recyclerView.getChildAdapterPosition(row);
        // -1 means the row no longer has an adapter position, for example while it is being
        // removed. In that case the tap is dropped.
        if (position == -1) {
            return;
        }
        // The flag is set on the result of Task.copy, not on the entry in adapter.items. The box's
        // new checked state is the value that gets saved.
        Task task = Task.copy((Task) adapter.items.get(position));
        task.finished = checkBox.isChecked();
        adapter.dataSource.saveTask(task);
    }
}
