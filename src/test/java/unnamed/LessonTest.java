/*
 * Follows a lesson from the list to its own screen: touching a row starts LessonActivity with a
 * one-based "lesson" extra, whose adapter puts a header row before the sentences. Sentence rows
 * open their details one at a time, switch between the UC pronunciation form and the original, and
 * play their sound as often as the settings ask, while sounds past the demo limit open a purchase
 * dialog whose texts lead to the shop, the store, an alert or the help screen. Further tests cover
 * a failed database copy, the hyphenated fallback in SentenceRepository, the aspect-ratio header
 * image, the lesson filter and the about and help screens. Shared statics are reset before each
 * test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdeza.languagetopically.italian.AboutActivity;
import com.ixdeza.languagetopically.italian.HelpActivity;
import com.ixdeza.languagetopically.italian.LanguageActivity;
import com.ixdeza.languagetopically.italian.LessonActivity;
import com.ixdeza.languagetopically.italian.R;
import com.ixdeza.languagetopically.italian.classes.AspectRatioImageView;
import com.ixdeza.languagetopically.italian.classes.Sentence;
import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Lesson list → lesson screen: rows, details, the UC form, pronunciation and the purchase dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

	@Before
	public void reset() {
		// Sentences, settings and reshape mode are statics kept across tests, so each test starts
		// with nothing loaded and mode "1".
		LanguageActivity.sentences = null;
		SlidingActivity.settings = null;
		ViewUtils.reshapeMode = "1";
	}

	/** Touches row k of the lesson list where it stands on the screen: a press, then {@code end}. */
	static LanguageActivity touchLessonRow(int k, int end) {
		// setup lays the list out, so its children have real positions to aim the touch at.
		LanguageActivity list = Robolectric.buildActivity(LanguageActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		ListView lessons = (ListView) list.findViewById(R.id.lang_list);
		View row = lessons.getChildAt(k);
		// Aiming at the centre of row k lets the list's own touch handling decide whether the
		// gesture is a tap.
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		lessons.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// ACTION_UP completes the tap and starts the lesson; ACTION_CANCEL aborts it.
		lessons.dispatchTouchEvent(MotionEvent.obtain(now, now, end, x, y, 0));
		return list;
	}

	/** Taps row k of the lesson list and starts the lesson screen it asks for. */
	static LessonActivity openLesson(int k) {
		LanguageActivity list = touchLessonRow(k, MotionEvent.ACTION_UP);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// Rows count from zero but lessons from one, so row k asks for lesson k + 1.
		assertEquals(k + 1, intent.getIntExtra("lesson", 0));
		LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
		// Sentences load in the background; wait up to 100 rounds of 50 ms for the adapter to
		// fill.
		for (int i = 0; i < 100 && lesson.adapter.getCount() == 0; i++) {
			SystemClock.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return lesson;
	}

	static View row(LessonActivity lesson, int position) {
		// No recycled view is passed, so each call inflates a fresh row that reflects the settings
		// at that moment.
		return lesson.adapter.getView(position, null, (ListView) lesson.findViewById(R.id.sentence_list));
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void lessonRowOpensItsSentencesUnderTheHeader() {
		LessonActivity lesson = openLesson(1);

		// Lesson 2 gives 21 rows: the header at position 0, then its twenty sentences.
		assertEquals(21, lesson.adapter.getCount());
		View header = row(lesson, 0);
		assertEquals("Al ristorante", text(header, R.id.lesson_title_left));
		assertEquals("در رستوران و کافه", text(header, R.id.lesson_title_right));
		assertNotNull(((android.widget.ImageView) header.findViewById(R.id.image_lesson)).getDrawable());
		// The header shows the Italian title on the left, the Persian one on the right and the
		// lesson picture, and hides the sentence text view it shares with sentence rows.
		assertEquals(View.GONE, header.findViewById(R.id.lesson_txt_fa).getVisibility());
		View first = row(lesson, 2);
		assertEquals("یک میز برای دو نفر، لطفاً.", text(first, R.id.lesson_txt_fa));
	}

	@Test
	public void tapOpensDetailsClosesTheOtherAndSwitchesUcAndOriginal() {
		LessonActivity lesson = openLesson(0);
		View a = row(lesson, 2);
		View b = row(lesson, 3);
		View aDetails = a.findViewById(R.id.detail_layout);

		// Opening one row's details closes those of the row opened before, so at most one is open.
		a.performClick();
		assertEquals(View.VISIBLE, aDetails.getVisibility());
		b.performClick();
		assertEquals(View.GONE, aDetails.getVisibility());
		assertEquals(View.VISIBLE, b.findViewById(R.id.detail_layout).getVisibility());

		// UC mode on: the pronunciation form, or each word hyphenated when lan1 is empty (id 8).
		View uc = row(lesson, 9);
		// "E tu?" becomes "E t--": each word keeps its first character and the rest turn into
		// hyphens, so "tu?" gives "t--".
		assertEquals("E t--", text(uc, R.id.lesson_txt_org_uc));
		assertEquals(View.VISIBLE, uc.findViewById(R.id.lesson_txt_org_uc).getVisibility());
		// Tapping the UC text swaps in the original's layout and tapping that swaps back; this
		// sentence's English subtitle is empty, so it stays hidden.
		uc.findViewById(R.id.lesson_txt_org_uc).performClick();
		assertEquals(View.VISIBLE, uc.findViewById(R.id.org_layout).getVisibility());
		assertEquals(View.GONE, uc.findViewById(R.id.lesson_txt_english_sub).getVisibility());
		uc.findViewById(R.id.org_layout).performClick();
		assertEquals(View.VISIBLE, uc.findViewById(R.id.lesson_txt_org_uc).getVisibility());

		// UC mode off: the original, and an empty English subtitle hidden.
		SlidingActivity.settings.setUcMode(false);
		// Rows read UC mode when built, so a row built after the change shows the original
		// instead.
		View plain = row(lesson, 9);
		assertEquals(View.GONE, plain.findViewById(R.id.lesson_txt_org_uc).getVisibility());
		assertEquals("E tu?", text(plain, R.id.lesson_txt_org));
		assertEquals(View.GONE, plain.findViewById(R.id.lesson_txt_english_sub).getVisibility());
		// Position 2 does have an English subtitle, so it stays visible.
		assertEquals(View.VISIBLE, row(lesson, 2).findViewById(R.id.lesson_txt_english_sub).getVisibility());
	}

	@Test
	public void cancelledTouchOpensNoLesson() {
		// A press followed by a cancel starts no activity.
		assertNull(shadowOf(touchLessonRow(1, MotionEvent.ACTION_CANCEL)).getNextStartedActivity());
	}

	@Test
	public void reusedRowShowsItsSentencesSubtitle() {
		LessonActivity lesson = openLesson(0);
		SlidingActivity.settings.setUcMode(false);
		View reused = row(lesson, 9);
		assertEquals(View.GONE, reused.findViewById(R.id.lesson_txt_english_sub).getVisibility());

		// The row built for id 8, with its subtitle hidden, is reused for position 2; getView must
		// make the subtitle visible again, not just change the text.
		lesson.adapter.getView(2, reused, (ListView) lesson.findViewById(R.id.sentence_list));
		assertEquals("Buongiorno!", text(reused, R.id.lesson_txt_org));
		assertEquals(View.VISIBLE, reused.findViewById(R.id.lesson_txt_english_sub).getVisibility());
	}

	@Test
	public void lessonWhoseDatabaseCannotBeCopiedClosesCleanly() throws Exception {
		// A file where the databases folder belongs makes the copy, and so the adapter, fail.
		File databases = new File(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath()
				.replace("files", "databases"));
		// A plain file now sits at the databases folder's path, so copying the database fails and
		// the adapter stays null; the screen must still pause, stop and destroy without throwing.
		new FileOutputStream(databases).close();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonActivity.class).putExtra("lesson", 1);
		ActivityController<LessonActivity> lesson = Robolectric.buildActivity(LessonActivity.class, intent).setup();
		assertNull(lesson.get().adapter);
		lesson.pause().stop().destroy();
	}

	@Test
	public void sentenceWithNullPronunciationTakesTheHyphenatedOriginal() {
		SentenceRepository store = new SentenceRepository(RuntimeEnvironment.getApplication(), "it");
		// Selecting null as the third column leaves the sentence without a pronunciation, and
		// getOrginalUC falls back to the hyphenated original.
		List<?> sentences = store.querySentences(
				"select id,fa,null,lan2,lan2sub,lesson,cat from sentence where id=?", "it", null, null, "8");
		assertEquals("E t--", ((Sentence) sentences.get(0)).getOrginalUC());
	}

	@Test
	public void headerImageKeepsItsRatioAndMeasuresWithoutAPictureOfKnownSize() {
		AspectRatioImageView image = new AspectRatioImageView(RuntimeEnvironment.getApplication());
		int width = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
		int free = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		// Measuring first with no picture and then with one 0 pixels wide must not throw, since
		// neither gives a usable ratio.
		image.measure(width, free);
		GradientDrawable picture = new GradientDrawable();
		picture.setSize(0, 300);
		image.setImageDrawable(picture);
		image.measure(width, free);
		picture.setSize(400, 300);
		// Clearing before setting the same drawable again makes the view take up its new size.
		image.setImageDrawable(null);
		image.setImageDrawable(picture);
		image.measure(width, free);
		// Width 720 with a 400 by 300 picture gives 720 × 300 / 400 = 540.
		assertEquals(540, image.getMeasuredHeight());
	}

	@Test
	public void playRepeatsTheSoundWithItsCount() {
		// Every media file reports a 100 ms duration, so each playback ends quickly under the
		// shadow clock.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
		LessonActivity lesson = openLesson(0);
		SlidingActivity.settings.setSoundRepeat(2);

		// Each playback shows a toast with its run number, and the first starts at once.
		row(lesson, 2).findViewById(R.id.lessong_img_play).performClick();
		assertEquals("1", ShadowToast.getTextOfLatestToast());
		assertTrue(lesson.adapter.player.isPlaying());
		// The two idles advance the clock 900 ms in all, past the end of the first playback and on
		// to the second, which shows "2"; with a count of 2 no third toast follows.
		ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
		ShadowLooper.idleMainLooper(700, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals("2", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void soundsPastTheDemoLimitOpenThePurchaseDialog() {
		LessonActivity lesson = openLesson(1);

		// Id 20 is still in the demo but has no sound file: the error toast, no dialog.
		Dialog before = ShadowDialog.getLatestDialog();
		// Position 1 is id 20: a failed play shows the error toast instead of opening a dialog.
		row(lesson, 1).findViewById(R.id.lessong_img_play).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("تلفظ انسانی وجود ندارد"));
		assertSame(before, ShadowDialog.getLatestDialog());

		// Position 2 lies past the demo limit, so playing it opens the purchase dialog.
		row(lesson, 2).findViewById(R.id.lessong_img_play).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(((TextView) dialog.findViewById(R.id.buyshop_title_txt)).getText().toString()
				.startsWith("این نسخه نمایشی می باشد."));
	}

	@Test
	public void purchaseDialogOpensTheShopTheStoreOrTheAlert() {
		LessonActivity lesson = openLesson(1);
		row(lesson, 2).findViewById(R.id.lessong_img_play).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();

		// The go-to text starts a view intent on the store's details URI and dismisses the dialog.
		dialog.findViewById(R.id.buyshop_goto_txt).performClick();
		assertEquals("bazaar://details?id=com.example.languagetopically",
				shadowOf(lesson).getNextStartedActivity().getDataString());
		assertTrue(!dialog.isShowing());

		PackageInfo shop = new PackageInfo();
		shop.packageName = "com.example.languagetopically";
		// With the shop package installed, openShop starts its ShopActivity directly.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(shop);
		ViewUtils.openShop(lesson);
		assertEquals("com.example.languagetopically.ShopActivity",
				shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(shop.packageName);

		// checkActivities(true) makes starting an unresolvable activity throw; with the package
		// gone and the store URI unresolved, openShop falls back to a new alert dialog.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ViewUtils.openShop(lesson);
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowDialog.getLatestDialog() != dialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		row(lesson, 3).findViewById(R.id.lessong_img_play).performClick();
		Dialog second = ShadowDialog.getLatestDialog();
		// The description text in a fresh purchase dialog opens the help screen and dismisses the
		// dialog.
		second.findViewById(R.id.buyshop_des_txt).performClick();
		assertEquals(HelpActivity.class.getName(),
				shadowOf(lesson).getNextStartedActivity().getComponent().getClassName());
		assertTrue(!second.isShowing());
	}

	@Test
	public void lessonFilterTakesTheLessonsSentencesAfterTheHeader() {
		LessonActivity lesson = openLesson(0);

		// Surrounding spaces and capitals are ignored; the filter swaps in lesson 3 with a null
		// header at 0 and ids 40 to 59 at positions 1 to 20.
		lesson.adapter.getFilter().filter(" Lesson=3 ");
		awaitFilter(lesson, 21);
		assertNull(lesson.adapter.getSentence(0));
		assertEquals(40, lesson.adapter.getSentence(1).getId());
		assertEquals(59, lesson.adapter.getSentence(20).getId());
	}

	@Test
	public void aboutAndHelpShowTheirTextsAndLeadHome() {
		LanguageActivity list = Robolectric.buildActivity(LanguageActivity.class).setup().get();
		((View) list.slidingMenu.findViewById(R.id.txt_about).getParent()).performClick();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals(list.getString(R.string.app_name), text(about.getWindow().getDecorView(), R.id.about_title_right));
		// The about screen shows the app name and version "1.0"; its home button starts the list
		// again and finishes the about screen.
		assertEquals("1.0", text(about.getWindow().getDecorView(), R.id.about_title_left));
		about.findViewById(R.id.about_home).performClick();
		assertEquals(LanguageActivity.class.getName(),
				shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		assertTrue(about.isFinishing());

		((View) list.slidingMenu.findViewById(R.id.txt_help).getParent()).performClick();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		// The help screen shows its title and a non-empty shop text; its home button, too, starts
		// the list and finishes the help screen.
		assertEquals("روش دریافت نسخه جامع زبان کده", text(help.getWindow().getDecorView(), R.id.note_title_left));
		assertTrue(text(help.getWindow().getDecorView(), R.id.help_shop).length() > 0);
		help.findViewById(R.id.help_home).performClick();
		assertEquals(LanguageActivity.class.getName(),
				shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}

	private static void awaitFilter(LessonActivity lesson, int count) {
		// Polls up to 100 times, 20 ms apart, for the filtered count, then asserts so a timeout
		// reports the count reached.
		for (int i = 0; i < 100 && lesson.adapter.getCount() != count; i++) {
			SystemClock.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(count, lesson.adapter.getCount());
	}
}
