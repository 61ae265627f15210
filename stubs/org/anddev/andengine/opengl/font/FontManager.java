/* Stand-in for AndEngine's FontManager: there is no renderer to load fonts into. */
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFont(final Font pFont) {
	}
}
