/*
 * Defines a session contract: a session exposes its configuration and receives captured camera
 * frames one at a time. Both nested data classes replace the generated equals and hashCode,
 * because the generated versions would compare their ByteArray fields by reference. Their toString
 * methods return an empty string, so no field values show up when a frame or config is printed.
 */
package com.bribetra.dot.camera2

import android.hardware.camera2.TotalCaptureResult
import com.bribetra.dot.core.geometry.RectangleDouble
import java.util.Arrays

/**
 * Capture session collecting camera frame samples.
 */
interface CaptureSession2 {
    /**
     * Fixed configuration of the session, which includes the token, device details, the detection
     * rectangle and the tampering indicators.
     */
    val sessionConfig: SessionConfig

    fun submitSample(sample: CapturedFrame)

    /**
     * Camera frame sample.
     * @param imageBytes Image data
     * @param totalCaptureResult Represents combined result from the camera containing details about frame creation
     * @param isRelevantForDigest Whether the frame is relevant for the digest
     * @param timestampMillis Sampling timestamp in milliseconds
     */
    data class CapturedFrame(
        val imageBytes: ByteArray,
        val totalCaptureResult: TotalCaptureResult?,
        val isRelevantForDigest: Boolean,
        val timestampMillis: Long
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CapturedFrame) return false

            // contentEquals compares the bytes themselves, so two frames holding copies of the
            // same image compare equal.
            if (!imageBytes.contentEquals(other.imageBytes)) return false
            if (totalCaptureResult != other.totalCaptureResult) return false
            if (isRelevantForDigest != other.isRelevantForDigest) return false
            if (timestampMillis != other.timestampMillis) return false

            return true
        }

        // timestampMillis is left out of the hash; this keeps the contract, since equal frames
        // always share a hash, but frames that differ only in timestamp collide.
        override fun hashCode(): Int {
            var result = imageBytes.contentHashCode()
            result = 31 * result + (totalCaptureResult?.hashCode() ?: 0)
            result = 31 * result + isRelevantForDigest.hashCode()
            return result
        }

        // Returns empty text, so neither the image bytes nor the capture details appear in logs or
        // string output.
        override fun toString(): String = ""
    }

    /**
     * CaptureSession configuration struct
     */
    data class SessionConfig(
        val sessionToken: String?,
        val supportedAbis: List<String>,
        val device: String?,
        val camera: AnalysisSize?,
        val detectionNormalizedRectangle: RectangleDouble?,
        val digestsWithTimestamp: List<DigestRecord>,
        val dynamicCameraFrameProperties: Map<String, List<Int>>,
        val tamperingIndicators: ByteArray?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SessionConfig) return false

            if (sessionToken != other.sessionToken) return false
            if (supportedAbis != other.supportedAbis) return false
            if (device != other.device) return false
            if (camera != other.camera) return false
            if (detectionNormalizedRectangle != other.detectionNormalizedRectangle) return false
            if (digestsWithTimestamp != other.digestsWithTimestamp) return false
            if (dynamicCameraFrameProperties != other.dynamicCameraFrameProperties) return false
            // Arrays.equals treats two null arrays as equal and a null against a non-null array as
            // unequal.
            if (!Arrays.equals(tamperingIndicators, other.tamperingIndicators)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = sessionToken?.hashCode() ?: 0
            result = 31 * result + supportedAbis.hashCode()
            result = 31 * result + (device?.hashCode() ?: 0)
            result = 31 * result + (camera?.hashCode() ?: 0)
            result = 31 * result + (detectionNormalizedRectangle?.hashCode() ?: 0)
            result = 31 * result + digestsWithTimestamp.hashCode()
            result = 31 * result + dynamicCameraFrameProperties.hashCode()
            // The nullable contentHashCode extension gives 0 for a null array, in the same way as
            // the other nullable fields above.
            result = 31 * result + tamperingIndicators.contentHashCode()
            return result
        }

        /**
         * Like CapturedFrame, the config prints no field values.
         */
        override fun toString(): String = ""
    }
}
