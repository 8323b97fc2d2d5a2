package com.bribetra.dot.camera2

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.LibraryId

import java.io.Serializable

/**
 * Serialization also needs libraryId's type to be Serializable.
 */
class CameraConfig(
    libraryId: LibraryId,
    facing: CameraFacing,
    previewScaleType: CameraPreviewScaleType,
    isTorchEnabled: Boolean,
) : Serializable {

    private val a = libraryId
    private val b = facing
    private val c = previewScaleType
    private val d = isTorchEnabled

    val libraryId get() = a
    val facing get() = b
    val previewScaleType get() = c
    val torchEnabled get() = d

    /**
     * Getter letters don't follow field order: a() returns facing, b() returns libraryId.
     */
    fun a(): CameraFacing = b

    fun b(): LibraryId = a

    fun c(): CameraPreviewScaleType = c

    fun d(): Boolean = d

    class Resolution(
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
