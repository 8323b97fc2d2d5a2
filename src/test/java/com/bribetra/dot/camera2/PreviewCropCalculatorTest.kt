package com.bribetra.dot.camera2

import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class PreviewCropCalculatorTest {
    private val calculator = object : PreviewCropCalculator() {}

    /** An upright 3:4 frame, as the front camera's 1440x1080 analysis frames are once turned. */
    private val frame = calculator.rotateSize(ImageSize(1440, 1080), ImageRotation.CLOCKWISE_270)

    private fun assertVisibleArea(expected: DoubleArray, scaleType: CameraPreviewScaleType, view: ImageSize) {
        val area: RectangleDouble = calculator.computeCropArea(frame, view, scaleType.cameraXScaleType)
        assertArrayEquals("$scaleType in $view", expected, doubleArrayOf(area.left, area.top, area.right, area.bottom), 1e-9)
    }

    @Test
    fun rotateSizeSwapsSidesOnQuarterTurnsOnly() {
        assertEquals(ImageSize(1080, 1440), frame)
        assertEquals(ImageSize(1440, 1080), calculator.rotateSize(ImageSize(1440, 1080), ImageRotation.CLOCKWISE_180))
        assertEquals(ImageSize(1440, 1080), calculator.rotateSize(ImageSize(1440, 1080), ImageRotation.NO_ROTATION))
    }

    @Test
    fun fillShowsThePartThatCoversTheViewAndFitTheWholeFrame() {
        // A square view is wider than the frame: FILL cuts rows off, FIT leaves bars beside it.
        assertVisibleArea(doubleArrayOf(0.0, 0.125, 1.0, 0.875), CameraPreviewScaleType.FILL, ImageSize(300, 300))
        assertVisibleArea(doubleArrayOf(-1.0 / 6, 0.0, 7.0 / 6, 1.0), CameraPreviewScaleType.FIT, ImageSize(300, 300))
        // A 1:2 view is narrower: FILL cuts columns off, FIT leaves bars above and below.
        assertVisibleArea(doubleArrayOf(1.0 / 6, 0.0, 5.0 / 6, 1.0), CameraPreviewScaleType.FILL, ImageSize(300, 600))
        assertVisibleArea(doubleArrayOf(0.0, -0.25, 1.0, 1.25), CameraPreviewScaleType.FIT, ImageSize(300, 600))
    }
}
