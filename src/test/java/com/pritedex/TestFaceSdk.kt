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
    /**
     * The time of the last frame fed, in ms. It runs on over every capture screen of the run (the
     * app hosts them itself, not TestFaces.hosted, which restarts TestFaces' own clock).
     */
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
     * Waits until the face capture screen has fetched the user's face settings and shows the
     * capture.
     */
    @JvmStatic
    fun awaitCapture(activity: DotFaceActivity) {
        TestServer.awaitReplies { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is BasicFaceAutoCaptureFragment }
    }

    /**
     * The user looks into the front camera of the face capture screen, and smiles, until the
     * screen takes the face and gives way to the result.
     */
    @JvmStatic
    fun smile(activity: DotFaceActivity) = film(activity) { frame -> TestFaces.cameraFace(smile = frame >= 9) }

    /**
     * The user looks into the front camera of the face capture screen and walks away before
     * smiling, until the screen gives way to the result.
     */
    @JvmStatic
    fun walkAway(activity: DotFaceActivity) = film(activity) { frame -> if (frame < 9) TestFaces.cameraFace() else TestFaces.noFace() }

    private fun film(activity: DotFaceActivity, frameAt: (Int) -> Bitmap) {
        val capture = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as BasicFaceAutoCaptureFragment
        var frame = 0
        while (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) === capture && frame < 30) {
            time += 100
            TestFaces.feedAt(capture, frameAt(frame++), time)
        }
    }

    /**
     * The user's face upright, as an ID document's portrait shows it.
     */
    @JvmStatic
    fun portrait(): Bitmap = TestFaces.uprightFace()
}
