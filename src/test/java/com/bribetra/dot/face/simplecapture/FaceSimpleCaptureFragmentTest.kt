/*
 * Runs the deprecated simple capture fragment in Robolectric and checks three things: frames alone
 * give no result, a capture request is served by the first later frame that holds a face, and the
 * result carries that face's measurements, the image and the encrypted content.
 */
package com.bribetra.dot.face.simplecapture

import android.content.Context
import android.view.View
import com.bribetra.dot.face.R
import com.bribetra.dot.face.TestFaces
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule
import com.bribetra.dot.messages.Payload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The simple capture job as an app runs it: the fragment in an activity, the front camera's frames
 * fed to it, from behind the licence check (the initialised state built as TestFaces does).
 */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class FaceSimpleCaptureFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    class SimpleCaptureFragment : FaceSimpleCaptureFragment() {
        var result: FaceSimpleCaptureResult? = null

        override fun provideConfiguration() = Configuration()

        override fun onCaptured(result: FaceSimpleCaptureResult) {
            this.result = result
        }

        override fun onNoCameraPermission() {}
    }

    /**
     * Clearing both before and after each test keeps one test's initialised SDK from reaching the
     * next test.
     */
    @Before
    @After
    fun deinitialize() = TestFaces.deinitialize()

    @Test
    fun requestedCaptureTakesTheNextFrameWithAFace() {
        TestFaces.initialize(context, DotFaceDetectionFastModule.of())
        val fragment = TestFaces.hosted(SimpleCaptureFragment()).apply { start() }

        TestFaces.feed(fragment, TestFaces.cameraFace())
        TestFaces.feed(fragment, TestFaces.cameraFace())
        assertNull(fragment.result)
        // The face found is drawn where it is.
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.detection).visibility)

        fragment.requestCapture()
        // A frame with no face after the request leaves the request pending rather than ending it.
        TestFaces.feed(fragment, TestFaces.noFace())
        assertNull(fragment.result)
        TestFaces.feed(fragment, TestFaces.cameraFace())

        val result = requireNotNull(fragment.result)
        // The unscaled test face measures 196 against the 1080-pixel shorter side, about 0.181.
        // The 0.01 tolerance therefore accepts 0.171 to 0.191.
        assertEquals(196.0 / 1080, result.face.position.sizeToImageShorterSideRatio, 0.01)
        // The returned image is 1440 pixels tall, the longer side when the shorter side is 1080.
        assertEquals(1440, result.bgrRawImage.size.height)
        assertEquals(4, (Payload.parser.parseFrom(result.content) as Payload).keyId)
    }
}
