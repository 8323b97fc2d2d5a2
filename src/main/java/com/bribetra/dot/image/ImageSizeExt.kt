/*
 * Adds ratio and orientation helpers to ImageSize; the orientation decides which ratio gives the
 * shorter side over the longer side.
 */
package com.bribetra.dot.image

import com.bribetra.dot.camera3.ImageOrientation

fun ImageSize.calculateHeightToWidthRatio(): Double {
    return height.toDouble() / width
}

fun ImageSize.calculateShorterSideToLongerSideRatio(): Double {
    return when (resolveOrientation()) {
        ImageOrientation.PORTRAIT -> this.calculateWidthToHeightRatio()
        ImageOrientation.LANDSCAPE -> this.calculateHeightToWidthRatio()
    }
}

internal fun ImageSize.resolveOrientation(): ImageOrientation {
    // A square image has a ratio of exactly 1 and so counts as landscape; 1080x1920 gives 0.5625,
    // which is portrait.
    return if (calculateWidthToHeightRatio() < 1) {
        ImageOrientation.PORTRAIT
    } else {
        ImageOrientation.LANDSCAPE
    }
}
