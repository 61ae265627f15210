/* Stand-in for AndEngine's IShape: what the game and the physics connector ask of a shape. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.scene.Scene;

public interface IShape extends Scene.ITouchArea {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public float getWidth();

	public float getHeight();

	public float getWidthScaled();

	public float getRotation();

	public void setRotation(final float pRotation);

	public Object getUserData();

	public void setUserData(final Object pUserData);

	public float[] getSceneCenterCoordinates();

	public void onUpdate(final float pSecondsElapsed);
}
