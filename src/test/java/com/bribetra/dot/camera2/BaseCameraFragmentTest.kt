/*
 * Runs a front camera fragment under Robolectric, feeds it one synthetic sensor image and checks
 * what reaches the analyzer. FrontCameraFragment hosts a square PreviewView and sends each frame
 * to UprightVisibleFrames. That analyzer turns the frame upright, cuts it to the part the preview
 * shows, and records it with its timestamp. The main looper must be idled after hosting, so the
 * camera is bound before anything is fed; the recorded frame's size and corner colours then prove
 * the rotation and the crop.
 */
package com.bribetra.dot.camera2

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera.R
import com.bribetra.dot.camera3.ImageProxyConverter2
import com.bribetra.dot.camera3.RegionCropper
import com.bribetra.dot.camera3.SamNv21Converter
import com.bribetra.dot.core.LibraryId
import com.bribetra.dot.face.TestFaces
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.ImageSize
import com.bribetra.sam.ocr.connector.image.ImageConverter
import com.bribetra.sam.ocr.connector.image.ImageCropper
import java.time.Duration
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseCameraFragmentTest {

    /**
     * An analyzer as the SDK's capture analyzers are built: on CameraListener, turning each frame
     * upright and cutting it to what the preview shows.
     */
    class UprightVisibleFrames(private val fragment: BaseCameraFragment) :
        CameraListener(LifecycleState(), CoroutineScope(Dispatchers.Main), Executor { it.run() }) {
        // Filled in arrival order, one entry per analyzed frame; the test expects exactly one.
        val frames = mutableListOf<BgraRawImage>()
        val timestamps = mutableListOf<Long>()

        override fun onStartingFinished() {}

        override fun analyze(image: ImageProxy) {
            // The frame is turned upright before cropping, so the crop works on the upright size:
            // 1080x1440 for a 1440x1080 frame at 270 degrees.
            val upright = SamNv21Converter(ImageConverter()).convert(ImageProxyConverter2().convert(image))
            // Gives the visible part as fractions of the upright frame; for a 3:4 frame in a
            // square FILL view that is rows 0.125 to 0.875.
            val visibleArea = object : PreviewCropCalculator() {}.computeCropArea(
                upright.size, fragment.previewViewSize, fragment.previewView.scaleType
            )
            frames.add(RegionCropper(ImageCropper()).crop(upright, visibleArea))
            timestamps.add(image.imageInfo.timestamp)
            // Closing the proxy once frame and timestamp are copied out releases it; CameraX holds
            // back further analysis frames while it is open.
            image.close()
        }
    }

    class FrontCameraFragment : BaseCameraFragment() {
        override val cameraConfig = CameraConfig(LibraryId.FACE, CameraFacing.FRONT, CameraPreviewScaleType.FILL, false)
        override val analyzer2 = UprightVisibleFrames(this)
        override val analyzerExecutor = analyzer2.executor
        var cameraReady = false

        override fun onNoCameraPermission() {}

        override fun onCameraReady() {
            cameraReady = true
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply {
                // The square 300x300 view is what makes FILL cut the upright 3:4 frame down to its
                // middle square.
                addView(PreviewView(context).apply { id = R.id.preview }, FrameLayout.LayoutParams(300, 300))
            }
    }

    /**
     * Advances the main looper by 100 ms five times, 500 ms in all, running the tasks posted while
     * the camera is set up.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    /** The sensor's 4:3 image: red, green over blue, white. */
    private fun sensorImage(): Bitmap {
        // Pixel i sits at column i % 40 and row i / 40, so the colour halves split at column 20
        // and row 15.
        val colors = IntArray(40 * 30) { i ->
            val left = i % 40 < 20
            val top = i / 40 < 15
            if (top) (if (left) Color.RED else Color.GREEN) else (if (left) Color.BLUE else Color.WHITE)
        }
        return Bitmap.createBitmap(colors, 40, 30, Bitmap.Config.ARGB_8888)
    }

    private fun assertColor(expected: Int, image: BgraRawImage, x: Int, y: Int) {
        // Each pixel takes four bytes in B, G, R, A order, so the first three are compared with
        // the expected blue, green and red.
        val i = (y * image.size.width + x) * 4
        val bgr = listOf(Color.blue(expected), Color.green(expected), Color.red(expected))
        val actual = (0..2).map { image.bytes[i + it].toInt() and 0xFF }
        // Each channel may differ by up to 8 levels, which absorbs rounding in the colour
        // conversions.
        assertTrue("pixel $x,$y: $actual, expected BGR $bgr", bgr.zip(actual).all { (e, a) -> Math.abs(e - a) <= 8 })
    }

    @Test
    fun fedFrameReachesTheAnalyzerUprightAndCutToThePreview() {
        val fragment = TestFaces.hosted(FrontCameraFragment())
        idle()

        assertTrue(fragment.cameraReady)
        // FACE on the front camera asks for 4:3; the front sensor is mounted at 270 degrees.
        assertEquals(ImageSize(1440, 1080), fragment.analyzer2.camera!!.size)
        assertEquals(270, fragment.analyzer2.camera!!.rotation)
        assertEquals(PreviewView.ScaleType.FILL_CENTER, fragment.previewView.scaleType)

        assertTrue(ProcessCameraProvider.feed(sensorImage(), 270, 5_000_000_000L))

        // Upright the frame is 1080x1440; the square view filled with it shows its middle 1080 rows.
        val frame = fragment.analyzer2.frames.single()
        // Only 1080 of the 1440 rows survive: (1440 - 1080) / 2 = 180 rows are cut from each end.
        assertEquals(ImageSize(1080, 1080), frame.size)
        assertEquals(listOf(5_000_000_000L), fragment.analyzer2.timestamps)
        // A quarter turn anticlockwise brings the sensor's right side to the top.
        assertColor(Color.GREEN, frame, 10, 10)
        assertColor(Color.WHITE, frame, 1069, 10)
        assertColor(Color.RED, frame, 10, 1069)
        assertColor(Color.BLUE, frame, 1069, 1069)
    }
}
