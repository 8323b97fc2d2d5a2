/*
 * Ties a TiltSensorListener to one accelerometer through the Android SensorManager. start
 * registers the listener at the normal sensor delay, and stop unregisters it for that same sensor,
 * so the two calls are meant to be paired for tilt callbacks to stop.
 */
package com.bribetra.dot.core.sensor;

import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class TiltSensorSubscription implements TiltSensor {

    public final SensorManager sensorManager;
    public final Sensor accelerometer;
    public final TiltSensorListener listener;

    public TiltSensorSubscription(SensorManager sensorManager, Sensor accelerometer, TiltSensorListener listener) {
        this.sensorManager = sensorManager;
        this.accelerometer = accelerometer;
        this.listener = listener;
    }

    @Override
    public void start() {
        sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void stop() {
        sensorManager.unregisterListener(listener, accelerometer);
    }
}
