/*
 * Holds what was captured for one view: named values in a map, plus the transitions that targeted
 * it, which TransitionSet's capture methods fill in. Equality compares the view by identity and
 * the map by contents, and ignores targetedTransitions. hashCode, and therefore toString, needs
 * view to be set, and toString expects String keys.
 */
package app.transition;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TransitionValues {
    public final HashMap values = new HashMap();
    public final ArrayList targetedTransitions = new ArrayList();
    public View view;

    public TransitionValues() {
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof TransitionValues) {
            TransitionValues other = (TransitionValues)o;
            return this.view == other.view && this.values.equals(other.values);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.view.hashCode();
        result *= 31;
        result += this.values.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        String name = "TransitionValues@" + Integer.toHexString(this.hashCode()) + ":\n";
        name = name + "    view = " + this.view + "\n";
        name = name + "    values:";
        Iterator iterator = this.values.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            name = name + "    " + key + ": " + this.values.get(key) + "\n";
        }

        return name;
    }
}
