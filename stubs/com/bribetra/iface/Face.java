package com.bribetra.iface;

import com.bribetra.commons.geom.PointF;
import com.bribetra.commons.img.RawBGRImage;
import com.bribetra.commons.img.RawImage;
import com.bribetra.iface.enums.FaceAttributeId;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's native face engine's detected face (not served here), measured from
 * the pixels of its region.
 *
 * The region is a box of pixels that stand out from the background; the skin is their median
 * colour, and features are pixels that stand out from both. The eyes are the features in the left
 * and right halves of the region's upper part, the mouth the features below them. Attributes:
 * confidence from the eyes' contrast, level and centring; brightness, contrast, sharpness
 * (second to first differences), intensity levels, shadow (left/right balance) and specularity
 * from the region's grey levels; background uniformity from the background's; eye status from an
 * eye's height to width; mouth status from the mouth's height; neutral expression from how far the
 * mouth's corners rise above its middle; glasses from features on the bridge between the eyes;
 * mask from features over the lower face; passive liveness from the skin's fine texture; yaw,
 * pitch and roll from where the eyes sit. Scores (0..1) are reported on -10000..10000.
 */
public final class Face {
    static final int BACKGROUND_DISTANCE = 60;
    static final int FEATURE_DISTANCE = 80;

    final float eyeDistance;
    final float confidence;
    /** Where the pupils look, as a share of the eyes' size from their centres. */
    final float gazeX;
    final float gazeY;
    private final FaceHandler handler;
    private final RawBGRImage image;
    private final FaceBasicInfo basicInfo;
    private final Map<FaceAttributeId, Float> attributes;

    private Face(FaceHandler handler, RawBGRImage image, FaceBasicInfo basicInfo, float gazeX, float gazeY,
                 Map<FaceAttributeId, Float> attributes) {
        this.handler = handler;
        this.image = image;
        this.basicInfo = basicInfo;
        this.gazeX = gazeX;
        this.gazeY = gazeY;
        this.attributes = attributes;
        this.eyeDistance = attributes.get(FaceAttributeId.EYE_DISTANCE);
        this.confidence = attributes.get(FaceAttributeId.FACE_CONFIDENCE);
    }

    public float getAttribute(FaceAttributeId id) {
        return attributes.get(id);
    }

    public FaceBasicInfo getBasicInfo() {
        return basicInfo;
    }

    public FaceHandler getDefaultFaceHandler() {
        return handler;
    }

    /**
     * The full frontal crop: four eye distances wide, 4:3 tall, upright along the eye line, with
     * the eyes at two fifths of its height.
     */
    public RawImage getCropImage() {
        int width = Math.round(4 * eyeDistance);
        int height = Math.round(16 * eyeDistance / 3);
        byte[] bgr = new byte[width * height * 3];
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                System.arraycopy(image.pixelData, pixel(-2 + (i + 0.5) / eyeDistance, -32.0 / 15 + (j + 0.5) / eyeDistance),
                        bgr, (j * width + i) * 3, 3);
            }
        }
        return new RawImage(width, height, bgr);
    }

    /**
     * The version, then the grey face patch (2.5 eye distances square, from just above the eyes to
     * the chin) sampled on a PATCH x PATCH grid and normalised to mean 128.
     */
    public byte[] createTemplate() {
        int n = FaceHandler.PATCH;
        int[] grey = new int[n * n];
        double sum = 0;
        double sumSquares = 0;
        for (int j = 0; j < n; j++) {
            for (int i = 0; i < n; i++) {
                int luma = luma(image.pixelData, pixel(-1.25 + 2.5 * (i + 0.5) / n, -0.9 + 2.5 * (j + 0.5) / n));
                grey[j * n + i] = luma;
                sum += luma;
                sumSquares += luma * luma;
            }
        }
        double mean = sum / grey.length;
        double deviation = Math.sqrt(Math.max(0, sumSquares / grey.length - mean * mean));
        byte[] template = new byte[2 + grey.length];
        template[0] = FaceHandler.TEMPLATE_MAJOR;
        template[1] = FaceHandler.TEMPLATE_MINOR;
        for (int k = 0; k < grey.length; k++) {
            double z = deviation == 0 ? 0 : (grey[k] - mean) / deviation;
            template[2 + k] = (byte) Math.max(0, Math.min(255, Math.round(128 + 48 * z)));
        }
        return template;
    }

    /**
     * Evaluates the "ATTRIBUTE min max" conditions separated by ";" in order, up to the first that
     * fails.
     */
    public ConditionsInfo[] evaluateConditionsFailFast(String conditions) {
        List<ConditionsInfo> infos = new ArrayList<>();
        for (String condition : conditions.split(";")) {
            String[] parts = condition.trim().split(" ");
            float value = getAttribute(FaceAttributeId.valueOf(parts[0]));
            float min = Float.parseFloat(parts[1]);
            float max = Float.parseFloat(parts[2]);
            infos.add(new ConditionsInfo(true, value, min, max));
            if (value < min || value > max) {
                break;
            }
        }
        return infos.toArray(new ConditionsInfo[0]);
    }

    /**
     * The pixel index at u eye distances along the eye line and v below it, from the eyes'
     * midpoint (nearest pixel, clamped to the image).
     */
    private int pixel(double u, double v) {
        PointF left = basicInfo.leftEye;
        PointF right = basicInfo.rightEye;
        double cos = (right.x - left.x) / eyeDistance;
        double sin = (right.y - left.y) / eyeDistance;
        int x = (int) Math.round((left.x + right.x) / 2 + eyeDistance * (u * cos - v * sin));
        int y = (int) Math.round((left.y + right.y) / 2 + eyeDistance * (u * sin + v * cos));
        x = Math.max(0, Math.min(image.width - 1, x));
        y = Math.max(0, Math.min(image.height - 1, y));
        return (y * image.width + x) * 3;
    }

    /**
     * The face in the box [left, right) x [top, bottom), or null when the box holds no face.
     */
    static Face find(FaceHandler handler, RawBGRImage image, int[] background, double backgroundDeviation,
                     int left, int top, int right, int bottom) {
        int w = image.width;
        byte[] px = image.pixelData;
        int bw = right - left;
        int bh = bottom - top;
        if (bh < 0.8 * bw || bh > 2.2 * bw) {
            return null;
        }
        int[][] histograms = new int[3][256];
        int regionCount = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int i = (y * w + x) * 3;
                if (distance(px, i, background) > BACKGROUND_DISTANCE) {
                    for (int c = 0; c < 3; c++) {
                        histograms[c][px[i + c] & 0xFF]++;
                    }
                    regionCount++;
                }
            }
        }
        int[] skin = median(histograms, regionCount);
        int cx = left + bw / 2;
        int eyesTop = top + bh * 22 / 100;
        int eyesBottom = top + bh * 55 / 100;
        Spot leftEye = collect(image, skin, background, left + bw * 15 / 100, eyesTop, cx, eyesBottom, 255);
        Spot rightEye = collect(image, skin, background, cx, eyesTop, right - bw * 15 / 100, eyesBottom, 255);
        int minCount = Math.max(3, bw * bh / 2000);
        if (leftEye.count < minCount || rightEye.count < minCount) {
            return null;
        }
        float d = (float) Math.hypot(rightEye.x() - leftEye.x(), rightEye.y() - leftEye.y());
        if (d < 0.2f * bw) {
            return null;
        }
        float midX = (leftEye.x() + rightEye.x()) / 2;
        float midY = (leftEye.y() + rightEye.y()) / 2;

        Spot mouth = collect(image, skin, background, Math.max(left, (int) (midX - 0.6f * d)), (int) (midY + 0.6f * d),
                Math.min(right, (int) (midX + 0.6f * d)), bottom - bh * 2 / 100, 255);
        float curve = 0;
        if (mouth.count > 0) {
            int edge = mouth.width() * 15 / 100 + 1;
            Spot corners = collect(image, skin, background, mouth.minX, mouth.minY, mouth.minX + edge, mouth.maxY + 1, 255);
            corners.add(collect(image, skin, background, mouth.maxX + 1 - edge, mouth.minY, mouth.maxX + 1, mouth.maxY + 1, 255));
            Spot middle = collect(image, skin, background, mouth.minX + mouth.width() * 35 / 100, mouth.minY,
                    mouth.minX + mouth.width() * 65 / 100 + 1, mouth.maxY + 1, 255);
            curve = middle.count == 0 ? 0 : (middle.y() - corners.y()) / d;
        }
        int bridgeLeft = (int) (midX - 0.15f * d);
        int bridgeTop = (int) (midY - 0.12f * d);
        int bridgeRight = (int) (midX + 0.15f * d) + 1;
        int bridgeBottom = (int) (midY + 0.12f * d) + 1;
        Spot bridge = collect(image, skin, background, bridgeLeft, bridgeTop, bridgeRight, bridgeBottom, 255);
        float bridgeShare = (float) bridge.count / Math.max(1, (bridgeRight - bridgeLeft) * (bridgeBottom - bridgeTop));

        long sum = 0;
        long sumSquares = 0;
        int n = 0;
        boolean[] levels = new boolean[256];
        int levelCount = 0;
        int bright = 0;
        long[] halfSums = new long[2];
        int[] halfCounts = new int[2];
        double firstDifferences = 0;
        double secondDifferences = 0;
        double texture = 0;
        int textureCount = 0;
        int lower = 0;
        int lowerFeatures = 0;
        int maskTop = (int) (midY + 0.5f * d);
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int i = (y * w + x) * 3;
                if (distance(px, i, background) <= BACKGROUND_DISTANCE) {
                    continue;
                }
                int luma = luma(px, i);
                sum += luma;
                sumSquares += luma * luma;
                n++;
                if (!levels[luma]) {
                    levels[luma] = true;
                    levelCount++;
                }
                if (luma >= 250) {
                    bright++;
                }
                halfSums[x < cx ? 0 : 1] += luma;
                halfCounts[x < cx ? 0 : 1]++;
                if (x > left && x < right - 1) {
                    int next = luma(px, i + 3);
                    firstDifferences += Math.abs(next - luma);
                    secondDifferences += Math.abs(luma(px, i - 3) - 2 * luma + next);
                    if (distance(px, i, skin) < 40 && distance(px, i + 3, skin) < 40) {
                        texture += Math.abs(next - luma);
                        textureCount++;
                    }
                }
                if (y > top && y < bottom - 1) {
                    int next = luma(px, i + 3 * w);
                    firstDifferences += Math.abs(next - luma);
                    secondDifferences += Math.abs(luma(px, i - 3 * w) - 2 * luma + next);
                }
                if (y >= maskTop) {
                    lower++;
                    if (distance(px, i, skin) > FEATURE_DISTANCE) {
                        lowerFeatures++;
                    }
                }
            }
        }
        double mean = (double) sum / n;
        double deviation = Math.sqrt(Math.max(0, (double) sumSquares / n - mean * mean));
        double halfDifference = Math.abs((double) halfSums[0] / Math.max(1, halfCounts[0])
                - (double) halfSums[1] / Math.max(1, halfCounts[1]));

        float strength = clamp((leftEye.meanDistance() + rightEye.meanDistance()) / 2 / 300);
        float level = 1 - clamp(Math.abs(rightEye.y() - leftEye.y()) / d);
        float centring = 1 - clamp(Math.abs(midX - cx) / (bw / 2f));
        Map<FaceAttributeId, Float> attributes = new EnumMap<>(FaceAttributeId.class);
        attributes.put(FaceAttributeId.FACE_CONFIDENCE, 100 * strength * level * centring);
        attributes.put(FaceAttributeId.EYE_DISTANCE, d);
        attributes.put(FaceAttributeId.BRIGHTNESS, score(mean / 255));
        attributes.put(FaceAttributeId.CONTRAST, score(deviation / 127.5));
        attributes.put(FaceAttributeId.SHARPNESS, score(firstDifferences == 0 ? 0 : secondDifferences / (2 * firstDifferences)));
        attributes.put(FaceAttributeId.UNIQUE_INTENSITY_LEVELS, score(levelCount / 256.0));
        attributes.put(FaceAttributeId.SHADOW, score(1 - halfDifference / 128));
        attributes.put(FaceAttributeId.SPECULARITY, score(1 - 10.0 * bright / n));
        attributes.put(FaceAttributeId.BACKGROUND_UNIFORMITY, score(1 - backgroundDeviation / 64));
        attributes.put(FaceAttributeId.EYE_STATUS_L, score(openness(leftEye)));
        attributes.put(FaceAttributeId.EYE_STATUS_R, score(openness(rightEye)));
        attributes.put(FaceAttributeId.MOUTH_STATUS, score(1 - ((mouth.count == 0 ? 0 : mouth.height() / d) - 0.1) / 0.4));
        attributes.put(FaceAttributeId.EXPRESSION_NEUTRAL, score(1 - 4 * curve));
        attributes.put(FaceAttributeId.GLASS_STATUS, score(4 * bridgeShare));
        attributes.put(FaceAttributeId.MASK, score(((double) lowerFeatures / Math.max(1, lower) - 0.25) / 0.5));
        attributes.put(FaceAttributeId.PASSIVE_LIVENESS_NEARBY, score(textureCount == 0 ? 0 : texture / textureCount / 6));
        attributes.put(FaceAttributeId.YAW_ANGLE, degreesAsin(2 * (midX - cx) / bw));
        attributes.put(FaceAttributeId.PITCH_ANGLE, degreesAsin((top + 0.42f * bh - midY) / (bh / 2f)));
        attributes.put(FaceAttributeId.ROLL_ANGLE,
                (float) Math.toDegrees(Math.atan2(rightEye.y() - leftEye.y(), rightEye.x() - leftEye.x())));

        float[] gaze = new float[2];
        for (Spot eye : new Spot[]{leftEye, rightEye}) {
            if (eye.maxLuma - eye.minLuma >= 40) {
                Spot pupil = collect(image, skin, background, eye.minX, eye.minY, eye.maxX + 1, eye.maxY + 1,
                        eye.minLuma + (eye.maxLuma - eye.minLuma) * 3 / 10);
                gaze[0] += (pupil.x() - (eye.minX + eye.maxX) / 2f) / eye.width() / 2;
                gaze[1] += (pupil.y() - (eye.minY + eye.maxY) / 2f) / eye.height() / 2;
            }
        }
        FaceBasicInfo basicInfo = new FaceBasicInfo(new PointF(leftEye.x(), leftEye.y()), new PointF(rightEye.x(), rightEye.y()));
        return new Face(handler, image, basicInfo, gaze[0], gaze[1], attributes);
    }

    /**
     * The features in [x0, x1) x [y0, y1) no brighter than maxLuma.
     */
    private static Spot collect(RawBGRImage image, int[] skin, int[] background, int x0, int y0, int x1, int y1, int maxLuma) {
        Spot spot = new Spot();
        for (int y = Math.max(0, y0); y < Math.min(image.height, y1); y++) {
            for (int x = Math.max(0, x0); x < Math.min(image.width, x1); x++) {
                int i = (y * image.width + x) * 3;
                int fromSkin = distance(image.pixelData, i, skin);
                int luma = luma(image.pixelData, i);
                if (fromSkin > FEATURE_DISTANCE && luma <= maxLuma
                        && distance(image.pixelData, i, background) > BACKGROUND_DISTANCE) {
                    spot.count++;
                    spot.sumX += x;
                    spot.sumY += y;
                    spot.sumDistance += fromSkin;
                    spot.minX = Math.min(spot.minX, x);
                    spot.maxX = Math.max(spot.maxX, x);
                    spot.minY = Math.min(spot.minY, y);
                    spot.maxY = Math.max(spot.maxY, y);
                    spot.minLuma = Math.min(spot.minLuma, luma);
                    spot.maxLuma = Math.max(spot.maxLuma, luma);
                }
            }
        }
        return spot;
    }

    private static float openness(Spot eye) {
        return ((float) eye.height() / eye.width() - 0.15f) / 0.45f;
    }

    private static float score(double share) {
        return (float) (clamp((float) share) * 20000 - 10000);
    }

    private static float degreesAsin(float sine) {
        return (float) Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, sine))));
    }

    private static float clamp(float value) {
        return Math.max(0, Math.min(1, value));
    }

    static int luma(byte[] px, int i) {
        return (29 * (px[i] & 0xFF) + 150 * (px[i + 1] & 0xFF) + 77 * (px[i + 2] & 0xFF)) >> 8;
    }

    static int distance(byte[] px, int i, int[] colour) {
        return Math.abs((px[i] & 0xFF) - colour[0]) + Math.abs((px[i + 1] & 0xFF) - colour[1])
                + Math.abs((px[i + 2] & 0xFF) - colour[2]);
    }

    static int[] median(int[][] histograms, int count) {
        int[] median = new int[3];
        for (int c = 0; c < 3; c++) {
            for (int v = 0, seen = 0; v < 256; v++) {
                seen += histograms[c][v];
                if (seen * 2 >= count) {
                    median[c] = v;
                    break;
                }
            }
        }
        return median;
    }

    /**
     * Feature pixels of one part of a face.
     */
    private static final class Spot {
        int count;
        long sumX;
        long sumY;
        long sumDistance;
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = -1;
        int maxY = -1;
        int minLuma = 255;
        int maxLuma;

        void add(Spot other) {
            count += other.count;
            sumX += other.sumX;
            sumY += other.sumY;
        }

        float x() {
            return (float) sumX / count;
        }

        float y() {
            return (float) sumY / count;
        }

        int width() {
            return maxX - minX + 1;
        }

        int height() {
            return maxY - minY + 1;
        }

        float meanDistance() {
            return (float) sumDistance / count;
        }
    }

    /**
     * Where a face's eyes are, in pixels; the left one is on the image's left.
     */
    public static final class FaceBasicInfo {
        private final PointF leftEye;
        private final PointF rightEye;

        FaceBasicInfo(PointF leftEye, PointF rightEye) {
            this.leftEye = leftEye;
            this.rightEye = rightEye;
        }

        public PointF getLeftEye() {
            return leftEye;
        }

        public PointF getRightEye() {
            return rightEye;
        }
    }
}
