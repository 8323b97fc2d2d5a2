/*
 * Shows the face capture step for a push or an ID scan. onCreate copies the intent extras into
 * static fields and registers this screen with LivePreviewController. It then either fetches face
 * settings or goes straight to capture. Capture runs in a BasicFaceAutoCaptureFragment, which is
 * added to fragment_container only once settings are in place. A successful fetch stores the
 * settings before adding it, and a failed fetch returns to UserActivity. The static fields outlive
 * the instance, so each new screen overwrites them from its own intent.
 */
package com.pritedex.security;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.response.GetFaceApiResponse;
import com.pritedex.controller.DatabaseController;
import com.pritedex.controller.IdScanController;
import com.pritedex.controller.LivePreviewController;
import com.pritedex.utils.Logger;
import com.pritedex.utils.Utils;
import com.bribetra.dot.face.liveness.smile.SmileLivenessResult;
import com.bribetra.dot.face.similarity.Template;

public class DotFaceActivity extends AppCompatActivity implements LivePreviewController.liveCallbackListener {

    public static String TAG = DotFaceActivity.class.getSimpleName();
    public static String applicationName;
    public static String machineName;
    /**
     * Static, so these values belong to the class rather than to one screen, and each onCreate
     * replaces them with the current intent's extras.
     */
    public static String type, pushType, requestId, correlationId, version, user, userId;

    public static String  faceSettings;
    public static SmileLivenessResult smileLivenessResult;
    public static Template idTemplate;
    public static boolean isFromBlink = false;
    public static String authFactorSeqId, authFactorSeq;
    String domainValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dot_activity);
        // A new face screen starts with no capture, so a lost face sends none from an earlier push.
        smileLivenessResult = null;
        try {
            Intent intent = getIntent();
            type = intent.getStringExtra("type");
            user = intent.getStringExtra("user");
            pushType = intent.getStringExtra("pushType");
            requestId = intent.getStringExtra("requestId");
            correlationId = intent.getStringExtra("correlationId");
            version = intent.getStringExtra("version");
            // A missing userId becomes the empty string, so the settings request gets "" rather
            // than null.
            userId = intent.getStringExtra("userId") == null
                    ? "" : intent.getStringExtra("userId");

            faceSettings = intent.getStringExtra("faceSettings");
            applicationName = intent.getStringExtra("applicationName");
            machineName = intent.getStringExtra("machineName");
            authFactorSeqId = intent.getStringExtra("authFactorSeqId");
            authFactorSeq = intent.getStringExtra("authFactorSeq");
            domainValue = intent.getStringExtra("domainValue");
            isFromBlink = intent.getBooleanExtra("isFromBlink", false);
            // The listener is set before faceSettingCall may start a fetch, so the fetch's
            // onSuccessfaceSetting or onFailfaceSetting can reach this screen.
            LivePreviewController.getInstance().init(this);
            LivePreviewController.getInstance().setCallbackListener(this);
            faceSettingCall();
        } catch (Exception e) {
            Logger.trackError(e, TAG, "onCreate", e.getMessage());
        }
    }

    /**
     * Back is ignored while this screen is shown.
     */
    @Override
    public void onBackPressed() {

    }

    private void conectFaceAutoCapture() {
        try {
            // A fragment already in the container, such as one restored after the activity is
            // recreated, is kept instead of stacking a second capture on top of it.
            if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, new BasicFaceAutoCaptureFragment());
            // commitAllowingStateLoss lets the add go through even when a settings callback
            // arrives after the activity's state was saved, at the cost of that add not being
            // restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            Logger.trackError(e, TAG, "conectFaceAutoCapture()", e.getMessage());
        }
    }

    private void faceSettingCall() {
        try {
            // With no stored face setting, a fetch is forced. Otherwise the version stored in
            // preferences under face_setting_version_api must equal the intent's version. For
            // example, a stored "" against a null version gives "".equals(null) as false, so a
            // fetch runs.
            if (DatabaseController.getInstance().findAllFaceSetting().size() == 0) {
                callFaceSettingAPI();
            } else {
                String currentVersion = Utils.fromPrefValue(this, "face_setting_version_api", "");
                if (!currentVersion.equals(version)) {
                    callFaceSettingAPI();
                } else {
                    conectFaceAutoCapture();
                }
            }
        } catch (Exception e) {
            Logger.trackError(e, TAG, "faceSettingCall()", e.getMessage());
        }
    }

    private void callFaceSettingAPI() {
        // The Retrofit client is rebuilt for this request's domainValue before the settings call,
        // so the request goes to that domain rather than to whichever one was set last.
        RetrofitInstance.getInstance().createRetrofitInstance(domainValue);
        LivePreviewController.getInstance().getfaceSetting(requestId, userId);
    }

    @Override
    public void onSuccessfaceSetting(String faceSetting) {
        // The fetched setting is saved, together with a fixed string and IdScanController's
        // company and user ids, before the capture fragment is added, so capture starts only after
        // the new settings are stored.
        Utils.faceSetting(this, faceSetting, "2.8.9", IdScanController.CompanyId, IdScanController.UserId);
        conectFaceAutoCapture();
    }

    @Override
    public void onFailfaceSetting(String msg) {
        // A failed fetch is not repeated at once, which would loop for as long as it fails: the
        // message shows and the screen returns to the accounts.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        startActivity(new Intent(this, UserActivity.class));
        finish();
    }

    @Override
    public void onSuccessFacePushApi(GetFaceApiResponse getFaceApiResponse) {

    }

    @Override
    public void onFailFacePushApi(int Code, String errorMsg) {

    }
}
