/*
 * View ids; num_picker is the id NumberPickerDialog looks up in its inflated layout.
 */
package unnamed;

public final class ViewIds {
    public static final int decrement=2131099721;
    public static final int increment=2131099719;
    public static final int num_picker=2131099689;
    public static final int numpicker_input=2131099720;
    public static final int pref_num_picker=2131099722;
}
