/*
 * Holds one drawer list and moves it between components as a Parcelable. writeToParcel and CREATOR
 * must write and read the same five values in the same order: color, name, id, position,
 * removeFromAll.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the lists table: a task list shown in the drawer. position is the list's place in
 * the drawer (column list_order).
 */
public final class NavItem implements Parcelable {
    /**
     * 0 means not yet stored; the lists insert turns 0 into NULL so the database picks the id.
     */
    public int id;
    public int position;
    public String name;
    public int color;
    public boolean removeFromAll;

    public static final Creator<NavItem> CREATOR = new Creator<NavItem>() {
        @Override
        public NavItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these three reads land on color, name and
            // id in the order they were written.
            NavItem item = new NavItem(in.readInt(), in.readString(), in.readInt());
            item.position = in.readInt();
            item.removeFromAll = in.readInt() != 0;
            return item;
        }

        @Override
        public NavItem[] newArray(int size) {
            return new NavItem[size];
        }
    };

    public NavItem(int color, String name) {
        this.color = color;
        this.name = name;
    }

    public NavItem(int color, String name, int id) {
        this(color, name);
        this.id = id;
    }

    /**
     * A new list holding the same items, so that a changed list can be published as a new value.
     */
    public static ArrayList copyList(List items) {
        // Shallow: the new list holds the same NavItem objects, so changing an item shows through
        // both lists.
        return new ArrayList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(color);
        out.writeString(name);
        out.writeInt(id);
        out.writeInt(position);
        out.writeInt(removeFromAll ? 1 : 0);
    }
}
