/* Stand-in for AndEngine's AnimatedSprite: steps through the tiles of its region, one each frame duration, round and round. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	/**
	 * The tile is counted in the sprite itself, whereas AndEngine's AnimatedSprite sets it on the
	 * texture region.
	 */
	private int mCurrentTileIndex;
	private long mFrameDuration;
	private float mSecondsInFrame;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	/** pFrameDurationEach is in milliseconds. */
	public AnimatedSprite animate(final long pFrameDurationEach) {
		this.mFrameDuration = pFrameDurationEach;
		this.mSecondsInFrame = 0;
		return this;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mFrameDuration > 0) {
			this.mSecondsInFrame += pSecondsElapsed;
			final float frameSeconds = this.mFrameDuration / 1000f;
			while (this.mSecondsInFrame >= frameSeconds) {
				this.mSecondsInFrame -= frameSeconds;
				this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % this.mTileCount;
			}
		}
	}
}
