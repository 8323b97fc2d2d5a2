package androidx.camera.core;

/**
 * Stand-in for CameraX's MeteringPointFactory (CameraX is not served here).
 */
public class MeteringPointFactory {
    public MeteringPoint createPoint(float x, float y, float size) {
        return new MeteringPoint(x, y, size);
    }
}
