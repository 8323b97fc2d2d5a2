/*
 * Computes the median of a non-empty list of doubles from a sorted copy of the list.
 */
@file:JvmName("MedianKt")

package com.bribetra.dot.core.math

/**
 * Calculates median.
 */
fun List<Double>.median(): Double {
    // An empty list throws IllegalArgumentException.
    require(isNotEmpty())

    return sortedMedian()
}

private fun List<Double>.sortedMedian(): Double = sorted().middleValue(size / 2)

private fun List<Double>.hasEvenSize(): Boolean = size % 2 == 0

/**
 * For the list [1.0, 3.0, 4.0, 9.0], middleIndex is 2, so the result is (3.0 + 4.0) / 2 = 3.5.
 */
private fun List<Double>.middleValue(middleIndex: Int): Double =
    if (hasEvenSize()) {
        val p1 = this[middleIndex - 1]
        val p2 = this[middleIndex]
        (p1 + p2) / 2.0
    } else {
        this[middleIndex]
    }
