/*
 * Combines one query per face-quality area into a single request, and each part defaults to its
 * type's no-argument instance. @JvmOverloads lets Java callers omit trailing parts. The deprecated
 * Builder holds the same four parts and starts from the same defaults. Each setter call replaces
 * one part, and build passes all four to the constructor.
 */
package com.bribetra.dot.face.quality

/**
 * Structure marking which set of face quality properties should be computed.
 */
data class FaceQualityQuery @JvmOverloads constructor(

    val imageQuality: FaceImageQualityQuery = FaceImageQualityQuery(),

    val headPose: HeadPoseQuery = HeadPoseQuery(),

    val wearables: WearablesQuery = WearablesQuery(),

    val expression: ExpressionQuery = ExpressionQuery(),

    ) {

    /**
     * Setters may be called in any order or more than once, and the last value given for a part
     * wins. Parts that are never set keep their defaults.
     */
    @Deprecated("Use FaceQualityQuery constructor instead.")
    class Builder {

        private var imageQuality: FaceImageQualityQuery = FaceImageQualityQuery()
        private var headPose: HeadPoseQuery = HeadPoseQuery()
        private var wearables: WearablesQuery = WearablesQuery()
        private var expression: ExpressionQuery = ExpressionQuery()

        fun build(): FaceQualityQuery {
            return FaceQualityQuery(
                imageQuality,
                headPose,
                wearables,
                expression
            )
        }

        fun expression(expression: ExpressionQuery): Builder {
            this.expression = expression
            return this
        }

        fun headPose(headPose: HeadPoseQuery): Builder {
            this.headPose = headPose
            return this
        }

        fun imageQuality(imageQuality: FaceImageQualityQuery): Builder {
            this.imageQuality = imageQuality
            return this
        }

        fun wearables(wearables: WearablesQuery): Builder {
            this.wearables = wearables
            return this
        }
    }
}
