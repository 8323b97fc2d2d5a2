package com.bribetra.dot.face.quality

/**
 * Query information for face attribute detection.
 *
 * @property evaluateRoll true if roll should be evaluated in {@link HeadPoseAttribute}
 * @property evaluateYaw true if yaw should be evaluated in {@link HeadPoseAttribute}
 * @property evaluatePitch true if pitch should be evaluated in {@link HeadPoseAttribute}
 */
data class HeadPoseQuery @JvmOverloads constructor(
    val evaluateRoll: Boolean = false,
    val evaluateYaw: Boolean = false,
    val evaluatePitch: Boolean = false
){
    /**
     * Builder for construction of {@link HeadPoseQuery}.
     */
    @Suppress("DEPRECATION")
    @Deprecated("Use HeadPoseQuery constructor instead.")
    class Builder{
        /**
         * Flags start false, so any axis whose check method is never called stays unevaluated in
         * the built query.
         */
        private var roll = false
        private var yaw = false
        private var pitch = false

        /**
         * Check methods only switch a flag on and return this builder; no call clears a flag.
         */
        fun checkRoll(): Builder {
            roll = true
            return this
        }

        fun checkYaw(): Builder {
            yaw = true
            return this
        }

        fun checkPitch(): Builder {
            pitch = true
            return this
        }

        fun build(): HeadPoseQuery {
            return HeadPoseQuery(roll, yaw, pitch)
        }
    }

}
