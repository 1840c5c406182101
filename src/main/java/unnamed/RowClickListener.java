/*
 * Click handler shared by the original-text views and the play button of one lesson row,
 * dispatching on the clicked view's id. The two text cases swap orgLayout and orgUcView and record
 * the choice in the sentence's orgShown flag, which setupOptions reads when the row is rebound.
 * The play case plays the sentence's sound through the adapter's single MediaPlayer.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.ixdeza.languagetopically.italian.R;
import com.ixdeza.languagetopically.italian.classes.Sentence;
import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

class RowClickListener implements View.OnClickListener {
	final LessonAdapter adapter;
	private final Sentence sentence;
	private final LessonHolder holder;

	RowClickListener(LessonAdapter adapter, Sentence sentence,
			LessonHolder holder) {
		this.adapter = adapter;
		this.sentence = sentence;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.org_layout:
			holder.orgLayout.setVisibility(View.GONE);
			holder.orgUcView.setVisibility(View.VISIBLE);

			sentence.setOrgShown(false);
			break;

		case R.id.lesson_txt_org_uc:
			holder.orgLayout.setVisibility(View.VISIBLE);
			// An empty English subtitle stays hidden when the original layout reappears.
			if (sentence.getEnglishSub() == null
					|| sentence.getEnglishSub().length() == 0) {
				holder.englishSubView.setVisibility(View.GONE);
			}
			holder.orgUcView.setVisibility(View.GONE);

			sentence.setOrgShown(true);
			break;
		case R.id.lessong_img_play:

			// Sentence ids above 20 open the buy dialog instead of playing, e.g. id 21 never
			// reaches the player.
			if (sentence.getId() > 20) {
				ViewUtils.buildBuyDialog(adapter.activity);
				return;
			}
			try {
				// The previous player is stopped and released first, so one sound plays at a time;
				// errors here are printed and do not block the new player.
				if (adapter.player != null) {
					try {
						if (adapter.player.isPlaying()) {
							adapter.player.stop();
						}
						adapter.player.release();
					} catch (Exception ex) {
						ex.printStackTrace();

					}
				}
				adapter.player = new MediaPlayer();
				// The sound name is the sentence id passed through ViewUtils.padNumber.
				String path = ViewUtils.padNumber(sentence.getId());

				ViewUtils.playSound(adapter.activity, path, adapter.player,
						SlidingActivity.settings.getSoundRepeat());
			} catch (Exception ex) {
				ex.printStackTrace();
				// Any failure while setting up playback shows a long toast instead of ending the
				// app.
				ViewUtils
						.showToastAsync(
								adapter.activity,
								"\u062a\u0644\u0641\u0638 \u0627\u0646\u0633\u0627\u0646\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f \u06cc\u0627 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a\n\u0634\u0645\u0627 \u0628\u0627\u06cc\u062f \u0627\u0632 \u0642\u0633\u0645\u062a \u0641\u0631\u0648\u0634\u06af\u0627\u0647\u060c \u062f\u06cc\u062a\u0627\u06cc \u0632\u0628\u0627\u0646 \u0631\u0627 \u062f\u0627\u0646\u0644\u0648\u062f \u06a9\u0646\u06cc\u062f \u062a\u0627 \u0645\u0634\u06a9\u0644 \u062d\u0644 \u0634\u0648\u062f",
								Toast.LENGTH_LONG);
			}

			break;
		}

	}
}
