/* Stand-in for AndEngine's TextureOptions: no renderer filters anything, so only the default exists. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
}
