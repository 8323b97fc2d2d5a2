/*
 * Wraps a CameraDataCollector so all of its work runs on one shared single-threaded coroutine
 * context. Samples are queued with launch, and the call returns at once. sessionConfig instead
 * blocks the caller in runBlocking on that same context. The collector's histories are therefore
 * touched by only one thread, and collection and snapshotting never interleave.
 */
package com.bribetra.dot.camera2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.runBlocking

class CaptureSession(private val collector: CameraDataCollector) :
    CaptureSession2 {

    /**
     * Submitted work runs one task at a time, in submission order.
     */
    private val scope = CoroutineScope(thread)

    /**
     * Fire-and-forget: the caller is not told when the sample has been processed or whether
     * processing failed.
     */
    override fun submitSample(sample: CaptureSession2.CapturedFrame) {
        scope.launch {
            collector.submitSample(sample)
        }
    }

    /**
     * Blocks until the collector builds the snapshot on the session thread, so a snapshot never
     * overlaps a sample being recorded.
     */
    override val sessionConfig: CaptureSession2.SessionConfig get() =
        runBlocking(scope.coroutineContext) {
            collector.sessionConfig
        }

    /**
     * Single dispatcher shared by all instances of this class. It is created when the companion is
     * first used and is not closed here.
     */
    private companion object {
        /**
         * The thread is named by the decoded byte array. It serves every session, so a discarded
         * session leaves no thread behind.
         */
        val thread =
            newSingleThreadContext(
                byteArrayOf(
                    ("-56".toInt() + "133".toInt()).toByte(),
                    ("94".toInt() + "7".toInt()).toByte(),
                    ("99".toInt() + "17".toInt()).toByte(),
                    ("-128".toInt() + "225".toInt()).toByte(),
                    ("51".toInt() + "49".toInt()).toByte(),
                    ("-38".toInt() + "135".toInt()).toByte(),
                    ("114".toInt() + "2".toInt()).toByte(),
                    ("83".toInt() + "14".toInt()).toByte(),
                    ("104".toInt() + "-22".toInt()).toByte(),
                    ("46".toInt() + "55".toInt()).toByte(),
                    ("106".toInt() + "-7".toInt()).toByte(),
                    ("-80".toInt() + "191".toInt()).toByte(),
                    ("15".toInt() + "99".toInt()).toByte(),
                    ("-110".toInt() + "210".toInt()).toByte(),
                    ("75".toInt() + "26".toInt()).toByte(),
                    ("60".toInt() + "54".toInt()).toByte()
                ).decodeToString()
            )
    }
}
