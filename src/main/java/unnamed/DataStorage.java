/*
 * Storage volume for the device's data directory, with path and size info read once at
 * construction and always reported as readable and writable.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

class DataStorage extends StorageVolume {
    DataStorage() {
        final File dataDir = Environment.getDataDirectory();

        path = dataDir.getAbsolutePath();
        info = StorageInfo.fromFile(dataDir);
    }

    @Override
    public String getLabel() {
        return "intern";
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public boolean isWritable() {
        return true;
    }
}
