/*
 * Reads sentences and lesson entries from the bundled database; constructing a repository builds a
 * DatabaseHelper and copies the file into place if needed. loadSentences makes sure a sound folder
 * exists and runs a full query through querySentences. querySentences maps each row to a Sentence
 * and gives it a sound path named by the zero-padded id. loadLessonItems builds LessonItem rows
 * from category-1 sentences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.ixdeza.languagetopically.italian.classes.Sentence;
import com.ixdeza.languagetopically.italian.wegets.SlidingActivity;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SentenceRepository {
	private DatabaseHelper database;
	public static int version=0;
	public SentenceRepository(Context context, String name) {
		this(context,name, null);

	}

	public SentenceRepository(Context context, String name,InputStream inputStream) {
		this.database = new DatabaseHelper(context,name);
		database.copyIfMissing(inputStream);
	}

	/**
	 * Zero-pads to four digits: 7 gives "0007", 42 gives "0042", 123 gives "0123", 1234 is
	 * unchanged, and a negative id gives an empty string.
	 */
	public String formatId(int id) {
		StringBuilder builder = new StringBuilder();
		if (id >= 1000)
			builder.append(id);
		else if (id >= 100)
			builder.append('0').append(id);
		else if (id >= 10)
			builder.append("00").append(id);
		else if (id >= 0)
			builder.append("000").append(id);
		return builder.toString();
	}

	public List loadLessonItems()
	{
		Cursor c=this.database.getReadableDatabase().rawQuery("select id,fa,lan2 from sentence where cat=1 order by lesson asc",new String[0]);
		List items=new ArrayList();
		c.moveToFirst();
		while(!c.isAfterLast())
		{
			LessonItem item=new LessonItem();
			// Groups sentence ids by 20: ids 0 to 19 give 1, 20 to 39 give 2, and 45 gives 3,
			// whose image path is imgs/p3.jpg.
			item.setId(c.getInt(0)/20+1);
			item.setTitle(c.getString(1));
			item.setText(c.getString(2));
			item.setImage("imgs/p"+item.getId()+".jpg");
			items.add(item);
			c.moveToNext();
		}
		c.close();
		return items;
	}

	public List loadSentences(Activity activity) {
		File store = new File(SlidingActivity.storageDir, "it");
		if(store!=null && !store.exists()){
			store.mkdirs();
		}

		// The column order here fixes the indices 0 to 6 that querySentences reads.
		return querySentences("select id,trim(fa),trim(lan1),trim(lan2),trim(lan2sub),lesson,cat from sentence",
				"it", 
				activity, 
				store);

	}

	public List querySentences(String query,String lesson,Activity activity,File sndDir,String...args){
		Cursor cursor = database.getReadableDatabase().rawQuery(query, args);
		List sentences = new ArrayList();
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			Sentence sentence = new Sentence();
			sentence.setId(cursor.getInt(0));
			sentence.setFa(cursor.getString(1));
			// Column 3 (lan2) is the original and column 2 (lan1) the alternate form, so the
			// indices are not in field order.
			sentence.setOrginal(cursor.getString(3));
			String uc = cursor.getString(2);

			// A blank or NULL lan1 is replaced by a form built from the original text.
			if ((uc != null) && (uc.trim().length() != 0)) {
				sentence.setOrginalUC(cursor.getString(2));
			} else {
				sentence.setOrginalUC(ViewUtils.hyphenateWords(sentence.getOrginal()));
			}
			sentence.setEnglishSub(cursor.getString(4));
			sentence.setLesson(cursor.getInt(5));
			sentence.setCat(cursor.getInt(6) == 1);
			// The path is only built, not checked for a file, e.g. id 42 gives a file named 0042
			// inside sndDir.
			if (sndDir != null) {
				String id = formatId(sentence.getId());
				File sndFile = new File(sndDir, id);
				sentence.setSoundPath(sndFile.getAbsolutePath());
			}
			sentences.add(sentence);
			cursor.moveToNext();
		}
		cursor.close();
		return sentences;
	}

	public void close(){
		this.database.close();
	}
}
