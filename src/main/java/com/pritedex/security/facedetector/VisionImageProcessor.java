package com.pritedex.security.facedetector;

/**
 * What CameraSource hands each camera frame to: the barcode scanner or the face detector.
 */
public interface VisionImageProcessor {
    /**
     * One preview frame in NV21, width x height as the camera gives it. rotation is how far, in
     * degrees clockwise, the frame must turn to stand upright on the screen. graphicOverlay is the
     * layer over the preview where a processor shows what it finds. Runs on the camera's processing
     * thread, one frame at a time.
     */
    void processFrame(byte[] nv21, int width, int height, int rotation, GraphicOverlay graphicOverlay);
}
