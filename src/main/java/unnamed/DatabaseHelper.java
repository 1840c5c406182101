/*
 * Makes sure a database file exists in the app's databases folder by decrypting a bundled copy
 * into it. copyIfMissing checks for the file and, when it is absent, calls copyFromAssets. That
 * method reads the supplied stream, or else the asset that shares the database name, and writes
 * the decrypted bytes to databasePath plus the name. onCreate and onUpgrade are empty, so the
 * schema comes only from the copied file.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.NoSuchPaddingException;

public class DatabaseHelper extends SQLiteOpenHelper
{

    public DatabaseHelper(Context context, String name)
    {
		// Version 1 with no cursor factory; onUpgrade is empty, so raising the version would
		// change no data.
		super(context, name, null, 1);
		this.databaseName=name;
		this.context=context;
		// Derives the folder by text replacement, e.g. a path ending in /files becomes one ending
		// in /databases; String.replace swaps every occurrence of "files" in the path.
		this.databasePath = context.getFilesDir().getAbsolutePath().replace("files", "databases")
                + File.separator;
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db,
			int oldVersion, int newVersion) {
		
	}


	/**
	 * Decrypts the database from the given stream, or from the asset of the same name
	 * when the stream is null, into the databases folder.
	 */
	private void copyFromAssets(InputStream inputStream) throws IOException,
	InvalidKeyException, NoSuchAlgorithmException,
	InvalidKeySpecException, NoSuchPaddingException
	{

		if(inputStream==null){
			inputStream =  context.getAssets().open(databaseName);
		}else{

			Log.i("copyDatabase","Stream not null");
		}


		// The folder is created first because FileOutputStream cannot create missing parent
		// directories.
		new File(databasePath).mkdirs();
		OutputStream output = new FileOutputStream(databasePath + databaseName);
		DesCipher.desDecrypt("YOUR_DES_KEY",inputStream,output);
		this.close();

	}

	private String databasePath;
	private String databaseName;
	private Context context;

	/**
	 * Copies the database unless it already exists.
	 */
	public void copyIfMissing(InputStream inputStream) {

		String fullPath = databasePath + databaseName;
		boolean dbExist =ViewUtils.databaseExists(context, databaseName);
		Log.i(this.getClass().getName(), dbExist+"");
		if(!dbExist){
			Log.i(this.getClass().getName(), fullPath);
			try {
				copyFromAssets(inputStream);
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, checked or unchecked, is printed and rethrown as a generic
				// exception without its cause, and callers don't have to declare it.
				throw sneakyThrow(new Exception("Error copying database"));
			}
		}

	}

	// throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}

}
