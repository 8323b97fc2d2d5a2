package com.bribetra.dot.face.liveness.eyegaze

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bribetra.dot.core.DotSdkTest
import com.bribetra.dot.core.license.Contract
import com.bribetra.dot.core.license.Dot
import com.bribetra.dot.core.license.Face
import com.bribetra.dot.core.license.FaceFeatures
import com.bribetra.dot.core.license.License
import com.bribetra.dot.core.license.Mobile
import com.bribetra.dot.face.R
import com.bribetra.dot.face.TestFaces
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule
import com.bribetra.dot.messages.Payload
import com.pritedex.TestFaceSdk
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The eye-gaze liveness job as an app runs it: the fragment in an activity, the front camera's
 * frames fed to it, from behind the licence check (the initialised state built as TestFaces does,
 * and the state DotSdk.initialize leaves with a licence that enables the eye-gaze feature).
 */
@RunWith(RobolectricTestRunner::class)
class EyeGazeLivenessFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val corners = listOf(Corner.TOP_LEFT, Corner.BOTTOM_RIGHT, Corner.TOP_RIGHT, Corner.BOTTOM_LEFT)

    class EyeGazeFragment(private val corners: List<Corner>) : EyeGazeLivenessFragment() {
        val processed = mutableListOf<FaceAutoCaptureDetection>()
        var result: EyeGazeLivenessResult? = null
        var facePresenceLost = 0

        override fun provideConfiguration() = Configuration(corners = corners)

        override fun onProcessed(detection: FaceAutoCaptureDetection) {
            processed.add(detection)
        }

        override fun onFinished(result: EyeGazeLivenessResult) {
            this.result = result
        }

        override fun onCriticalFacePresenceLost() {
            facePresenceLost++
        }

        override fun onAllCornersUsed() {}

        override fun onNoCameraPermission() {}
    }

    @Before
    @After
    fun deinitialize() = TestFaceSdk.deinitialize()

    private fun startedFragment(eyeGazeLicensed: Boolean = true): EyeGazeFragment {
        val face = Face(enabled = true, features = FaceFeatures(eyeGazeLiveness = eyeGazeLicensed))
        DotSdkTest.initializedState(context, License(Contract(Dot(Mobile(face = face)), "Pritedex")))
        TestFaces.initialize(context, DotFaceDetectionFastModule.of(), DotFaceEyeGazeLivenessModule.of())
        return TestFaces.hosted(EyeGazeFragment(corners)).apply { start() }
    }

    /** Lets the screen's animations (the instruction's two seconds, the object's moves) run. */
    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun looking(corner: Corner) = TestFaces.cameraFace(lookX = corner.x.toDouble(), lookY = corner.y.toDouble())

    /** The instruction shown, its fade, the analyzer started; then the face is validated. */
    private fun validateFace(fragment: EyeGazeFragment) {
        TestFaces.feed(fragment, TestFaces.cameraFace())
        assertEquals("Follow the dot with your eyes", fragment.requireView().findViewById<TextView>(R.id.instruction).text.toString())
        idle(2_500)
        TestFaces.feed(fragment, TestFaces.cameraFace())
        TestFaces.feed(fragment, TestFaces.noFace())
        assertEquals("Look at the screen", fragment.requireView().findViewById<TextView>(R.id.instruction).text.toString())
        TestFaces.feed(fragment, TestFaces.cameraFace())
    }

    /** Each corner's dot shown once the object has moved there, and the eyes following it. */
    private fun followTheDot(fragment: EyeGazeFragment) {
        for (corner in corners) {
            idle(1_000)
            TestFaces.feed(fragment, looking(corner))
        }
    }

    @Test
    fun eyesFollowingTheDotFinishWithTheCornerImagesScoreAndContent() {
        val fragment = startedFragment()
        validateFace(fragment)
        val dot = fragment.requireView().findViewById<View>(R.id.eye_gaze_liveness_primary_object)

        idle(1_000)
        // The object has moved to the first corner, the top left.
        assertEquals(0f, dot.x)
        assertEquals(0f, dot.y)
        followTheDot(fragment)

        val result = requireNotNull(fragment.result)
        assertEquals(corners.size, result.cornerBgrRawImages.size)
        assertEquals(196.0 / 1080, result.face.position.sizeToImageShorterSideRatio, 0.01)
        assertTrue(result.score!! > 0.9)
        // The content is the encrypted message of the corners' images with the session.
        assertEquals(4, (Payload.parser.parseFrom(result.content) as Payload).keyId)
        assertEquals(0, fragment.facePresenceLost)
    }

    @Test
    fun withoutTheLicencedFeatureTheScoreIsNotRead() {
        val fragment = startedFragment(eyeGazeLicensed = false)
        validateFace(fragment)

        followTheDot(fragment)

        assertNull(requireNotNull(fragment.result).score)
    }

    @Test
    fun faceLostBeforeTheLastDotIsReportedAndEndsTheCapture() {
        val fragment = startedFragment()
        validateFace(fragment)
        idle(1_000)
        TestFaces.feed(fragment, looking(corners[0]))

        TestFaces.feed(fragment, TestFaces.noFace())

        assertEquals(1, fragment.facePresenceLost)
        // The capture has ended: later frames are not analysed.
        val processed = fragment.processed.size
        idle(1_000)
        TestFaces.feed(fragment, looking(corners[1]))
        assertEquals(processed, fragment.processed.size)
        assertNull(fragment.result)
    }

    @Test
    fun generatedCornersNeverRepeatEitherOfTheTwoBefore() {
        val generated = CornersGeneratorFactory.create().generate(50)

        assertEquals(50, generated.size)
        for (i in 1 until generated.size) {
            assertNotEquals(generated[i - 1], generated[i])
            assertNotEquals(generated.getOrNull(i - 2), generated[i])
        }
    }
}
