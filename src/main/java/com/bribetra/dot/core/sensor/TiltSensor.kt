package com.bribetra.dot.core.sensor

/**
 * Mobile device tilt sensor.
 */
internal interface TiltSensor {

    /**
     * Start the sensor and receive tilt updates.
     */
    fun start()

    /**
     * Stop the sensor and stop receiving tilt updates.
     */
    fun stop()
}
