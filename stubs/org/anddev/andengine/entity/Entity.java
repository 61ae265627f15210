/* Stand-in for AndEngine's Entity: keeps position, size, rotation, user data, children and update handlers; an update runs the handlers, then the children. */
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;

public class Entity {
	private final float mInitialX, mInitialY;
	protected float mX, mY, mWidth, mHeight;
	private float mRotation;
	private Object mUserData;
	private final ArrayList<IShape> mChildren = new ArrayList<IShape>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mInitialX = this.mX = pX;
		this.mInitialY = this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/**
	 * This stub keeps no scale, so it returns the plain width; AndEngine's shapes multiply the
	 * width by their scale.
	 */
	public float getWidthScaled() {
		return this.mWidth;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	/** Nothing is drawn, so the centre a rotation turns about is not kept. */
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	public float[] getSceneCenterCoordinates() {
		return new float[] { this.mX + this.mWidth / 2, this.mY + this.mHeight / 2 };
	}

	/**
	 * This stub tests the unrotated box only; AndEngine's shapes test their rotated and scaled
	 * outline.
	 */
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX <= this.mX + this.mWidth && pY >= this.mY && pY <= this.mY + this.mHeight;
	}

	/**
	 * This stub only subtracts the position; AndEngine also undoes rotation and scale.
	 */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return new float[] { pX - this.mX, pY - this.mY };
	}

	public void attachChild(final IShape pShape) {
		this.mChildren.add(pShape);
	}

	public boolean detachChild(final IShape pShape) {
		return this.mChildren.remove(pShape);
	}

	public int getChildCount() {
		return this.mChildren.size();
	}

	public IShape getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Copies, since a handler or child may attach or detach while this update runs.
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final IShape child : new ArrayList<IShape>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Puts the entity back where it was made, unturned. */
	public void reset() {
		this.mX = this.mInitialX;
		this.mY = this.mInitialY;
		this.mRotation = 0;
	}
}
