package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.widget.TextView;

/**
 * Styles texts for Persian: the asset font, the text size of the settings and, when the chosen
 * reshape mode is "1", letters joined through the platform's Arabic shaping.
 */
public class TextStyler {

	private static Typeface typeface;

	/**
	 * Sets the font BTRAFFIC.TTF and the size on each view; a null size takes the size of the
	 * settings.
	 */
	public static void applyFont(AssetManager assets, Float size, TextView... views) {
		if (typeface == null)
			typeface = Typeface.createFromAsset(assets, "BTRAFFIC.TTF");
		for (TextView v : views) {
			v.setTypeface(typeface);
		}
		applyScale(size, views);
	}

	/**
	 * Sets only the size; a null size takes the size of the settings.
	 */
	public static void applyScale(Float size, TextView... views) {
		float s = size == null ? ViewUtils.getTextSize() : size;
		for (TextView v : views) {
			v.setTextSize(s);
		}
	}

	public static String styleText(String text) {
		if (text == null || !"1".equals(ViewUtils.reshapeMode))
			return text;
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}
}
