/*
 * Collects camera evidence for a capture session. Each relevant frame is reduced to a message
 * digest over two slices of its bytes, and selected capture-result values are reduced to hash
 * codes per key. Both kinds go into History objects that keep the first records plus a sliding
 * window of the latest ones. The sessionConfig getter snapshots these histories together with the
 * camera id, device ABIs and name, analysis size, active area and tamper evidence. submitSample
 * and sessionConfig share the mutable histories without locking; CaptureSession runs both on one
 * thread.
 */
package com.bribetra.dot.camera2

import android.os.Build
import com.bribetra.dot.core.ArrayHashUtils
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.tampering.TamperEvidence
import java.security.MessageDigest

class CameraDataCollector(
    private val cameraId: String?,
    private val camera: AnalysisSize,
    private val activeArea: RectangleDouble,
    previewPlaceholder: PreviewPlaceholder,
    private val tamperingChecker: TamperEvidence
) : CaptureSession2 {

    /**
     * Frame digests with their timestamps: initialRecords fill first up to capacity, and after
     * that recentRecords acts as a rolling window.
     */
    private val digestHistory: History<DigestRecord> = History()
    /**
     * One history of value hash codes per capture-result key name, created when a matching value
     * for that key first arrives.
     */
    private val resultHistory: MutableMap<String, History<Int>> = mutableMapOf()

    override fun submitSample(sample: CaptureSession2.CapturedFrame) {
        if (sample.isRelevantForDigest) {
            val buffer = sample.imageBytes
            val actualTimestamp = sample.timestampMillis
            // Each slice is one thirty-second of the buffer. For example, a 6400-byte buffer gives
            // 200-byte slices at offsets 0 and 3200. Because of integer division, a buffer under
            // 32 bytes hashes no bytes.
            val limit = buffer.size / 32
            // The algorithm name is built from a byte array at run time, and getInstance throws
            // NoSuchAlgorithmException if no provider supports it.
            val digest =
                MessageDigest.getInstance(
                    byteArrayOf(
                        ("-63".toInt() + "146".toInt()).toByte(),
                        ("-42".toInt() + "114".toInt()).toByte(),
                        ("-77".toInt() + "142".toInt()).toByte(),
                        ("-123".toInt() + "168".toInt()).toByte(),
                        ("85".toInt() + "-36".toInt()).toByte()
                    ).decodeToString()
                ).apply {
                    update(buffer, 0, limit)
                    update(buffer, buffer.size / 2, limit)
                }.digest()
            val record = DigestRecord(digest, actualTimestamp)
            // keeps the first records and a sliding window of the most recent ones
            if (digestHistory.initialRecords.size < digestHistory.capacity) {
                digestHistory.initialRecords.add(record)
            } else if (digestHistory.recentRecords.size < digestHistory.capacity) {
                digestHistory.recentRecords.add(record)
            } else {
                // Evicts the oldest recent record so the window never exceeds capacity, while
                // initialRecords are never evicted.
                digestHistory.recentRecords.removeFirst()
                digestHistory.recentRecords.add(record)
            }
        }

        // Capture-result values are handled whenever the sample carries a result, whether or not
        // the frame was relevant for the digest.
        sample.totalCaptureResult?.apply {
            for (key in keys) {
                this[key]
                    ?.takeIf {
                        // Only keys whose name starts with the prefix decoded from the bytes below
                        // are kept, and all other values fall through to continue.
                        key.name.startsWith(
                            byteArrayOf(
                                ("45".toInt() + "52".toInt()).toByte(),
                                ("18".toInt() + "92".toInt()).toByte(),
                                ("44".toInt() + "56".toInt()).toByte(),
                                ("101".toInt() + "13".toInt()).toByte(),
                                ("-20".toInt() + "131".toInt()).toByte(),
                                ("-52".toInt() + "157".toInt()).toByte(),
                                ("96".toInt() + "4".toInt()).toByte(),
                                ("-38".toInt() + "84".toInt()).toByte()
                            ).decodeToString()
                        )
                    }?.also {
                        // Only an Int derived from the value by ArrayHashUtils is stored, never
                        // the value itself.
                        val hash = ArrayHashUtils.hashCodeOf(it)
                        val history = resultHistory.getOrPut(key.name) {
                            History()
                        }
                        // Applies the same first-records-then-window policy as the digest history,
                        // separately for each key.
                        if (history.initialRecords.size < history.capacity) {
                            history.initialRecords.add(hash)
                        } else if (history.recentRecords.size < history.capacity) {
                            history.recentRecords.add(hash)
                        } else {
                            history.recentRecords.removeFirst()
                            history.recentRecords.add(hash)
                        }
                    } ?: continue
            }
        }
    }

    /**
     * Recomputed on every read, so each call reflects the histories as they stand at that moment.
     */
    override val sessionConfig: CaptureSession2.SessionConfig get() {
        val cameraId = cameraId
        val supportedAbis = Build.SUPPORTED_ABIS.asList()
        val deviceName = Build.DEVICE
        val cameraInfo = camera
        val sensorRegion = activeArea
        // The plus operator builds a new list, so the snapshot does not change as later samples
        // arrive.
        val sensorDigest = digestHistory.initialRecords + digestHistory.recentRecords
        // mapValues builds a new map, and each key's list holds its initial records followed by
        // its recent ones.
        val dynamicProperties = resultHistory.mapValues {
            it.value.initialRecords + it.value.recentRecords
        }

        // Tamper evidence is read from the injected checker at snapshot time.
        val tampering = tamperingChecker.evidence

        return CaptureSession2.SessionConfig(
            cameraId,
            supportedAbis,
            deviceName,
            cameraInfo,
            sensorRegion,
            sensorDigest,
            dynamicProperties,
            tampering
        )
    }

}
