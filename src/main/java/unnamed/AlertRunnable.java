/*
 * Builds and shows one AlertDialog from the values captured at construction;
 * ViewUtils.showAlertDialog queues run() on the UI thread. The message and the neutral label pass
 * through TextStyler.styleText, and the neutral button gets the caller's click listener. An
 * optional second button forwards its click to the cancel listener through CancelClickListener. A
 * back-press cancel goes to the caller's cancel listener, or to one that does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

class AlertRunnable implements Runnable {
    private final Activity activity;
    private final String message;
    private final String txtButton;
    private final DialogInterface.OnClickListener buttonListner;
    private final String txtCancelButton;
    private final OnCancelListener cancelListener;

    AlertRunnable(Activity activity, String message, String txtButton, DialogInterface.OnClickListener buttonListner, String txtCancelButton, OnCancelListener cancelListener) {
        this.activity = activity;
        this.message = message;
        this.txtButton = txtButton;
        this.buttonListner = buttonListner;
        this.txtCancelButton = txtCancelButton;
        this.cancelListener = cancelListener;
    }

    @Override
    public void run() {
        final OnCancelListener emptyCancelListener = new EmptyCancelListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(TextStyler.styleText(message));
        // With a null label the neutral button falls back to a fixed default text, so the dialog
        // always has at least one button.
        builder.setNeutralButton(txtButton != null ? TextStyler.styleText(txtButton) :
                TextStyler.styleText("خب"),buttonListner);

        // The second button appears only when its label is given; pressing it calls the same
        // cancel listener that a back-press would.
        if(txtCancelButton != null)
            builder.setPositiveButton(txtCancelButton, new CancelClickListener(this,cancelListener));

        if(cancelListener != null)
            builder.setOnCancelListener(cancelListener);
        else
            builder.setOnCancelListener(emptyCancelListener);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
