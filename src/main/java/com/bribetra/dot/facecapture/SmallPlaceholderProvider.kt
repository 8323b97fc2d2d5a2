/*
 * Supplies a placeholder geometry factory with a ratio of 0.6, below the large provider's 0.76.
 */
package com.bribetra.dot.facecapture

object SmallPlaceholderProvider {

    private const val placeholderRatio = 0.6

    fun create(): PlaceholderGeometryFactory = PlaceholderPositionCalculator(
        placeholderDiameterToDetectionRectangleShorterSideRatio = placeholderRatio
    )

}
