package com.bribetra.dot.face.liveness.eyegaze

/**
 * A corner of the screen that the eye-gaze liveness object moves to, at [x], [y] in fractions of
 * the screen (0 left or top, 1 right or bottom).
 */
enum class Corner(internal val x: Int, internal val y: Int) {
    TOP_LEFT(0, 0),
    TOP_RIGHT(1, 0),
    BOTTOM_RIGHT(1, 1),
    BOTTOM_LEFT(0, 1)
}
