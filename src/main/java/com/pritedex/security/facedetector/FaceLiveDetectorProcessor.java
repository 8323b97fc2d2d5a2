package com.pritedex.security.facedetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bribetra.dot.core.validation.IntervalDouble;
import com.bribetra.dot.face.commons.autocapture.DetectionPosition;
import com.bribetra.dot.face.detection.FaceDetectionQuery;
import com.bribetra.dot.face.detection.FaceDetector;
import com.bribetra.dot.face.detection.FaceDetectorFactory;
import com.bribetra.dot.face.image.BgrRawImageFactory;
import com.bribetra.dot.face.image.FaceImage;
import com.bribetra.dot.face.quality.ExpressionQuery;
import com.bribetra.dot.face.quality.EyesExpressionQuery;
import com.bribetra.dot.face.quality.FaceAttribute;
import com.bribetra.dot.face.quality.FaceImageQualityQuery;
import com.bribetra.dot.face.quality.FaceQualityQuery;
import com.bribetra.dot.face.quality.HeadPoseQuery;
import com.bribetra.dot.face.quality.WearablesQuery;
import com.bribetra.dot.image.BgrRawImage;
import com.bribetra.dot.image.BitmapFactory;
import com.bribetra.iface.ConvertorYUV;
import com.pritedex.callback.CommunicatorImage;
import com.pritedex.security.R;
import com.pritedex.utils.Logger;

import java.util.List;

/**
 * The face step of the camera screen: finds the face in each camera frame with the face SDK (which
 * the app has initialised by then) and takes the first one that stands in the viewfinder circle,
 * smiling when liveness is asked. That face is reported once, on the main thread, with its upright
 * frame and its template. Until then what is missing is reported as it changes: no face
 * (FACE_NOT_FOUND) or no smile (FACE_SMILE) to the listener, a face off the circle on the hint
 * view. FACE_TIME_OUT ends it when no face was taken FACE_TIME_OUT_MS after the screen set it up.
 */
public class FaceLiveDetectorProcessor implements VisionImageProcessor {
    private static final String TAG = "FaceLiveDetectorProcessor";
    /**
     * As long as the face screens wait for a face capture (BasicFaceAutoCaptureFragment).
     */
    static final long FACE_TIME_OUT_MS = 110000;
    /**
     * A face smiles when its neutral expression scores below this.
     */
    private static final double SMILE = 0.5;
    /**
     * The face sizes looked for, in parts of the frame's shorter side, as the app's other face
     * detections use.
     */
    private static final IntervalDouble FACE_SIZE = new IntervalDouble(0.1, 0.8);

    public interface FaceDetectListener {
        void onFaceDetected(Bitmap bitmap, byte[] faceTemplate);

        void onFaceNotDetected(FaceDetectErrorType type);
    }

    public enum FaceDetectErrorType {
        FACE_NOT_FOUND, FACE_SMILE, FACE_TIME_OUT
    }

    private final Handler mainThread;
    private final FaceDetectListener listener;
    private final TextView tvCenterText;
    private final boolean liveness;
    private final FaceDetectionQuery query;
    private final FaceDetector detector = FaceDetectorFactory.create();
    private final long start = SystemClock.elapsedRealtime();
    private Object hint;
    private volatile boolean done;

    /**
     * The red dots (rlRedDots and its dots) and the circle stay as the screen shows them;
     * faceSettings, version, requestId and companyID are the push's, which the screen answers.
     */
    public FaceLiveDetectorProcessor(Context context, FaceDetectListener listener, CommunicatorImage communicatorImage,
                                     TextView tvCenterText, RelativeLayout rlRedDots, TextView tvCenter, TextView tvLeft,
                                     TextView tvBottomLeft, TextView tvRight, TextView tvBottomRight,
                                     FocusViewCircle focusViewCircle, boolean liveness, String faceSettings,
                                     String version, String requestId, String companyID) {
        this.mainThread = new Handler(context.getMainLooper());
        this.listener = listener;
        this.tvCenterText = tvCenterText;
        this.liveness = liveness;
        this.query = new FaceDetectionQuery(new FaceQualityQuery(new FaceImageQualityQuery(), new HeadPoseQuery(),
                new WearablesQuery(), new ExpressionQuery(new EyesExpressionQuery(), false, liveness)), false, false, true);
    }

    @Override
    public void processFrame(byte[] nv21, int width, int height, int rotation, GraphicOverlay graphicOverlay) {
        if (done) {
            return;
        }
        if (SystemClock.elapsedRealtime() - start >= FACE_TIME_OUT_MS) {
            done = true;
            mainThread.post(() -> listener.onFaceNotDetected(FaceDetectErrorType.FACE_TIME_OUT));
            return;
        }
        try {
            BgrRawImage frame = BgrRawImageFactory.INSTANCE.create(ConvertorYUV.getInstance().toBgrNV21(nv21, width, height, rotation, false));
            List<FaceDetector.Face> faces = detector.detect(new FaceImage(frame, FACE_SIZE), query, 1);
            if (faces.isEmpty()) {
                report(FaceDetectErrorType.FACE_NOT_FOUND);
            } else if (!inCircle(faces.get(0).getPosition(), frame)) {
                report(R.string.center_your_face);
            } else if (liveness && !smiles(faces.get(0).getFaceQuality().getExpression().neutral)) {
                report(FaceDetectErrorType.FACE_SMILE);
            } else {
                Bitmap bitmap = BitmapFactory.create(frame);
                byte[] template = faces.get(0).getTemplate().getBytes();
                done = true;
                mainThread.post(() -> listener.onFaceDetected(bitmap, template));
            }
        } catch (Exception e) {
            if (report(FaceDetectErrorType.FACE_NOT_FOUND)) {
                Logger.trackError(e, TAG, "processFrame()", e.getMessage());
            }
        }
    }

    /**
     * The face's centre lies in the viewfinder circle, which reaches FocusView.OPENING of the
     * shorter side from the middle.
     */
    private static boolean inCircle(DetectionPosition position, BgrRawImage frame) {
        int width = frame.getSize().getWidth(), height = frame.getSize().getHeight();
        double dx = (position.getCenter().getX() - 0.5) * width, dy = (position.getCenter().getY() - 0.5) * height;
        double radius = FocusView.OPENING * Math.min(width, height);
        return dx * dx + dy * dy <= radius * radius;
    }

    private static boolean smiles(FaceAttribute neutral) {
        return neutral != null && neutral.getScore() < SMILE;
    }

    /**
     * Shows what is missing (an error for the listener, or a hint's text here) when it changed;
     * true when it did.
     */
    private boolean report(Object missing) {
        if (missing.equals(hint)) {
            return false;
        }
        hint = missing;
        if (missing instanceof FaceDetectErrorType) {
            mainThread.post(() -> listener.onFaceNotDetected((FaceDetectErrorType) missing));
        } else {
            mainThread.post(() -> {
                tvCenterText.setVisibility(View.VISIBLE);
                tvCenterText.setText((Integer) missing);
            });
        }
        return true;
    }
}
