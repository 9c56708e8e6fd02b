/*
 * One callback object serves whichever picker it was given to: date, alarm time or list. It stores
 * the result in the fragment's draft task and tints the tapped button in the active color, the
 * same tint AddTaskFragment reapplies on restore.
 */
package app.todo.ui;

import android.view.View;
import android.widget.ImageView;

import app.ui.DateSetCallback;
import app.ui.ListItemCallback;
import app.ui.TimeSetCallback;

import io.github.welvotec.todo.R;

import model.NavItem;

import util.TimeOfDay;

public final class ButtonTintListener implements DateSetCallback, TimeSetCallback, ListItemCallback {
    public final AddTaskFragment fragment;
    /**
     * The tapped button; it must be an ImageView because each callback casts it in order to tint
     * it.
     */
    public final View icon;

    public ButtonTintListener(AddTaskFragment fragment, View icon) {
        this.fragment = fragment;
        this.icon = icon;
    }

    @Override
    public final void onDateChosen(long date) {
        this.fragment.task.date = date;
        this.fragment.tintIcon((ImageView)this.icon, R.color.addon_active_buttons_color);
    }

    @Override
    public final void onTimeChosen(TimeOfDay time) {
        this.fragment.task.setAlarm(time);
        this.fragment.tintIcon((ImageView)this.icon, R.color.addon_active_buttons_color);
    }

    @Override
    public final void onListChosen(NavItem item) {
        this.fragment.task.listId = item.id;
        this.fragment.tintIcon((ImageView)this.icon, R.color.addon_active_buttons_color);
    }
}
