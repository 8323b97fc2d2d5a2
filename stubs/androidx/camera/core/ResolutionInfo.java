package androidx.camera.core;

import android.util.Size;

/**
 * Stand-in for CameraX's ResolutionInfo (CameraX is not served here): the resolution a bound use
 * case gets, in the sensor's orientation, and the rotation that turns it upright.
 */
public final class ResolutionInfo {
    private final Size resolution;
    private final int rotationDegrees;

    public ResolutionInfo(Size resolution, int rotationDegrees) {
        this.resolution = resolution;
        this.rotationDegrees = rotationDegrees;
    }

    public Size getResolution() {
        return resolution;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
