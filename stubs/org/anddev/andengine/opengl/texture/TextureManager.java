/* Stand-in for AndEngine's TextureManager: there is no renderer to upload textures to. */
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

public class TextureManager {
	public void loadTexture(final BitmapTexture pTexture) {
	}

	public void loadTextures(final BitmapTexture... pTextures) {
	}
}
