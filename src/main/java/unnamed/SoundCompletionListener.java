/*
 * Drives repeated playback of one asset sound: when a play ends, it either schedules the next one
 * or frees the player. With SoundReplayTask and ViewUtils.playSound it forms a chain in which
 * repeatsLeft drops by one per play. A sound started with repeatsLeft 3 therefore plays three
 * times, with 700 ms between plays.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    private final int repeatsLeft;
    private final MediaPlayer mediaPlayer;
    private final Activity context;
    private final String soundFileName;

    SoundCompletionListener(int repeatsLeft, MediaPlayer mediaPlayer, Activity context, String soundFileName) {
        this.repeatsLeft = repeatsLeft;
        this.mediaPlayer = mediaPlayer;
        this.context = context;
        this.soundFileName = soundFileName;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // repeatsLeft counts the play that just finished, so 1 means it was the last; reset()
        // returns the player to idle so playSound can set the data source again.
        if (repeatsLeft > 1){
            mediaPlayer.reset();
            // The pause before the repeat is a delay on the UI thread, not a sleep that blocks it.
            new Handler(Looper.getMainLooper()).postDelayed(new SoundReplayTask(this,context,soundFileName,mediaPlayer,repeatsLeft), 700);
        } else if(mediaPlayer != null)
            mediaPlayer.release();
    }
}
