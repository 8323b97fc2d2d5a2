package com.bribetra.dot.core.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.bribetra.dot.core.geometry.TiltAngles;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Turns accelerometer readings into an absolute tilt angle in degrees and hands it to the callback
 * on each sensor event.
 */
public final class TiltSensorListener implements SensorEventListener {

    public final Function1<? super TiltAngles, Unit> callback;

    public TiltSensorListener(Function1<? super TiltAngles, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Accelerometer gives acceleration in x, y, z directions in m/s^2
        final float g = 9.81f;

        // Tilt angle in degrees derived from the z-axis acceleration relative to gravity
        float angle =  (float) Math.asin(event.values[2] / g) * 180 / (float) Math.PI;
        // abs makes tilting either way read the same. For example, z = 4.905 gives asin(0.5) =
        // 30°. A reading whose |z| is above g yields NaN.
        callback.invoke(new TiltAngles(Math.abs(angle)));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
