/*
 * Runs a camera preview that either scans barcodes or captures a face, chosen by the "type" intent
 * extra. onCreate reads the intent extras, refreshes face settings through the
 * LivePreviewController singleton when needed, picks a detection model and builds a CameraSource;
 * onResume rebuilds the processor and starts the preview, and onPause stops it. Barcode results
 * come back through setAction and open a result screen. Face captures come back through
 * onFaceDetected and either go to IdScanController or are sent to the push API. API outcomes and
 * timeouts end in setValues, which shows a full-screen status dialog and after two seconds moves
 * to UserActivity.
 */
package com.pritedex.security;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.response.GetFaceApiResponse;
import com.pritedex.callback.Communicator;
import com.pritedex.callback.CommunicatorImage;
import com.pritedex.controller.DatabaseController;
import com.pritedex.controller.IdScanController;
import com.pritedex.controller.LivePreviewController;
import com.pritedex.security.barcodedetector.BarcodeScannerProcessor;
import com.pritedex.security.facedetector.CameraSource;
import com.pritedex.security.facedetector.CameraSourcePreview;
import com.pritedex.security.facedetector.FaceLiveDetectorProcessor;
import com.pritedex.security.facedetector.FocusView;
import com.pritedex.security.facedetector.FocusViewCircle;
import com.pritedex.utils.Logger;
import com.pritedex.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LivePreviewActivity extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback,
        AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener, Communicator, CommunicatorImage, LivePreviewController.liveCallbackListener, FaceLiveDetectorProcessor.FaceDetectListener {

    private static final String TAG = LivePreviewActivity.class.getSimpleName();

    /**
     * Model names compared against the switch in createCameraSource and against spinner item text
     * in onItemSelected, so a spinner entry must match one of these strings exactly to pick a
     * processor.
     */
    private static final String FACE_DETECTION = "Face Detection";
    private static final String TEXT_DETECTION = "Text Detection";
    private static final String BARCODE_DETECTION = "Barcode Detection";
    private static final String IMAGE_LABEL_DETECTION = "Label Detection";
    private static final String CLASSIFICATION = "Classification";

    private static final int PERMISSION_REQUESTS = 1;

    private CameraSource cameraSource = null;
    private CameraSourcePreview preview;
    private com.pritedex.security.facedetector.GraphicOverlay graphicOverlay;
    /**
     * Defaults to barcode scanning, so a "type" extra matching no case in onCreate still gets the
     * barcode processor when onResume builds the camera source.
     */
    private String selectedModel = BARCODE_DETECTION;

    /**
     * Only companyID gets an initial value, an empty string that is passed unchanged to the face
     * processor and to Utils.faceSetting; the other two are filled from intent extras and stay
     * null when those extras are absent.
     */
    String authFactorSeqId, authFactorSeq, companyID = "";

    private FocusView fv_view;
    private FocusViewCircle fv_view_circle;
    private TextView tvCenter, tvLeft, tvRight, tvBottomLeft, tvBottomRight;
    private RelativeLayout rlRedDots;
    TextView tvCenterText;
    private LinearLayout llBg;

    private String type, user, pushType, requestId, correlationId, applicationName, machineName;
    private String version, userId, faceSettings;
    private TextView tv_message_dialog;
    private Dialog splashDialog, dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_live_preview);

            // The Utils device and key helpers run only while the "Login" preference is false (its
            // default), before any view or intent data is used.
            if (!Utils.fromPrefValue(LivePreviewActivity.this, "Login", false)) {
                Utils.getDeviceUUid(this);
                Utils.getNumberVersion(this);
                Utils.getHMacSecretKey(this);

                Utils.getVersion(this);
            }

            initView();

            Intent intent = getIntent();
            type = intent.getStringExtra("type");
            user = intent.getStringExtra("user");
            pushType = intent.getStringExtra("pushType");
            requestId = intent.getStringExtra("requestId");
            correlationId = intent.getStringExtra("correlationId");
            version = intent.getStringExtra("version");
            // userId is the only extra replaced by an empty string when missing, because it is
            // sent to the face-setting and face push calls.
            userId = (intent.getStringExtra("userId") == null) ? "" : intent.getStringExtra("userId");
            faceSettings = intent.getStringExtra("faceSettings");
            applicationName = intent.getStringExtra("applicationName");
            machineName = intent.getStringExtra("machineName");
            authFactorSeqId = intent.getStringExtra("authFactorSeqId");
            authFactorSeq = intent.getStringExtra("authFactorSeq");

            // Runs before the camera is built, so a settings refresh request is already under way
            // while the preview starts.
            faceSettingCall();

            // Switching on a null "type" throws inside the try and is only logged, which skips the
            // camera setup below; selectedModel then keeps its barcode default for onResume.
            switch (type) {
                case "BioSign":
                case "Barcode":
                    selectedModel = BARCODE_DETECTION;
                    fv_view.setVisibility(View.GONE);
                    // Barcode mode hides the face guide text and the red-dot prompts, which only
                    // the face processor drives.
                    tvCenterText.setVisibility(View.GONE);
                    rlRedDots.setVisibility(View.GONE);
                    break;
                case "Face":
                    selectedModel = FACE_DETECTION;
                    fv_view.setVisibility(View.GONE);
                    rlRedDots.setVisibility(View.GONE);
                    break;

            }

            // When Utils.PermissionRequest reports false the camera source is built directly;
            // otherwise only the camera permission is requested, and the source is built again in
            // onResume.
            if (!Utils.PermissionRequest(this, Utils.permission.camera)) {
                createCameraSource(selectedModel);
            } else {
                getRuntimePermissions();
            }
        } catch (Exception e) {
            Logger.trackError(e, TAG, "onCreate()", e.getMessage());
        }
    }


    private void initView() {
        preview = (CameraSourcePreview) findViewById(R.id.firePreview);
        graphicOverlay = (com.pritedex.security.facedetector.GraphicOverlay) findViewById(R.id.fireFaceOverlay);
        fv_view = (FocusView) findViewById(R.id.fv_view);
        fv_view_circle = (FocusViewCircle) findViewById(R.id.fv_view_circle);

        tvCenterText = (TextView) findViewById(R.id.tv_center_text);
        rlRedDots = (RelativeLayout) findViewById(R.id.rl_red_dots);

        tvCenter = (TextView) findViewById(R.id.tv_zero);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvBottomLeft = (TextView) findViewById(R.id.tv_bottom_left);
        tvBottomRight = (TextView) findViewById(R.id.tv_bottom_right);

        // Registers this activity as the controller's callback listener, so face-setting and
        // face-push results return to the onSuccess and onFail methods below.
        LivePreviewController.getInstance().init(this);
        LivePreviewController.getInstance().setCallbackListener(this);

        // Created once and reused: sendReq shows it and hands it to the controller, and
        // clearCamera dismisses it.
        dialog = Utils.ShowProgressDialog(LivePreviewActivity.this);
    }

    private void faceSettingCall() {
        try {
            // The API is called when no face settings are stored or the stored version differs
            // from the intent's. Example: stored "3" and extra "4" gives a call; a null version
            // extra never equals the stored string, so it also calls.
            if (DatabaseController.getInstance().findAllFaceSetting().size() == 0) {
                callFaceSettingAPI();
            } else {
                if (!Utils.fromPrefValue(LivePreviewActivity.this, "face_setting_version_api", "").equals(version)) {
                    callFaceSettingAPI();
                }
            }
        } catch (Exception e) {
            Logger.trackError(e, TAG, "faceSettingCall()", e.getMessage());
        }
    }


    private void callFaceSettingAPI() {
        // Rebuilds the Retrofit client for the push host before each controller call; the answer
        // returns through onSuccessfaceSetting or onFailfaceSetting.
        RetrofitInstance.getInstance().createRetrofitInstance(PushNotificationActivity.hostName);
        LivePreviewController.getInstance().getfaceSetting(requestId, userId);

    }


    @Override
    public synchronized void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The preview is stopped before the processor is swapped so no frames reach the old
        // processor while the new one is set up.
        selectedModel = parent.getItemAtPosition(pos).toString();
        preview.stop();
        if (!Utils.PermissionRequest(this, Utils.permission.camera)) {
            createCameraSource(selectedModel);
            startCameraSource();
        } else {
            getRuntimePermissions();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }

    /**
     * Toggles between front and back cameras; the preview is restarted because the new facing is
     * only picked up when the source starts again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (cameraSource != null) {
            if (isChecked) {
                // front camera
                cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
            } else {
                // back camera
                cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
        }
        preview.stop();
        startCameraSource();
    }

    private void createCameraSource(String model) {
        // If there's no existing cameraSource, create one.
        if (cameraSource == null) {
            // An existing source is reused, so later calls only change its facing and processor
            // rather than opening a second camera.
            cameraSource = new CameraSource(this, graphicOverlay);
        }

        try {
            switch (model) {

                // These models set no processor, so the source keeps whatever processor it already
                // had.
                case CLASSIFICATION:
                    break;
                case TEXT_DETECTION:
                    break;
                case FACE_DETECTION:
                    // front camera
                    cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    // The face processor receives the prompt views and the focus circle so it can
                    // drive the on-screen guidance, the "FaceLiveliness" preference (false by
                    // default) for its liveness mode, and this activity as the listener for
                    // onFaceDetected and onFaceNotDetected.
                    cameraSource.setMachineLearningFrameProcessor1(new FaceLiveDetectorProcessor(LivePreviewActivity.this, this,
                            LivePreviewActivity.this, tvCenterText, rlRedDots, tvCenter, tvLeft, tvBottomLeft, tvRight, tvBottomRight, fv_view_circle,
                            Utils.fromPrefValue(LivePreviewActivity.this, "FaceLiveliness", false),
                            faceSettings, version, requestId, companyID));

                    break;
                case BARCODE_DETECTION:
                    // back camera
                    cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
                    // The barcode processor reports decoded text to setAction, and the type
                    // decides which screen handles it.
                    cameraSource.setMachineLearningFrameProcessor1(new BarcodeScannerProcessor(this, LivePreviewActivity.this, type));
                    break;
                case IMAGE_LABEL_DETECTION:
                    break;


            }
        } catch (Exception e) {
            Logger.trackError(e, TAG, "createCameraSource()", e.getMessage());
        }


    }

    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() {
        if (cameraSource != null) {
            try {
                // A missing preview or overlay is only logged here; the start call below still
                // runs.
                if (preview == null) {
                    Log.d(TAG, "resume: Preview is null");
                }
                if (graphicOverlay == null) {
                    Log.d(TAG, "resume: graphOverlay is null");
                }
                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                // After a failed start the source is released and set to null, so onDestroy and
                // clearCamera skip it and the next onResume builds a fresh one.
                Log.e(TAG, "Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /**
     * Creates the camera source for the selected model and starts it.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Because createCameraSource reuses the existing source, each resume attaches a fresh
        // processor to the same camera source before starting it again.
        createCameraSource(selectedModel);
        startCameraSource();
    }

    /**
     * Stops the camera.
     */
    @Override
    protected void onPause() {
        super.onPause();
        preview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // splashDialog is set to null after cancelling, so the delayed task in setValues skips its
        // dismiss if it runs after this.
        if (cameraSource != null) {
            cameraSource.release();
        }
        if (splashDialog != null) {
            splashDialog.cancel();
            splashDialog = null;
        }
    }

    private String[] getRequiredPermissions() {
        try {
            PackageInfo info =
                    this.getPackageManager()
                            .getPackageInfo(this.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Reads every permission declared in the manifest; a null list or a failed lookup
            // yields an empty array, for which allPermissionsGranted returns true.
            String[] ps = info.requestedPermissions;
            if (ps != null && ps.length > 0) {
                return ps;
            } else {
                return new String[0];
            }
        } catch (Exception e) {
            return new String[0];
        }
    }

    private boolean allPermissionsGranted() {
        for (String permission : getRequiredPermissions()) {
            if (!isPermissionGranted(this, permission)) {
                return false;
            }
        }
        return true;
    }

    private void getRuntimePermissions() {
        List<String> allNeededPermissions = new ArrayList<>();
        // Only the camera permission is requested, under code PERMISSION_REQUESTS.
        allNeededPermissions.add(Manifest.permission.CAMERA);

        if (!allNeededPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this, allNeededPermissions.toArray(new String[0]), PERMISSION_REQUESTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Only forwards the result to the superclass; no camera restart happens here, so the
        // source is built when onResume next runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void setAction(String result, int index) {
        try {
            // The decoded barcode text is passed on unchanged as the "Url" extra; for any other
            // type no screen is opened, but the activity still finishes.
            switch (type) {
                case "Barcode":
                    Intent intent = new Intent(LivePreviewActivity.this, QRUrlScanResults.class);
                    intent.putExtra("Url", result);
                    startActivity(intent);
                    break;
                case "BioSign":
                    Intent intent1 = new Intent(LivePreviewActivity.this, BioSignActivity.class);
                    intent1.putExtra("Url", result);
                    startActivity(intent1);
                    break;

            }
            finish();
        } catch (Exception e) {
            Logger.trackError(e, TAG, "setAction()", e.getMessage());
        }
    }

    @Override
    public void setActionImage(byte[] imageArray) {

    }

    @Override
    public void onSuccessfaceSetting(String result) {
        // Hands the raw settings response to Utils.faceSetting together with the version,
        // companyID and userId this screen was started with.
        Utils.faceSetting(LivePreviewActivity.this, result, version, companyID, userId);
    }

    @Override
    public void onFailfaceSetting(String message) {

    }

    @Override
    public void onSuccessFacePushApi(GetFaceApiResponse responseModel) {
        // Runs on the UI thread because setValues builds and shows a dialog; the message is empty
        // since only code 417 displays it.
        runOnUiThread(() -> setValues(responseModel.responseCode, ""));
    }


    /**
     * Tears down all camera output before a result is shown. cameraSource is set to null so
     * onDestroy does not release it again.
     */
    private void clearCamera() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (graphicOverlay != null) {
            graphicOverlay.clear();
        }

        if (preview != null) {
            preview.stop();
            preview.release();
        }

        if (cameraSource != null) {
            cameraSource.release();
            cameraSource.stop();
            cameraSource = null;
        }
    }

    public void setValues(int responseCode, String message) {
        splashDialog = new Dialog(LivePreviewActivity.this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        splashDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        splashDialog.setContentView(R.layout.activity_image);
        llBg = (LinearLayout) splashDialog.findViewById(R.id.ll_bg);
        tv_message_dialog = (TextView) splashDialog.findViewById(R.id.tv_message);

        // Code 1 is the only success: green background, with the approval text when pushType is
        // "5" and the enrolment text otherwise.
        if (responseCode == 1) {
            llBg.setBackgroundColor(getResources().getColor(R.color.green));
            tv_message_dialog.setText(pushType.equals("5") ? getResources().getString(R.string.authentication_approved) : getResources().getString(R.string.face_enrolled));
            splashDialog.show();
        } else {
            // Each failure code picks its text: -1 timeout, 0, 2, 4 and 5 user not found, 3 poor
            // quality, 6 spoofing, 7 too many faces, 417 the server message. Any other code keeps
            // the layout's default text but still gets the orange deny style. Example: code 6
            // shows the spoofing text on orange with the deny icon.
            if (responseCode == -1) {
                tv_message_dialog.setText(getResources().getString(R.string.time_out));
            } else if (responseCode == 0) {
                tv_message_dialog.setText(getResources().getString(R.string.user_not_exists));

            } else if (responseCode == 2) {

                tv_message_dialog.setText(getResources().getString(R.string.user_not_exists));
            } else if (responseCode == 3) {

                tv_message_dialog.setText(getResources().getString(R.string.face_quality_poor));
            } else if (responseCode == 4) {

                tv_message_dialog.setText(getResources().getString(R.string.user_not_exists));
            } else if (responseCode == 5) {

                tv_message_dialog.setText(getResources().getString(R.string.user_not_exists));

            } else if (responseCode == 6) {

                tv_message_dialog.setText(getResources().getString(R.string.spoofing_found_face));
            } else if (responseCode == 7) {

                tv_message_dialog.setText(getResources().getString(R.string.too_many_face_found));
            } else if (responseCode == 417) {

                tv_message_dialog.setText(message);
            }
            llBg.setBackgroundColor(getResources().getColor(R.color.orange_push));
            tv_message_dialog.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_deny, 0, 0);
            splashDialog.show();
        }
        // new Handler() uses the calling thread's looper. Two seconds after the dialog appears,
        // UserActivity opens with "push" set to true, UserActivity.isUserIn is cleared and this
        // screen finishes, for success and failure alike.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        Intent intent = new Intent(LivePreviewActivity.this, UserActivity.class);
                        intent.putExtra("push", true);
                        startActivity(intent);
                        // onDestroy has already cancelled and cleared the dialog when the screen
                        // went before its return.
                        if (splashDialog != null) {
                            splashDialog.dismiss();
                        }
                        UserActivity.isUserIn = false;
                        finish();

                    }
                },
                2000L);

    }

    @Override
    public void onFailFacePushApi(int responseCode, String message) {
        // The camera is cleared first so the preview and progress dialog are gone before the
        // result dialog covers the screen.
        clearCamera();
        setValues(responseCode, message);
    }

    @Override
    public void onFaceDetected(Bitmap bitmap, byte[] faceTemplate) {
        // Clearing the camera at once stops further frames, so one capture gives only one callback
        // here.
        clearCamera();
        // An empty requestId takes the local path: the face image and template are stored on
        // IdScanController for FaceScanVerifiedActivity, and no network request is made. Otherwise
        // the bitmap is Base64-encoded and sent through sendReq.
        if (requestId.isEmpty()) {

            IdScanController.getInstance().setFrontImageBitmap(bitmap);
            IdScanController.getInstance().setIdFaceTemplate(faceTemplate);

            startActivity(new Intent(LivePreviewActivity.this,
                    FaceScanVerifiedActivity.class));
            finish();
        } else
            runOnUiThread(() -> sendReq(Utils.encodeToBase64(bitmap)));
    }

    public void sendReq(String facebase64) {
        try {
            // Offline, only a toast is shown; the camera has already been cleared by
            // onFaceDetected, so the user has to reopen the screen to try again.
            if (Utils.isConnectingToInternet(LivePreviewActivity.this)) {
                dialog.show();
                RetrofitInstance.getInstance().createRetrofitInstance(PushNotificationActivity.hostName);
                // The controller receives the progress dialog along with the request, push,
                // correlation, machine and auth-factor values from the intent; its outcome returns
                // through onSuccessFacePushApi or onFailFacePushApi.
                LivePreviewController.getInstance().getFacePushapi(dialog
                        , false, facebase64, requestId, userId, pushType, correlationId, applicationName, machineName, authFactorSeqId, authFactorSeq);
            } else {
                Logger.toast(LivePreviewActivity.this, getResources().getString(R.string.network_error));
            }


        } catch (Exception e) {
            Logger.trackError(e, TAG, "sendReq()", e.getMessage());
        }

    }

    @Override
    public void onFaceNotDetected(FaceLiveDetectorProcessor.FaceDetectErrorType type) {
        try {
            runOnUiThread(() -> {
                // Not-found and smile prompts only update the guide text while the camera keeps
                // running; a timeout stops the camera and shows the code -1 dialog; any other
                // error type changes nothing.
                if (type == FaceLiveDetectorProcessor.FaceDetectErrorType.FACE_NOT_FOUND) {
                    tvCenterText.setVisibility(View.VISIBLE);
                    tvCenterText.setText(getString(R.string.face_not_found));
                } else if (type == FaceLiveDetectorProcessor.FaceDetectErrorType.FACE_SMILE) {
                    tvCenterText.setVisibility(View.VISIBLE);
                    tvCenterText.setText(getString(R.string.face_smile));
                } else if (type == FaceLiveDetectorProcessor.FaceDetectErrorType.FACE_TIME_OUT) {
                    clearCamera();
                    setValues(-1, "");
                }
            });
        } catch (Exception e) {
            Logger.trackError(e, TAG, "onFaceNotDetected", e.getMessage());
        }
    }
}
