/*
 * Holds five public static int arrays of fixed id values, one per named group, used exactly as
 * listed.
 */
package app.styles;

public abstract class StyleableIds {
    /**
     * ITEM_ATTRS and SWITCH_ATTRS both start with the same value, 16843173.
     */
    public static final int[] ITEM_ATTRS = {16843173, 16843551, 16844359, 2130968615, 2130968854};

    public static final int[] GROUP_ATTRS = {2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804,
            2130968805};

    public static final int[] CHIP_ATTRS = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968797, 2130968806,
            2130968807, 2130968808, 2130969126};

    public static final int[] TEXT_ATTRS = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] SWITCH_ATTRS = {16843173, 16844052};
}
