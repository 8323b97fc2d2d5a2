/*
 * Tests FaceDetector on painted 480 x 640 images. With the fast detection module installed, it
 * places the face, fills only the quality fields the query asks for, and finds nothing in a blank
 * image. It also checks that each feature fails with a message naming its category when that
 * module is inactive. Last, it checks that FaceImage refuses a minimum face size below what the
 * detection module supports.
 */
package com.bribetra.dot.face.detection

import android.content.Context
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.TestFaces
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.face.quality.ExpressionQuery
import com.bribetra.dot.face.quality.FaceImageQualityQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.face.quality.HeadPoseQuery
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FaceDetectorTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun deinitialize() = TestFaces.deinitialize()

    @Test
    fun detectsTheFaceWhereItIsAndEvaluatesWhatTheQueryAsks() {
        TestFaces.initialize(context, DotFaceDetectionFastModule.of())
        val detector = FaceDetectorFactory.create()
        // Only sharpness, yaw and a full frontal crop are asked for, and no template, so the
        // checks below expect just those to be set.
        val query = FaceDetectionQuery(
            FaceQualityQuery(FaceImageQualityQuery(evaluateSharpness = true), HeadPoseQuery(evaluateYaw = true)),
            createFullFrontalImage = true)

        // single also fails the test if more than one face is found.
        val face = detector.detect(TestFaces.face(), query, 1).single()

        // The eyes are 80 px apart at (240, 277) of 480 x 640; the face lies a quarter of that below.
        assertEquals(0.5, face.position.center.x, 0.01)
        // The eyes lie at 277 px, and 277 + 80 / 4 = 297, about 0.46 of 640.
        assertEquals(297.0 / 640, face.position.center.y, 0.01)
        // Face size is the eye distance over the shorter side: 80 / 480 is about 0.17.
        assertEquals(80.0 / 480, face.position.sizeToImageShorterSideRatio, 0.01)
        assertNotNull(face.faceQuality.imageQuality.sharpness)
        assertNull(face.faceQuality.imageQuality.brightness)
        assertNotNull(face.faceQuality.headPose.yaw)
        assertNull(face.faceQuality.headPose.pitch)
        assertEquals(320, face.fullFrontalBgrRawImage!!.size.width)
        assertNull(face.template)
        // The same query on a background-only image gives an empty list rather than an error.
        assertTrue(detector.detect(TestFaces.image(TestFaces.blank()), query, 1).isEmpty())
    }

    @Test
    fun detectionRunsOnlyWithTheModulesItNeeds() {
        // A face image's smallest face size is checked by the detection module.
        assertEquals("No detection module activated.", assertThrows(IllegalStateException::class.java) { TestFaces.face() }.message)

        TestFaces.initialize(context, DotFaceDetectionFastModule.of())
        // 64 px between the eyes is a ratio of about 0.13, inside the 0.05 to 0.5 range that
        // TestFaces.image sets.
        val face = TestFaces.face(eyeDistance = 64)
        val detector = FaceDetectorFactory.create()
        // Each query option that needs a module not installed fails at detect with that category's
        // name.
        assertEquals("Module category: 'EXPRESSION_NEUTRAL' is not activated.", assertThrows(IllegalStateException::class.java) {
            detector.detect(face, FaceDetectionQuery(FaceQualityQuery(expression = ExpressionQuery(evaluateNeutral = true))), 1)
        }.message)
        assertEquals("Module category: 'VERIFICATION' is not activated.", assertThrows(IllegalStateException::class.java) {
            detector.detect(face, FaceDetectionQuery(createTemplate = true), 1)
        }.message)
        // The fast detection module sees faces from 12 px: 2% of 480 px is too small.
        assertEquals("'minFaceSizeRatio' is too low.", assertThrows(IllegalArgumentException::class.java) {
            // The limit is enforced in FaceImage's constructor, before any detection runs.
            FaceImage(face.bgrRawImage, IntervalDouble(0.02, 0.5))
        }.message)
    }
}
