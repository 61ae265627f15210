/* Stand-in for AndEngine's TextureManager: keeps the textures loaded; no renderer uploads them. */
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.Collections;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

public class TextureManager {
	private final ArrayList<BitmapTexture> mTexturesLoaded = new ArrayList<BitmapTexture>();

	public void loadTexture(final BitmapTexture pTexture) {
		this.mTexturesLoaded.add(pTexture);
	}

	public void loadTextures(final BitmapTexture... pTextures) {
		Collections.addAll(this.mTexturesLoaded, pTextures);
	}
}
