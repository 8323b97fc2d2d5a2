package com.bribetra.dot.camera

/**
 * The camera a capture uses: the one on the screen's side or the one on the back.
 */
enum class CameraFacing {
    FRONT,
    BACK
}
