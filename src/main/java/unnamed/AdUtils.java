package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Random;

public final class AdUtils {
	/**
	 * Appends parameters to the given base URL.  If the base URL already
	 * contains parameters, the new parameters will be appended to the end of the
	 * query string.  Otherwise, a query string will be created.
	 *
	 * @param baseUrl The URL to which parameters should be added.
	 * @param params A Map of keys and values to be added to the URL.
	 * @return A new URL with all of the given parameters added.
	 */
	public static String appendParams(String baseUrl, Map<String, String> params)
	{
		boolean hasParams = false;
		try
		{
			URL temp = new URL(baseUrl);
			// A query made only of whitespace counts as absent, because isEmpty trims.
			if (!isEmpty(temp.getQuery()))
				hasParams = true;
		}
		catch (MalformedURLException e)
		{
			// On a malformed URL hasParams stays false, so a new query string starting with '?' is
			// built.
			Log.w("Adad Client", "Input url is malformed: " + baseUrl, e);
		}

		StringBuilder query = new StringBuilder();
		for (String key : params.keySet())
		{
			String value = params.get(key);
			// Null or blank values are appended without encoding, so a null value gives key=null.
			// Keys are never encoded.
			if (!isEmpty(value))
			{
				try
				{
					value = URLEncoder.encode(value, "UTF-8");
				}
				catch (UnsupportedEncodingException e)
				{
					Log.e("ADAD", "UTF-8 not provided.", e);
				}
			}
			query.append("&" + key + "=" + value);
		}
		// With an empty map the query is empty, so replace inserts a lone '?' at the end of the
		// base URL.
		if (hasParams == false)
		{
			// Overwrite the leading ampersand with the question mark.
			query.replace(0, 1, "?");
		}
		return baseUrl + query.toString();
	}
	
	
	/**
	 * Resolves the relative URL relative to the given base URL. In particular,
	 * given
	 * base URL: http://example.com/alpha/bravo/charlie.html
	 * relative URL: ../baz/QUX.html
	 * it will return: http://example.com/alpha/baz/QUX.html
	 *
	 * @param baseUrl The URL that is used to resolve the relative link.
	 * @param relativeUrl The URL that might be relative
	 * @return the resolved URL, or null if the inputs were malformed.
	 */
	public static String resolveUrl(String baseUrl, String relativeUrl)
	{
		String url = null;
		try
		{
			URI myUri = new URI(baseUrl);
			// An unparsable baseUrl or relativeUrl returns null; resolve reports the latter as
			// IllegalArgumentException.
			url = myUri.resolve(relativeUrl).toString();
		}
		catch(URISyntaxException | IllegalArgumentException ex)
		{
			Log.w("Adad Client", "Invalid URL: " + relativeUrl);
		}
		return url;
	}
	
	private static String toHex(byte[] buffer)
	{
		// BigInteger drops leading zero bytes, so zeros are padded back. For example, bytes {0x00,
		// 0x0a} give "a", padded to "000a".
		String value = new BigInteger(1, buffer).toString(16);
		while (value.length() < 2 * buffer.length)
		{
			value = "0" + value;
		}
		return value;
	}
	
	public static boolean isEmpty(String s)
	{
		// Whitespace-only strings count as empty.
		if (s == null || s.trim().length() == 0)
			return true;
		else
			return false;
	}
	
	public static String getMetaDataValue( Context context, String name )
	{
		String value = null;
		try
		{
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo( context.getPackageName(), PackageManager.GET_META_DATA );
			// metaData is null when the manifest declares none. The resulting NullPointerException
			// is caught and null is returned. Any value type is stringified, so the integer 5
			// becomes "5".
			Object rawValue = ai.metaData.get( name );
			if ( rawValue != null )
			{
				value = String.valueOf( rawValue );
			}
		}
		catch ( PackageManager.NameNotFoundException e )
		{
		}
		catch ( NullPointerException e )
		{
		}
		return value;
	}
	
	public static Integer getAppVersionCode(final Context context, final String appPackageName) {
		final PackageManager packageManager = context.getPackageManager();
		Integer versionCode = null;
		// Null is returned when there is no package manager or the package is not installed.
		if (packageManager == null) {
			Log.w("Adad Client", "context.getPackageManager() is null!");
		} else {
			try {
				final PackageInfo packageInfo =
						packageManager.getPackageInfo(appPackageName, 0);
				if (null != packageInfo) {
					versionCode = Integer.valueOf(packageInfo.versionCode);
				}
			} catch (final PackageManager.NameNotFoundException e) {
			}
		}
		return versionCode;
	}
	
	public static String getBazaarJaw(final Context context) {
		final ContentResolver cr = context.getContentResolver();
		final Uri CONTENT_URI = Uri.parse("content://com.farsitel.bazaar/info/get_jaw");
		try {
			// Returns the first column of the first row. Null is returned if the provider is
			// missing, the cursor is empty, or the query throws.
			final Cursor cursor = cr.query(CONTENT_URI, null, null, null, null);
			try {
				if (cursor != null && cursor.moveToFirst()) {
					return cursor.getString(0);
				}
			} finally {
				if (cursor != null)
					cursor.close();
			}
		} catch (final Exception e){
			Log.e("Adad Client", "Bazaar does not support jaw.", e);
			return null;
		}
		return null;
	}
	
	public static String hashWithSalt(String input) {
		
		String result = null;
		try {
			// Two random bytes give a four-digit hex salt. The digest covers the input bytes
			// followed by the salt's hex text, not the raw salt bytes.
			byte[] saltBuff = new byte[2];
			Random random = new Random(); 
			random.nextBytes(saltBuff);
			String salt = toHex(saltBuff);
			
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(input.getBytes());
			messageDigest.update(salt.getBytes());
			byte[] buff = messageDigest.digest();

            // Salt bytes followed by the digest.
            byte[] saltedDigest = new byte[saltBuff.length + buff.length];
            System.arraycopy(saltBuff, 0, saltedDigest, 0, saltBuff.length);
            System.arraycopy(buff, 0, saltedDigest, saltBuff.length, buff.length);
            
            // The result is 36 hex characters: 4 for the salt followed by 32 for the 16-byte MD5
            // digest.
            result = toHex(saltedDigest);
		} catch (NoSuchAlgorithmException e) {
			Log.w("Adad Client", "Can't use MD5 message digest", e);
		}
		return result;
	}
	
}
