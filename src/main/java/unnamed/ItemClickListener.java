package unnamed;

/**
 * Told the id of the action bar view that was clicked.
 */
public interface ItemClickListener {
	public void onItemClicked(int id);
}
