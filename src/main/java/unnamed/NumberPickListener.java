/*
 * Callback receiving the value chosen when a NumberPickerDialog's positive button is pressed.
 */
package unnamed;

public interface NumberPickListener {
	public void onNumberPicked(int number);
}
