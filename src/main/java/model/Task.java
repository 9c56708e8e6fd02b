/*
 * Holds one task row and its Parcelable form, and the parcel order in writeToParcel and CREATOR is
 * the same column order the task insert binds. copy duplicates a task by writing it to a Parcel
 * and reading it back, so a field added to the class must be added to both parcel methods or
 * copies lose it. getTime, getAlarm and setAlarm convert between the stored minutes and TimeOfDay.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import util.TimeOfDay;

/**
 * One row of the task table. time and remind hold minutes of the day, and 0 means none set; date
 * is local midnight in milliseconds, and 0 means no date; listId is -1 when the task has no list.
 */
public final class Task implements Parcelable {
    public int id;
    /**
     * Starts empty rather than null, but a task read from a parcel can hold null text.
     */
    public String text = "";
    public boolean finished;
    public long date;
    public int remind;
    public int time;
    public int listId = -1;
    public int order;
    public int color;
    public int deletedDate;
    public boolean pinned;

    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            Task task = new Task();
            task.id = in.readInt();
            task.text = in.readString();
            task.finished = in.readInt() != 0;
            task.date = in.readLong();
            task.remind = in.readInt();
            task.time = in.readInt();
            task.listId = in.readInt();
            task.order = in.readInt();
            task.color = in.readInt();
            task.deletedDate = in.readInt();
            task.pinned = in.readInt() != 0;
            return task;
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };

    public static Task copy(Task source) {
        Parcel parcel = Parcel.obtain();
        try {
            source.writeToParcel(parcel, 0);
            // Writing left the position at the end of the data; rewinding to 0 lets
            // createFromParcel read from the first value.
            parcel.setDataPosition(0);
            return CREATOR.createFromParcel(parcel);
        } finally {
            // In finally so the Parcel is recycled even when reading fails.
            parcel.recycle();
        }
    }

    /**
     * A new list holding the same tasks, so that a changed list can be published as a new value.
     */
    public static ArrayList copyList(List tasks) {
        // Shallow copy: the Task objects themselves are shared.
        return new ArrayList(tasks);
    }

    public TimeOfDay getTime() {
        return TimeOfDay.ofMinutes(time);
    }

    public TimeOfDay getAlarm() {
        return TimeOfDay.ofMinutes(remind);
    }

    public void setAlarm(TimeOfDay alarm) {
        // Stores hours times 60 plus minutes, so 7:30 gives 450; null gives 0, and 0:00 also gives
        // 0, which getAlarm then reads as null.
        remind = alarm == null ? 0 : alarm.hour * 60 + alarm.minute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(text);
        out.writeInt(finished ? 1 : 0);
        out.writeLong(date);
        out.writeInt(remind);
        out.writeInt(time);
        out.writeInt(listId);
        out.writeInt(order);
        out.writeInt(color);
        out.writeInt(deletedDate);
        out.writeInt(pinned ? 1 : 0);
    }
}
