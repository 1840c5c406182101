/*
 * Delayed step of the sound repeat chain: it starts the next play of the same sound on the same
 * player with one fewer repeat left.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaPlayer;

class SoundReplayTask implements Runnable{
    final SoundCompletionListener soundCompletionListener;
    private final Activity activity;
    private final String soundName;
    private final MediaPlayer player;
    private final int repeatsLeft;

    SoundReplayTask(SoundCompletionListener soundCompletionListener, Activity activity, String soundName, MediaPlayer player, int repeatsLeft) {
        this.soundCompletionListener = soundCompletionListener;
        this.activity = activity;
        this.soundName = soundName;
        this.player = player;
        this.repeatsLeft = repeatsLeft;
    }

    @Override
    public void run() {
        try {
            // The decrement here is what ends the chain; on any exception the new play never
            // starts and no further completion comes, so the repeats stop.
            ViewUtils.playSound(activity, soundName, player, repeatsLeft - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
