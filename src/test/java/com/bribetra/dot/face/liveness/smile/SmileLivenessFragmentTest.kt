package com.bribetra.dot.face.liveness.smile

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.R
import com.bribetra.dot.face.TestFaces
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.detection.FaceDetectorFactory
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule
import com.bribetra.dot.face.expressionneutral.DotFaceExpressionNeutralModule
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.face.quality.ExpressionQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.messages.Payload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The smile liveness job as an app runs it: the fragment in an activity, the front camera's frames
 * fed to it, from behind the licence check (the initialised state built as TestFaces does).
 */
@RunWith(RobolectricTestRunner::class)
class SmileLivenessFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    class SmileFragment : SmileLivenessFragment() {
        val processed = mutableListOf<FaceAutoCaptureDetection>()
        var result: SmileLivenessResult? = null
        var facePresenceLost = 0

        override fun provideConfiguration() = Configuration()

        override fun onProcessed(detection: FaceAutoCaptureDetection) {
            processed.add(detection)
        }

        override fun onFinished(result: SmileLivenessResult) {
            this.result = result
        }

        override fun onCriticalFacePresenceLost() {
            facePresenceLost++
        }

        override fun onNoCameraPermission() {}
    }

    @Before
    @After
    fun deinitialize() = TestFaces.deinitialize()

    private fun startedFragment(): SmileFragment {
        TestFaces.initialize(context, DotFaceDetectionFastModule.of(), DotFaceExpressionNeutralModule.of())
        return TestFaces.hosted(SmileFragment()).apply { start() }
    }

    /** The neutral face until it is captured (1 valid frame starts a 600 ms selection). */
    private fun captureNeutral(fragment: SmileFragment) {
        repeat(9) { TestFaces.feed(fragment, TestFaces.cameraFace()) }
    }

    private fun neutralScore(image: BgrRawImage): Double {
        val query = FaceDetectionQuery(FaceQualityQuery(expression = ExpressionQuery(evaluateNeutral = true)))
        val face = FaceDetectorFactory.create().detect(FaceImage(image, IntervalDouble(0.1, 0.3)), query, 1).single()
        return face.faceQuality.expression.neutral!!.score
    }

    @Test
    fun neutralFaceThenSmileFinishesWithBothImagesAndTheirContent() {
        val fragment = startedFragment()

        captureNeutral(fragment)

        // The neutral face is taken: the animation shows the smile and the instruction asks for it.
        assertEquals(View.VISIBLE, fragment.smileAnimation!!.imageView.visibility)
        assertEquals("EXPRESSION_NEUTRAL_TOO_HIGH", fragment.processed.last().validatorIdentifiers.single())
        assertEquals("Smile", fragment.requireView().findViewById<TextView>(R.id.instruction).text.toString())
        assertNull(fragment.result)

        repeat(8) { TestFaces.feed(fragment, TestFaces.cameraFace(smile = true)) }

        val result = requireNotNull(fragment.result)
        assertTrue(neutralScore(result.bgrRawImage) > 0.9)
        assertEquals(1.0, result.face.faceQuality.expression.neutral!!.score, 0.01)
        assertTrue(neutralScore(result.smileExpressionBgrRawImage) < 0.75)
        // The content is the encrypted message of both images with the session.
        assertEquals(4, (Payload.parser.parseFrom(result.content) as Payload).keyId)
        assertEquals(0, fragment.facePresenceLost)
    }

    @Test
    fun faceLostWhileTheSmileIsAwaitedIsReportedOnce() {
        val fragment = startedFragment()
        captureNeutral(fragment)

        TestFaces.feed(fragment, TestFaces.noFace())
        TestFaces.feed(fragment, TestFaces.noFace())

        assertEquals(1, fragment.facePresenceLost)
        assertNull(fragment.result)
    }

    @Test
    fun withoutASmileTheFrameTenSecondsLaterIsTaken() {
        val fragment = startedFragment()
        captureNeutral(fragment)

        TestFaces.feed(fragment, TestFaces.cameraFace(), 5_000)
        assertNull(fragment.result)
        TestFaces.feed(fragment, TestFaces.cameraFace(), 5_000)

        // The smile stage began with the last neutral frame; ten seconds on, the frame at hand
        // stands for the smile.
        val result = requireNotNull(fragment.result)
        assertTrue(neutralScore(result.smileExpressionBgrRawImage) > 0.9)
    }
}
