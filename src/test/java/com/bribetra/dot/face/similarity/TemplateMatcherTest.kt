/*
 * Checks face template matching from end to end: faces are found in painted test images with
 * template creation on, their templates are scored through TemplateMatcher, and images or template
 * bytes are scored through FaceMatcher. Each test starts from a freshly set up engine with the
 * fast detection and verification modules. The refusal test alters a real template's bytes to
 * reach each error the matchers report, either plain or wrapped.
 */
package com.bribetra.dot.face.similarity

import android.content.Context
import com.bribetra.dot.capture.Version
import com.bribetra.dot.face.TestFaces
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.detection.FaceDetectorFactory
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.face.verification.DotFaceVerificationModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TemplateMatcherTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun initialize() {
        // Clearing first drops any engine state that an earlier test may have left, so the
        // initialisation starts from nothing.
        TestFaces.deinitialize()
        TestFaces.initialize(context, DotFaceDetectionFastModule.of(), DotFaceVerificationModule.of())
    }

    @After
    fun deinitialize() = TestFaces.deinitialize()

    /**
     * Asks for at most one face. single() fails unless exactly one face is found, and the !! fails
     * if the detection built no template.
     */
    private fun template(image: FaceImage) =
        FaceDetectorFactory.create().detect(image, FaceDetectionQuery(createTemplate = true), 1).single().template!!

    @Test
    fun twoDifferentFacesScoreLowerThanOneFaceAgainstItself() {
        val otherImage = TestFaces.face(eyeDistance = 64, eyeHeight = 12, mouthHeight = 14)
        val one = template(TestFaces.face())
        val other = template(otherImage)
        val matcher = TemplateMatcherFactory.create()

        val same = matcher.match(one, one).score
        val different = matcher.match(one, other).score

        assertEquals(Version(1, 0), one.version)
        assertTrue("$different < $same", different < same)
        // A second template built from the same image scores exactly as the first one scores
        // against itself (delta 0.0).
        assertEquals(same, matcher.match(one.bytes, template(TestFaces.face()).bytes).score, 0.0)
        // Images are matched through the templates of their faces.
        val faces = FaceMatcherFactory.create()
        // FaceMatcher takes images, templates or a mix of both, and must give exactly the template
        // scores found above.
        assertEquals(same, faces.match(TestFaces.face(), TestFaces.face()).score, 0.0)
        assertEquals(different, faces.match(one, otherImage).score, 0.0)
    }

    @Test
    fun templatesOfAnotherVersionOrCorruptedAreRefused() {
        val bytes = template(TestFaces.face()).bytes
        val matcher = TemplateMatcherFactory.create()
        fun error(probe: ByteArray) = assertThrows(TemplateMatcher.MatchException::class.java) { matcher.match(bytes, probe) }.error

        // copyOf(10) keeps only the first ten bytes, which is reported as CORRUPTED. A changed
        // first byte gives VERSION, and a changed second byte gives INCOMPATIBLE.
        assertEquals(TemplateMatcher.MatchException.Error.CORRUPTED, error(bytes.copyOf(10)))
        assertEquals(TemplateMatcher.MatchException.Error.VERSION, error(bytes.copyOf().also { it[0] = 2 }))
        assertEquals(TemplateMatcher.MatchException.Error.INCOMPATIBLE, error(bytes.copyOf().also { it[1] = 1 }))

        val faces = FaceMatcherFactory.create()
        val blank = TestFaces.image(TestFaces.blank())
        // A blank picture holds no face, and the error names the side that lacked one: reference
        // or probe.
        assertEquals(FaceMatcher.MatchException.Error.REFERENCE_FACE_NOT_DETECTED,
            assertThrows(FaceMatcher.MatchException::class.java) { faces.match(blank, TestFaces.face()) }.error)
        assertEquals(FaceMatcher.MatchException.Error.PROBE_FACE_NOT_DETECTED,
            assertThrows(FaceMatcher.MatchException::class.java) { faces.match(bytes, blank) }.error)
        // A template fault reached through FaceMatcher comes back as TEMPLATE, with the
        // TemplateMatcher exception kept for its detail.
        val wrapped = assertThrows(FaceMatcher.MatchException::class.java) { faces.match(bytes.copyOf(10), TestFaces.face()) }
        assertEquals(FaceMatcher.MatchException.Error.TEMPLATE, wrapped.error)
        assertEquals(TemplateMatcher.MatchException.Error.CORRUPTED, wrapped.templateMatcherException!!.error)
    }
}
