package androidx.camera.core;

/**
 * Stand-in for CameraX's UseCase (CameraX is not served here): what a camera is bound with. A use
 * case takes the display's rotation when it is bound.
 */
public abstract class UseCase {
    private int targetRotation;

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }
}
