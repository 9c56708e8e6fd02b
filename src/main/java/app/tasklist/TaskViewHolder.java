/*
 * Looks up the row's views once in the constructor. bind fills them from a Task and a colour given
 * by the caller. The info line joins the time and the alarm, and is hidden when both are absent.
 */
package app.tasklist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.github.welvotec.todo.R;

import model.Task;

import util.TimeOfDay;

/**
 * One row of the task list: its text, finished box, time and reminder, and its list's colour.
 */
public final class TaskViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final TextView infoView;
    public final CheckBox checkBox;
    public final View colorView;

    public TaskViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.task_text);
        infoView = itemView.findViewById(R.id.task_info);
        checkBox = itemView.findViewById(R.id.finishedCheckBox);
        colorView = itemView.findViewById(R.id.task_color);
    }

    /**
     * color comes from the caller, not from task.color.
     */
    public final void bind(Task task, int color) {
        textView.setText(task.text);
        checkBox.setChecked(task.finished);
        colorView.setBackgroundColor(color);
        TimeOfDay time = task.getTime();
        TimeOfDay alarm = task.getAlarm();
        // With both a time and an alarm the line reads "<time>  ⏰ <alarm>". With only an alarm it
        // reads "⏰ <alarm>", without the leading spaces.
        String info = time != null ? time.toString() : "";
        if (alarm != null) {
            info += (info.isEmpty() ? "" : "  ") + "\u23f0 " + alarm;
        }
        infoView.setText(info);
        // GONE rather than INVISIBLE, so an empty line takes no space and the row shrinks.
        infoView.setVisibility(info.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
