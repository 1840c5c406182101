/*
 * Storage volume built from one tokenized mount line: the first token is the device and the second
 * the mount path. init() names the entry after the path's last segment and decides access from the
 * file system.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;

class MountEntry extends StorageVolume {
    private boolean readable;
    private boolean writable;
    private String name;
    private String device;

    /**
     * Token order matters: device must be read before path, and any later tokens stay unread.
     */
    MountEntry(final TextUtils.SimpleStringSplitter splitter) {
        device = splitter.next().trim();
        path = splitter.next().trim();
        // Reads StorageVolumes.dataMount for readable paths, so that must already be set when an
        // entry is constructed.
        init();
    }

    protected final void setName(final String s) {
        name = s;
    }

    @Override
    public String getLabel() {
        return name;
    }

    @Override
    public boolean isReadable() {
        return readable;
    }

    @Override
    public boolean isWritable() {
        return writable;
    }

    @Override
    protected void init() {
        final File file = new File(path);

        // The label is the last path segment, so a path like /mnt/sdcard gets the label sdcard.
        setName(file.getName());
        // A plain file or an unreadable directory is neither readable nor writable and gets no
        // size info.
        readable = file.isDirectory() && file.canRead();

        if (readable) {
            info = StorageInfo.fromFile(file);
            writable = file.canWrite();
            // a mount on the same device as the data partition is not usable
            if (path.startsWith(StorageVolumes.dataMount.path) && info.equals(StorageVolumes.dataMount.info)) {
                writable = readable = false;
            }
        } else {
            writable = false;
        }
    }
}
