package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's ProcessCameraProvider (CameraX is not served here), with the camera
 * device behind it (LifecycleCamera): use cases bind to a lifecycle owner's front or back camera,
 * and a run or a test feeds the frames that camera takes:
 *
 * <pre>ProcessCameraProvider.feed(bitmap, rotationDegrees, timestampNanos)</pre>
 *
 * The bitmap is what the sensor sees, in the sensor's orientation; the camera delivers it to each
 * bound ImageAnalysis whose owner is at least STARTED, scaled to the analysis resolution
 * (ResolutionInfo.getResolution(), e.g. 1440x1080 for 4:3), as a YUV_420_888 ImageProxy with the
 * given rotation (the bound analysis' ResolutionInfo.getRotationDegrees() is the one the device
 * reports: 270 for the front camera and 90 for the back one, display upright) and timestamp, on the
 * analyzer's executor. The planes are laid out as a device's NV21 buffer: Y with pixel stride 1,
 * then U and V with pixel stride 2 over one interleaved V/U buffer. The camera makes no Camera2
 * capture results, has no torch and a fixed focus.
 */
public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final Context context;
    private final List<LifecycleCamera> cameras = new ArrayList<>();

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    /**
     * One provider a process; a new application (a new test) gets a new one, with nothing bound.
     */
    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ProcessCameraProvider(context.getApplicationContext());
        }
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(instance);
        return future;
    }

    public synchronized void unbindAll() {
        cameras.clear();
    }

    /**
     * Binds the use cases to the owner's camera with the selector's lens; more use cases can be
     * bound to it later.
     */
    public synchronized Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        LifecycleCamera camera = null;
        for (LifecycleCamera bound : cameras) {
            if (bound.owner == owner && bound.lensFacing == selector.getLensFacing()) {
                camera = bound;
            }
        }
        if (camera == null) {
            camera = new LifecycleCamera(owner, selector.getLensFacing());
            cameras.add(camera);
        }
        int displayRotation = context.getSystemService(DisplayManager.class)
            .getDisplay(Display.DEFAULT_DISPLAY).getRotation();
        for (UseCase useCase : useCases) {
            camera.bind(useCase, displayRotation);
        }
        return camera;
    }

    /**
     * Feeds a frame to the bound cameras; true when an analyzer received it.
     */
    public static boolean feed(Bitmap image, int rotationDegrees, long timestampNanos) {
        List<LifecycleCamera> bound;
        synchronized (ProcessCameraProvider.class) {
            if (instance == null) {
                return false;
            }
            synchronized (instance) {
                bound = new ArrayList<>(instance.cameras);
            }
        }
        boolean delivered = false;
        for (LifecycleCamera camera : bound) {
            delivered |= camera.deliver(image, rotationDegrees, timestampNanos);
        }
        return delivered;
    }
}
