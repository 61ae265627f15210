/* Stand-in for AndEngine's BaseGameActivity, with no renderer: it loads the game on first resume, updates the engine about
 * 60 times a second on the main thread while resumed, and hands touches and accelerometer data on. */
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * Loads resources and the scene only on the first resume. On every resume it posts an engine
 * update about every 16 ms on the main thread, passing seconds since the last update, until pause.
 * Touches reach the scene in camera coordinates once a scene exists.
 */
public abstract class BaseGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mGameLoaded;
	private long mLastUpdate;
	private final Handler mUpdateHandler = new Handler();
	private final Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			BaseGameActivity.this.mEngine.onUpdate((now - BaseGameActivity.this.mLastUpdate) / 1000f);
			BaseGameActivity.this.mLastUpdate = now;
			BaseGameActivity.this.mUpdateHandler.postDelayed(this, 1000 / 60);
		}
	};

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		this.setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(final MotionEvent pEvent) {
				final Scene scene = BaseGameActivity.this.mEngine.getScene();
				if (scene == null) {
					return false;
				}
				final float[] xy = BaseGameActivity.this.mEngine.getCamera().convertSurfaceToSceneCoordinates(pEvent.getX(), pEvent.getY(), this.getWidth(), this.getHeight());
				scene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), xy[0], xy[1]));
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mGameLoaded) {
			this.mGameLoaded = true;
			this.onLoadResources();
			this.mEngine.setScene(this.onLoadScene());
			this.onLoadComplete();
		}
		this.mLastUpdate = SystemClock.uptimeMillis();
		this.mUpdateHandler.postDelayed(this.mUpdateRunnable, 1000 / 60);
	}

	@Override
	protected void onPause() {
		this.mUpdateHandler.removeCallbacks(this.mUpdateRunnable);
		super.onPause();
	}

	protected boolean enableAccelerometerSensor(final IAccelerometerListener pAccelerometerListener) {
		final SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		return sensorManager.registerListener(new SensorEventListener() {
			@Override
			public void onSensorChanged(final SensorEvent pEvent) {
				pAccelerometerListener.onAccelerometerChanged(new AccelerometerData(pEvent.values));
			}

			@Override
			public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
			}
		}, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}
}
