package com.pritedex

import android.content.Context
import android.graphics.Bitmap
import com.bribetra.dot.core.DotSdk
import com.bribetra.dot.core.DotSdkTest
import com.bribetra.dot.face.TestFaces
import com.bribetra.dot.face.detection.fast.DotFaceDetectionFastModule
import com.bribetra.dot.face.expressionneutral.DotFaceExpressionNeutralModule
import com.bribetra.dot.face.verification.DotFaceVerificationModule
import com.pritedex.security.BasicFaceAutoCaptureFragment
import com.pritedex.security.DotFaceActivity
import com.pritedex.security.R

/**
 * The face SDK as the app's face jobs' tests use it. No licence passes here (the engine refuses
 * every one), so a test builds through its own calls the state that the app's passed
 * initialisation (Utils.keyValidations) leaves: the face modules the app asks for ready in the
 * engine, and DotSdk initialised, with a licence that enables no telemetry. The user's face is
 * the one TestFaces.cameraFace paints.
 */
object TestFaceSdk {
    private var time = 0L

    @JvmStatic
    fun initialize(context: Context) {
        TestFaces.initialize(context, DotFaceDetectionFastModule.of(), DotFaceExpressionNeutralModule.of(), DotFaceVerificationModule.of())
        DotSdkTest.initializedState(context)
    }

    @JvmStatic
    fun deinitialize() {
        TestFaces.deinitialize()
        if (DotSdk.isInitialized) {
            DotSdk.deinitialize()
        }
    }

    /**
     * The user looks into the front camera of the face capture screen, and smiles, until the
     * screen takes the face and gives way to the result.
     */
    @JvmStatic
    fun smile(activity: DotFaceActivity) {
        val capture = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as BasicFaceAutoCaptureFragment
        var frame = 0
        while (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) === capture && frame < 30) {
            time += 100
            TestFaces.feed(capture, TestFaces.cameraFace(smile = frame++ >= 9), time)
        }
    }

    /**
     * The user's face upright, as an ID document's portrait shows it.
     */
    @JvmStatic
    fun portrait(): Bitmap {
        val pixels = IntArray(1440 * 1080)
        TestFaces.cameraFace().getPixels(pixels, 0, 1440, 0, 0, 1440, 1080)
        return Bitmap.createBitmap(IntArray(1080 * 1440) { i -> pixels[(i % 1080) * 1440 + 1439 - i / 1080] }, 1080, 1440, Bitmap.Config.ARGB_8888)
    }
}
