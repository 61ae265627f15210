/* Stand-in for AndEngine's IAccelerometerListener. */
package org.anddev.andengine.sensor.accelerometer;

/**
 * Receives accelerometer readings.
 */
public interface IAccelerometerListener {
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData);
}
