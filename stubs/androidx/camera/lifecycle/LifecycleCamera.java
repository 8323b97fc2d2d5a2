/*
 * Simulates one lens of an upright phone. Bound use cases take sizes from six fixed YUV sizes and
 * rotation from a fixed sensor mounting, and deliver turns a bitmap into YUV frames, whereas a
 * real CameraX camera takes its sizes, mounting and frames from the device.
 */
package androidx.camera.lifecycle;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ResolutionInfo;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's LifecycleCamera (CameraX is not served here): the camera device, one lens
 * of a phone held upright. The back sensor is mounted at 90 degrees, the front one at 270; both
 * put out the YUV sizes below. See ProcessCameraProvider for how frames are fed.
 */
public final class LifecycleCamera implements Camera, CameraInfo, CameraControl {
    private static final Size[] OUTPUT_SIZES = {
        new Size(1920, 1080), new Size(1440, 1080), new Size(1280, 960), new Size(1280, 720),
        new Size(640, 480), new Size(320, 240)
    };
    /**
     * CameraX's resolution when a use case asks for none.
     */
    private static final Size DEFAULT_RESOLUTION = new Size(640, 480);

    final LifecycleOwner owner;
    final int lensFacing;
    private final List<UseCase> useCases = new ArrayList<>();

    LifecycleCamera(LifecycleOwner owner, int lensFacing) {
        this.owner = owner;
        this.lensFacing = lensFacing;
    }

    @Override
    public CameraInfo getCameraInfo() {
        return this;
    }

    @Override
    public CameraControl getCameraControl() {
        return this;
    }

    @Override
    public int getSensorRotationDegrees(int relativeRotation) {
        // The mounting is fixed at 270 for the front lens and 90 for the back, where CameraX reads
        // it from the device. For example, ROTATION_90 (1, so 90 degrees) gives (270 + 90) % 360 =
        // 0 for the front and (90 - 90 + 360) % 360 = 0 for the back.
        int displayDegrees = relativeRotation * 90;
        if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            return (270 + displayDegrees) % 360;
        }
        return (90 - displayDegrees + 360) % 360;
    }

    @Override
    public void enableTorch(boolean torch) {
        // The stand-in camera has no torch.
    }

    @Override
    public void startFocusAndMetering(FocusMeteringAction action) {
        // The stand-in camera has a fixed focus and exposure.
    }

    /**
     * The Camera2 stream configuration map of the sensor's YUV_420_888 output sizes (with the one
     * implementation-defined size that the map requires).
     */
    public StreamConfigurationMap getStreamConfigurationMap() {
        StreamConfiguration[] configurations = new StreamConfiguration[OUTPUT_SIZES.length + 1];
        for (int i = 0; i < OUTPUT_SIZES.length; i++) {
            configurations[i] = new StreamConfiguration(ImageFormat.YUV_420_888,
                OUTPUT_SIZES[i].getWidth(), OUTPUT_SIZES[i].getHeight(), false);
        }
        configurations[OUTPUT_SIZES.length] = new StreamConfiguration(ImageFormat.PRIVATE, 1, 1, false);
        StreamConfigurationDuration[] noDurations = new StreamConfigurationDuration[0];
        return new StreamConfigurationMap(configurations, noDurations, noDurations, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, false);
    }

    synchronized void bind(UseCase useCase, int displayRotation) {
        useCase.setTargetRotation(displayRotation);
        if (useCase instanceof ImageAnalysis) {
            ImageAnalysis analysis = (ImageAnalysis) useCase;
            int rotationDegrees = getSensorRotationDegrees(displayRotation);
            analysis.setResolutionInfo(new ResolutionInfo(
                resolve(analysis.getTargetResolution(), rotationDegrees), rotationDegrees));
        }
        useCases.add(useCase);
    }

    /**
     * The smallest output size that covers the target, turned to the sensor's orientation; the
     * largest size when none does.
     */
    private static Size resolve(Size target, int rotationDegrees) {
        if (target == null) {
            return DEFAULT_RESOLUTION;
        }
        Size sensorTarget = rotationDegrees % 180 == 0 ? target : new Size(target.getHeight(), target.getWidth());
        Size chosen = OUTPUT_SIZES[0];
        // Only the fixed sizes are candidates, where CameraX uses the device's own. The largest
        // come first, so the last covering one is the smallest: a 1080x1440 target at 90 degrees
        // turns to 1440x1080 and gives 1440x1080.
        for (Size size : OUTPUT_SIZES) {
            if (size.getWidth() >= sensorTarget.getWidth() && size.getHeight() >= sensorTarget.getHeight()) {
                chosen = size;
            }
        }
        return chosen;
    }

    boolean deliver(Bitmap image, int rotationDegrees, long timestampNanos) {
        if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return false;
        }
        List<UseCase> bound;
        synchronized (this) {
            bound = new ArrayList<>(useCases);
        }
        boolean delivered = false;
        for (UseCase useCase : bound) {
            if (useCase instanceof ImageAnalysis) {
                ImageAnalysis analysis = (ImageAnalysis) useCase;
                Size resolution = analysis.getResolutionInfo().getResolution();
                delivered |= analysis.deliver(new Frame(image, resolution, rotationDegrees, timestampNanos));
            }
        }
        return delivered;
    }

    /**
     * A YUV_420_888 frame: the image scaled to the resolution (nearest pixel) and converted with
     * the full-range BT.601 matrix, chroma averaged over each 2x2 block.
     */
    private static final class Frame implements ImageProxy, ImageInfo {
        private final int width;
        private final int height;
        private final int rotationDegrees;
        private final long timestamp;
        private final PlaneProxy[] planes;
        private boolean closed;

        Frame(Bitmap image, Size resolution, int rotationDegrees, long timestamp) {
            this.width = resolution.getWidth();
            this.height = resolution.getHeight();
            this.rotationDegrees = rotationDegrees;
            this.timestamp = timestamp;
            int sourceWidth = image.getWidth();
            int sourceHeight = image.getHeight();
            int[] source = new int[sourceWidth * sourceHeight];
            image.getPixels(source, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
            byte[] luma = new byte[width * height];
            // NV21: V then U for each 2x2 block, rows of width bytes.
            byte[] chroma = new byte[width * height / 2];
            for (int y = 0; y < height; y += 2) {
                for (int x = 0; x < width; x += 2) {
                    int u = 0;
                    int v = 0;
                    for (int dy = 0; dy < 2; dy++) {
                        for (int dx = 0; dx < 2; dx++) {
                            int color = source[((y + dy) * sourceHeight / height) * sourceWidth
                                + (x + dx) * sourceWidth / width];
                            int r = (color >> 16) & 0xFF;
                            int g = (color >> 8) & 0xFF;
                            int b = color & 0xFF;
                            luma[(y + dy) * width + x + dx] = clamp(0.299 * r + 0.587 * g + 0.114 * b);
                            u += Math.round(-0.168736 * r - 0.331264 * g + 0.5 * b);
                            v += Math.round(0.5 * r - 0.418688 * g - 0.081312 * b);
                        }
                    }
                    int index = (y / 2) * width + x;
                    chroma[index] = clamp(v / 4.0 + 128);
                    chroma[index + 1] = clamp(u / 4.0 + 128);
                }
            }
            // U starts at byte 1 and V at byte 0 of one V/U buffer, both with stride 2, as on NV21
            // devices, whereas real CameraX planes follow the device's own layout.
            planes = new PlaneProxy[] {
                new Plane(ByteBuffer.wrap(luma), width, 1),
                new Plane(ByteBuffer.wrap(chroma, 1, chroma.length - 1).slice(), width, 2),
                new Plane(ByteBuffer.wrap(chroma, 0, chroma.length - 1).slice(), width, 2)
            };
        }

        private static byte clamp(double value) {
            return (byte) Math.max(0, Math.min(255, Math.round(value)));
        }

        @Override
        public void close() {
            // The frame's buffers are its own; nothing is returned to the camera.
            closed = true;
        }

        /**
         * A closed frame's image is gone, as a camera's is: its size and planes can't be read.
         */
        private void checkOpen() {
            if (closed) {
                throw new IllegalStateException("Image is already closed");
            }
        }

        @Override
        public int getWidth() {
            checkOpen();
            return width;
        }

        @Override
        public int getHeight() {
            checkOpen();
            return height;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public Rect getCropRect() {
            return new Rect(0, 0, width, height);
        }

        @Override
        public PlaneProxy[] getPlanes() {
            checkOpen();
            return planes;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public int getRotationDegrees() {
            return rotationDegrees;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }
    }

    private static final class Plane implements ImageProxy.PlaneProxy {
        private final ByteBuffer buffer;
        private final int rowStride;
        private final int pixelStride;

        Plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }
    }
}
