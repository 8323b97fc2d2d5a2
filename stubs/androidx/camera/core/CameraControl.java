package androidx.camera.core;

/**
 * Stand-in for CameraX's CameraControl (CameraX is not served here). The callers ignore the
 * results, so the calls return none.
 */
public interface CameraControl {
    void enableTorch(boolean torch);

    void startFocusAndMetering(FocusMeteringAction action);
}
