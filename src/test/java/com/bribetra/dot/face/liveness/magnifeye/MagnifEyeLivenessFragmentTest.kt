package com.bribetra.dot.face.liveness.magnifeye

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bribetra.dot.face.TestFaces
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.commons.R
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule
import com.bribetra.dot.messages.Payload
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The MagnifEye liveness job as an app runs it: the fragment in an activity, the front camera's
 * frames fed to it, from behind the licence check (the initialised state built as TestFaces does).
 */
@RunWith(RobolectricTestRunner::class)
class MagnifEyeLivenessFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    class MagnifEyeFragment : MagnifEyeLivenessFragment() {
        val processed = mutableListOf<FaceAutoCaptureDetection>()
        var result: MagnifEyeLivenessResult? = null

        override fun provideConfiguration() = Configuration()

        override fun onProcessed(detection: FaceAutoCaptureDetection) {
            processed.add(detection)
        }

        override fun onFinished(result: MagnifEyeLivenessResult) {
            this.result = result
        }

        override fun onNoCameraPermission() {}
    }

    @Before
    @After
    fun deinitialize() = TestFaces.deinitialize()

    private fun startedFragment(): MagnifEyeFragment {
        TestFaces.initialize(context, DotFaceDetectionFastModule.of())
        return TestFaces.hosted(MagnifEyeFragment()).apply { start() }
    }

    /** A face at the given size, in eye distance to the frame's shorter side. */
    private fun face(sizeRatio: Double) = TestFaces.scaled(TestFaces.cameraFace(), sizeRatio * 1080 / 196)

    private fun instruction(fragment: MagnifEyeFragment) =
        fragment.requireView().findViewById<TextView>(R.id.instruction)

    /**
     * The analyzer started, then the distant face held until it is captured; the eyes are shown,
     * the preview zooms while the face comes nearer (the middle phase), and the close-up starts.
     */
    private fun captureDistantThenZoom(fragment: MagnifEyeFragment) {
        repeat(3) { TestFaces.feed(fragment, face(0.2)) }
        assertEquals("Move back", instruction(fragment).text.toString())
        repeat(12) { TestFaces.feed(fragment, face(0.135)) }
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.eye).visibility)

        TestFaces.feed(fragment, face(0.2))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500))
        assertEquals("Center your eye in the circle", instruction(fragment).text.toString())
    }

    @Test
    fun distantThenCloseUpFaceFinishesWithTheResultAndContent() {
        val fragment = startedFragment()
        captureDistantThenZoom(fragment)

        repeat(14) { TestFaces.feed(fragment, face(0.28)) }

        val result = requireNotNull(fragment.result)
        // The result is the face kept nearest the target size (0.2), taken in the middle phase.
        assertEquals(0.2, result.face.position.sizeToImageShorterSideRatio, 0.02)
        // The content is the encrypted message of the three images with the session.
        assertEquals(4, (Payload.parser.parseFrom(result.content) as Payload).keyId)
        // Once finished, the analyzer takes no more frames.
        val processed = fragment.processed.size
        TestFaces.feed(fragment, face(0.135))
        assertEquals(processed, fragment.processed.size)
    }

    @Test
    fun closeUpNeverNearEnoughFinishesTwentySecondsLater() {
        val fragment = startedFragment()
        captureDistantThenZoom(fragment)

        TestFaces.feed(fragment, face(0.2))
        TestFaces.feed(fragment, face(0.2), 10_000)
        assertNull(fragment.result)
        TestFaces.feed(fragment, face(0.2), 10_000)

        assertEquals(0.2, requireNotNull(fragment.result).face.position.sizeToImageShorterSideRatio, 0.02)
    }
}
