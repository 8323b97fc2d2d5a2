package com.bribetra.dot.ca

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType

import java.io.Serializable

/**
 * Serialization also needs libraryId's type to be Serializable.
 */
class e(
    libraryId: com.bribetra.dot.core.d,
    facing: CameraFacing,
    previewScaleType: CameraPreviewScaleType,
    isTorchEnabled: Boolean,
) : Serializable {

    private val a = libraryId
    private val b = facing
    private val c = previewScaleType
    private val d = isTorchEnabled

    /**
     * Getter letters don't follow field order: a() returns facing, b() returns libraryId.
     */
    fun a(): CameraFacing = b

    fun b(): com.bribetra.dot.core.d = a

    fun c(): CameraPreviewScaleType = c

    fun d(): Boolean = d

    class a(
        width: Int,
        height: Int
    ) : Serializable {

        private val a = width
        private val b = height

        /**
         * a() returns height and b() returns width.
         */
        fun a(): Int = b

        fun b(): Int = a
    }
}
