/*
 * Common shape of a storage location: subclasses set path and info and report label and access;
 * init() is an empty hook that they override and call.
 */
package unnamed;

public abstract class StorageVolume {
    protected StorageInfo info;
    protected String path;

    public final String getPath() {
        return path;
    }

    public abstract String getLabel();

    public abstract boolean isReadable();

    public abstract boolean isWritable();

    protected void init() {
    }
}
