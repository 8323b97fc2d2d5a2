/*
 * Publishes one analyzed sample and its optional result into the simple-capture analyzer's state
 * flow, retrying a compare-and-set until it succeeds.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.statistics.ElapsedTime
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.simplecapture.FaceSimpleCaptureResult
import kotlinx.coroutines.CoroutineScope

class CaptureResultUpdater(val session: FaceSimpleCaptureAnalyzer, val sampleResult: CaptureSnapshot2, val result: FaceSimpleCaptureResult?, val captured: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = session.captureStateFlow
        while (true) {
            val current = stateFlow.value
            val detection = FaceAutoCaptureDetection(sampleResult, ElapsedTime(null))
            // Existing flags are read from captureState, and CAPTURED is added only when this
            // sample was captured.
            val flags = session.captureState.value.flags + if (captured) setOf(CaptureState5.CAPTURED) else emptySet()
            // A failed compareAndSet means another writer changed the flow; the loop rebuilds the
            // snapshot from the fresh value.
            if (stateFlow.compareAndSet(current, CaptureSnapshot3(detection, result, flags))) {
                break
            }
        }
    }

}
