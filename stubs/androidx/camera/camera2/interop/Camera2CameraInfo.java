package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.core.CameraInfo;
import androidx.camera.lifecycle.LifecycleCamera;

/**
 * Stand-in for CameraX's Camera2CameraInfo (CameraX is not served here): the Camera2
 * characteristics of the stand-in camera; it has only its stream configuration map (its YUV
 * output sizes).
 */
public final class Camera2CameraInfo {
    private final LifecycleCamera camera;

    private Camera2CameraInfo(LifecycleCamera camera) {
        this.camera = camera;
    }

    public static Camera2CameraInfo from(CameraInfo cameraInfo) {
        return new Camera2CameraInfo((LifecycleCamera) cameraInfo);
    }

    @SuppressWarnings("unchecked")
    public <T> T getCameraCharacteristic(CameraCharacteristics.Key<T> key) {
        if (CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP.equals(key)) {
            return (T) camera.getStreamConfigurationMap();
        }
        return null;
    }
}
