/*
 * Contract for a camera controller with just a start call and a release call.
 */
package com.bribetra.dot.camera2

interface CameraController {
    fun start()
    fun release()
}
