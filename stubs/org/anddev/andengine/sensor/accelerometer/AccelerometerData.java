/* Stand-in for AndEngine's AccelerometerData: the accelerometer's values along x and y. */
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float mX, mY;

	public AccelerometerData(final float[] pValues) {
		this.mX = pValues[0];
		this.mY = pValues[1];
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}
}
