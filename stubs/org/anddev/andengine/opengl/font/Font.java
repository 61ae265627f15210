/* Stand-in for AndEngine's Font: no renderer draws glyphs, so it only takes its settings. */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

public class Font {
	public Font(final BitmapTexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
	}
}
