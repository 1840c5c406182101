/*
 * Dialog button handler that turns a button press into a call to the cancel listener, so the extra
 * button and a back-press cancel run the same code.
 */
package unnamed;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
    final AlertRunnable alertRunnable;
    private final DialogInterface.OnCancelListener cancelListener;

    CancelClickListener(AlertRunnable alertRunnable, DialogInterface.OnCancelListener cancelListener) {
        this.alertRunnable = alertRunnable;
        this.cancelListener = cancelListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With no cancel listener the press does nothing here.
        if(cancelListener != null)
            cancelListener.onCancel(dialog);
    }
}
