/*
 * Static UI and data helpers shared across screens. They build and show the buy, loading and alert
 * dialogs and styled toasts, and pick colors from the night-mode setting in
 * SlidingActivity.settings. They also chain repeated sound playback and turn numbers and words
 * into display forms. Another path decrypts an asset and extracts a database archive found on
 * external storage. One loading dialog at a time is tracked in a static field, so showLoading and
 * dismissLoading must be paired around the work they cover.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.R;
import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import net.lingala.zip4j.exception.ZipException;

public class ViewUtils {

    /**
     * The single tracked loading dialog; showLoading replaces it and dismissLoading closes it if
     * it is showing.
     */
    private static ProgressDialog loadingDialog;
    /**
     * Indexed by the saved size index, so that index must lie in 0..5.
     */
    public static final float[] TEXT_SIZES = new float[]{10f, 15f, 20f, 25f, 30f, 35f};
    public static String defaultReshapeMode = "1";
    /** "1" reshapes Persian letters, "2" leaves them; saved under the preference reShapeMode. */
    public static String reshapeMode = defaultReshapeMode;

    /**
     * With settings loaded, size index 2 gives 20f; before settings exist the fixed value 2f is
     * returned instead.
     */
    public static float getTextSize(){
        return SlidingActivity.settings == null ? 2f : TEXT_SIZES[SlidingActivity.settings.getSizeIndex()];
    }

    /**
     * Inflates the buy layout, fills the title and wires both links to handlers that close this
     * same dialog. The title font is 0.8 of the current text size, so size index 2 gives 16f. The
     * dialog is already shown when it is returned.
     */
    public static Dialog buildBuyDialog(final SlidingActivity activity ){
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.buy_shop, null);

        TextView titleView = (TextView) layout.findViewById(R.id.buyshop_title_txt);
        TextView desView = (TextView) layout.findViewById(R.id.buyshop_des_txt);
        TextView gotoView  = (TextView) layout.findViewById(R.id.buyshop_goto_txt);


        // Two fixed sentences joined by a blank line go into the title view; the description and
        // link views keep their layout text.
        StringBuilder sb = new StringBuilder();
        sb.append("این نسخه نمایشی می باشد.")
                .append("\n\n")
                .append("جهت دریافت نسخه کامل باید بسته کامل زبان ایتالیایی را از فروشگاه زبان کده خریداری کنید");

        titleView.setText(sb.toString());

        final Dialog dialog = new Dialog(activity);

        gotoView.setOnClickListener(new BuyClickListener(activity,dialog) );

        desView.setOnClickListener(new HelpClickListener(activity,dialog));

        TextStyler.applyFont(activity.getAssets(), null, desView, gotoView);
        TextStyler.applyFont(activity.getAssets(), getTextSize() * .8f, titleView);
        // The no-title feature has to be requested before setContentView adds the content, or the
        // platform rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Show an animation of rotating icon in the UI to allow the use prevent any
     * user interaction until some task finishes
     *
     * @param activity
     *            : Application Context
     * @param animate
     *            : Rotate if true
     * @param cancelable
     *            : True to cancel the icon on user press back button
     * @return the loading text view, or null if the loading dialog could not be shown
     */
    public static TextView showLoading(Activity activity,
                                       boolean animate, boolean cancelable) {
        TextView loadingText = null;
        try {
            // Closing any earlier dialog first keeps at most one loading dialog on screen.
            dismissLoading(activity);
            loadingDialog = ProgressDialog.show(activity, "", "");
            // The custom layout replaces the progress dialog's content, so the views below are
            // looked up in that layout.
            loadingDialog.setContentView(R.layout.anim_loading);
            loadingDialog.setCancelable(cancelable);

            ImageView image = (ImageView) loadingDialog
                    .findViewById(R.id.blankImageView);

            loadingText = (TextView) loadingDialog
                    .findViewById(R.id.loading_text);

            loadingText.setText(TextStyler.styleText("لطفا صبر کنید..."));

            TextStyler.applyFont(activity.getAssets(), null, loadingText);

            if (animate) {
                Animation an = AnimationUtils.loadAnimation(activity,
                        R.anim.rotate);
                image.startAnimation(an);
            }
        } catch (Exception e) {
            // On any failure the user gets an error toast and the caller gets null, so callers
            // must check the return value.
            e.printStackTrace();
            makeToast(activity, "نمایش لود کننده با مشکل مواجه شد", Toast.LENGTH_LONG).show();
            loadingText = null;
        }
        return loadingText;
    }

    /**
     * The toast is returned unshown, so the lint warning is suppressed; callers must call show()
     * themselves.
     */
    @SuppressLint("ShowToast")
    public static Toast makeToast(Context context, String message, int length){
        Toast toast =  Toast.makeText(context, message, length);

        // Relies on the default toast view being a LinearLayout whose first child is the message
        // TextView, which is then centered and set to 20f.
        LinearLayout p = ((LinearLayout) toast.getView());

        TextView v = (TextView) p.getChildAt(0);
        v.setGravity(Gravity.CENTER);
        TextStyler.applyFont(context.getAssets(), 20f, v);
        return toast;
    }

    /**
     * A null source reads the asset at path; otherwise path is ignored and the source file is
     * read. The decrypted bytes are written to dst, which is returned.
     */
    public static File decryptFile(Context context,File source, File dst, String path) throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        InputStream in = source == null ? context.getAssets().open(path) : new FileInputStream(source);

        DesCipher.desDecrypt("<decryption-key>", in, new FileOutputStream(dst));

        return dst;
    }

    /**
     * Left-pads to four digits: 7 gives 0007, 42 gives 0042, 123 gives 0123, and 12345 stays
     * 12345. Negative numbers match no branch and give the empty string.
     */
    public static String padNumber(int n){
        StringBuilder b = new StringBuilder();
        if(n >= 1000){
            b.append(n);
        }else if(n >= 100){
            b.append('0').append(n);
        }else if(n >= 10){
            b.append("00").append(n);
        }else if(n >= 0){
            b.append("000").append(n);
        }
        return b.toString();
    }

    /**
     * Splits on single spaces, hyphenates each token and rejoins with single spaces, so "casa
     * bella" becomes "c--- b----"; null gives "".
     */
    public static String hyphenateWords(String text){
        if(text != null){
            String[] tokens = text.split(" ");
            StringBuilder b = new StringBuilder();
            for(String s : tokens){
                s = s.trim();
                b.append(hyphenate(s)).append(' ');
            }
            return b.toString().trim();
        }

        return "";
    }

    /**
     * Keeps the first character and turns each later one into a hyphen; a string of length 0 or 1
     * comes back unchanged.
     */
    private static String hyphenate(String text){
        if(text.length() > 1){
            StringBuilder b = new StringBuilder();
            for(int i = 0; i < text.length(); i++){
                if(i == 0) b.append(text.charAt(0));
                else b.append('-');
            }
            return b.toString();
        }

        return text;
    }
    /**
     * Only a dialog that is still showing is dismissed; any failure is reported through
     * NotifiServer and shown as a toast instead of being thrown.
     */
    public static void dismissLoading(Activity activity) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            NotifiServer.reportCrash(activity, e);
            makeToast(activity, "مشکلی در قطع عملیات لود کننده پیش آمد"
                    , Toast.LENGTH_LONG).show();
        }
    }

    /** Back to the lesson list, closing the screens above it. */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(activity, LanguageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing the caller as well means it does not stay in the back stack.
        activity.finish();
    }

    /**
     * Callable from a background thread, since the toast is built and shown on the UI thread.
     */
    public static void showToastAsync(Activity ctx, String msg, int length){
        ctx.runOnUiThread(new ToastRunnable(ctx,msg,length));
    }

    /**
     * The player must be idle, whether new or after reset(), and settings must be loaded. The
     * toast shows which play this is: with a repeat setting of 3, repeatsLeft 3, 2 and 1 show 1, 2
     * and 3. The asset is read from sounds/<name>.mp3.
     */
    public static void playSound(Activity context, String soundFileName, MediaPlayer mediaPlayer, int repeatsLeft) throws IOException {
        Toast.makeText(context, String.valueOf(SlidingActivity.settings.getSoundRepeat() - repeatsLeft + 1), Toast.LENGTH_SHORT).show();

        AssetFileDescriptor descriptor = context.getAssets().openFd("sounds/" + soundFileName + ".mp3");

        // Offset and length are passed because the asset descriptor can point into a larger file.
        // The descriptor is closed once setDataSource has returned.
        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        descriptor.close();
        // prepare() blocks until the player is ready; the completion listener is attached before
        // start() so the end of this play is caught.
        mediaPlayer.prepare();
        mediaPlayer.setOnCompletionListener(new SoundCompletionListener(repeatsLeft,mediaPlayer,context,soundFileName));
        mediaPlayer.start();
    }

    /**
     * Night mode gives a black background, and anything else, including settings not yet loaded,
     * gives white.
     */
    public static void setBackgroundByMode(View view) {
        if(SlidingActivity.settings != null && SlidingActivity.settings.isNightMode())
            view.setBackgroundColor(Color.parseColor("#000000"));
        else
            view.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Striped rows: in night mode even rows are transparent and odd rows dark gray; in day mode
     * even rows are light gray and odd rows transparent.
     */
    public static void setRowBackground(View row, int pos) {
        if(SlidingActivity.settings != null && SlidingActivity.settings.isNightMode()){
            if (pos % 2 == 0) { // even
                row.setBackgroundColor(Color.TRANSPARENT);
            } else { // odd
                row.setBackgroundColor(Color.parseColor("#4A4A4A"));
            }
        } else {
            if (pos % 2 == 0) { // even
                row.setBackgroundColor(Color.parseColor("#E6E6E6"));
            } else { // odd
                row.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * With both labels null, the alert has only the default neutral button and no second button.
     */
    public static void showAlert(String msg, Activity ctx, OnCancelListener cancelListener, DialogInterface.OnClickListener buttonListner){
        showAlertDialog(msg, null, null, ctx, cancelListener, buttonListner);
    }

    /**
     * Show alertDialog on UI THREAD. be careful.
     */
    public static void showAlertDialog(final String msg, String txtButton, String txtCancelButton
            , final Activity ctx, final OnCancelListener cancelListener, final DialogInterface.OnClickListener buttonListner){

        // runOnUiThread runs the dialog at once when already on the UI thread, and otherwise posts
        // it, so this can be called from any thread.
        ctx.runOnUiThread(new AlertRunnable(ctx,msg,txtButton,buttonListner,txtCancelButton,cancelListener));
    }

    /**
     * White text in night mode and black otherwise, applied to every view passed in.
     */
    public static void setTextColorForMode(TextView... text){
        if(SlidingActivity.settings != null && SlidingActivity.settings.isNightMode())
            for(TextView t : text)
                t.setTextColor(Color.parseColor("#ffffff"));
        else
            for(TextView t : text)
                t.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * Probes for the shop app's package; a missing package raises NameNotFoundException, which is
     * read as not installed.
     */
    private static boolean isAppInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo("com.example.languagetopically", PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * The databases directory is derived by replacing "files" in the app's files-dir path; any
     * exception while building the path gives false.
     */
    public static boolean databaseExists(Context context, String name){
        boolean exists = false;
        try {
            File f = new File(context.getFilesDir().getAbsolutePath()
                    .replace("files", "databases") + File.separator + name);

            exists = f.exists();
        } catch (Exception e) {
            System.out.println("Database doesn't exist");
        }
        return exists;
    }

    /**
     * Only volumes that are both readable and writable are checked, and the first existing match
     * wins; null means none was found. The part of name from "Android" on is appended to each
     * volume path. For example, /x/Android/data/p/db.zip on volume /mnt/sdcard is looked for as
     * /mnt/sdcard/Android/data/p/db.zip. name must contain "Android", or substring throws.
     */
    public static String findExternalDatabase(Context context, String name){
        List<StorageVolume> vols = StorageVolumes.getVolumes(null, true, true, false);

        for(final StorageVolume v : vols){
            if(v.isReadable() && v.isWritable()){
                final String f = '/'+ name.substring(name.indexOf("Android")) ;
                final File c = new File(v.getPath() + f);
                if(c.exists()){
                   return c.getAbsolutePath();
                }
            }
        }
        return null;
    }

    public static void openShop(Activity a){
        // If the shop app is installed, its shop screen is started directly by component name;
        // otherwise a store details link for its package is opened.
        if (isAppInstalled(a)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.example.languagetopically",
                    "com.example.languagetopically.ShopActivity"));
            a.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("bazaar://details?id=com.example.languagetopically"));
            try {
                a.startActivity(intent);
            } catch (Exception e) {
                // Reached when no app can handle the store link, so the user sees an alert instead
                // of a crash.
                showAlert("مشکل در باز کردن صفحه", a, null, null);
            }
        }
    }

    /**
     * Light blue links in night mode and strong blue otherwise, applied to every view passed in.
     */
    public static void setLinkColorForMode(TextView... links){
        if(SlidingActivity.settings != null && SlidingActivity.settings.isNightMode())
            for (TextView t : links)
                t.setTextColor(Color.parseColor("#9199FF"));
        else
            for (TextView t : links)
                t.setTextColor(Color.parseColor("#0010F5"));
    }

    /**
     * Decrypts the asset dbName into a temp file of the same name under SlidingActivity.tempDir.
     * It then looks for an archive at that temp file's Android-relative path on external volumes
     * and extracts it into the app's databases directory. The temp path must contain "Android" for
     * the lookup to work.
     */
    public static void restoreDatabase(Context c, String dbName) throws IOException, CloneNotSupportedException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, NoSuchPaddingException, ZipException {
        File f = decryptFile(c, null,new File(SlidingActivity.tempDir, dbName) , dbName);
        String dstDir = c.getFilesDir().getAbsolutePath().replace("files", "databases");

        final ZipExtractor extractor = new ZipExtractor(findExternalDatabase(c, f.getAbsolutePath()));
        extractor.extractTo(dstDir);

        // The decrypted temp file is deleted only after extraction returns; an exception before
        // this line leaves it on disk.
        f.delete();
    }


}
