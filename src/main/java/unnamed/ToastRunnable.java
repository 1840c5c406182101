/*
 * Shows one styled toast; ViewUtils.showToastAsync posts it to the UI thread so that callers on
 * other threads can show toasts.
 */
package unnamed;

import android.app.Activity;

class ToastRunnable implements Runnable {
    private final Activity activity;
    private final String message;
    private final int duration;

    ToastRunnable(Activity activity, String message, int duration) {
        this.activity = activity;
        this.message = message;
        this.duration = duration;
    }

    @Override
    public void run() {
        ViewUtils.makeToast(activity,message,duration).show();
    }
}
