/* Stand-in for AndEngine's TextureRegion: a part of a texture, as big as its image. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

public class TextureRegion {
	private final int mWidth, mHeight;

	public TextureRegion(final BitmapTexture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}
}
