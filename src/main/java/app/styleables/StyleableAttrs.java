/*
 * Holds twelve constant int arrays of IDs, each sorted in ascending order and named after its last
 * and largest value.
 */
package app.styleables;

public abstract class StyleableAttrs {
    /**
     * Smaller IDs come first here because entries stay ascending; when an array changes, its name
     * should still match the final entry.
     */
    public static final int[] attrsUpTo2130968919 = {16842964, 16843919, 16844096, 2130968769, 2130968776, 2130968919};
    public static final int[] attrsUpTo2130968918 = {2130968917, 2130968918};
    public static final int[] attrsUpTo2130968638 = {2130968634, 2130968635, 2130968637, 2130968638};
    public static final int[] attrsUpTo2130969127 = {2130968628, 2130968629, 2130968639, 2130968769, 2130968788, 2130968789, 2130968817, 2130968825, 2130968940, 2130968983, 2130968994, 2130969007, 2130969127};
    /**
     * Single-entry arrays such as this one hold just the ID their name carries.
     */
    public static final int[] attrsUpTo2130968633 = {2130968633};
    public static final int[] attrsUpTo2130968809 = {16843017, 16843264, 2130968809};
    public static final int[] attrsUpTo2130969030 = {16843191, 16843192, 16843193, 16843194, 2130968628, 2130968629, 2130968746, 2130968826, 2130968828, 2130968829, 2130968830, 2130968832, 2130968833, 2130968994, 2130969029, 2130969030};
    public static final int[] attrsUpTo2130968942 = {16842964, 16842973, 16843039, 2130968769, 2130968812, 2130968841, 2130968842, 2130968844, 2130968846, 2130968849, 2130968852, 2130968942};
    public static final int[] attrsUpTo2130968838 = {2130968838};
    public static final int[] attrsUpTo2130968636 = {2130968636};
    public static final int[] attrsUpTo2130968938 = {16843039, 2130968769, 2130968938};
    public static final int[] attrsUpTo2130968772 = {16842804, 2130968771, 2130968772};
}
