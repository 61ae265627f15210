/* Stand-in for AndEngine's FontFactory: the game only sets its asset path and builds its fonts from typefaces. */
package org.anddev.andengine.opengl.font;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}
}
