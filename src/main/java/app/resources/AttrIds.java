/*
 * Holds one constant array of sixteen consecutive integer IDs in ascending order.
 */
package app.resources;

public abstract class AttrIds {
    public static final int[] ids = {2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978};
}
