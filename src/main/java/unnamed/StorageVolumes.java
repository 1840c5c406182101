/*
 * Builds a list of storage volumes in a fixed order: external storage first, if asked for, then
 * one MountEntry per mount table line whose mount point is not listed yet, then the shared data
 * partition. Duplicates are found by comparing each listed volume's path with the second field of
 * the line.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage volumes of the device: external storage, the mounts of the mount table and the data
 * partition.
 */
public class StorageVolumes {

	/**
	 * One shared instance, added to every list that asks for the data partition.
	 */
	static final StorageVolume dataMount = new DataStorage();

	/**
	 * @param mountTable the mount table to read; null reads /proc/mounts
	 */
	public static List<StorageVolume> getVolumes(String mountTable, boolean withExternal,
			boolean withMounts, boolean withData) {
		List<StorageVolume> volumes = new ArrayList<StorageVolume>();
		if (withExternal)
			volumes.add(new ExternalStorage());
		if (withMounts) {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(
						mountTable == null ? "/proc/mounts" : mountTable));
				String line;
				while ((line = reader.readLine()) != null) {
					TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(' ');
					splitter.setString(line);
					// The line is split on runs of spaces only for this check; field 1 is the
					// mount point, so "/dev/block/sda1 /data ext4 rw 0 0" gives /data. MountEntry
					// parses the line itself through the splitter.
					String[] fields = line.trim().split(" +");
					if (fields.length >= 2 && !contains(volumes, fields[1]))
						volumes.add(new MountEntry(splitter));
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (withData)
			volumes.add(dataMount);
		return volumes;
	}

	private static boolean contains(List<StorageVolume> volumes, String path) {
		for (StorageVolume v : volumes) {
			if (path.equals(v.path))
				return true;
		}
		return false;
	}
}
