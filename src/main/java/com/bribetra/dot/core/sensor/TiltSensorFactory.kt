/*
 * Builds a tilt sensor that reads the gravity sensor and passes each update to the callback
 * through a listener, wrapped in a subscription that holds the sensor manager.
 */
package com.bribetra.dot.core.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.bribetra.dot.core.geometry.TiltAngles

/**
 * Mobile device tilt sensor factory.
 */
internal object TiltSensorFactory {

    /**
     * Create a new tilt sensor.
     */
    fun createTiltSensor(context: Context, onChanged: (TiltAngles) -> Unit): TiltSensor {
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // getDefaultSensor returns null when the device has no gravity sensor.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)

        val sensorListener = TiltSensorListener(onChanged)

        return TiltSensorSubscription(sensorManager, sensor, sensorListener)
    }
}
