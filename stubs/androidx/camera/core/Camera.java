package androidx.camera.core;

/**
 * Stand-in for CameraX's Camera (CameraX is not served here): the camera that
 * ProcessCameraProvider.bindToLifecycle returns, with its information and controls.
 */
public interface Camera {
    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
