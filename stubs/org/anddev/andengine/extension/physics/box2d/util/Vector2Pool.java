/* Stand-in for AndEngine's Box2D extension Vector2Pool: hands out vectors and takes them back for reuse. */
package org.anddev.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

public class Vector2Pool {
	private static final ArrayDeque<Vector2> sPool = new ArrayDeque<Vector2>();

	public static synchronized Vector2 obtain(final float pX, final float pY) {
		final Vector2 vector = sPool.isEmpty() ? new Vector2() : sPool.pop();
		return vector.set(pX, pY);
	}

	public static synchronized void recycle(final Vector2 pVector) {
		sPool.push(pVector);
	}
}
