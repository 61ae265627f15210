/* Stand-in for AndEngine's Box2D extension PhysicsFactory: fixture defs, and box, circle and triangulated bodies placed at
 * the shape's centre, 32 pixels a metre. */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.util.List;

import org.anddev.andengine.entity.shape.IShape;

/**
 * Places bodies at the shape's scene centre over 32 and at its rotation in radians, so a 64x32 box
 * gets half-extents of 1 by 0.5 metres. Each fixture shape is disposed after use, and a
 * triangulated body gets one fixture for each full three vertices, with any extra dropped.
 */
public class PhysicsFactory {
	private static final float PIXEL_TO_METER_RATIO = PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		return fixtureDef;
	}

	public static Body createBoxBody(final FixedStepPhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape boxShape = new PolygonShape();
		boxShape.setAsBox(pShape.getWidth() / 2 / PIXEL_TO_METER_RATIO, pShape.getHeight() / 2 / PIXEL_TO_METER_RATIO);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, boxShape);
	}

	public static Body createCircleBody(final FixedStepPhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circleShape = new CircleShape();
		circleShape.setRadius(pShape.getWidth() / 2 / PIXEL_TO_METER_RATIO);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circleShape);
	}

	/** pTriangleVertices are in metres from the shape's centre, three a triangle. */
	public static Body createTrianglulatedBody(final FixedStepPhysicsWorld pPhysicsWorld, final IShape pShape, final List<Vector2> pTriangleVertices, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, null);
		for (int i = 0; i + 2 < pTriangleVertices.size(); i += 3) {
			final PolygonShape triangle = new PolygonShape();
			triangle.set(new Vector2[] { pTriangleVertices.get(i), pTriangleVertices.get(i + 1), pTriangleVertices.get(i + 2) });
			pFixtureDef.shape = triangle;
			body.createFixture(pFixtureDef);
			triangle.dispose();
		}
		return body;
	}

	private static Body createBody(final FixedStepPhysicsWorld pPhysicsWorld, final IShape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final Shape pFixtureShape) {
		final float[] center = pShape.getSceneCenterCoordinates();
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set(center[0] / PIXEL_TO_METER_RATIO, center[1] / PIXEL_TO_METER_RATIO);
		bodyDef.angle = (float) Math.toRadians(pShape.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		if (pFixtureShape != null) {
			pFixtureDef.shape = pFixtureShape;
			body.createFixture(pFixtureDef);
			pFixtureShape.dispose();
		}
		return body;
	}
}
