package com.bribetra.dot.core.geometry

object RectangleNormalizer {

    // Repositions subject virtual normalized rectangle to fit into new base virtual normalized rectangle (new origin) and output represents returned normalized ratio
    // Be aware: when subject rectangle does not fit into new base rectangle then normalized ratio can be below 0 or above 1

    // moves and normalize normalized rectangle from "old base" coordinate system to "new base" normalized coordinate system
    fun mapToBase(subjectNormalizedRectangle: RectangleDouble, newBaseNormalizedRectangle: RectangleDouble) : RectangleDouble {

        // E.g. subject (0.2, 0.2, 0.6, 0.6) in base (0, 0, 0.5, 0.5): width 0.4 / 0.5 = 0.8, left
        // 0.2 / 0.5 = 0.4, right 1.2. A zero-size base gives Infinity or NaN.
        val relativeWidth = subjectNormalizedRectangle.calculateWidth() / newBaseNormalizedRectangle.calculateWidth()
        val relativeHeight = subjectNormalizedRectangle.calculateHeight() / newBaseNormalizedRectangle.calculateHeight()

        // The offset from the base origin is measured before scaling, so the base's left and top
        // become 0.
        val relativeLeft = (subjectNormalizedRectangle.left - newBaseNormalizedRectangle.left) / newBaseNormalizedRectangle.calculateWidth()
        val relativeTop = (subjectNormalizedRectangle.top - newBaseNormalizedRectangle.top) / newBaseNormalizedRectangle.calculateHeight()

        val relativeRight = relativeLeft + relativeWidth
        val relativeBottom = relativeTop + relativeHeight

        return RectangleDouble((relativeLeft), (relativeTop), (relativeRight), (relativeBottom))
    }

    // Moves subject virtual normalized rectangle to the center of new base virtual normalized rectangle (new origin) and output represents returned normalized ratio
    // Be aware: when subject rectangle does not fit into new base rectangle then normalized ratio can be below 0 or above 1

    // Example: subject virtual normalized rectangle (0.1, 0.1, 0.9, 0.9), new base rectangle (0, 0, 1, 1), output (0.1, 0.1, 0.9, 0.9) (moved to center)

   fun fitCentered(subjectNormalizedRectangle: RectangleDouble, newBaseNormalizedRectangle: RectangleDouble) : RectangleDouble {

       val relativeWidth = subjectNormalizedRectangle.calculateWidth() / newBaseNormalizedRectangle.calculateWidth()
       val relativeHeight = subjectNormalizedRectangle.calculateHeight() / newBaseNormalizedRectangle.calculateHeight()

       // Only the subject's size relative to the base is kept, not its position. A relative width
       // of 0.6 gives left 0.2 and right 0.8. A subject wider than the base gives a negative left.
       val relativeLeft = (1 - relativeWidth) / 2
       val relativeTop = (1 - relativeHeight) / 2

       val relativeRight = relativeLeft + relativeWidth
       val relativeBottom = relativeTop + relativeHeight

       return RectangleDouble((relativeLeft), (relativeTop), (relativeRight), (relativeBottom))
    }

}
