/*
 * Defines a camera controller whose initialize, start, stop and close requests can report
 * completion through callbacks; isRunning gives its current state.
 */
package com.bribetra.dot.camera2

interface CameraController2 {
    fun initialize()
    fun requestInitialize(onInitializationNeeded: () -> Unit)
    fun requestStart(onStartingFinished: (() -> Unit)? = null)
    fun requestStop(onStoppingFinished: (() -> Unit)? = null)
    fun requestClose(onClosingFinished: () -> Unit)
    fun release()

    fun isRunning(): Boolean
}
