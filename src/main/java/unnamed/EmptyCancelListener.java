/*
 * Cancel listener that does nothing, so an alert built by AlertRunnable without a caller listener
 * still has one set.
 */
package unnamed;

import android.content.DialogInterface;

class EmptyCancelListener implements DialogInterface.OnCancelListener{
    final AlertRunnable alertRunnable;

    EmptyCancelListener(AlertRunnable alertRunnable) {
        this.alertRunnable = alertRunnable;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
