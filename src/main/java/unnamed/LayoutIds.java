/*
 * Layout resource ids; dialog_number_picker is the layout NumberPickerDialog inflates.
 */
package unnamed;

public final class LayoutIds {
    public static final int dialog_number_picker=2130903050;
    public static final int number_picker=2130903056;
    public static final int pref_number_picker=2130903058;
}
