package androidx.camera.core;

/**
 * Stand-in for CameraX's ImageInfo (CameraX is not served here).
 */
public interface ImageInfo {
    /**
     * Clockwise degrees that turn the image upright.
     */
    int getRotationDegrees();

    /**
     * Capture time in nanoseconds.
     */
    long getTimestamp();
}
