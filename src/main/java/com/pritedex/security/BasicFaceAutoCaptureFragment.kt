/*
 * Runs a smile liveness capture on top of the SDK's SmileLivenessFragment and passes its outcome
 * to a result screen. onViewCreated starts collecting the activity-shared SDK view model's state,
 * starts a timeout and registers this fragment for push callbacks. When the state reports the SDK
 * as initialized, capture starts and a face matcher is created, and any error message is shown
 * once in a snackbar. A finished capture is stored on DotFaceActivity before the result screen
 * replaces this one. If the timeout runs out first, a dialog's OK sends a push API call with
 * action code 3, built from identifiers held on DotFaceActivity.
 */
package com.pritedex.security

import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pritedex.api.RetrofitInstance
import com.pritedex.controller.PushNotificationController
import com.pritedex.dot.DotSdkViewModel
import com.pritedex.dot.DotSdkViewModelFactory
import com.pritedex.utils.Logger
import com.pritedex.utils.Utils
import com.google.android.material.snackbar.Snackbar
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.liveness.smile.SmileLivenessFragment
import com.bribetra.dot.face.liveness.smile.SmileLivenessResult
import com.bribetra.dot.face.quality.EyesExpressionQuery
import com.bribetra.dot.face.quality.ExpressionQuery
import com.bribetra.dot.face.quality.FaceImageQualityQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.face.quality.HeadPoseQuery
import com.bribetra.dot.face.quality.WearablesQuery
import com.bribetra.dot.face.similarity.FaceMatcher
import com.bribetra.dot.face.similarity.FaceMatcherFactory
import kotlinx.coroutines.launch

class BasicFaceAutoCaptureFragment : SmileLivenessFragment(),
    PushNotificationController.pushCallbackListener {

    /**
     * Kept so onDestroyView can cancel it; null until startCountDownTimer assigns it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * 110000 ms is 110 seconds, used both as the total duration and as the tick interval.
     */
    private var timeCountInMilliSeconds = 110000
    /**
     * Assigned only inside the state collector once the SDK is initialized, so reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var faceMatcher: FaceMatcher


    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity;
     * the factory receives the application.
     */
    private val dotSdkViewModel: DotSdkViewModel by activityViewModels {
        DotSdkViewModelFactory(requireActivity().application)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.basicface_fragment, container, false)
    }


    override fun onCriticalFacePresenceLost() {
        // No capture was taken (DotFaceActivity starts with none), so the result screen sends
        // nothing and shows its face-lost result.
        showResulet()
    }

    /**
     * The result is written to DotFaceActivity before the screen switch so that it is set by the
     * time the result screen runs; any exception is logged instead of thrown.
     */
    override fun onFinished(result: SmileLivenessResult) {
        try {

            // Update the DotFaceActivity's smileLivenessResult
            DotFaceActivity.smileLivenessResult = result

            // Show the result screen
            showResulet()

        } catch (e: Exception) {
            Logger.trackError(e, TAG, "onFinished", e.message)
        }
    }

    /**
     * Swaps the result screen into fragment_container and adds the transaction to the back stack,
     * so Back pops it and restores this fragment.
     */
    fun showResulet() {
        val fragment = ResuletFragment()

        val supportFragmentManager = requireActivity().supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()

        fragmentTransaction.replace(R.id.fragment_container, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {

            // The collector is set up before the timer, so the 110 second countdown runs alongside
            // SDK initialization.
            setupDotSdkViewModel()
            startCountDownTimer()

            // The controller is initialized with the context before this fragment becomes its
            // listener; its callbacks are the empty overrides below.
            PushNotificationController.getInstance().init(context)
            PushNotificationController.getInstance().setCallbackListener(this)

        } catch (e: Exception) {
            Logger.trackError(e, TAG, "onViewCreated", e.message)
        }
    }

    private fun setupDotSdkViewModel() {
        try {

            lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and begins again on return,
                // so a later initialized state can call start() and create a matcher again.
                repeatOnLifecycle(Lifecycle.State.STARTED) {

                    dotSdkViewModel.state.collect { dotSdkState ->

                        if (dotSdkState.isInitialized) {

                            start()
                            faceMatcher = FaceMatcherFactory.create()

                        }

                        val errorMessage = dotSdkState.errorMessage
                        if (errorMessage != null) {
                            Snackbar.make(
                                requireView(), errorMessage, Snackbar.LENGTH_SHORT
                            ).show()

                            // Tells the view model the message was displayed, after the snackbar
                            // has been shown.
                            dotSdkViewModel.notifyErrorMessageShown()
                        }
                    }
                }
            }

            // Called after the collector is launched, so it requests initialization only once
            // something is set to observe the resulting state.
            dotSdkViewModel.initializeDotSdkIfNeeded()

        } catch (e: Exception) {
            Logger.trackError(e, TAG, "setupDotSdkViewModel", e.message)
        }
    }


    /**
     * Capture uses the face detection query built below.
     */
    override fun provideConfiguration(): SmileLivenessFragment.Configuration {
        return SmileLivenessFragment.Configuration(faceDetectionQuery = faceDetectionQuery())
    }

    private fun faceDetectionQuery(): FaceDetectionQuery {
        // The image quality (brightness covers under- and overexposure, unique intensity levels
        // the grayscale density), pose, glasses and expression checks are evaluated for every
        // detected face. Background uniformity is not: it needs a face module the SDK lacks.
        return FaceDetectionQuery(
            FaceQualityQuery(
                FaceImageQualityQuery(
                    evaluateSharpness = true, evaluateBrightness = true, evaluateUniqueIntensityLevels = true
                ),
                HeadPoseQuery(evaluateYaw = true, evaluatePitch = true, evaluateRoll = true),
                WearablesQuery(evaluateGlasses = true),
                ExpressionQuery(EyesExpressionQuery(true, true), evaluateMouth = true)
            )
        )
    }

    /**
     * Only logs; per-frame detections are not used here.
     */
    override fun onProcessed(detection: FaceAutoCaptureDetection) {
        Log.i(TAG, "onProcessed")
    }

    /**
     * Only logs; no permission request or message is shown.
     */
    override fun onNoCameraPermission() {
        Log.i(TAG, "onNoCameraPermission")
    }

    override fun onDestroyView() {
        // The timeout belongs to this screen: it ends when the screen does.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * A failure while creating or starting the timer is logged, and the screen then runs without a
     * timeout.
     */
    private fun startCountDownTimer() {
        try {
            countDownTimer = object : CountDownTimer(
                timeCountInMilliSeconds.toLong(), timeCountInMilliSeconds.toLong()
            ) {

                // Nothing is shown per tick, so one interval spans the whole timeout.
                override fun onTick(milliSecUntilFinished: Long) {
                    // Do nothing
                }

                // The dialog cannot be cancelled, so OK is the only way to dismiss it, and
                // pressing it sends a denial with action code 3.
                override fun onFinish() {
                    val builder = AlertDialog.Builder(context)
                        .setTitle(Html.fromHtml("<b>Authentication Timeout</b>"))
                        .setMessage("The authentication could not be completed. Please try again.")
                        .setCancelable(false).setPositiveButton(android.R.string.ok) { _, _ ->
                            sendDenying(3)
                        }
                    builder.show()
                }
            }
            countDownTimer?.start()
        } catch (e: Exception) {
            Logger.trackError(
                e, PushNotificationActivity.TAG, "startCountDownTimer()", e.message
            )
        }
    }


    /**
     * Without a connection, only a network error toast is shown and nothing is sent; the
     * actionCode passes unchanged to the push API call.
     */
    private fun sendDenying(actionCode: Int) {
        try {

            if (Utils.isConnectingToInternet(context)) {

                // The Retrofit instance is built for PushNotificationActivity.hostName before the
                // API call is made.
                RetrofitInstance.getInstance()
                    .createRetrofitInstance(PushNotificationActivity.hostName)

                PushNotificationController.getInstance().getPushNotificationapi(
                    null,
                    DotFaceActivity.requestId,
                    false,
                    DotFaceActivity.userId,
                    DotFaceActivity.pushType,
                    DotFaceActivity.correlationId,
                    actionCode,
                    DotFaceActivity.applicationName,
                    DotFaceActivity.machineName,
                    "",
                    DotFaceActivity.authFactorSeqId,
                    DotFaceActivity.authFactorSeq
                )

            } else {
                Logger.toast(context, resources.getString(R.string.network_error))
            }
        } catch (e: Exception) {
            Logger.trackError(
                e, PushNotificationActivity.TAG, "sendDenying()", e.message
            )
        }
    }


    /**
     * Left empty, so company image results have no effect on this screen.
     */
    override fun onFailCompanyImageApi() {

    }

    override fun onSuccessComapnyImageApi() {
    }


    /**
     * Push API success and failure are ignored, so sending a denial never changes this screen.
     */
    override fun onSuccessPushApi(requestID: String?) {
    }

    override fun onFailPushApi(errorMessage: String?) {
    }

    companion object {
        /**
         * Tag for logs from this class; the timer and denial paths log under
         * PushNotificationActivity.TAG instead.
         */
        private const val TAG = "BasicFaceAutoCaptureFragment"
    }
}
