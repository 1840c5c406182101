/*
 * Attribute ids for a number picker styleable, with constants giving each attribute's index in the
 * numberpicker array, from startRange at 0 to wrap at 5.
 */
package unnamed;

public final class NumberPickerStyleable {

    public static final int[] numberpicker = new int[] { 
        2130771968,2130771969,2130771970,2130771971,
        2130771972,2130771973,
    };

    public static final int numberpicker_defaultValue=3;
    public static final int numberpicker_endRange=1;
    public static final int numberpicker_maxValue=4;
    public static final int numberpicker_startRange=0;
    public static final int numberpicker_step=2;
    public static final int numberpicker_wrap=5;
}
