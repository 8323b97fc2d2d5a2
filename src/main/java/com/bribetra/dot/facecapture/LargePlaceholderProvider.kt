/*
 * Supplies a placeholder geometry factory with a 0.76 diameter to shorter side ratio.
 */
package com.bribetra.dot.facecapture

object LargePlaceholderProvider {

    private const val placeholderRatio = 0.76

    /**
     * Each call builds a new calculator.
     */
    fun create(): PlaceholderGeometryFactory = PlaceholderPositionCalculator(
        placeholderDiameterToDetectionRectangleShorterSideRatio = placeholderRatio
    )

}
