/*
 * Checks that TemplateIDCard.getTemplate gives null for a blank 480x640 bitmap both before and
 * after the face SDK starts through TestFaces, and gives a template for the SDK's test face once
 * it has started. The @After step shuts the SDK down again, so the next test starts without it.
 */
package com.pritedex.utils

import android.graphics.Bitmap
import com.bribetra.dot.face.TestFaces
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule
import com.bribetra.dot.face.verification.DotFaceVerificationModule
import com.bribetra.dot.image.BitmapFactory
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TemplateIDCardTest {

    @After
    fun deinitialize() = TestFaces.deinitialize()

    @Test
    fun theIdPortraitGivesATemplateAndAPictureWithoutAFaceNone() {
        val noFace = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        // Before the face SDK is initialised (its licence check passed) no portrait gives one.
        assertNull(TemplateIDCard.getTemplate(noFace))

        TestFaces.initialize(RuntimeEnvironment.getApplication(), DotFaceDetectionFastModule.of(), DotFaceVerificationModule.of())

        assertNotNull(TemplateIDCard.getTemplate(BitmapFactory.create(TestFaces.face().bgrRawImage)))
        // The blank bitmap still gives null after initialisation, so null means no face, not only
        // an SDK that isn't ready.
        assertNull(TemplateIDCard.getTemplate(noFace))
    }
}
