/* Stand-in for AndEngine's PhysicsHandler: moves its entity by a velocity that no caller here sets, so it stays put. */
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;

public class PhysicsHandler implements IUpdateHandler {
	private final IShape mShape;
	private float mVelocityX, mVelocityY;

	public PhysicsHandler(final IShape pShape) {
		this.mShape = pShape;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mShape.setPosition(this.mShape.getX() + this.mVelocityX * pSecondsElapsed, this.mShape.getY() + this.mVelocityY * pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mVelocityX = 0;
		this.mVelocityY = 0;
	}
}
