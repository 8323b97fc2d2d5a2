package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's ImageAnalysis use case (CameraX is not served here): hands the camera's
 * frames to an analyzer on the analyzer's executor, one call each, in the order the camera takes
 * them (see androidx.camera.lifecycle.ProcessCameraProvider.feed).
 */
public final class ImageAnalysis extends UseCase {
    private final Size targetResolution;
    private ResolutionInfo resolutionInfo;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(Size targetResolution) {
        this.targetResolution = targetResolution;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /**
     * Null until the use case is bound.
     */
    public ResolutionInfo getResolutionInfo() {
        return resolutionInfo;
    }

    /**
     * Stand-in: the resolution asked for, in the display's orientation; null when none was.
     */
    public Size getTargetResolution() {
        return targetResolution;
    }

    /**
     * Stand-in: set by the camera the use case is bound to.
     */
    public void setResolutionInfo(ResolutionInfo resolutionInfo) {
        this.resolutionInfo = resolutionInfo;
    }

    /**
     * Stand-in: the camera hands a frame over; false when no analyzer is set (the frame is closed).
     */
    public boolean deliver(ImageProxy frame) {
        Analyzer receiver = analyzer;
        if (receiver == null) {
            frame.close();
            return false;
        }
        executor.execute(() -> receiver.analyze(frame));
        return true;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private Size targetResolution;

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetResolution);
        }
    }
}
