package unnamed;

/**
 * Empties a view when its clear icon is touched.
 */
public interface Clearable {
	public void clear();
}
