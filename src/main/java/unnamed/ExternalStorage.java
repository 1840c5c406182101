/*
 * Describes the primary external storage: the constructor takes its path and whether it is
 * removable, then init() reads its mount state. Readability and writability come from that state
 * string, and size info is read only when the volume is readable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;

import java.io.File;

class ExternalStorage extends StorageVolume {
    private boolean removable;
    private String state;

    /**
     * The platform removable check is called only on API level 9 and up, which the version check
     * guards; older devices are treated as removable.
     */
    @SuppressLint("NewApi")
    ExternalStorage() {
        path = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            setRemovable(Environment.isExternalStorageRemovable());
        else
            setRemovable(true);
        // Must run after path is set, since init() builds the size info from it.
        init();
    }

    protected final void setRemovable(boolean removable) {
        this.removable = removable;
    }

    @Override
    public String getLabel() {
        // The label depends only on the removable flag, not on the mount state.
        return removable ? "External SD-Card" : "Internal SD-Card";
    }

    public boolean isRemovable() {
        return removable;
    }

    @Override
    public boolean isReadable() {
        // A read-only mount counts as readable but, below, not as writable.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    @Override
    public boolean isWritable() {
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    @Override
    protected void init() {
        // The state is read once here; later mount changes show up only if init() is called again.
        state = Environment.getExternalStorageState();
        if (isReadable())
            info = StorageInfo.fromFile(new File(path));
    }
}
