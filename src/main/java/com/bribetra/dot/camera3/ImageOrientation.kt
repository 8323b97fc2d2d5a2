/*
 * Two orientations that choose which axis CenterCropVisibleAreaCalculator treats as shorter.
 */
package com.bribetra.dot.camera3

internal enum class ImageOrientation {
    LANDSCAPE,
    PORTRAIT
}
