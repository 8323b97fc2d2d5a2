package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.ImageAnalysis;

/**
 * Stand-in for CameraX's Camera2Interop (CameraX is not served here). The stand-in camera makes
 * no Camera2 capture results, so a session capture callback is never called.
 */
public final class Camera2Interop {
    private Camera2Interop() {
    }

    public static final class Extender {
        public Extender(ImageAnalysis.Builder builder) {
        }

        public Extender setSessionCaptureCallback(CameraCaptureSession.CaptureCallback callback) {
            return this;
        }
    }
}
