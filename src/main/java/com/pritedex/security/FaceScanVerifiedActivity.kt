/*
 * Compares a live selfie with the face taken from a scanned ID and shows whether the account was
 * verified. onCreate sets up the views, registers this activity as LivePreviewController's
 * listener and runs faceValidation. That method either activates the user through the QR-code API
 * or goes straight to a failed face push. A successful activation builds an otpauth TOTP URI in
 * value and then sends a face push with the live image. The push callbacks fill the result panel,
 * store the token and return to UserActivity. State is shared through static fields of
 * DotFaceActivity, IdScanController and UserActivity, and most failures end in onFailQRCodeApi or
 * a delayed return to the dashboard.
 */
package com.pritedex.security

import android.app.AlertDialog
import android.app.KeyguardManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.pritedex.api.RetrofitInstance
import com.pritedex.api.request.GetQRCodeRequest
import com.pritedex.api.request.MobileDetails
import com.pritedex.api.response.GetFaceApiResponse
import com.pritedex.api.response.GetQRCodeResponse
import com.pritedex.controller.IdScanController
import com.pritedex.controller.LivePreviewController
import com.pritedex.controller.QRUrlScanController
import com.pritedex.utils.Logger
import com.pritedex.utils.Utils
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.detection.FaceDetectorFactory
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.face.similarity.TemplateMatcherFactory
import com.bribetra.dot.image.BitmapFactory
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives the face-push and face-setting results from LivePreviewController through the
 * liveCallbackListener methods below.
 */
class FaceScanVerifiedActivity : AppCompatActivity(), LivePreviewController.liveCallbackListener {

    companion object {
        private const val TAG = "FaceScanVerifiedActivity"
    }

    /**
     * Built from value in addTokenAndFinish and then saved through TokenPersistence.
     */
    private var token: Token? = null
    lateinit var idImageView: CircleImageView
    lateinit var faceImageView: CircleImageView
    lateinit var tvName: TextView
    lateinit var tvAccount: TextView
    lateinit var imgFailed: ImageView
    /**
     * The otpauth URI built after a successful activation response; it stays null on every other
     * path, including a failed face match.
     */
    var value: String? = null
    lateinit var face_image: CircleImageView
    /**
     * Bitmap of the live liveness image. It is shown in the result panel and sent base64-encoded
     * in the face push after activation.
     */
    var uPic: Bitmap? = null
    lateinit var incProg: View
    lateinit var tvProgressMessage: TextView
    lateinit var rlVerifi: RelativeLayout

    /**
     * initView must run before faceValidation, because the failure paths of faceValidation hide
     * incProg. The listener must be registered first so that push results reach this activity.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_verification)
        initView()
        LivePreviewController.getInstance().init(this)
        LivePreviewController.getInstance().setCallbackListener(this)
        faceValidation()
    }

    private fun initView() {
        idImageView = findViewById(R.id.dl_image_view)
        faceImageView = findViewById(R.id.face_image_view)
        face_image = findViewById(R.id.face_image)
        tvName = findViewById(R.id.userName)
        tvAccount = findViewById(R.id.tv_account_created)
        imgFailed = findViewById(R.id.img_failed)
        incProg = findViewById(R.id.include_progress_fv)
        tvProgressMessage = findViewById(R.id.tv_progress_message)
        rlVerifi = findViewById(R.id.rl_verifi)

        // Only the progress view shows until setValues swaps it for the result panel.
        rlVerifi.visibility = View.GONE
        incProg.visibility = View.VISIBLE
        tvProgressMessage.visibility = View.VISIBLE
    }

    private fun faceValidation() {

        // No liveness result means there is nothing to match, so the poor-quality message is shown
        // and the screen exits.
        if (DotFaceActivity.smileLivenessResult != null) {
            try {
                // The detector asks for at most one face, with a full frontal image and a
                // template, so the live face can be matched.
                val faceDetector = FaceDetectorFactory.create()

                // Live Face
                val liveFaces = faceDetector.detect(
                    FaceImage(
                        DotFaceActivity.smileLivenessResult.bgrRawImage,
                        IntervalDouble(0.1, 0.8)
                    ),
                    FaceDetectionQuery(
                        createFullFrontalImage = true,
                        createTemplate = true
                    ),
                    1
                )

                // detect is asked for at most one face. If no face (or template) is found, indexing
                // the empty list (or !!) throws, and the catch below reports it as poor face quality.
                val liveTemplate = liveFaces[0].template!!

                // Id Card Face
                val matcher = TemplateMatcherFactory.create()

                // The live template is matched against the ID face held by IdScanController; any
                // exception from the matching falls into the catch below.
                val idFaceImage = IdScanController.getInstance().idFaceImage

                val score = matcher.match(liveTemplate, idFaceImage)

                // A stored threshold of 0 falls back to the default of 30
                var matchingScore = 30
                // A missing preference also yields 30.
                val prefScore = Utils.fromPrefValue(baseContext, "match_score_api", 30)
                if (prefScore != 0) {
                    matchingScore = prefScore
                }
                // The similarity is scaled to a whole-number percentage, for example a score of
                // 0.347 gives 34.7, which rounds to 35 and becomes 35.0.
                val result = Math.round(score.score * 100).toDouble()
                Logger.debug("deepimagescoreee", "," + result + ",scorematchingScore=" + matchingScore)
                // Stored as text, for example "35.0".
                Utils.saveToPreferences(this, "matchingScore", "" + result)

                uPic = BitmapFactory.create(DotFaceActivity.smileLivenessResult.bgrRawImage)

                // The comparison is strict, so 31.0 passes against a threshold of 30 but 30.0 does
                // not.
                if (result > matchingScore) {
                    Utils.saveToPreferences(
                        this,
                        "status",
                        getString(R.string.account_success)
                    )
                    // On a match the account is activated first; the face push is sent only from
                    // the activation response.
                    QRCodeSenderdata(
                        IdScanController.codeId,
                        IdScanController.UserId, IdScanController.CompanyId,
                        IdScanController.domainValue
                    )


                } else {

                    Utils.saveToPreferences(
                        this,
                        "status",
                        getString(R.string.account_failed)
                    )
                    // On a mismatch, a failure status is saved and a push with an empty face image
                    // is sent. Its outcome comes back through onSuccessFacePushApi or
                    // onFailFacePushApi, and value is still null at that point.
                    runOnUiThread {
                        sendReq(
                            "",
                            "" + Utils.generateRandomNumber(99999, 199),
                            IdScanController.UserId,
                            "2",
                            "",
                            "",
                            ""
                        )
                    }

                }

            } catch (e: Exception) {
                // Any failure in detection or matching, including an empty face list, is reported
                // to the user as poor face quality.
                e.printStackTrace()
                Log.e(TAG, "Error in face matching " + e.message)
                val validationMessage = getString(R.string.face_quality_poor)
                onFailQRCodeApi(validationMessage)
            }
        } else {
            val validationMessage = getString(R.string.face_quality_poor)
            onFailQRCodeApi(validationMessage)
        }

    }

    /**
     * Asynchronously activates the user for the scanned code, then builds the TOTP URI and starts
     * the face push. All failures are routed to onFailQRCodeApi.
     */
    fun QRCodeSenderdata(
        codeId: String?,
        userId: String?,
        companyId: String?,
        url: String?
    ) {

        // The request carries the ids plus the stored push token, public key and the HMAC value
        // from Utils, so those preferences should be written before this runs.
        var getQRCodeRequest = GetQRCodeRequest()

        getQRCodeRequest.code_id = codeId
        getQRCodeRequest.user_id = userId
        getQRCodeRequest.push_token = Utils.fromPrefValue(
            this,
            "FireBasePushToken",
            ""
        )
        getQRCodeRequest.authenitcate_hash = Utils.getHMacSecretKey(this)
        getQRCodeRequest.public_key = Utils.fromPrefValue(this, "publicKey", "")
        var mobinfo = MobileDetails()
        mobinfo.mobileNumber = Utils.fromPrefValue(this, "MobileNumber", "")
        mobinfo.deviceModel = Build.MODEL
        mobinfo.appVersion = Utils.fromPrefValue(this, "MobileAppVersion", "")
        mobinfo.mobilePlatform = "Android"
        mobinfo.osVersion = "Android" + " - " + Build.VERSION.RELEASE
        mobinfo.uuid = Utils.fromPrefValue(
            this,
            "DeviceUUid", ""
        )
        var keyguardManager =
            this.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // lockScreen holds the text "true" or "false" from the keyguard's secure state; jailBroken
        // and deviceEncryption are also sent as strings.
        mobinfo.lockScreen = "" + keyguardManager.isKeyguardSecure
        mobinfo.jailBroken = "" + Utils.fromPrefValue(this, "checkRoot", false)
        mobinfo.deviceEncryption = "" + Utils.isEncrypted(this)
        mobinfo.mobileIP = Utils.getLocalIpAddress()
        mobinfo.deviceLocation = Utils.fromPrefValue(
            this,
            "deviceaddress", ""
        )
        getQRCodeRequest.mobileInfo = mobinfo

        // The shared Retrofit instance is pointed at IdScanController.domainValue before the call
        // is built.
        RetrofitInstance.getInstance().createRetrofitInstance(IdScanController.domainValue)

        var authorizeCompanyResponseCall =
            RetrofitInstance.getInstance().getApiInterface()
                .getActivateUser(getQRCodeRequest)
        authorizeCompanyResponseCall.enqueue(object : Callback<GetQRCodeResponse> {
            override fun onResponse(
                call: Call<GetQRCodeResponse>,
                rs: Response<GetQRCodeResponse>
            ) {
                if (rs.body() != null) {
                    val res = rs.body()
                    // Only responseCode 1 counts as success; any other code passes the server's
                    // responseText to onFailQRCodeApi.
                    if (res!!.responseCode == 1) {
                        // The URI follows the otpauth format with 6 digits and a 30-second period,
                        // and the secret is decrypted from sharedKey. First and last name are
                        // joined with no separator and spaces become %20, so "Ann" and "Lee Ray"
                        // give AnnLee%20Ray. The company name and role are encoded the same way,
                        // but userName is left as it is.
                        value = String.format(
                            "otpauth://totp/%s:%s|%s|%s|%s|%s|%s?secret=%s&digits=6&period=30",
                            (res.userData.firstName + res.userData.lastName).replace(
                                " ",
                                "%20"
                            ),
                            res.userData.companyName.replace(
                                " ",
                                "%20"
                            ),
                            res.userData.userName,
                            res.userData.role.replace(" ", "%20"),
                            companyId,
                            res.userData.userID,
                            url,
                            Utils.getDecrypted(
                                res.sharedKey,
                                this@FaceScanVerifiedActivity
                            )
                        )

                        tvName.text = String.format(
                            "%s %s", res.userData.firstName,
                            res.userData.lastName
                        )

                        // The server's mobile number replaces the stored one that was sent in this
                        // request.
                        Utils.saveToPreferences(
                            this@FaceScanVerifiedActivity,
                            "MobileNumber",
                            res.userData.mobileNumber
                        )

                        // The company icon, user id, company name and url are handed to
                        // QRUrlScanController.saveDB.
                        QRUrlScanController.getInstance().saveDB(
                            res.userData.companyIcon,
                            res.userData.userID,
                            res.userData.companyName,
                            url
                        )

                        // uPic was assigned in faceValidation before this request was started.
                        sendReq(
                            Utils.encodeToBase64(uPic!!),
                            "" + Utils.generateRandomNumber(99999, 199),
                            IdScanController.UserId,
                            "2",
                            "",
                            "",
                            ""
                        )

                    } else {
                        onFailQRCodeApi(res.responseText)
                    }
                } else {
                    // With no body, the HTTP status message is shown instead.
                    onFailQRCodeApi(rs.message())

                }

            }

            // Transport failures show a fixed message instead of the throwable's text.
            override fun onFailure(call: Call<GetQRCodeResponse>, t: Throwable) {
                incProg.visibility = View.GONE
                Log.e(TAG, "Response Error" + t.message)
                onFailQRCodeApi("Data not found")
            }
        })
    }

    /**
     * The device-security message gets a dialog that leads to the security checkup. Any other
     * message is shown as a toast before returning to the dashboard and closing this screen.
     */
    fun onFailQRCodeApi(msg: String) {
        incProg.visibility = View.GONE


        // The match is by exact string equality with the localized resource, so a server message
        // only triggers the dialog if it is identical.
        if (msg == getString(R.string.device_security)) {

            SettingDialog()

        } else {
            Logger.toast(this, msg)
            openDashboard()
            finish()
        }
    }

    /**
     * The message is parsed with Html.fromHtml, so the string resource may carry markup. OK opens
     * SecurityCheckupActivity and finishes this activity, and exceptions are only logged.
     */
    private fun SettingDialog() {

        try {

            val builder = AlertDialog.Builder(this)
            builder.setMessage(Html.fromHtml(getString(R.string.device_security)))

            builder.setPositiveButton(getString(R.string.ok)) { dialog, which ->
                dialog.dismiss()
                startActivity(Intent(this@FaceScanVerifiedActivity, SecurityCheckupActivity::class.java))
                this@FaceScanVerifiedActivity.finish()
            }

            val dialog = builder.create()
            dialog.show()


        } catch (e: java.lang.Exception) {
            Logger.trackError(e, TAG, "SettingDialog()", e.message)

        }

    }

    /**
     * The static liveness result and ID face image are cleared so the next verification starts
     * empty. UserActivity.isUserIn is reset after UserActivity is started.
     */
    private fun openDashboard() {
        try {


            runOnUiThread {
                DotFaceActivity.smileLivenessResult = null
                IdScanController.getInstance().idFaceImage = null
                startActivity(
                    Intent(
                        applicationContext,
                        UserActivity::class.java
                    )
                )
                UserActivity.isUserIn = false
            }
        } catch (e: Exception) {
            Logger.debug(TAG, e.message)
        }

    }

    /**
     * Saves the token parsed from tokenUri, first removing at most one older entry that it
     * supersedes. It then returns to the dashboard, either after 3 seconds or after the token
     * image has loaded and been shown. An invalid URI closes the screen at once.
     */
    private fun addTokenAndFinish(tokenUri: String?) {

        try {

            token = Token(tokenUri)

            // For a new token, the matching rule below keys on the fifth |-separated label field
            // (index 4), which counts as empty when a label has fewer than five fields.
            if (!TokenPersistence(this).tokenExists(token)) {
                val tokenPersistence = TokenPersistence(this)
                val tokenCount = tokenPersistence.length()
                // Each loop deletes by index and breaks at once, so the index shift caused by the
                // delete never affects later iterations.
                for (i in 0 until tokenCount) {
                    val key = tokenPersistence[i]
                    val keyLabel = key.label
                    val tokenArray =
                        keyLabel.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // If company Id exists compare it, otherwise match on the secret data
                    val oldCompanyId = if (tokenArray.size > 4) tokenArray[4] else ""
                    val tokenArray1 =
                        token!!.label.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val newCompanyId = if (tokenArray1.size > 4) tokenArray1[4] else ""

                    if (oldCompanyId.isEmpty() && key.getsecData() == token!!.getsecData()) {
//                    Company Id is empty and key.getsecData() == token.getsecData() ->  Hide the old Data
                        TokenPersistence(this).delete(i)
                        break
                    } else if (oldCompanyId == newCompanyId && oldCompanyId.isNotEmpty()) {
//                    Company Id Equal ,Delete the old First and Add new one,
                        TokenPersistence(this).delete(i)
                        break
                    }

                }
            } else {
//            already added
                if (UserActivity.isUserIn) {
                    // An identical label already exists; if the user is signed in it is deleted so
                    // the save below writes it again.
                    val tokenPersistence = TokenPersistence(this)
                    val tokenCount = tokenPersistence.length()
                    for (i in 0 until tokenCount) {
                        val key = tokenPersistence[i]
                        val keyLabel = key.label
                        if (keyLabel == token!!.label) {
                            TokenPersistence(this).delete(i)
                            break
                        }
                    }
                }

            }

            //persist token to local storage
            runOnUiThread { TokenPersistence.saveAsync(this, token) }

            // With no image URL, the screen waits 3 seconds and then returns to the dashboard.
            if (token!!.image == null) {
                Handler().postDelayed({
                    openDashboard()
                    finish()
                }, 3000)
                return
            }

            // Picasso shows the scan placeholder until the token image loads into this view.
            val image = findViewById<ImageView>(R.id.image)
            Picasso.get()
                .load(token!!.image)
                .placeholder(R.drawable.scan)
                .into(image, object : com.squareup.picasso.Callback {
                    override fun onSuccess() {
                        findViewById<View>(R.id.progress).visibility = View.INVISIBLE
                        image.alpha = 0.9f

                        // The image stays on screen for 3 seconds. The dashboard opens only if
                        // UserActivity.isUserIn is still set, but the activity always finishes.
                        image.postDelayed({

                            if (UserActivity.isUserIn) {
                                openDashboard()
                            }


                            finish()
                        }, 3000)
                    }

                    // A failed image load skips the delay but follows the same isUserIn rule
                    // before finishing.
                    override fun onError(e: Exception) {
                        if (UserActivity.isUserIn) {
                            openDashboard()

                        }
                        finish()
                    }
                })

        } catch (e: Token.TokenUriInvalidException) {
            // A malformed otpauth URI closes the screen without opening the dashboard.
            finish()
            e.printStackTrace()
        } catch (e: Exception) {
            Logger.trackError(e, TAG, "addTokenAndFinish()", e.message)
        }

    }


    /**
     * The token is stored from value before the result panel shows the server's response code.
     */
    override fun onSuccessFacePushApi(getFaceApiResponse: GetFaceApiResponse) {
        addTokenAndFinish(value)
        setValues(getFaceApiResponse.responseCode, "")
    }

    /**
     * The failure result stays visible for 3 seconds before the app returns to the dashboard.
     */
    override fun onFailFacePushApi(code: Int, message: String?) {
        setValues(code, message)
        // Handler() posts to the looper of the thread this callback runs on.
        Handler().postDelayed({
            openDashboard()
            finish()
        }, 3000)

    }

    /**
     * Replaces the progress view with the result panel and shows the live face bitmap.
     */
    fun setValues(code: Int, message: String?) {
        incProg.visibility = View.GONE
        tvProgressMessage.visibility = View.GONE
        rlVerifi.visibility = View.VISIBLE
        faceImageView.setImageBitmap(uPic)

        // Code 1 shows success; 0 and every other code show the same failure text and icon.
        if (code == 1) {
            tvAccount.text = getString(R.string.account_success)
            imgFailed.setImageResource(R.drawable.ic_success)
            imgFailed.visibility = View.VISIBLE
        } else if (code == 0) {
            tvAccount.text =
                getString(R.string.account_failed)
            imgFailed.setImageResource(R.drawable.ic_verify_feiled)
            imgFailed.visibility = View.VISIBLE
        } else {
            tvAccount.text = getString(R.string.account_failed)
            imgFailed.setImageResource(R.drawable.ic_verify_feiled)
            imgFailed.visibility = View.VISIBLE
        }

    }


    /**
     * When offline, the network error is reported through onFailQRCodeApi and the push request is
     * not made. The result arrives through onSuccessFacePushApi or onFailFacePushApi.
     */
    fun sendReq(
        faceImage: String?, requestId: String?, userId: String?,
        pushType: String?, correlationId: String?, applicationName: String, machineName: String?
    ) {
        try {
            if (Utils.isConnectingToInternet(this@FaceScanVerifiedActivity)) {
                // The shared Retrofit instance is pointed at IdScanController.domainValue again
                // before the push. The push passes null and true, then the request fields, then
                // two empty strings.
                RetrofitInstance.getInstance().createRetrofitInstance(
                    IdScanController.domainValue
                )

                LivePreviewController.getInstance().getFacePushapi(
                    null, true,
                    faceImage, requestId, userId, pushType, correlationId, applicationName, machineName, "", ""
                )
            } else {
                onFailQRCodeApi(
                    this@FaceScanVerifiedActivity.resources.getString(R.string.network_error)
                )
            }
        } catch (e: Exception) {
            Logger.trackError(e, TAG, "sendReq()", e.message)
        }
    }

    /**
     * The received setting is passed to Utils.faceSetting together with a fixed version string and
     * the company and user ids from IdScanController.
     */
    override fun onSuccessfaceSetting(setting: String?) {
        Utils.faceSetting(
            this@FaceScanVerifiedActivity,
            setting, "2.8.9",
            IdScanController.CompanyId,
            IdScanController.UserId
        )
    }

    /**
     * A failure to fetch face settings is ignored.
     */
    override fun onFailfaceSetting(msg: String?) {

    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }

}
