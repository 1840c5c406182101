package unnamed;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

/**
 * Extracts every entry of a zip file into a folder.
 */
public class ZipExtractor {
	private final String zip;

	public ZipExtractor(String zip) {
		this.zip = zip;
	}

	public void extractTo(String dir) throws ZipException {
		new ZipFile(zip).extractAll(dir);
	}
}
