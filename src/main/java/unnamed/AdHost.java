/*
 * Interface for an ad container: visibility, refreshing, ad id and token access, and its Context.
 */
package unnamed;

import android.content.Context;

public interface AdHost {
	
	public void refreshIfActive();
	public void setVisible(final boolean visible);
	public void refresh();
	public String getAdId();
	public void setAdId(String adId);
	public String getToken();
	public Context getContext(); 

}
