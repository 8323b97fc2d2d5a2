package com.pritedex.security;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.pritedex.callback.Communicator;
import com.pritedex.security.barcodedetector.BarcodeScannerProcessor;
import com.pritedex.security.facedetector.CameraSource;
import com.pritedex.security.facedetector.CameraSourcePreview;
import com.pritedex.security.facedetector.GraphicOverlay;
import com.pritedex.utils.Logger;
import com.pritedex.utils.Utils;

import java.io.IOException;

/**
 * Scans the QR code a remote machine shows. The device list and the widget start it with "type"
 * (BarcodeQR), "machineName" and "uniqueUserID"; the back camera runs through the barcode scanner,
 * and the text read is handed back as this screen's result ("Url", with the machine and user it
 * was scanned for) as the screen closes. The camera runs once its permission is granted.
 */
public class ScanActivity extends AppCompatActivity implements Communicator {
    private static final String TAG = ScanActivity.class.getSimpleName();
    private static final int PERMISSION_REQUESTS = 1;

    private CameraSource cameraSource;
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    private String type, machineName, uniqueUserID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan);
        type = getIntent().getStringExtra("type");
        machineName = getIntent().getStringExtra("machineName");
        uniqueUserID = getIntent().getStringExtra("uniqueUserID");

        preview = (CameraSourcePreview) findViewById(R.id.firePreview);
        graphicOverlay = (GraphicOverlay) findViewById(R.id.fireFaceOverlay);
        ((TextView) findViewById(R.id.tv_machine_name)).setText(machineName);

        // The permission dialog pauses the screen; onResume starts the camera once it is granted.
        if (Utils.PermissionRequest(this, Utils.permission.camera)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUESTS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Utils.PermissionRequest(this, Utils.permission.camera)) {
            return;
        }
        if (cameraSource == null) {
            cameraSource = new CameraSource(this, graphicOverlay);
            // back camera
            cameraSource.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
            cameraSource.setMachineLearningFrameProcessor1(new BarcodeScannerProcessor(this, this, type));
        }
        try {
            preview.start(cameraSource, graphicOverlay);
        } catch (IOException e) {
            Logger.trackError(e, TAG, "onResume()", e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        preview.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        preview.release();
    }

    @Override
    public void setAction(String result, int index) {
        Intent data = new Intent();
        data.putExtra("Url", result);
        data.putExtra("machineName", machineName);
        data.putExtra("uniqueUserID", uniqueUserID);
        setResult(RESULT_OK, data);
        finish();
    }
}
