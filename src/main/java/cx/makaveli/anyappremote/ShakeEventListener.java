package cx.makaveli.anyappremote;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener once per shake of the phone, read from the accelerometer.
 */
public class ShakeEventListener implements SensorEventListener {
	
	// Acceleration apart from gravity, in m/s², above which the phone counts as moved hard.
	private static final float SHAKE_THRESHOLD = 12f;
	// Nanoseconds, by the events' timestamps, without hard moves before a new shake counts.
	private static final long QUIET_TIME = 1000000000L;
	
	/**
	 * Null until set; hard moves still restart the quiet time then, but no shake is told.
	 */
	private OnShakeListener mShakeListener;
	// Starts a quiet time in the past, so the first hard move is a shake.
	private long mLastMoveTime = -QUIET_TIME;
	
	public interface OnShakeListener {
		void onShake();
	}
	
	public void setOnShakeListener(OnShakeListener pListener) {
		this.mShakeListener = pListener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// At rest, (0, 0.3, 9.8) gives about 9.805 − 9.807 ≈ 0; a swing of (25, 3, 9.8) gives
		// √730.04 − 9.81 ≈ 17.2, above 12.
		double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		// The absolute value also counts a sudden drop in magnitude, but free fall gives only
		// about 9.8 and stays below 12.
		if(Math.abs(acceleration) > SHAKE_THRESHOLD) {
			// Every hard move of one shake restarts the quiet time, so a shake is told once.
			if(event.timestamp - mLastMoveTime >= QUIET_TIME && mShakeListener != null) {
				mShakeListener.onShake();
			}
			mLastMoveTime = event.timestamp;
		}
	}

	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
