/*
 * Orders preview sizes by their shorter side, then by their longer side. For example, 720x1280
 * sorts before 1080x1080 because 720 is less than 1080.
 */
package com.bribetra.dot.camera2

internal class ResolutionComparator : Comparator<PreviewSize> {

    override fun compare(o1: PreviewSize, o2: PreviewSize): Int {
        val shorterSideCompare = o1.shorterSide().compareTo(o2.shorterSide())
        return if (shorterSideCompare==0) o1.longerSide().compareTo(o2.longerSide()) else shorterSideCompare
    }
}
