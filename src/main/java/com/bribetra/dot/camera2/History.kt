package com.bribetra.dot.camera2

/**
 * The first records of a capture session and a sliding window of its latest ones, each at most
 * [capacity] long; CameraDataCollector fills them.
 */
class History<T> {
    val capacity: Int = 10
    val initialRecords: MutableList<T> = ArrayList()
    val recentRecords: ArrayDeque<T> = ArrayDeque()
}
