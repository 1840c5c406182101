package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;

import java.io.File;

class ExternalStorage extends StorageVolume {
    private boolean removable;
    private String state;

    @SuppressLint("NewApi")
    ExternalStorage() {
        path = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (Build.VERSION.SDK_INT >= 9)
            setRemovable(Environment.isExternalStorageRemovable());
        else
            setRemovable(true);
        init();
    }

    protected final void setRemovable(boolean removable) {
        this.removable = removable;
    }

    @Override
    public String getLabel() {
        return removable ? "External SD-Card" : "Internal SD-Card";
    }

    public boolean isRemovable() {
        return removable;
    }

    @Override
    public boolean isReadable() {
        return "mounted".equals(state) || "mounted_ro".equals(state);
    }

    @Override
    public boolean isWritable() {
        return "mounted".equals(state);
    }

    @Override
    protected void init() {
        state = Environment.getExternalStorageState();
        if (isReadable())
            info = StorageInfo.fromFile(new File(path));
    }
}
