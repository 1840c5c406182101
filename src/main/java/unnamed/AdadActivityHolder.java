/*
 * Holds a final reference to an AdadActivity for later use.
 */
package unnamed;

import ir.adad.AdadActivity;

public final class AdadActivityHolder {
	final AdadActivity activity;

	public AdadActivityHolder(AdadActivity activity) {
		this.activity = activity;
	}
}
