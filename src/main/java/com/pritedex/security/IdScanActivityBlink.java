/*
 * Scans an ID card front and back with BlinkID, checks that its face photo yields a face template
 * and that the card has not expired, then hands off to face capture. onCreate resets
 * IdScanController and registers for LivePreviewController callbacks; initView then builds the
 * recognizer and opens the scanner at once. The scan comes back in onActivityResult, and a usable
 * face is kept through IdScanController.setIdFaceImage. Continue opens DotFaceActivity and Retake
 * scans again. Cancel reports the ID as not valid through a face push and closes once the push
 * answers.
 */
package com.pritedex.security;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.pritedex.api.RetrofitInstance;
import com.pritedex.api.response.GetFaceApiResponse;
import com.pritedex.controller.IdScanController;
import com.pritedex.controller.LivePreviewController;
import com.pritedex.dot.DotSdkViewModel;
import com.pritedex.dot.DotSdkViewModelFactory;
import com.pritedex.utils.ImageSettings;
import com.pritedex.utils.Logger;
import com.pritedex.utils.TemplateIDCard;
import com.pritedex.utils.Utils;
import com.bribetra.dot.face.similarity.Template;
import com.microblink.blinkid.entities.recognizers.RecognizerBundle;
import com.microblink.blinkid.entities.recognizers.blinkid.generic.BlinkIdMultiSideRecognizer;
import com.microblink.blinkid.uisettings.ActivityRunner;
import com.microblink.blinkid.uisettings.BlinkIdUISettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public class IdScanActivityBlink extends AppCompatActivity implements LivePreviewController.liveCallbackListener {

    private static final String TAG = IdScanActivityBlink.class.getSimpleName();

    /**
     * Request code passed to ActivityRunner and checked in onActivityResult, so only the scanner's
     * result is handled there.
     */
    private static final int MY_REQUEST_CODE = 123;

    private RecognizerBundle recognizerBundle;
    /**
     * The bundle wraps this recognizer, so loadFromIntent in onScanSuccess refreshes the result
     * that is then read from it.
     */
    private BlinkIdMultiSideRecognizer recognizer = null;
    LinearLayout llTop;
    ImageView imgFront, imgBack;

    Button btContinue, btRetake, btCancel;

    TextView tvPreview, tvError;

    private DotSdkViewModel dotSdkViewModel;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_scan_blink);
        DotSdkViewModelFactory factory = new DotSdkViewModelFactory(getApplication());
        dotSdkViewModel = new ViewModelProvider(this, factory).get(DotSdkViewModel.class);
        // The face SDK is asked to initialize here in onCreate, ahead of the scan whose face photo
        // is turned into a template.
        dotSdkViewModel.initializeDotSdkIfNeeded();
        initView();
        // Scan state is reset on every entry: front side first, no old data and no face template,
        // so a face from an earlier scan cannot carry into this one.
        IdScanController.getInstance().setIdScanType(IdScanController.IdScanType.FRONT_ID_SCAN);
        IdScanController.getInstance().clearData();
        IdScanController.getInstance().setIdFaceImage(null);
        IdScanController.getInstance().init(this);
        LivePreviewController.getInstance().init(this);
        LivePreviewController.getInstance().setCallbackListener(this);

    }

    @Override
    public void onBackPressed() {

    }

    private void initView() {
        try {
            llTop = findViewById(R.id.ll_top);
            imgFront = findViewById(R.id.img_front);
            imgBack = findViewById(R.id.img_back);
            btContinue = findViewById(R.id.bt_continue);
            btRetake = findViewById(R.id.bt_retake);
            tvPreview = findViewById(R.id.tv_preview);
            tvError = findViewById(R.id.tv_error);
            btCancel = findViewById(R.id.bt_cancel);
            // create BlinkIdMultiSideRecognizer - it supports multipage documents
            recognizer = new BlinkIdMultiSideRecognizer();
            // All result images are turned on, since onScanSuccess reads the face crop and both
            // full document sides; camera frames are saved as well.
            ImageSettings.enableAllImages(recognizer);
            recognizer.setSaveCameraFrames(true);

            // bundle recognizers into RecognizerBundle
            recognizerBundle = new RecognizerBundle(recognizer);
            // start scanning
            startScanning();

            btContinue.setOnClickListener(view -> {
                launchScanResultScreen();
            });
            btRetake.setOnClickListener(view -> {
                startScanning();
            });
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReq();
                }
            });

        }catch (Exception e){
            // A failure here is only logged, so a missing view or recognizer leaves the screen
            // without a running scan.
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Starts scanning activity for scan.
     */
    public void startScanning() {

        // The preview, error text and image row are hidden while the scanner runs in front, and
        // only onScanSuccess shows them again.
        llTop.setVisibility(View.GONE);
        tvPreview.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);

        BlinkIdUISettings settings = new BlinkIdUISettings(recognizerBundle);

        // start appropriate activity
        ActivityRunner.startActivityForResult(this, MY_REQUEST_CODE, settings);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as leaving the scanner, closes this screen instead
        // of showing a preview.
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onScanSuccess(data);
            } else {
                onScanCanceled();
            }
        }
    }

    private void onScanSuccess(Intent data) {
        try {
            llTop.setVisibility(View.VISIBLE);
            tvPreview.setVisibility(View.VISIBLE);
            // Cancel stays hidden after a scan unless the card turns out to be expired.
            btCancel.setVisibility(View.GONE);
            // load saved instance of recognizerBundle from data intent
            recognizerBundle.loadFromIntent(data);
            // get instances of scanned data
            BlinkIdMultiSideRecognizer.Result result = recognizer.getResult();
            // Without a face photo the scan is rejected outright: a toast shows and the screen
            // closes.
            if (result.getFaceImage() != null && result.getFaceImage().convertToBitmap() != null) {
                try {
                    Template idTemplate = TemplateIDCard.Companion.getTemplate(Objects.requireNonNull(result.getFaceImage().convertToBitmap()));
                    // A face that gives no template is shown in the front slot with the
                    // poor-quality error. The method then returns before the document images and
                    // expiry are looked at.
                    if (idTemplate == null) {
                        imgFront.setImageBitmap(result.getFaceImage().convertToBitmap());
                        imgBack.setVisibility(View.GONE);
                        btContinue.setVisibility(View.GONE);
                        tvError.setText(getString(R.string.face_quality_poor));
                        tvError.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        btContinue.setVisibility(View.VISIBLE);
                        IdScanController.getInstance().setIdFaceImage(idTemplate);
                    }
                } catch (Exception e) {
                    Logger.toast(this, getString(R.string.face_quality_poor));
                    tvError.setText(getString(R.string.face_quality_poor));
                    tvError.setVisibility(View.VISIBLE);
                    btContinue.setVisibility(View.GONE);
                    IdScanController.getInstance().setIdFaceImage(null);
                }
                if (result.getFullDocumentFrontImage() != null) {

                    imgFront.setImageBitmap(result.getFullDocumentFrontImage().convertToBitmap());
                }

                // A scan with no back side hides the back slot, so a front-only card shows a
                // single image.
                if (result.getFullDocumentBackImage() != null) {
                    imgBack.setImageBitmap(result.getFullDocumentBackImage().convertToBitmap());
                    imgBack.setVisibility(View.VISIBLE);
                } else {
                    imgBack.setVisibility(View.GONE);
                }

                // requireNonNull throws when the expiry or its date is missing, and a string that
                // does not fit MM.dd.yyyy throws ParseException. Both land in the outer catch,
                // which shows the poor-quality toast while Continue keeps whatever the template
                // step set.
                if (!Objects.requireNonNull(Objects.requireNonNull(result.getDateOfExpiry()).getDate()).toString().isEmpty()) {
                    String dateExpiry = result.getDateOfExpiry().getDate().toString();
                    Log.i(TAG, "Date of expiry: " + dateExpiry);
                    SimpleDateFormat sdf = new SimpleDateFormat("MM.dd.yyyy");

                    Date currentDate = new Date();
                    String fff = sdf.format(currentDate);
                    Date strDate = sdf.parse(dateExpiry);

                    // The current date includes the time of day, but the parsed expiry falls at
                    // midnight. For example, an expiry equal to today's date parses to 00:00,
                    // which is before a check at 12:00 the same day, so the error shows, Continue
                    // hides and Cancel reappears.
                    if (strDate.before(currentDate)) {
                        Log.i(TAG, "ffffffffffffffff: " + fff);
                        tvError.setText(getString(R.string.id_not_valid));
                        tvError.setVisibility(View.VISIBLE);
                        btContinue.setVisibility(View.GONE);
                        btCancel.setVisibility(View.VISIBLE);

                    }

                }


            } else {
                Logger.toast(this, getString(R.string.face_quality_poor));
                launchScanLauncherActivity();
                return;
            }

        } catch (Exception e){
            e.printStackTrace();
            Logger.toast(this, getString(R.string.face_quality_poor));
        }
    }

    /**
     * Opens the face capture screen to match against the scanned ID face.
     */
    private void launchScanResultScreen() {
        try{
        // Fixed literal extras are sent but for the user, whose face settings DotFaceActivity
        // fetches. It compares its stored settings version with the literal "version", and
        // isFromBlink marks this path.
        Intent intent = new Intent(this, DotFaceActivity.class);
        intent.putExtra("type", "Face");
        intent.putExtra("pushType", "2");
        intent.putExtra("user", "userName");
        intent.putExtra("requestId", "");
        intent.putExtra("userId", IdScanController.UserId);
        intent.putExtra("faceSettings", "faceSettings");
        intent.putExtra("correlationId", "correlationId");
        intent.putExtra("version", "version");
        intent.putExtra("applicationName", "applicationName");
        intent.putExtra("machineName", "machineName");
        intent.putExtra("isFromBlink", true);
        intent.putExtra("domainValue", IdScanController.domainValue);
        startActivity(intent);
        // finish removes this screen, so leaving face capture does not come back to the scan
        // preview.
        finish();
        
    } catch (Exception e){
        Logger.trackError(e,TAG,"launchScanResultScreen",e.getMessage());
    }
    }

    private void onScanCanceled() {
        launchScanLauncherActivity();
    }

    /**
     * Closes the scanner screen.
     */
    private void launchScanLauncherActivity() {
        // Closes without setResult, so a caller that started this screen for a result gets
        // RESULT_CANCELED.
        finish();
    }

    private void sendReq(){
        try{
            // When offline, only a toast shows: nothing is saved and no request is sent.
            if (Utils.isConnectingToInternet(this)) {

                dialog = Utils.ShowProgressDialog(this);
                dialog.show();
                // A score of 0.0 and the id-not-valid status are written to preferences before the
                // request, so they are in place whatever the request's outcome.
                Utils.saveToPreferences(this, "matchingScore", "0.0");
                Utils.saveToPreferences(this, "status", getString(R.string.id_not_valid));
                RetrofitInstance.getInstance().createRetrofitInstance(IdScanController.domainValue);
                // The arguments are a null first value, true, an empty string, a generated number
                // as a string, IdScanController's user id, push type "2" and five empty strings.
                // The reply comes back through the push callbacks below, which close this screen.
                LivePreviewController.getInstance().getFacePushapi(null, true, "", "" + Utils.generateRandomNumber(99999, 199), IdScanController.UserId, "2", "", "", "", "", "");
            } else {
                Logger.toast(this, getResources().getString(R.string.network_error));
            }
        }catch (Exception e){
            Logger.trackError(e,TAG,"sendReq()",e.getMessage());
        }
    }

    @Override
    public void onSuccessfaceSetting(String faceSetting) {

    }

    @Override
    public void onFailfaceSetting(String msg) {

    }

    @Override
    public void onSuccessFacePushApi(GetFaceApiResponse getFaceApiResponse) {
        // dialog is only created by sendReq, so it may be null here. Success and failure both
        // clear the scan data and close, so Cancel ends the flow either way.
        if(dialog!=null) {
            dialog.dismiss();
        }
        IdScanController.getInstance().clearData();
        launchScanLauncherActivity();
    }

    @Override
    public void onFailFacePushApi(int Code, String errorMsg) {
        if(dialog!=null) {
            dialog.dismiss();
        }
        IdScanController.getInstance().clearData();
        launchScanLauncherActivity();
    }
}
