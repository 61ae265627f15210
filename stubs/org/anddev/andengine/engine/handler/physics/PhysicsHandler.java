/* Stand-in for AndEngine's PhysicsHandler: it would move its entity by a velocity, but no caller here sets one, so it moves nothing. */
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.shape.IShape;

public class PhysicsHandler implements IUpdateHandler {
	public PhysicsHandler(final IShape pShape) {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}

	@Override
	public void reset() {
	}
}
