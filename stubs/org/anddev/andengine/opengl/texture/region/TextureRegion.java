/* Stand-in for AndEngine's TextureRegion: a part of a texture, with its place and size. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.bitmap.BitmapTexture;

public class TextureRegion {
	private final BitmapTexture mTexture;
	private final int mTexturePositionX, mTexturePositionY, mWidth, mHeight;

	public TextureRegion(final BitmapTexture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight) {
		this.mTexture = pTexture;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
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
