package androidx.camera.core;

import android.util.Size;

/**
 * Stand-in for CameraX's Preview use case (CameraX is not served here). The stand-in camera
 * renders no preview: only image analysis receives its frames.
 */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    /**
     * Where the preview would be drawn (a PreviewView's).
     */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
