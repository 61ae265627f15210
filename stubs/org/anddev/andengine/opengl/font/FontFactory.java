/* Stand-in for AndEngine's FontFactory: the game builds its fonts from typefaces, so no asset is ever read from the path it sets. */
package org.anddev.andengine.opengl.font;

public class FontFactory {
	public static void setAssetBasePath(final String pAssetBasePath) {
	}
}
