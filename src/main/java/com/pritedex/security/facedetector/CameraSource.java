package com.pritedex.security.facedetector;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The camera of the scan and face screens: it opens the device camera that faces the way asked
 * (0 back, 1 front), shows its preview on CameraSourcePreview's surface and hands the preview
 * frames (NV21) to the frame processor on a processing thread, one at a time; a frame that arrives
 * while another is processed is dropped. Facing and processor may be set at any time: a processor
 * takes the next frame, a facing the next start.
 */
public class CameraSource {
    private final Activity activity;
    private final GraphicOverlay graphicOverlay;
    private final AtomicBoolean processing = new AtomicBoolean();
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private VisionImageProcessor frameProcessor;
    private Camera camera;
    private ExecutorService processingThread;

    public CameraSource(Activity activity, GraphicOverlay graphicOverlay) {
        this.activity = activity;
        this.graphicOverlay = graphicOverlay;
    }

    public synchronized void setFacing(int facing) {
        this.facing = facing;
    }

    public synchronized void setMachineLearningFrameProcessor1(VisionImageProcessor frameProcessor) {
        this.frameProcessor = frameProcessor;
    }

    /**
     * Opens the camera and starts its preview on the surface, unless it runs already.
     *
     * @throws IOException when no camera faces the way asked, it can't be opened or the surface
     *                     can't show its preview
     */
    synchronized void start(SurfaceHolder surfaceHolder) throws IOException {
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = -1;
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
            }
        }
        if (id < 0) {
            throw new IOException("No camera faces " + facing);
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            throw new IOException("Camera " + id + " could not be opened", e);
        }
        // The screen's turn, and the frame's turn to stand upright on it (as the camera API
        // describes setDisplayOrientation); a front camera's preview is mirrored.
        int screen = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        int rotation = (front ? info.orientation + screen : info.orientation - screen + 360) % 360;
        camera.setDisplayOrientation(front ? (360 - rotation) % 360 : rotation);
        Camera.Size size = camera.getParameters().getPreviewSize();
        ExecutorService thread = Executors.newSingleThreadExecutor();
        processingThread = thread;
        camera.setPreviewCallback((data, previewCamera) -> {
            if (processing.compareAndSet(false, true)) {
                thread.execute(() -> {
                    try {
                        process(data, size.width, size.height, rotation);
                    } finally {
                        processing.set(false);
                    }
                });
            }
        });
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            stop();
            throw e;
        }
        camera.startPreview();
    }

    private void process(byte[] nv21, int width, int height, int rotation) {
        VisionImageProcessor processor;
        synchronized (this) {
            processor = frameProcessor;
        }
        if (processor != null) {
            processor.processFrame(nv21, width, height, rotation, graphicOverlay);
        }
    }

    /**
     * Stops the preview and frees the camera; start opens it again.
     */
    public synchronized void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            processingThread.shutdown();
            processingThread = null;
        }
    }

    /**
     * Stops the camera and lets go of the frame processor.
     */
    public synchronized void release() {
        stop();
        frameProcessor = null;
    }
}
