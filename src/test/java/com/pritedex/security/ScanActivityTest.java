/*
 * Drives the QR scanner end to end in Robolectric. It starts the scanner with a type, machine name
 * and user id, and checks that it first asks only for the camera permission. It then grants the
 * permission and resumes the screen, films a QR frame through the test camera until the activity
 * finishes, and reads the result it sets. The decoded text must come back under "Url", with the
 * machine name and user id passed through unchanged.
 */
package com.pritedex.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.pritedex.TestCamera;
import com.pritedex.security.facedetector.CameraSourcePreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void aMachineQrIsScannedOnceTheCameraIsAllowedAndHandedBack() throws Exception {
        // Runs before the activity is built, because the scan later films through this camera.
        TestCamera.install();
        // As the device list and the widget start it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class)
                .putExtra("type", "BarcodeQR").putExtra("machineName", "DESKTOP-7").putExtra("uniqueUserID", "U1");
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, intent).setup();
        ScanActivity activity = controller.get();
        // Nothing is granted at setup, so the screen's one permission request must be for the
        // camera alone.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        CameraSourcePreview preview = activity.findViewById(R.id.firePreview);
        // The preview gets a surface before any frame is filmed into it.
        TestCamera.showSurface(preview);

        // The permission dialog closes with the camera allowed: the screen resumes and scans.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Pausing and resuming stands for the dialog closing; the screen has to scan on resume now
        // that the camera is granted.
        controller.pause().resume();
        // Feeds the same frame again and again until isFinishing turns true, so a scan that needs
        // several frames still succeeds.
        TestCamera.film(preview, TestCamera.qrFrame("machine DESKTOP-7 session 4711"), activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // "Url" is the key QRUrlScanResults reads in VerifyIDSelectActivityTest, so the two
        // screens agree on it.
        assertEquals("machine DESKTOP-7 session 4711", result.getStringExtra("Url"));
        assertEquals("DESKTOP-7", result.getStringExtra("machineName"));
        assertEquals("U1", result.getStringExtra("uniqueUserID"));
    }
}
