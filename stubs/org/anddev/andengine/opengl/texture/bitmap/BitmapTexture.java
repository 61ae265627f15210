/* Stand-in for AndEngine's BitmapTexture: a texture of a given size; no renderer holds its pixels. */
package org.anddev.andengine.opengl.texture.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTexture {
	public BitmapTexture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
