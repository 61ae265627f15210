/* Stand-in for AndEngine's Camera: the visible part of the scene, in scene coordinates. */
package org.anddev.andengine.engine.camera;

public class Camera {
	private final float mX, mY, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/** Turns a point on a view of the given size into scene coordinates. */
	public float[] convertSurfaceToSceneCoordinates(final float pX, final float pY, final int pSurfaceWidth, final int pSurfaceHeight) {
		return new float[] { this.mX + pX * this.mWidth / pSurfaceWidth, this.mY + pY * this.mHeight / pSurfaceHeight };
	}
}
