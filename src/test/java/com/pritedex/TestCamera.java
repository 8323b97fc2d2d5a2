package com.pritedex;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pritedex.security.LivePreviewActivity;
import com.pritedex.security.R;
import com.pritedex.security.facedetector.CameraSourcePreview;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The device camera as the scan tests use it: Robolectric's camera API with a back and a front
 * camera, a preview surface that the test brings up, and preview frames (NV21, at Robolectric's
 * preview size) made from a QR code image or a picture of a face.
 */
public class TestCamera {
    public static final int WIDTH = 640, HEIGHT = 480, QR_SIZE = 360;

    /**
     * A back camera (id 0) and a front one (id 1), mounted as on a phone.
     */
    public static void install() {
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = facing == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /**
     * Brings up the preview's surface, as the window does when the screen is shown.
     */
    public static void showSurface(CameraSourcePreview preview) {
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract((SurfaceView) preview.getChildAt(0))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /**
     * A frame of a white page showing the QR code of the text in its middle.
     */
    public static byte[] qrFrame(String text) throws Exception {
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, 0, WIDTH * HEIGHT, (byte) 255);
        Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int left = (WIDTH - QR_SIZE) / 2, top = (HEIGHT - QR_SIZE) / 2;
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                if (code.get(x, y)) {
                    frame[(top + y) * WIDTH + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /**
     * A front camera frame of the upright picture (480 x 640), which the sensor, mounted at 270
     * degrees, sees turned a quarter clockwise.
     */
    public static byte[] faceFrame(Bitmap upright) {
        int[] pixels = new int[WIDTH * HEIGHT];
        upright.getPixels(pixels, 0, HEIGHT, 0, 0, HEIGHT, WIDTH);
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int color = pixels[(WIDTH - 1 - x) * HEIGHT + y];
                int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
                frame[y * WIDTH + x] = (byte) (0.299 * r + 0.587 * g + 0.114 * b);
                if (x % 2 == 0 && y % 2 == 0) {
                    int vu = WIDTH * HEIGHT + y / 2 * WIDTH + x;
                    frame[vu] = (byte) (128 + 0.5 * r - 0.4187 * g - 0.0813 * b);
                    frame[vu + 1] = (byte) (128 - 0.1687 * r - 0.3313 * g + 0.5 * b);
                }
            }
        }
        return frame;
    }

    /**
     * Shows the frame to the camera that the preview runs, again and again as a camera streams,
     * running the main looper, until done holds or 10 s have passed.
     */
    public static void film(CameraSourcePreview preview, byte[] frame, BooleanSupplier done) throws InterruptedException {
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(preview, "cameraSource"), "camera");
        long end = System.currentTimeMillis() + 10000;
        for (int n = 0; !done.getAsBoolean() && System.currentTimeMillis() < end; n++) {
            shadowOf(camera).invokePreviewCallback(handHeld(frame, n));
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * The scanner (LivePreviewActivity) that the screen has just started, its camera filming the
     * QR code of the text until the scanner hands the text on and closes.
     */
    public static LivePreviewActivity scanQr(Activity opener, String text) throws Exception {
        LivePreviewActivity scanner = Robolectric.buildActivity(LivePreviewActivity.class, shadowOf(opener).getNextStartedActivity()).setup().get();
        CameraSourcePreview preview = scanner.findViewById(R.id.firePreview);
        showSurface(preview);
        film(preview, qrFrame(text), scanner::isFinishing);
        return scanner;
    }

    /**
     * The nth frame of the scene as a camera held in the hand sees it: turned a little (-8 to 8
     * degrees about its middle) and from a little further away (up to 15%), so that no frame is
     * like the one before it. A perfect QR code that the reader misreads in one frame is read in
     * another, as on a phone.
     */
    private static byte[] handHeld(byte[] frame, int n) {
        double angle = Math.toRadians((n % 9 - 4) * 2), scale = 1 - 0.05 * (n % 4);
        double cos = Math.cos(angle) / scale, sin = Math.sin(angle) / scale;
        byte[] shot = new byte[frame.length];
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                double dx = x - WIDTH / 2.0, dy = y - HEIGHT / 2.0;
                int sx = Math.max(0, Math.min(WIDTH - 1, (int) Math.floor(cos * dx + sin * dy + WIDTH / 2.0)));
                int sy = Math.max(0, Math.min(HEIGHT - 1, (int) Math.floor(cos * dy - sin * dx + HEIGHT / 2.0)));
                shot[y * WIDTH + x] = frame[sy * WIDTH + sx];
                if (x % 2 == 0 && y % 2 == 0) {
                    int vu = WIDTH * HEIGHT + y / 2 * WIDTH + x, from = WIDTH * HEIGHT + sy / 2 * WIDTH + sx / 2 * 2;
                    shot[vu] = frame[from];
                    shot[vu + 1] = frame[from + 1];
                }
            }
        }
        return shot;
    }
}
