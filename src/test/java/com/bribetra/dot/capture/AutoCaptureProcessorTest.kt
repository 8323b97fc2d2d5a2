package com.bribetra.dot.capture

import android.content.Context
import com.bribetra.dot.camera2.AnalysisSize
import com.bribetra.dot.camera3.BitmapJpegEncoder
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.statistics.IntervalTimer
import com.bribetra.dot.face.TestFaces
import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.messages.TemplateEncoderFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.bribetra.dot.camera2.CaptureSessionFactory as CameraSessionFactory

/**
 * The candidate selection that auto capture, smile and MagnifEye rest on, over frames whose failed
 * rules the test gives, and the camera sessions that record the frames.
 */
@RunWith(RobolectricTestRunner::class)
class AutoCaptureProcessorTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** Each opened frame as the test lists it: its failed rules, in a small image of its own. */
    private class Frames(private val failures: List<List<String>>) : CaptureSession {
        val images = failures.indices.map { BgrRawImage(ImageSize(2, 2), ByteArray(12) { _ -> it.toByte() }) }
        private var next = 0

        override fun open(input: FrameSample): CaptureSnapshot2 {
            val i = next++
            return CaptureSnapshot2(images[i], FaceAutoCaptureFrameParameters(ImageSize(2, 2), null, null), failures[i], null)
        }

        override fun close() {}
    }

    @Before
    @After
    fun deinitialize() = TestFaces.deinitialize()

    @Test
    fun validFramesInARowStartTheSelectionWhichKeepsTheBestUntilItsTimeIsUp() {
        TestFaces.initialize(context, DotFaceDetectionFastModule.of())
        val bad = listOf("FACE_NOT_DETECTED")
        val frames = Frames(listOf(emptyList(), bad, emptyList(), emptyList(), bad, emptyList(), emptyList()))
        val scores = listOf(9, 0, 1, 5, 0, 2, 3)
        val processor = AutoCaptureProcessor(
            2, 1000, FaceDetectionQuery(), frames,
            { a, b -> scores[frames.images.indexOf(a.image)] > scores[frames.images.indexOf(b.image)] },
            FaceResultBuilder(), BitmapJpegEncoder(),
            CameraSessionFactory.createSession(null, AnalysisSize(ImageSize(2, 2), 270), RectangleDouble(0.0, 0.0, 1.0, 1.0)),
            TemplateEncoderFactory.create(), IntervalTimer()
        )
        fun frame(time: Long) = processor.processFrame(CaptureSample(time, frames.images[0], null, null))

        // A failed frame breaks the run and drops the best so far (frame 0, the best of all).
        assertEquals(Phase.PRE_CANDIDATE_SELECTION, frame(0).phase)
        assertEquals(Phase.PRE_CANDIDATE_SELECTION, frame(100).phase)
        assertEquals(Phase.PRE_CANDIDATE_SELECTION, frame(200).phase)
        // The second valid frame in a row starts the selection; a failed frame in it changes nothing.
        assertEquals(Phase.CANDIDATE_SELECTION, frame(300).phase)
        assertNull(frame(900).result)
        assertNull(frame(1200).result)
        val finished = frame(1300)

        assertEquals(Phase.CANDIDATE_SELECTION, finished.phase)
        assertSame(frames.images[3], finished.result!!.bgrRawImage)
        assertNull(finished.result!!.face)
        assertEquals("The face auto capture process is already finished.",
            assertThrows(IllegalStateException::class.java) { frame(1400) }.message)
    }

    @Test
    fun captureSessionsLeaveNoThreadBehind() {
        fun session() = CameraSessionFactory.createSession(null, AnalysisSize(ImageSize(2, 2), 270), RectangleDouble(0.0, 0.0, 1.0, 1.0))
        session().sessionConfig
        val threads = Thread.activeCount()

        repeat(3) { session().sessionConfig }
        assertEquals(threads, Thread.activeCount())
    }
}
