/*
 * Drives FaceAutoCaptureFragment inside a hosted activity by feeding it painted camera frames. It
 * checks that a face held still is captured automatically and that a stop before any frame keeps
 * the analyzer idle until the next start. It also checks manual capture requests with and without
 * a face, and that a preset's builder does not share state with the preset. Each test installs
 * only the fast detection module through TestFaces, which also clears the state before and after.
 */
package com.bribetra.dot.face.autocapture

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bribetra.dot.face.TestFaces
import com.bribetra.dot.face.commons.R
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule
import com.bribetra.dot.messages.Payload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The auto capture job as an app runs it: the fragment in an activity, the front camera's frames
 * fed to it, from behind the licence check (the initialised state built as TestFaces does).
 */
@RunWith(RobolectricTestRunner::class)
class FaceAutoCaptureFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * This subclass records every processed detection and the captured result, so tests can assert
     * on them after each fed frame. The permission callback does nothing because TestFaces.hosted
     * grants the camera.
     */
    class AutoCaptureFragment(private val configuration: Configuration) : FaceAutoCaptureFragment() {
        val processed = mutableListOf<FaceAutoCaptureDetection>()
        var result: FaceAutoCaptureResult? = null

        override fun provideConfiguration() = configuration

        override fun onCaptured(result: FaceAutoCaptureResult) {
            this.result = result
        }

        override fun onProcessed(detection: FaceAutoCaptureDetection) {
            processed.add(detection)
        }

        override fun onNoCameraPermission() {}
    }

    @Before
    @After
    fun deinitialize() = TestFaces.deinitialize()

    private fun startedFragment(configuration: FaceAutoCaptureFragment.Configuration): AutoCaptureFragment {
        TestFaces.initialize(context, DotFaceDetectionFastModule.of())
        // The fragment is started right after hosting, so the frames the tests feed reach its
        // analyzer.
        return TestFaces.hosted(AutoCaptureFragment(configuration)).apply { start() }
    }

    @Test
    fun faceHeldStillIsCapturedWithItsEncodedImage() {
        val fragment = startedFragment(FaceAutoCaptureFragment.Configuration())
        val instruction = fragment.requireView().findViewById<TextView>(R.id.instruction)

        // Two background frames show the positioning instruction without starting any selection.
        TestFaces.feed(fragment, TestFaces.noFace())
        TestFaces.feed(fragment, TestFaces.noFace())
        assertEquals("Position your face into the circle", instruction.text.toString())

        // Two valid frames in a row start the candidate selection, which lasts a second.
        repeat(11) { TestFaces.feed(fragment, TestFaces.cameraFace()) }
        assertNull(fragment.result)
        assertEquals("Stay still…", instruction.text.toString())
        // With 100 ms between frames, the faces arrive at 300 to 1,300 ms. Selection starts with
        // the second face at 400 ms, so this twelfth face at 1,400 ms is the first to complete its
        // full second.
        TestFaces.feed(fragment, TestFaces.cameraFace())

        val result = requireNotNull(fragment.result)
        assertEquals(1080, result.bgrRawImage.size.width)
        // The camera face's eyes are 196 px apart on a shorter side of 1,080 px, a ratio of about
        // 0.18.
        assertEquals(196.0 / 1080, result.face!!.position.sizeToImageShorterSideRatio, 0.01)
        // The content parses as a Payload; only its key id is compared.
        assertEquals(4, (Payload.parser.parseFrom(result.content) as Payload).keyId)
        assertEquals(View.GONE, instruction.visibility)
        // Once captured, the analyzer takes no more frames.
        val processed = fragment.processed.size
        TestFaces.feed(fragment, TestFaces.cameraFace())
        assertEquals(processed, fragment.processed.size)
    }

    @Test
    fun aStopBeforeTheFirstFrameHoldsUntilTheNextStart() {
        val fragment = startedFragment(FaceAutoCaptureFragment.Configuration())

        // A stop sent before any frame arrives still takes effect, so the two frames below go
        // unprocessed.
        fragment.stopAsync {}
        repeat(2) { TestFaces.feed(fragment, TestFaces.cameraFace()) }
        assertTrue(fragment.processed.isEmpty())

        fragment.start()
        repeat(2) { TestFaces.feed(fragment, TestFaces.cameraFace()) }
        assertTrue(fragment.processed.isNotEmpty())
    }

    @Test
    fun waitingForARequestCapturesTheNextFrameOrTheNextWithAFace() {
        // Fifteen valid frames, more than the default configuration needs, leave no result under
        // the simple preset, so capture there waits for requestCapture.
        val fragment = startedFragment(FaceAutoCaptureFragment.Configuration.Presets.simple)

        repeat(15) { TestFaces.feed(fragment, TestFaces.cameraFace()) }
        assertNull(fragment.result)

        // Once face presence is required, the background frame is passed over and the next frame
        // with a face is taken.
        fragment.requestCapture(isFacePresenceRequired = true)
        TestFaces.feed(fragment, TestFaces.noFace())
        assertNull(fragment.result)
        TestFaces.feed(fragment, TestFaces.cameraFace())
        assertNotNull(fragment.result!!.face)
    }

    @Test
    fun requestWithoutFaceTakesTheFrameAsItIs() {
        val fragment = startedFragment(FaceAutoCaptureFragment.Configuration.Presets.simple)
        TestFaces.feed(fragment, TestFaces.noFace())

        // Without the flag, the very next frame is captured as it is: the result has content but
        // no face.
        fragment.requestCapture()
        TestFaces.feed(fragment, TestFaces.noFace())

        val result = requireNotNull(fragment.result)
        assertNull(result.face)
        assertTrue(result.content.isNotEmpty())
    }

    @Test
    @Suppress("DEPRECATION")
    fun aThresholdChangedOnAPresetsBuilderLeavesThePresetAsItIs() {
        // The assertion expects each read of standardBuilder to give a new builder, so this change
        // never reaches the preset.
        QualityAttributeThresholdPresets.standardBuilder.minSharpness(0.9)

        assertEquals(QualityAttributeThresholdPresets.standard, QualityAttributeThresholdPresets.standardBuilder.build())
    }
}
