package androidx.camera.core;

/**
 * Stand-in for CameraX's CameraInfo (CameraX is not served here).
 */
public interface CameraInfo {
    /**
     * Degrees that turn the sensor's image upright for a display rotation (a Surface.ROTATION_*
     * value).
     */
    int getSensorRotationDegrees(int relativeRotation);
}
