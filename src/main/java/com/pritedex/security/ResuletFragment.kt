/*
 * Shows the outcome of a face push flow, choosing what to do from static state kept on
 * DotFaceActivity. onViewCreated shows a progress view and registers the fragment as
 * LivePreviewController's callback listener. It then takes one of three paths: the blink path
 * opens FaceScanVerifiedActivity, the smile path sends the Base64 image through the push API, and
 * otherwise a timeout result is shown. Both push API callbacks end in setValues. setValues renders
 * a green or orange message and, two seconds later, returns to UserActivity and finishes the host
 * activity. The lateinit views are bound in onCreateView, so every UI method depends on that call
 * having run first.
 */
package com.pritedex.security

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.pritedex.api.RetrofitInstance
import com.pritedex.api.response.GetFaceApiResponse
import com.pritedex.controller.LivePreviewController
import com.pritedex.utils.Logger
import com.pritedex.utils.Utils
import com.bribetra.dot.image.BitmapFactory

class ResuletFragment : Fragment(), LivePreviewController.liveCallbackListener {

    val TAG = "ResuletFragment"
    private var viewResult: View? = null

    lateinit var llBg: LinearLayout
    lateinit var tv_message_dialog: TextView
    lateinit var incProg: View
    lateinit var tvProgressMessage: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The views are bound once here, and onViewCreated and setValues read them without checks.
        viewResult = inflater.inflate(R.layout.fragment_resulet, container, false)

        llBg = viewResult!!.findViewById(R.id.ll_bg)
        tv_message_dialog = viewResult!!.findViewById(R.id.tv_message_resulet) as TextView
        incProg = viewResult!!.findViewById(R.id.include_progress)
        tvProgressMessage = viewResult!!.findViewById(R.id.tv_progress_message)
        return viewResult
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress view stays visible until setValues hides it.
        incProg.visibility = View.VISIBLE
        tvProgressMessage.visibility = View.VISIBLE
        // The controller must be initialised and this fragment registered before sendReq, so that
        // the push API result reaches onSuccessFacePushApi or onFailFacePushApi here.
        LivePreviewController.getInstance()
            .init(context)
        LivePreviewController.getInstance().setCallbackListener(this)
        // On the blink path no request is sent and setValues is not called, so no delayed return
        // to UserActivity is scheduled.
        if (DotFaceActivity.isFromBlink) {
            incProg.visibility = View.GONE
            val intent = Intent(context, FaceScanVerifiedActivity::class.java)
            startActivity(intent)
        } else if (DotFaceActivity.smileLivenessResult != null) {
            // The smile expression raw image is turned into a bitmap and Base64-encoded, then
            // passed to sendReq as faceImage.
            sendReq(Utils.encodeToBase64(BitmapFactory.create(DotFaceActivity.smileLivenessResult.smileExpressionBgrRawImage)))
        } else {
            // When neither static result is present, code -1 selects the time_out message.
            setValues(-1, "")
        }
    }

    fun sendReq(faceImage: String) {
        try {
            if (Utils.isConnectingToInternet(context)) {
                // The Retrofit instance is created for PushNotificationActivity.hostName on each
                // request, before the controller call.
                RetrofitInstance.getInstance()
                    .createRetrofitInstance(PushNotificationActivity.hostName)
                LivePreviewController.getInstance()
                    .getFacePushapi(
                        null, false, faceImage,
                        DotFaceActivity.requestId,
                        DotFaceActivity.userId,
                        DotFaceActivity.pushType,
                        DotFaceActivity.correlationId,
                        DotFaceActivity.applicationName,
                        DotFaceActivity.machineName,
                        DotFaceActivity.authFactorSeqId, DotFaceActivity.authFactorSeq
                    )
            } else {
                // When offline the network error is shown as the result, which also schedules the
                // return to UserActivity.
                setValues(417, resources.getString(R.string.network_error))
            }
        } catch (e: Exception) {
            // Exceptions are only logged, and setValues is not called on this path.
            Logger.trackError(e, TAG, "sendReq()", e.message)
        }
    }

    /**
     * The face setting callbacks have no effect in this fragment.
     */
    override fun onFailfaceSetting(s: String?) {

    }

    override fun onSuccessfaceSetting(setting: String?) {
    }

    override fun onSuccessFacePushApi(getFaceApiResponse: GetFaceApiResponse?) {
        // A null response throws NullPointerException at this point. The message is empty because
        // only code 417 displays the passed text.
        setValues(getFaceApiResponse!!.responseCode, "")
    }

    override fun onFailFacePushApi(code: Int, message: String?) {
        // The code and message are passed on as they are; for example, (417, "No network") shows
        // "No network", while (6, anything) shows the spoofing message.
        setValues(code, message)

    }

    fun setValues(code: Int, message: String?) {
        incProg.visibility = View.GONE
        tv_message_dialog.visibility = View.VISIBLE
        // 1 means success; other codes select the failure message
        if (code == 1) {
            llBg.setBackgroundColor(resources.getColor(R.color.green))
            // A pushType of "5" shows authentication_approved, and any other value shows
            // face_enrolled.
            if (DotFaceActivity.pushType == "5") {
                tv_message_dialog.setText(resources.getString(R.string.authentication_approved))
            } else {
                tv_message_dialog.setText(resources.getString(R.string.face_enrolled))
            }
        } else {
            // Codes 0, 2, 4 and 5 share user_not_exists. A code with no branch, such as 8, leaves
            // the text unchanged but still gets the orange background and deny icon below.
            when (code) {
                -1 ->
                    tv_message_dialog.setText(resources.getString(R.string.time_out))
                2 ->
                    tv_message_dialog.setText(resources.getString(R.string.user_not_exists))
                3 ->
                    tv_message_dialog.setText(resources.getString(R.string.face_quality_poor))
                4 ->
                    tv_message_dialog.setText(resources.getString(R.string.user_not_exists))
                5 ->
                    tv_message_dialog.setText(resources.getString(R.string.user_not_exists))
                0 ->
                    tv_message_dialog.setText(resources.getString(R.string.user_not_exists))
                6 ->
                    tv_message_dialog.setText(resources.getString(R.string.spoofing_found_face))
                7 ->
                    tv_message_dialog.setText(resources.getString(R.string.too_many_face_found))
                417 ->
                    tv_message_dialog.setText(message)
            }
            // Failure styling is applied after the message is chosen, whichever branch ran.
            llBg.setBackgroundColor(resources.getColor(R.color.orange_push))
            tv_message_dialog.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_deny, 0, 0)
        }
        // Runs on every outcome after 2000 ms while the fragment is still added: opens UserActivity
        // with push=true, clears isUserIn, then finishes the host activity.
        Handler().postDelayed({
            // The isAdded check stops the delayed task from starting an activity or finishing the
            // host after the fragment has been detached.
            if (!isAdded) return@postDelayed
            val intent = Intent(context, UserActivity::class.java)
            intent.putExtra("push", true)
            startActivity(intent)
            UserActivity.isUserIn = false
            activity?.finish()
        }, 2000)
    }
}
