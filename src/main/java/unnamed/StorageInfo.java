package unnamed;

import android.os.StatFs;

import java.io.File;

/**
 * The size of the volume that holds a file; two infos are equal when they describe the same
 * volume.
 */
class StorageInfo {
	private final long totalBytes;
	private final long freeBytes;

	private StorageInfo(long totalBytes, long freeBytes) {
		this.totalBytes = totalBytes;
		this.freeBytes = freeBytes;
	}

	static StorageInfo fromFile(File file) {
		StatFs stat = new StatFs(file.getAbsolutePath());
		return new StorageInfo(stat.getTotalBytes(), stat.getFreeBytes());
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof StorageInfo))
			return false;
		StorageInfo other = (StorageInfo) obj;
		return totalBytes == other.totalBytes && freeBytes == other.freeBytes;
	}

	@Override
	public int hashCode() {
		return (int) (totalBytes ^ (totalBytes >>> 32)) * 31 + (int) (freeBytes ^ (freeBytes >>> 32));
	}
}
